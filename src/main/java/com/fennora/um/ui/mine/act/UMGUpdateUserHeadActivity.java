/*
 * Shows a head picture from the path passed in the extras and lets the user replace it. The title
 * bar's right button opens UMGSelectPhotoDialog, and camera or album picks come back through
 * onActivityResult to PhotoUtil. The picked file is uploaded with UMGOssUploadUtil, and the
 * returned URL is then sent in an update-user-info request. On success the image reloads from the
 * URL and, depending on mType, events are posted and the stored avatar is updated. Long-pressing
 * the picture hands mHeadPath to UMGSaveImageUtil's picture actions.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.UMGSaveImageUtil;
import com.fennora.um.utils.oss.UMGOssUploadUtil;
import com.fennora.um.widget.dialog.UMGSelectPhotoDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.http.okhttp.SEResultListener;

import java.io.File;

import org.json.JSONObject;

public class UMGUpdateUserHeadActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Starts as the "head" extra and is replaced by the local file path once a new picture is
     * picked, so the long-press and save actions then use that local file.
     */
    private String mHeadPath;
    private PhotoUtil mPhotoUtil;
    private UMGSelectPhotoDialog mSelectPhotoDialog;
    private UMGOssUploadUtil mUploadUtil;
    private UMGSaveImageUtil mSaveImgUtil;
    /**
     * Mode read from the "type" extra: 0 and 1 show the save option in the dialog and each has its
     * own follow-up after an upload, while 2 calls setOtherShow.
     */
    private int mType;

    @Override
    public void initViewAndUtil() {
        mPhotoUtil = new PhotoUtil(getActivity());
        mUploadUtil = new UMGOssUploadUtil(this);
        mSaveImgUtil = new UMGSaveImageUtil(this);
        // initDialog reads mType, so initData must already have filled it from the extras;
        // otherwise it is still 0.
        initDialog();
        initRightListener();

        GlideUtil.loadImage(getActivity(), mHeadPath, R.drawable.rc_default_portrait, ivHead);
        ivHead.setOnLongClickListener(view -> {
            mSaveImgUtil.showWatchPictureAction(mHeadPath);
            return true;
        });
    }

    private void initDialog() {
        mSelectPhotoDialog = new UMGSelectPhotoDialog(getActivity(), new UMGSelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View view) {
                // Both the camera and album picks pass true to PhotoUtil, and the result arrives
                // later in onActivityResult.
                mPhotoUtil.takeCamera(true);
            }

            @Override
            public void onPhoto(View view) {
                mPhotoUtil.choosePhoto(true);
            }

            @Override
            public void save(View view) {
                mSaveImgUtil.saveImg(mHeadPath);
            }
        });
        if (mType == 0) {
            mSelectPhotoDialog.setSaveShow(true);
        } else if (mType == 1) {
            mSelectPhotoDialog.setSaveShow(true);
        } else if (mType == 2) {
            mSelectPhotoDialog.setOtherShow();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mHeadPath = bundle.getString("head");
        mType = bundle.getInt("type");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_user_head), getString(R.string.string_edit));
    }

    @Override
    public void initNetLink() {

    }

    private void initRightListener() {
        getRLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectPhotoDialog.show();
            }
        });
    }

    public static void actionStart(Context context, String head, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("head", head);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGUpdateUserHeadActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to PhotoUtil, and onSuccess receives the picked
        // picture's bitmap and file.
        mPhotoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                // The loading indicator stays up through the upload and the profile request and is
                // hidden only in the request's normal callback.
                showLoading();
                mHeadPath = file.getPath();
                mUploadUtil.uploadOssWithSinglePicture(mHeadPath, new RequestCallBack() {
                    @Override
                    public void success(Object returnValue) {
                        // The upload callback moves onto the UI thread before it starts the
                        // request or touches any views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = (String) returnValue;
                                UMGMeService.UpdateUserInfoModel updateUserInfo = new UMGMeService.UpdateUserInfoModel();
                                updateUserInfo.setUserPicture(url);
                                mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888//uv1/open/u/updatePersonalXinxi", updateUserInfo.toString(),
                                        new SEResultListener(UMGUpdateUserHeadActivity.this) {
                                            @Override
                                            public void normal(JSONObject jsonObject) {
                                                hiddenLoading();
                                                GlideUtil.loadImageAppUrl(getActivity(), url, R.drawable.rc_default_portrait, ivHead);
                                                showToast(getString(R.string.string_head_update_success));
                                                // Type 0 hides the save option and posts both the
                                                // local path and the URL; type 1 posts the URL under
                                                // two events and stores it in SharedAccount and
                                                // UserData as the user's avatar; type 2 gets only
                                                // the reloaded image and the toast.
                                                if (mType == 0) {
                                                    mSelectPhotoDialog.setSaveShow(false);
                                                    postEvent(UMGMessageEvent.MY_INFORMATION_HEAD, mHeadPath, url);
                                                } else if (mType == 1) {
                                                    postEvent(UMGMessageEvent.MY_REQUEST_2_HEAD, url);
                                                    postEvent(UMGMessageEvent.ALTER_AVATAR, url);
                                                    SharedAccount.getInstance(UMGUpdateUserHeadActivity.this).saveUserAvatar(url);
                                                    UserData.getInstance().setUserPicture(url);
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_update_user_head;
    }
}
