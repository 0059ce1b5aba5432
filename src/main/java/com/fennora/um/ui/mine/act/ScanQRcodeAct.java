/*
 * Scans QR codes from the camera or from a picked photo through ZXingView, acting as its Delegate
 * for results and brightness changes. A result that contains "SD=" has the text after the first
 * marker routed by prefix to a group invite or a user lookup. Any other result is opened as a URI
 * with an ACTION_VIEW intent. The camera starts once permission is granted and again on each
 * onStart, and stops in onStop, which also turns the flashlight off. isOpenLight records the
 * flashlight state for the toggle button, and a picked photo is decoded by the same view, so its
 * result takes the same path as a camera scan.
 */
package com.fennora.um.ui.mine.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.m_enum.QrcodeTypeEnum;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.contact.act.UMGNewFriendInfoAct;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.utils.PhotoUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.PermissionTools;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.bar.compat.StatusBarCompat;

import java.io.File;
import java.util.List;

/**
 * 扫描二维码
 */
public class ScanQRcodeAct extends UMGMyTitleBarActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanQRcodeAct";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_QRcode)
    Button btnQRcode;
    /**
     * Mirrors the flashlight, and setChangeLight is the only method that changes it.
     */
    private boolean isOpenLight = false;
    private PhotoUtil photoUtil;
    private XPFansModuleUtil xpFansModuleUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void initViewAndUtil() {
        // 透明状态栏
        hideTitleBar();
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        // Built with this activity because its result is delivered through this activity's
        // onActivityResult.
        photoUtil = new PhotoUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);
        //设置右上角按钮
        initRightListener();
        // The delegate is set before the permission request that can start the camera, so decode
        // results reach this activity.
        initScanQRCode();
        requestBasicPermission();
    }

    @Override
    public void initNetLink() {
    }

    //申请相机权限，成功后开始扫描
    private void requestBasicPermission() {
        String[] permissionArrays = {Manifest.permission.CAMERA};
        PermissionTools.requestPermissionWithResult(ScanQRcodeAct.this,
                new PermissionTools.PermissionCallBackWithResult() {
                    @Override
                    public void onSuccess(List<String> deniedPermissions) {
                        // onStart also starts the camera; starting here as well lets scanning
                        // begin as soon as the grant arrives.
                        zxingview.startCamera();
                        zxingview.startSpotAndShowRect();
                    }

                    @Override
                    public void onCancel(List<String> deniedPermissions) {
                        showToast(getString(R.string.text_not_permission_tip));
                    }
                }, permissionArrays);
    }

    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }

    //设置扫码结果回调
    private void initScanQRCode() {
        zxingview.setDelegate(this);
    }

    //设置右上角按钮
    private void initRightListener() {
        // The title bar's right text opens the same photo picker as iv_photo.
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoUtil.choosePhoto(false);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, ScanQRcodeAct.class, new Bundle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the preview and recognition on every return to the foreground, paired with
        // stopCamera in onStop.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        // Passing true always takes the close branch, so leaving the screen turns the flashlight
        // off and resets the icon and isOpenLight.
        setChangeLight(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is destroyed.
        zxingview.onDestroy();
        super.onDestroy();
    }

    /**
     * 按用户二维码查询用户并跳转到对应页面
     *
     * @param userCode 扫描得到的用户码
     */
    private void toNewUser(String userCode) {
        xpFansModuleUtil.httpUserDataByCode(userCode, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The callback's object is cast on the assumption that httpUserDataByCode delivers
                // a UMGSelectFriendListBean.
                UMGSelectFriendListBean friendListBean = (UMGSelectFriendListBean) o;
                finish();
                // There are three outcomes: the scanned account is the logged-in one, which opens
                // the own profile; a fan, which opens the private chat; anyone else, which opens
                // the add-friend page.
                if (friendListBean.getUserAccid().equals(NimUIKit.getAccount())) {
                    UMGFriendBean bean = new UMGFriendBean();
                    bean.setNick(friendListBean.getNick());
                    bean.setAvatar(friendListBean.getAvatar());
                    bean.setUserAccid(friendListBean.getUserAccid());
                    bean.setSyNumber(friendListBean.getSyNumber());
                    UMGUserInfoAct.actionStart(ScanQRcodeAct.this, bean);
                } else if (friendListBean.isFans()) {
                    UMGPrivateChatDetailsAct.actionStart(getActivity(), friendListBean.getUserAccid(), true);
                } else {
                    UMGAddFriendInfoBean infoBean = friendListBean.getAddFriendInfoBean();
                    UMGNewFriendInfoAct.actionStart(getActivity(), infoBean);
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // A null result counts as a failed decode and only shows an error toast.
        if (result == null) {
            showToast(R.string.toast_scan_qr_code_error);
            return;
        }
        if (result.contains("SD=")) {
            // Takes everything after the first "SD=". For example, in "abcSD=XY" indexOf gives 3,
            // the start becomes 3 + 3 = 6, and groupCode is "XY".
            String groupCode = result.substring(result.indexOf("SD=") + "SD=".length(), result.length());
            if (groupCode.startsWith(QrcodeTypeEnum.GROUP_CODE.getMsg())) {
                if (groupCode != null) {
                    this.finish();
                    InviteGroupChatAct.actionStart(this, groupCode, 0);
                } else {
                    showToast(R.string.toast_scan_true_qr_code);
                    zxingview.startSpot(); // 开始识别
                }
            } else if (groupCode.startsWith(QrcodeTypeEnum.USER_CODE.getMsg())) {
                toNewUser(groupCode);
            } else {
                // An unrecognised prefix restarts recognition so the user can scan again.
                showToast(R.string.toast_scan_true_qr_code);
                zxingview.startSpot(); // 开始识别
            }
        } else {
            /* 代表打开网页链接 */
            this.finish();
            // Parsing and startActivity sit inside the try, so a URI that nothing can open ends in
            // the error toast.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(result);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.toast_scan_qr_code_error);
                zxingview.startSpot(); // 开始识别
            }

        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When it is dark, a newline plus the open-light hint is appended to the scan box tip, and
        // the contains check keeps it from being appended twice.
        String tipText = zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n" + getString(R.string.scan_qrcode_open_light);
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's start removes the hint and anything after it, which
                // restores the tip it had before.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, getString(R.string.scan_qrcode_camear_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts for every activity result, whether or not a photo was picked.
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                // The decoded text arrives through onScanQRCodeSuccess, just like a camera scan.
                zxingview.decodeQRCode(file.getPath());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_light, R.id.iv_photo, R.id.ll_back, R.id.btn_QRcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_light:
                /* 调用闪光灯 */
                setChangeLight(isOpenLight);
                break;
            case R.id.iv_photo:
                photoUtil.choosePhoto(false);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_QRcode:
                UMGMyQRcodeActivity.actionStart(getActivity());
                break;
        }
    }

    /**
     * 切换闪光灯开关
     *
     * @param isOpen 闪光灯当前是否已打开
     */
    private void setChangeLight(boolean isOpen) {
        // With isOpen false the light is opened and the flag set to true, while true closes it and
        // sets the flag to false, keeping the icon in step.
        if (!isOpen) {
            zxingview.openFlashlight(); // 打开闪光灯
            ivLight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.sm_ic_light_open));
            isOpenLight = true;
        } else {
            zxingview.closeFlashlight(); // 关闭闪光灯
            ivLight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.sm_ic_light));
            isOpenLight = false;
        }
    }
}
