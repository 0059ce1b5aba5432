/*
 * Collects a feedback text, a contact phone number and up to five photos, then posts them to the
 * server. Photos are kept in mPhotoList, whose entry 0 is an empty bean that the grid shows as the
 * add tile. The photo dialog starts either the camera through PhotoUtil or the Matisse picker, and
 * onActivityResult appends the resulting files and refreshes the adapter. On submit the text
 * fields are checked and the photo files after entry 0 are compressed with Luban. If there are
 * any, they are uploaded through UMGOssUploadUtil, and the joined image URLs are sent along with
 * the feedback model.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGImageListBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.matisse.MyMatisseUtil;
import com.fennora.um.utils.oss.UMGOssUploadUtil;
import com.fennora.um.widget.dialog.UMGSelectPhotoDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.FileUtil;
import com.velmero.core.common.tools.image.BitmapUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.norvilia.newui.widget.UMGNoScrollRecyclerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * @task 意见反馈
 */
public class UMGFeedBackActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.rv_photo)
    UMGNoScrollRecyclerView rvPhoto;

    private PhotoUtil mPhotoUtil;
    private MyMatisseUtil mMyMatisseUtil;
    private BaseRecyclerAdapter<UMGImageListBean> mPhotoAdapter;
    private List<UMGImageListBean> mPhotoList;
    private UMGSelectPhotoDialog mPhotoDialog;
    private UMGOssUploadUtil mUploadUtil;

    /**
     * Request code for the Matisse image picker; results with any code other than this one and
     * REQUEST_CODE_CHOOSE_VIDEO are handed to PhotoUtil.
     */
    private final int REQUEST_CODE_CHOOSE_IMAGE = 2;//选择图片、视频的请求码
    private final int REQUEST_CODE_CHOOSE_VIDEO = 3;
    /**
     * Maximum number of real photos; the list holds one more entry than this because of the
     * placeholder at index 0.
     */
    private int mMaxImageCount = 5;

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.submitsuggest_act_title));
    }

   @Override
    public void initViewAndUtil() {
        mPhotoUtil = new PhotoUtil(getActivity());
        mMyMatisseUtil = new MyMatisseUtil(getActivity());
        mUploadUtil = new UMGOssUploadUtil(this);

        initData();
        initRecyclerView();
        initDialog();
    }

    /**
     * Builds the photo list with a single empty bean at index 0, which the grid renders as the add
     * tile; the adapter and the submit code both treat index 0 as that placeholder.
     */
    private void initData() {
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        if (mPhotoList.size() < mMaxImageCount) {
            UMGImageListBean bean = new UMGImageListBean();
            mPhotoList.add(bean);
        }
    }

    private void initDialog() {
        mPhotoDialog = new UMGSelectPhotoDialog(getActivity(), new UMGSelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View v) {
                // The captured photo comes back through onActivityResult and is handled there by
                // mPhotoUtil.onActivityResult.
                mPhotoUtil.takeCamera(false);
            }

            @Override
            public void onPhoto(View v) {
                // Asks for as many images as slots remain; the list size counts the placeholder,
                // so with 2 photos the size is 3 and 5 - 3 + 1 = 3 more may be picked.
                mMyMatisseUtil.openMatisse(mMaxImageCount - mPhotoList.size() + 1, 1, MimeType.ofImage(),
                        true, REQUEST_CODE_CHOOSE_IMAGE);
            }

            @Override
            public void save(View v) {

            }
        });
        // The dialog's save action has no use on this screen, so its entry is hidden.
        mPhotoDialog.setSaveShow(false);
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // Lays the photos out in a three-column grid with a spacing of 9 between cells.
        new LayoutManagerTool.Builder(this, rvPhoto)
                .space(9).size(3).build().gridLayoutMgr();

        mPhotoAdapter = new BaseRecyclerAdapter<UMGImageListBean>(this, R.layout.item_suggest_grid_photo, mPhotoList) {
            @Override
            public void convert(ViewHolder holder, final UMGImageListBean dataBean, final int position) {
                final FrameLayout flPhoto = (FrameLayout) holder.getRootView().findViewById(R.id.fl_photo);
                ImageView ivPhoto = (ImageView) holder.getRootView().findViewById(R.id.iv_photo);
                ImageView ivDel = (ImageView) holder.getRootView().findViewById(R.id.iv_del);
                ImageView ivAdd = (ImageView) holder.getRootView().findViewById(R.id.iv_add);
                // Position 0 is the placeholder and shows only the add icon; real photos show the
                // image frame, which holds the delete button.
                if (position == 0) {
                    flPhoto.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.loadImage(getActivity(), dataBean.getFile(), ivPhoto);
                    flPhoto.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                }

                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry by object rather than by index, then rebinds the rows
                        // after it so that the positions captured by their listeners shift down by
                        // one.
                        mPhotoList.remove(dataBean);
                        mPhotoAdapter.notifyItemRemoved(position);
                        mPhotoAdapter.notifyItemRangeChanged(position, mPhotoList.size());
                    }
                });

                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size includes the placeholder, so 6 entries means that five photos
                        // are already chosen.
                        if (mPhotoList.size() >= mMaxImageCount + 1) {
                            showToast(getString(R.string.string_suggest_max_photo));
                        } else {
                            mPhotoDialog.show();
                        }
                    }
                });
            }
        };
        rvPhoto.setAdapter(mPhotoAdapter);
    }


    @Override
    public void initNetLink() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理本地图片
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (data != null) {
                // Each picked image is decoded from its real file path, passed through
                // BitmapUtil.matrixBitmap with 1500 and written to a new cache file named by the
                // current time in milliseconds; images whose save fails are skipped instead of
                // added.
                List<Uri> mSelected = Matisse.obtainResult(data);
                for (Uri uri : mSelected) {
                    Bitmap bitmap = BitmapUtil.getBitmap(new File(FileUtil.getRealFilePathFromUri(this, uri)));
                    bitmap = BitmapUtil.matrixBitmap(bitmap, 1500);
                    File file = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                    if (!BitmapUtil.saveBitmapFile(bitmap, file)) continue;
                    UMGImageListBean bean = new UMGImageListBean();
                    bean.setFile(file);
                    mPhotoList.add(bean);
                }

                if (mPhotoAdapter != null) {
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
            //小视频
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
        } else {
            // Any other request code, including the camera started from the dialog, goes to
            // PhotoUtil, which reports the captured file; a null file adds nothing, but the grid
            // is still refreshed.
            mPhotoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
                @Override
                public void onSuccess(Bitmap bitmap, File file) {
                    if (file != null) {
                        UMGImageListBean bean = new UMGImageListBean();
                        bean.setFile(file);
                        mPhotoList.add(bean);
                    }
                    if (mPhotoAdapter != null) {
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Opens this screen with an empty extras bundle.
     */
    public static void actionStart(Context mContext) {
        Bundle mBundle = new Bundle();
        IntentUtil.intentToActivity(mContext, UMGFeedBackActivity.class, mBundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_feedback;
    }


    /**
     * Wired to the submit button by the view binding class.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

        String suggest = etContent.getText().toString().trim();
        String mobileNumber = etMobileNumber.getText().toString().trim();

        // Both fields must be non-empty after trimming; each failure shows its own hint and
        // returns before any file work starts.
        if (TextUtils.isEmpty(suggest)) {
            showToast(getString(R.string.string_enter_problem_description));
            return;
        }

        if (TextUtils.isEmpty(mobileNumber)) {
            showToast(getString(R.string.hint_enter_mobile_number));
            return;
        }

        // Starts after index 0, the placeholder bean, so only the chosen photo files are
        // compressed.
        List<File> filesS = new ArrayList<>();
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (i != 0) {
                filesS.add(mPhotoList.get(i).getFile());
            }
        }

        try {
            UMGMeService.FeedBackModel feedBackModel = new UMGMeService.FeedBackModel();
            // The model takes the untrimmed text; trimming serves only the emptiness checks above.
            feedBackModel.phone = etMobileNumber.getText().toString();
            feedBackModel.message = etContent.getText().toString();

            //压缩
            List<File> fileList = Luban.with(getActivity()).load(filesS)
                    .ignoreBy(100)
                    .setTargetDir(getPath()).get();
            // Luban compresses synchronously into getPath(), leaving files under its ignoreBy
            // threshold of 100 alone, and throws IOException on failure. With no photos the list
            // is empty, so the feedback is posted at once without an upload.
            if (fileList.size() <= 0) {
                mHttpTool.httpLoadPostJsonWithString("https://api.server.example:8888/uv1/open/u/appInfo/postYiJianFanKui", feedBackModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject response) {
                        // Shows the server's content message and closes the screen on a normal
                        // response.
                        showToast(response.optString("content"));
                        finish();
                    }
                });
            } else {
                List<String> pathList = new ArrayList<>();
                for (File file : fileList) {
                    pathList.add(file.getPath());
                }
                // With photos, the compressed paths are uploaded first, and the feedback is posted
                // only from within the upload's success callback.
                mUploadUtil.uploadOssWithPictures(pathList, new RequestCallBack() {
                    @Override
                    public void success(Object response) {
                        // The response is treated as the list of uploaded URLs, joined with commas
                        // and no trailing comma; for example, three URLs a, b and c give "a,b,c".
                        List<String> aliStringUrlList = (List<String>) response;
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < aliStringUrlList.size(); i++) {
                            stringBuffer.append(aliStringUrlList.get(i));
                            if (i < aliStringUrlList.size() - 1) {
                                stringBuffer.append(",");
                            }
                        }

                        feedBackModel.imageList = stringBuffer.toString();

                        mHttpTool.httpLoadPostJsonWithString("https://api.server.example:8888/uv1/open/u/appInfo/postYiJianFanKui", feedBackModel.toString(), new SEResultListener(getActivity()) {
                            @Override
                            public void normal(JSONObject response) {
                                showToast(response.optString("content"));
                                finish();
                            }
                        });
                    }
                });
            }
        } catch (IOException e) {
            // Reached when Luban cannot read or write a file; no request is sent in that case.
            e.printStackTrace();
            showToast("图片处理失败，请重试");
        }
    }

    //Luban生成压缩图片存放的路径
    private String getPath() {
        // Returns the same path whether or not mkdirs created the folder.
        String path = Environment.getExternalStorageDirectory() + "/Common/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

}
