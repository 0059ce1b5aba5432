/*
 * Friend-request screen. It prefills the message with text_my_name formatted with the current
 * account's display name, and keeps the confirm button enabled only while the field is filled. On
 * confirm it POSTs an add-friend request for userNo with that message; on success it closes itself
 * and shows a toast. Callers open it through actionStart, which puts userNo, and optionally
 * inviteId, into the Bundle that initData reads.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.widget.edittext.MyClearEditText;

import org.json.JSONObject;

public class UMGApplicationVerificationAct extends UMGMyTitleBarActivity {
    /**
     * Account id of the requested friend, sent as openAccount in the request body.
     */
    private String userNo;
    /**
     * Null when the single-id actionStart launched the screen, because the key is then absent.
     */
    private String inviteId;
    @BindView(R.id.edit_message)
    MyClearEditText editMessage;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public void initViewAndUtil() {
        // MyRongIMUtil supplies the display name for NimUIKit's current account, and String.format
        // places it into the text_my_name template.
        editMessage.setText(String.format(getString(R.string.text_my_name), MyRongIMUtil.getInstance(this).getUserShowName(NimUIKit.getAccount())));
        // haveNull disables confirm and allFill enables it, so the button follows whatever the
        // utility reports for editMessage.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText first) {
                btnConfirm.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnConfirm.setEnabled(true);
            }
        }, editMessage);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "好友申请");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // bundle.getString returns null for a missing key, so both fields stay null if the screen
        // was started without these extras.
        userNo = bundle.getString("userNo");
        inviteId = bundle.getString("inviteId");
    }

    public static void actionStart(Context mContext, String userNo) {
        Bundle bundle = new Bundle();
        bundle.putString("userNo", userNo);
        IntentUtil.intentToActivity(mContext, UMGApplicationVerificationAct.class, bundle);
    }

    /**
     * Variant that also carries inviteId in the Bundle.
     */
    public static void actionStart(Context mContext, String userNo, String inviteId) {
        Bundle bundle = new Bundle();
        bundle.putString("userNo", userNo);
        bundle.putString("inviteId", inviteId);
        IntentUtil.intentToActivity(mContext, UMGApplicationVerificationAct.class, bundle);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_application_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Only btn_confirm is handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.btn_confirm:
                UMGFriendsService.AddFriendsAtOpenAccountModel model = new UMGFriendsService.AddFriendsAtOpenAccountModel();
                model.openAccount = userNo;
                // String.valueOf yields "null" rather than throwing if getText returns null.
                model.msg = String.valueOf(editMessage.getText());

                // Only normal is overridden, so server errors and failed requests fall back to
                // SEResultListener's own handling and the screen stays open.
                mHttpTool.httpLoadPostJsonWithString("https://api.backend.example:8888/uv1/open/u/friends/addFriendsAtOpenAccount", model.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject response) {
                        finish();
                        // The toast uses the application instance rather than this activity, so it
                        // is tied to a context that outlives the finish call above.
                        ToastHelper.showToast(MyApplication.getInstance(), "发送成功");
                    }
                });
                break;
        }
    }
}
