/*
 * Shows the user's saved custom emoji in a four-column grid and lets them add new ones or delete
 * selected ones. The shared `isEdit` flag and `dataList` drive everything: outside edit mode, a
 * placeholder tile at index 0 opens a dialog offering camera capture or the Matisse picker.
 * Tapping the title bar's right text flips into edit mode, which drops the placeholder, shows the
 * delete bar and makes taps toggle each bean's selection. Uploads and deletions both go through
 * `UMGStarUtil`, then refresh the emoji cache in `MyRongIMUtil`, post
 * `MY_REFRESH_EMOJI_MANAGEMENT` and rebuild the grid with `initDataList`.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMyEmoticonBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.mine.util.UMGStarUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.matisse.MyMatisseUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGSelectEmojiDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UMGEmojiManagementAct extends UMGMyTitleBarActivity {
    /**
     * Request code passed to the Matisse picker; `onActivityResult` matches on it to tell picker
     * results apart from others.
     */
    private static final int REQUEST_CODE = 158;

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.fl_del)
    FrameLayout flDel;
    private MyMatisseUtil myMatisseUtil;
    /**
     * Read by the adapter and click handlers at bind and click time, so every change must be
     * followed by `initDataList` for the grid to reflect it.
     */
    private boolean isEdit = false;
    private UMGSelectEmojiDialog photoDialog;
    private PhotoUtil photoUtil;
    private GridLayoutManager gridLayoutManager;
    /**
     * Rebuilt from scratch on every `initDataList` call; the adapter and the delete handler both
     * read it.
     */
    private List<UMGMyEmoticonBean> dataList;
    private BaseRecyclerAdapter<UMGMyEmoticonBean> adapter;
    private UMGStarUtil umgStarUtil;

    @Override
    public void initViewAndUtil() {
        // All three helpers must exist before `initDialog` and the upload callbacks use them.
        umgStarUtil = new UMGStarUtil(getActivity());
        myMatisseUtil = new MyMatisseUtil(getActivity());
        photoUtil = new PhotoUtil(this);
        initDialog();
        initDataList();
    }

    private void initDialog() {
        photoDialog = new UMGSelectEmojiDialog(this, new UMGSelectEmojiDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View view) {
                // The captured photo comes back through `photoUtil.onActivityResult` in
                // `onActivityResult`, not through `REQUEST_CODE`.
                photoUtil.takeCamera(false);

            }

            @Override
            public void onPhoto(View view) {
                // Opens the picker for images under `REQUEST_CODE`; the selected paths are read
                // with `Matisse.obtainPathResult` in `onActivityResult`.
                myMatisseUtil.openMatisse(1, 1, MimeType.ofImage(), true, REQUEST_CODE);
            }

            @Override
            public void onCancel(View view) {

            }
        });
    }

    /**
     * Copies the cached emoji beans into a new list and builds a new adapter over it, so every
     * call discards the previous adapter state. Example: with three saved emoji outside edit mode
     * the list holds four entries, the placeholder at index 0 followed by the three beans.
     */
    private void initDataList() {
        dataList = new ArrayList<>();
        // The list holds the same bean objects the cache returned, so `setSelect` in edit mode
        // changes those objects directly.
        for (UMGMyEmoticonBean bean : MyRongIMUtil.getInstance(this).getMyEmojiList()) {
            dataList.add(bean);
        }
        if (!isEdit)
            dataList.add(0, new UMGMyEmoticonBean());
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Four columns with a spacing of 30 between items.
        gridLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .size(4).space(30).build().gridLayoutMgr();

        adapter = new BaseRecyclerAdapter<UMGMyEmoticonBean>(this, R.layout.item_emoji_management, dataList) {
            @Override
            public void convert(ViewHolder holder, UMGMyEmoticonBean bean, int position) {
                FrameLayout parent = (FrameLayout) holder.getView(R.id.fl_parent);
                ImageView addView = (ImageView) holder.getView(R.id.iv_add);
                ImageView emojiView = (ImageView) holder.getView(R.id.iv_emoji);
                ImageView selectView = (ImageView) holder.getView(R.id.iv_select);

                // Index 0 is the placeholder only outside edit mode; in edit mode index 0 is a
                // real emoji and takes the else branch.
                if (position == 0 && !isEdit) {
                    GlideUtil.loadImage(getActivity(), R.drawable.face_add_icon, addView);
                    addView.setVisibility(View.VISIBLE);
                    emojiView.setVisibility(View.GONE);
                    selectView.setVisibility(View.GONE);
                } else {
                    addView.setVisibility(View.GONE);
                    emojiView.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.GONE);

                    // Every non-placeholder tile loads its picture from the bean's image URL
                    // through `GlideUtil`.
                    GlideUtil.loadGifAppUrlBG(getActivity(), bean.getImage(), emojiView);
                }

                // The selection mark is shown only in edit mode and only for beans whose select
                // flag is set.
                if (isEdit) {
                    if (bean.isSelect()) {
                        selectView.setVisibility(View.VISIBLE);
                    } else {
                        selectView.setVisibility(View.GONE);
                    }

                    if (position == 0 && !isEdit) {
                        parent.setVisibility(View.GONE);
                    } else {
                        parent.setVisibility(View.VISIBLE);
                    }
                } else {
                    parent.setVisibility(View.VISIBLE);
                }

                // The listener captures this bind's `bean` and `position`, and it reads `isEdit`
                // when the click happens.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEdit) {
                            // Toggles the flag on the shared bean object; `onViewClicked` later
                            // collects beans by this flag.
                            bean.setSelect(!bean.isSelect());
                            adapter.notifyItemChanged(position);
                            adapter.notifyItemChanged(position, dataList.size());
                        } else {
                            // Outside edit mode only the placeholder tile reacts to taps; taps on
                            // real emoji do nothing.
                            if (position == 0) {
                                photoDialog.show();
                            }
                        }
                    }
                });
            }
        };

        recyclerViewContent.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "添加单个表情", "整理");
        initRightListener();
    }

    /**
     * The right title text is the edit-mode toggle; `changeEditState` also changes its label.
     */
    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditState();
            }
        });
    }

    /**
     * Flipping the flag alone would not change the grid; `initDataList` re-adds or drops the
     * placeholder and rebinds every tile, and it also shows or hides the delete bar.
     */
    private void changeEditState() {
        isEdit = !isEdit;
        if (isEdit) {
            flDel.setVisibility(View.VISIBLE);
            setTitle(true, "添加单个表情", "取消");
        } else {
            flDel.setVisibility(View.GONE);
            setTitle(true, "添加单个表情", "整理");
        }
        initDataList();
    }

    /**
     * Opens this screen with an empty bundle; it reads no extras.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGEmojiManagementAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_emoji_management;
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the `@BindView` fields and wires the delete click through the generated binding
        // class.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry a list of file paths; each path is wrapped in a `File` and all of
        // them are uploaded in one call.
        if (REQUEST_CODE == requestCode) {

            // A null intent leaves nothing to upload, so this branch is skipped.
            if (data != null) {
                List<String> resultPathList = Matisse.obtainPathResult(data);
                List<File> fileList = new ArrayList<>();
                for (String path : resultPathList) {
                    fileList.add(new File(path));
                }

                umgStarUtil.httpSaveEmoji(fileList, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        // The grid is rebuilt only after the cache refresh succeeds, so the new
                        // emoji comes from the refreshed list.
                        MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                postEvent(UMGMessageEvent.MY_REFRESH_EMOJI_MANAGEMENT);
                                initDataList();
                            }
                        });
                    }

                });
            }
        }

        // 拍照 或 相册选择
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                List<File> fileList = new ArrayList<>();
                fileList.add(file);

                umgStarUtil.httpSaveEmoji(fileList, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                postEvent(UMGMessageEvent.MY_REFRESH_EMOJI_MANAGEMENT);
                                initDataList();
                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * Collects every bean whose select flag is set, joins their ids into a comma list and asks the
     * server to delete them.
     */
    @OnClick(R.id.tv_del)
    public void onViewClicked() {
        if (dataList != null) {
            List<UMGMyEmoticonBean> selected = new ArrayList<>();
            for (UMGMyEmoticonBean bean : dataList) {
                if (bean.isSelect()) {
                    selected.add(bean);
                }
            }

            // With nothing selected, the user gets a toast and no request is sent.
            if (selected.size() < 1) {
                showToast("请选择删除表情");
                return;
            }

            // Example: selected ids 5, 9 and 12 give "5,9,12"; the comma is left out only after
            // the last id.
            String ids = "";
            for (int i = 0; i < selected.size(); i++) {
                if (i == selected.size() - 1) {
                    ids = ids + selected.get(i).getId();
                } else {
                    ids = ids + selected.get(i).getId() + ",";
                }
            }

            umgStarUtil.httpDelEmoji(ids, new RequestCallBack() {
                @Override
                public void success(Object object) {
                    // Leaves edit mode at once, which already rebuilds the grid from the current
                    // cache; the grid is rebuilt again after the refresh below returns.
                    changeEditState();
                    MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
                        @Override
                        public void success(Object object) {
                            postEvent(UMGMessageEvent.MY_REFRESH_EMOJI_MANAGEMENT);
                            initDataList();
                        }
                    });
                }
            });

        }
    }
}
