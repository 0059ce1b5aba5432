/*
 * Edits the remark shown for one account. initData reads accountId from the bundle, and
 * initViewData prefills the box with the current display name. The title bar's Save action sends
 * the trimmed text through UMGAlterRemarkUtil. Only after that succeeds, and the fans remarks list
 * has been refreshed, does the screen post UPDATE_REMARK with the account id and the new remark,
 * then finish.
 */
package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.contact.util.UMGAlterRemarkUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.EditTextUtil;

/**
 * 功能描述：修改备注
 */

public class UMGAlterRemarkAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_nick_name)
    EditText editNickName;

    private String accountId;

    private UMGAlterRemarkUtil umgAlterRemarkUtil;

    @Override
    public void initViewAndUtil() {
        umgAlterRemarkUtil = new UMGAlterRemarkUtil(getActivity());
        initViewData();
    }

    private void initViewData() {
        // Needs accountId to be set already by initData; otherwise the name is looked up with
        // null.
        String userShowName = MyRongIMUtil.getInstance(this).getUserShowName(accountId);
        EditTextUtil.setText(editNickName, userShowName);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "修改备注", "保存");
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRemark();
            }
        });
    }

    /**
     * 提交备注
     */
    private void submitRemark(){
        // The text is trimmed, and an empty remark is still submitted.
        final String remark = editNickName.getText().toString().trim();
        umgAlterRemarkUtil.setRemark(remark, accountId, new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The event and finish wait for this refresh; if either request does not succeed,
                // nothing here closes the screen.
                MyRongIMUtil.getInstance(UMGAlterRemarkAct.this).refreshFansRemarksList(new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        postEvent(UMGMessageEvent.UPDATE_REMARK, accountId, remark);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key matches the one written by actionStart.
        accountId = savedInstanceState.getString("accountId");
    }

    public static void actionStart(Context context, String accountId){
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        IntentUtil.intentToActivity(context, UMGAlterRemarkAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_remark ;
    }
}
