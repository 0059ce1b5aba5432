/*
 * Form for filing an appeal on a guarantee order, in which the user picks a reason, writes text
 * and attaches up to nine photos. photoList holds the chosen images followed by one empty
 * placeholder that the grid draws as the add button, and camera and gallery results are inserted
 * in front of it. On submit the placeholder is skipped, the remaining files are compressed with
 * Luban and uploaded through UMGOssUploadUtil. The returned URLs are joined with commas and posted
 * together with the order number, reason and text. A successful reply is shown as a toast and the
 * screen closes. Reasons loaded in initNetLink feed the reason dialog.
 */
package com.fennora.um.ui.guarantee;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGImageListBean;
import com.fennora.um.ui.session.net.UMGGuaranteeService;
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

/**
 * 申诉原因
 */
public class UMGGuaranteeReportAct extends UMGMyTitleBarActivity {


    @BindView(R.id.recyclerView_photo)
    NoScrollRecyclerView recyclerViewPhoto;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_choose)
    TextView tvChoose;

    private BaseRecyclerAdapter<UMGImageListBean> adapter;
    private GridLayoutManager layoutManager;
    private MyMatisseUtil myMatisseUtil;
    private PhotoUtil photoUtil;
    private SelectPhotoDialog selectPhotoDialog;

    private List<UMGImageListBean> photoList;
    /**
     * onActivityResult compares against these codes, and any other request code is handed to
     * photoUtil as a camera result.
     */
    private int REQUEST_CODE_CHOOSE_IMAGE = 2;//选择图片的请求码
    private int REQUEST_CODE_CHOOSE_VIDEO = 3;//选择视频的请求码

    /**
     * Limit on real photos; the placeholder is not counted.
     */
    int maxImageCount = 9;//最大图片选择数量

    private UMGOssUploadUtil mUploadUtil;
    /**
     * Stays null until getAllAppealReason answers, and is handed to the reason dialog when the
     * dialog is first created.
     */
    private List<AccountGuaranteeAppealReasonVo> accountGuaranteeAppealReasonVos;
    private UMGSelectGuaranteeReasonDialog umgSelectGuaranteeReasonDialog;
    /**
     * The dialog position of the chosen reason, sent as reasonId on submit. It stays 0 if no
     * reason is picked.
     */
    private int reasonIndex = 0;
    /**
     * Set in initData(Bundle) from the "orderNo" key that actionStart puts in the launch bundle.
     */
    private String orderNo;

    @Override
    protected int layoutResID() {
        return R.layout.activity_guarantee_report;
    }

    @Override
    public void initViewAndUtil() {
        myMatisseUtil = new MyMatisseUtil(getActivity());
        photoUtil = new PhotoUtil(getActivity());
        mUploadUtil = new UMGOssUploadUtil(this);

        initWidget();
        // initData must run before initRecyclerView because the adapter is built around the
        // photoList it creates.
        initData();
        initRecyclerView();
        initDialog();
    }

    private void initDialog() {
        //选取图片对话框
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View view) {
                // The captured photo comes back through the else branch of onActivityResult.
                photoUtil.takeCamera(false);
            }

            @Override
            public void onPhoto(View view) {
                // photoList.size() includes the placeholder. For example, with two photos the size
                // is 3 and canSize is 6, so Matisse allows 7 more, which brings the total to nine.
                int canSize = maxImageCount - photoList.size();//计算还剩多少图片可选
                //使用Matisse
                myMatisseUtil.openMatisse(canSize + 1, 1, MimeType.ofImage(), true, REQUEST_CODE_CHOOSE_IMAGE);//注意：这里选择图片时，剩余位置实际少一个，因为加号后台被假装添加进了列表中去了  所以这里要+1
            }

            @Override
            public void onCancel(View view) {

            }
        });
    }

    private void initWidget() {
        //监听编辑框，如果存在未填写的项，按钮不可使用
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText edit) {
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

        // Posts an empty body, and the "response" array becomes the reason list used by the
        // dialog.
        mHttpTool.httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/c/g/getAllAppealReason", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject result) {
                accountGuaranteeAppealReasonVos = GsonUtil.gsonToList(result.optJSONArray("response"), AccountGuaranteeAppealReasonVo.class);
            }
        });
    }

    private void initData() {
        // A new list is always empty, so the size check passes and exactly one placeholder bean is
        // added.
        photoList = new ArrayList<>();

        photoList.clear();
        if (photoList.size() < maxImageCount) {
            UMGImageListBean imageListBean = new UMGImageListBean();
            photoList.add(imageListBean);
        }
    }

    private void initRecyclerView() {
        // Three-column grid with a spacing value of 9.
        LayoutManagerTool tool = new LayoutManagerTool.Builder(this, recyclerViewPhoto).space(9).size(3).build();
        layoutManager = tool.gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<UMGImageListBean>(this, R.layout.item_grid_photo, photoList) {
            @Override
            public void convert(ViewHolder mHolder, UMGImageListBean bean, int position) {

                FrameLayout fl_parent = mHolder.getRootView().findViewById(R.id.fl_parent);
                FrameLayout fl_photo = mHolder.getRootView().findViewById(R.id.fl_photo);
                ImageView iv_photo = mHolder.getRootView().findViewById(R.id.iv_photo);
                ImageView iv_del = mHolder.getRootView().findViewById(R.id.iv_del);
                ImageView iv_add = mHolder.getRootView().findViewById(R.id.iv_add);

                // Every cell except the last loads its file with Glide, because the last cell is
                // the placeholder and has no file.
                if (position != photoList.size() - 1) {
                    //前面的图像
                    GlideUtil.loadImage(UMGGuaranteeReportAct.this.getActivity(), bean.getFile(), iv_photo);
                }

                // A size above maxImageCount means nine photos plus the placeholder (size 10), so
                // the last cell hides both the photo frame and the add icon. Otherwise the last
                // cell shows only the add icon.
                if (photoList.size() > maxImageCount) {//有图片超过数量  再选择图片时没有加号了  直接隐藏最后一个
                    if (photoList.size() - 1 == position) {
                        fl_photo.setVisibility(View.GONE);
                        iv_add.setVisibility(View.GONE);
                    } else {
                        fl_photo.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                    }
                } else {//没有超过数量  正常
                    if (photoList.size() - 1 == position) {//最后一个隐藏
                        fl_photo.setVisibility(View.GONE);
                        iv_add.setVisibility(View.VISIBLE);
                    } else {
                        fl_photo.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                    }
                }

                //删除
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the bean by identity, then announces the removal and rebinds the
                        // following cells so their positions and the last cell's add icon are
                        // refreshed.
                        photoList.remove(bean);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, photoList.size());
                    }
                });

                //添加
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选取图片
                        selectPhotoDialog.show();
                    }
                });
            }
        };
        recyclerViewPhoto.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "申诉原因");
    }

    public static void actionStart(Context context, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        IntentUtil.intentToActivity(context, UMGGuaranteeReportAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Expects the "orderNo" key that actionStart puts in the launch bundle.
        orderNo = savedInstanceState.getString("orderNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.btn_commit, R.id.tv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                List<File> photos = new ArrayList<>();
                // Skips the last index, which is the placeholder, so a list of size 4 gives three
                // files.
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.size() - 1 != i) {//去除最后一个 最后一个是加号
                        photos.add(photoList.get(i).getFile());
                    }
                }

                //图片压缩
                List<File> fileList = null;
                try {
                    // Luban's get() compresses synchronously on the calling thread. Files under
                    // 100 KB are passed through unchanged, outputs go to getPath(), and an
                    // IOException is handled by the catch below.
                    fileList = Luban.with(getActivity())
                            .load(photos)
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .get();

                    List<String> imageList = new ArrayList<>();
                    for (File file : fileList) {
                        imageList.add(file.getPath());
                    }

                    mUploadUtil.uploadOssWithPictures(imageList, new RequestCallBack() {
                        @Override
                        public void success(Object object) {
                            // The upload result is cast to a list of URL strings and joined with
                            // commas and no trailing separator, so [a, b, c] becomes "a,b,c".
                            List<String> urlList = (List<String>) object;
                            //生成字符串
                            StringBuffer reqOss = new StringBuffer();
                            for (int i = 0; i < urlList.size(); i++) {
                                reqOss.append(urlList.get(i));
                                if (i < urlList.size() - 1) {
                                    reqOss.append(",");
                                }
                            }

                            UMGGuaranteeService.CreateAppealOrderModel model = new UMGGuaranteeService.CreateAppealOrderModel();
                            // Sends the dialog position, not the reason's Nvd value.
                            model.reasonId = reasonIndex;
                            model.orderNo = orderNo;
                            model.content = editContent.getText().toString();
                            model.images = reqOss.toString();

                            mHttpTool.httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/c/g/createAppealOrder", model.toString(), new SEResultListener(getActivity()) {
                                @Override
                                public void normal(JSONObject result) {
                                    // Shows the server's "content" field and closes the form; only
                                    // the normal response path is handled.
                                    UMGGuaranteeReportAct.this.showToast(result.optString("content"));
                                    UMGGuaranteeReportAct.this.finish();
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // When compression fails, nothing is uploaded and the user is asked to retry.
                    e.printStackTrace();
                    showToast("图片处理失败，请重试");
                }


                break;
            case R.id.tv_choose:
                // The dialog is created on the first tap with whatever reason list is loaded at
                // that moment, and later taps reuse the same instance.
                if (umgSelectGuaranteeReasonDialog == null) {
                    umgSelectGuaranteeReasonDialog = new UMGSelectGuaranteeReasonDialog(getActivity(), new UMGSelectGuaranteeReasonDialog.OnSelectClickListener() {
                        @Override
                        public void onSelect(View view, int position) {
                            reasonIndex = position;
                            tvChoose.setTextColor(0xFF000000);
                            // The label is the first reason whose Nvd equals the chosen position.
                            // If none matches, the text keeps its old value but still turns to the
                            // new color.
                            for (AccountGuaranteeAppealReasonVo accountGuaranteeAppealReasonVo : accountGuaranteeAppealReasonVos) {
                                if (accountGuaranteeAppealReasonVo.getNvd() == position) {
                                    tvChoose.setText(accountGuaranteeAppealReasonVo.getReason());
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onCancel(View view) {

                        }
                    }, accountGuaranteeAppealReasonVos);
                }
                umgSelectGuaranteeReasonDialog.show();
                break;
        }
    }

    /**
     * 获取压缩图片的输出路径
     */
    private String getPath() {
        // Output folder under the external storage root. The same path is returned whether or not
        // mkdirs created it, since mkdirs also returns false when the folder already exists.
        String path = Environment.getExternalStorageDirectory() + "/ZanLiao/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {//选取图片的返回码
            if (data != null) {

                // Each picked Uri is resolved to a file, scaled so its longer side is 1500, and
                // saved in the cache under a timestamp name. An image whose save fails is skipped.
                List<Uri> selected = Matisse.obtainResult(data);
                List<String> stringList = new ArrayList<>();
                for (Uri uri : selected) {
                    //获取图片
                    Bitmap bitmap = BitmapUtil.getBitmap(new File(FileUtil.getRealFilePathFromUri(this, uri)));

                    //压缩到长度1500，另一边按宽高比自动计算
                    Bitmap compressBitmap = BitmapUtil.matrixBitmap(bitmap, 1500);
                    File outFile = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");//以时间戳命名
                    if (!BitmapUtil.saveBitmapFile(compressBitmap, outFile)) continue;//保存到文件

                    UMGImageListBean bean = new UMGImageListBean();
                    bean.setFile(outFile);
                    // Inserting at size - 1 keeps the placeholder last: with size 3 the new bean
                    // goes to index 2 and the placeholder moves to 3.
                    photoList.add(photoList.size() - 1, bean);//不能添加在添加按钮后面  所以位置-1
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {//选择视频的返回码


        } else {//调用相机
            // Any request code other than the two above is treated as a camera result. A null file
            // means no photo was taken, but the grid is still refreshed.
            photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
                @Override
                public void onSuccess(Bitmap orc_bitmap, File file) {

                    if (file != null) {//避免用户把拍摄界面关掉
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
