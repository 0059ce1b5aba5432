/*
 * Runs the second step of a complaint report: the user types content, attaches up to nine photos
 * from the camera or gallery, and submits. The reason, contact, openId and type arrive in the
 * bundle packed by actionStart and are read back in initData. photoList always ends with one empty
 * placeholder bean, which is drawn as the add tile. New photos are inserted in front of it, and
 * the adapter, the picker limit and the submit loop all treat the last entry as that placeholder.
 * On submit the photos are compressed and uploaded, their URLs are sent with the form in one
 * report request, and then the screen closes.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGImageListBean;
import com.fennora.um.ui.guarantee.AccountGuaranteeAppealReasonVo;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.matisse.MyMatisseUtil;
import com.fennora.um.utils.oss.UMGOssUploadUtil;
import com.fennora.um.widget.dialog.SelectPhotoDialog;
import com.fennora.um.widget.dialog.UMGSelectGuaranteeReasonDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.FileUtil;
import com.velmero.core.common.tools.image.BitmapUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class UMGReportNextAct extends UMGMyTitleBarActivity {

    @BindView(R.id.recyclerView_photo)
    NoScrollRecyclerView recyclerViewPhoto;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.edit_content)
    EditText editContent;


    private SelectPhotoDialog selectPhotoDialog;
    private PhotoUtil photoUtil;
    private List<UMGImageListBean> photoList;
    private BaseRecyclerAdapter<UMGImageListBean> adapter;
    private GridLayoutManager layoutManager;
    private MyMatisseUtil myMatisseUtil;
    private UMGOssUploadUtil mUploadUtil;
    private List<AccountGuaranteeAppealReasonVo> accountGuaranteeAppealReasonVos;
    private UMGSelectGuaranteeReasonDialog umgSelectGuaranteeReasonDialog;
    /**
     * Request codes for the gallery picker; onActivityResult hands any other request code to
     * photoUtil.
     */
    private int REQUEST_CODE_CHOOSE_IMAGE = 2;
    private int REQUEST_CODE_CHOOSE_VIDEO = 3;
    //最多可以选择的资源数量
    private int maxImageCount = 9;
    private int reasonIndex = 0;
    private String reason;
    private String contact;
    private String openId;
    private int type;


    @Override
    public void initViewAndUtil() {
        myMatisseUtil = new MyMatisseUtil(getActivity());
        photoUtil = new PhotoUtil(getActivity());
        mUploadUtil = new UMGOssUploadUtil(this);
        photoList = new ArrayList<>();
        photoList.clear();
        // The list was just emptied, so this always adds the trailing placeholder bean; it must be
        // in place before initRecyclerView builds the adapter over photoList.
        if (photoList.size() < maxImageCount) {
            UMGImageListBean bean = new UMGImageListBean();
            photoList.add(bean);
        }
        initWidget();
        initRecyclerView();
        initDialog();
    }

    private void initDialog() {
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View v) {
                photoUtil.takeCamera(false);
            }

            @Override
            public void onPhoto(View v) {
                // Caps the gallery pick at the slots left, because photoList holds the placeholder
                // plus the chosen photos: with 3 photos the size is 4, and 9 - 4 + 1 allows 6
                // more.
                myMatisseUtil.openMatisse(maxImageCount - photoList.size() + 1, 1, MimeType.ofImage(), true, REQUEST_CODE_CHOOSE_IMAGE);
            }

            @Override
            public void onCancel(View v) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the same keys that actionStart writes into the launching bundle.
        reason = savedInstanceState.getString("reason");
        contact = savedInstanceState.getString("contact");
        openId = savedInstanceState.getString("openId");
        type = savedInstanceState.getInt("type");

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_report_next;
    }


    private void initWidget() {
        // The commit button is enabled only while editContent has text: haveNull disables it and
        // allFill enables it again.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editContent);
    }

    @Override
    public void initNetLink() {

        // Fetches the appeal reasons and parses the reply's response array into
        // accountGuaranteeAppealReasonVos.
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/g/getAllAppealReason", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                accountGuaranteeAppealReasonVos = GsonUtil.gsonToList(response.optJSONArray("response"), AccountGuaranteeAppealReasonVo.class);

            }
        });

    }

    private void initRecyclerView() {
        // Lays the photos out in three columns with a spacing of 9 between tiles.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewPhoto)
                .space(9).size(3).build().gridLayoutMgr();

        adapter = new BaseRecyclerAdapter<UMGImageListBean>(this, R.layout.item_grid_photo, photoList) {
            @Override
            public void convert(ViewHolder holder, final UMGImageListBean dataBean, final int position) {
                FrameLayout fl_parent = holder.getRootView().findViewById(R.id.fl_parent);
                FrameLayout fl_photo = holder.getRootView().findViewById(R.id.fl_photo);
                ImageView iv_photo = holder.getRootView().findViewById(R.id.iv_photo);
                ImageView iv_del = holder.getRootView().findViewById(R.id.iv_del);
                ImageView iv_add = holder.getRootView().findViewById(R.id.iv_add);
                // Only real photos load an image; the last position is the placeholder, whose bean
                // was never given a file.
                if (position != photoList.size() - 1) {
                    GlideUtil.loadImage(getActivity(), dataBean.getFile(), iv_photo);
                }
                // With nine photos attached the list holds ten entries, so the placeholder tile is
                // hidden completely and nothing more can be added. Below that count it shows the
                // add icon instead.
                if (photoList.size() > maxImageCount) {
                    if (photoList.size() - 1 == position) {
                        fl_photo.setVisibility(View.GONE);
                        iv_add.setVisibility(View.GONE);
                    } else {
                        fl_photo.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                    }
                } else {
                    if (photoList.size() - 1 == position) {
                        fl_photo.setVisibility(View.GONE);
                        iv_add.setVisibility(View.VISIBLE);
                    } else {
                        fl_photo.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                    }
                }
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object rather than index. Position was captured when this row
                        // was bound, so the range-changed notify rebinds the rows after it, which
                        // refreshes their captured positions and the placeholder's visibility.
                        photoList.remove(dataBean);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, photoList.size());
                    }
                });
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhotoDialog.show();
                    }
                });
            }
        };
        recyclerViewPhoto.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "投诉举报");
    }


    /**
     * Opens this screen with the four values that initData reads back under the same keys.
     */
    public static void actionStart(Context context, String reason, String contact, String openId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("contact", contact);
        bundle.putString("openId", openId);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, com.fennora.um.ui.message.act.UMGReportNextAct.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({ R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                List<File> files = new ArrayList<>();
                // Skips the final entry, the placeholder, so only the attached photo files are
                // compressed.
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.size() - 1 != i) {
                        files.add(photoList.get(i).getFile());
                    }
                }

                try {
                    // Luban compresses synchronously into getPath(); with ignoreBy(100), files of
                    // 100 KB or less are kept as they are. An IOException goes to the catch below,
                    // and then nothing is uploaded.
                    List<File> resultFiles = Luban.with(getActivity())
                            .load(files)
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .get();

                    List<String> paths = new ArrayList<>();
                    for (File f : resultFiles) {
                        paths.add(f.getPath());
                    }
                    // The uploaded image URLs arrive in success as a list of strings.
                    mUploadUtil.uploadOssWithPictures(paths, new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            List<String> resultList = (List<String>) data;
                            // Joins the URLs with commas and no trailing separator, so [a, b, c]
                            // becomes a,b,c.
                            StringBuffer urljson = new StringBuffer();
                            for (int i = 0; i < resultList.size(); i++) {
                                urljson.append(resultList.get(i));
                                if (i < resultList.size() - 1) {
                                    urljson.append(",");
                                }
                            }

                            // Combines the values passed to actionStart with the typed content and
                            // the joined image URLs.
                            UMGMeService.ReportModel reportModel = new UMGMeService.ReportModel();
                            reportModel.reportReason = reason;
                            reportModel.imageList = urljson.toString();
                            reportModel.reportContent = editContent.getText().toString();
                            reportModel.contact = contact;
                            reportModel.openId = openId;
                            reportModel.type = type;

                            // Sends reportModel.toString() as the JSON body; on a normal reply the
                            // user sees a submitted toast and the screen closes.
                            mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/report", reportModel.toString(), new SEResultListener(getActivity()) {

                                @Override
                                public void normal(JSONObject response) {
                                    ToastHelper.showToast(MyApplication.getInstance(), "已提交");
                                    finish();

                                }
                            });

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastHelper.showToast(MyApplication.getInstance(), "图片处理失败，请重试");
                }


                break;
        }
    }

    /**
     * Builds the directory on external storage that receives the compressed images. mkdirs returns
     * false when the directory already exists, and the same path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/ZanLiao/image/";
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a gallery result, each picked image is rescaled through matrixBitmap with 1500 and
        // saved to a new cache file named by the current time in milliseconds. It is then inserted
        // before the placeholder. When data is null nothing changes.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (data != null) {
                List<Uri> uriList = Matisse.obtainResult(data);
                List<File> fileList = new ArrayList<>();
                for (Uri uri : uriList) {
                    String filePath = FileUtil.getRealFilePathFromUri(this, uri);
                    Bitmap bitmap = BitmapUtil.matrixBitmap(BitmapUtil.getBitmap(new File(filePath)), 1500);
                    File f = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                    // If the save fails, that image is skipped rather than added as an empty
                    // entry.
                    if (!BitmapUtil.saveBitmapFile(bitmap, f)) continue;
                    UMGImageListBean bean = new UMGImageListBean();
                    bean.setFile(f);
                    photoList.add(photoList.size() - 1, bean);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {

        } else {
            // Any other request code is passed to photoUtil to resolve; a non-null file is
            // inserted before the placeholder.
            photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
                @Override
                public void onSuccess(Bitmap bitmap, File file) {
                    if (file != null) {
                        UMGImageListBean bean = new UMGImageListBean();
                        bean.setFile(file);
                        photoList.add(photoList.size() - 1, bean);
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
