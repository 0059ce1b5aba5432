/*
 * Shows the signed-in user's QR business card and lets the user save it as an image. On setup,
 * getUserInfo fetches the profile, fills the ID, avatar and name, then makes two chained POSTs:
 * the first creates a user-code command, and the second turns that command into a share URL that
 * is encoded as the QR bitmap. The colour buttons only swap the card background. Saving asks for
 * the storage permission, then renders the whole card container, not just the QR image, to a
 * bitmap and stores it.
 */
package com.fennora.um.ui.mine.act;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.m_enum.QrcodeTypeEnum;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.GUMMeUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.SaveViewToBitmapUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.PermissionTools;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * @description ：我的二维码名片页
 */

public class UMGMyQRcodeActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.c_head)
    UMGCircleImageView cHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    @BindView(R.id.cl_content_image)
    ConstraintLayout clContentImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_id)
    TextView tvId;

    /**
     * Profile returned by GUMMeUtil. It is null until the user-info callback has run.
     */
    private UMGMineInfoBean mUMGMineInfoBean;
    private GUMMeUtil mMeUtil;
    /**
     * Set only after both network steps succeed. Until then it is null, and saving shows an error
     * instead of writing an image.
     */
    private Bitmap mQRcodeBitmap;
    private SaveViewToBitmapUtil mSaveViewToBitmapUtil;

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void initViewAndUtil() {
        // Dark status-bar icons, because the title bar is hidden and the page draws under the
        // status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mMeUtil = new GUMMeUtil(getActivity());
        //获取个人信息
        getUserInfo();

        mSaveViewToBitmapUtil = new SaveViewToBitmapUtil(this);

        tvTip.setText(getString(R.string.string_scan_add_friend));
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    public static void actionStart(Context preClass) {
        IntentUtil.intentToActivity(preClass, UMGMyQRcodeActivity.class);
    }

    /**
     * One handler for back, the four background colours and save. The binding class routes each of
     * these views here.
     */
    @OnClick({R.id.fl_back, R.id.iv_gre, R.id.iv_blue, R.id.iv_pink, R.id.iv_red, R.id.tv_save_qrcode})
    public void onViewClicked(View view) {
        // The colour cases change only clContentImage's background, so the chosen colour is part
        // of what the save step captures.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_gre:
                clContentImage.setBackgroundResource(R.drawable.img_qrcode_gre_bg);
                break;
            case R.id.iv_blue:
                clContentImage.setBackgroundResource(R.drawable.img_qrcode_blu_bg);
                break;
            case R.id.iv_pink:
                clContentImage.setBackgroundResource(R.drawable.img_qrcode_pink_bg);
                break;
            case R.id.iv_red:
                clContentImage.setBackgroundResource(R.drawable.img_qrcode_red_bg);
                break;
            case R.id.tv_save_qrcode:
                savePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Each step starts only inside the previous step's success callback: profile, then command
     * creation, then share link, then QR encoding. A failure at any step leaves the QR image
     * empty.
     */
    private void getUserInfo() {
        mMeUtil.getUserInfo(new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The callback result is cast straight to UMGMineInfoBean, so the util must
                // deliver that type.
                mUMGMineInfoBean = (UMGMineInfoBean) object;
                //用户id
                tvId.setText(String.format(getString(R.string.string_id), mUMGMineInfoBean.getOpenNumber()));
                //用户头像
                if (mUMGMineInfoBean.getUserPicture() != null) {
                    // Avatar and name are each set only when present; otherwise the layout's
                    // defaults stay.
                    GlideUtil.loadImageAppUrl(UMGMyQRcodeActivity.this, mUMGMineInfoBean.getUserPicture(), cHead);
                }
                if (mUMGMineInfoBean.getName() != null) {
                    tvName.setText(mUMGMineInfoBean.getName());
                }

                //生成二维码命令
                UMGMeService.CreateQrCodeModel togetherModel = new UMGMeService.CreateQrCodeModel();
                // The command is built from the NIM account and the user-code type, not from the
                // fetched profile.
                togetherModel.openId = NimUIKit.getAccount();
                togetherModel.type = QrcodeTypeEnum.USER_CODE.getValue();
                mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/command/create", togetherModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // optString yields the command text from "response", which becomes the
                        // "down" field of the share-link request.
                        String link = jsonObject.optString("response");
                        //获取二维码分享url
                        UMGMeService.ShareQrCodeLinkModel shareModel = new UMGMeService.ShareQrCodeLinkModel();
                        shareModel.down = link;
                        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/general/shareLink", shareModel.toString(), new SEResultListener(getActivity()) {
                            @Override
                            public void normal(JSONObject jsonObject) {
                                // The final share URL is the only content encoded into the QR
                                // code.
                                String shareUrl = jsonObject.optString("response");
                                //根据生成的二维码图片
                                mQRcodeBitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, 508, Color.parseColor("#000000"));
                                ivQRCode.setImageBitmap(mQRcodeBitmap);
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * 存储图片的权限
     */
    private void savePermission() {
        // Requests WRITE_EXTERNAL_STORAGE, and both outcomes are handled in the callback.
        PermissionTools.requestPermissionWithResult(this, new PermissionTools.PermissionCallBackWithResult() {
            @Override
            public void onSuccess(List<String> subjects) {
                if (mQRcodeBitmap != null) {
                    // Captures the whole card layout, including avatar, name, ID, tip and current
                    // background, so the saved picture matches what is on screen.
                    Bitmap bitmap = SaveViewToBitmapUtil.createViewBitmap(clContentImage);
                    mSaveViewToBitmapUtil.saveImageByUniversal(bitmap);
                } else {
                    showToast(R.string.myqrcode_act_dialog_save_error);
                }
            }

            @Override
            public void onCancel(List<String> subjects) {
                // Denial only shows a toast. Nothing is saved and no retry is offered.
                showToast(getString(R.string.text_not_permission_tip));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
