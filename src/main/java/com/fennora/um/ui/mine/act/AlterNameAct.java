/*
 * Edits a single name and submits it in one of three ways, set by type: type 0 sends it through
 * AlterNameUtil, type 1 posts a MY_INFORMATION_NICK event and closes, and type 2 returns it to the
 * caller as the EXTRA_NAME result. initData reads the starting name and type, and initTitle picks
 * the title texts and installs the right-hand action. For types 0 and 1, the edit listener keeps
 * that action enabled only while the text is non-empty and differs from the starting name.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.mine.util.AlterNameUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.click.ClickUtils;

public class AlterNameAct extends UMGMyTitleBarActivity {


    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    /**
     * Starting name; the edit listener calls equals on it, so it must be non-null for types 0 and
     * 1.
     */
    private String nick;

    private AlterNameUtil alterNameUtil;

    private int type = 0;
    private String groupId;

    @Override
    public void initViewAndUtil() {
        alterNameUtil = new AlterNameUtil(getActivity());
        if (type == 0 || type == 1) {
            initEdit();
        }
        // Enables the action right after setup, before any edit; type 2 never installs the
        // listener, so for it the action stays enabled.
        clickable = true;
        getRTextView().setEnabled(true);
        fillView();
    }

    private void fillView() {
        EditTextUtil.setText(editNickName, nick);
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        nick = bundle.getString(getString(R.string.altername_act_nick));
        type = bundle.getInt("type");
        groupId = bundle.getString("groupId", groupId);
    }

    /**
     * Gate read by the title action's click handler; the edit listener sets it together with the
     * enabled state of the right text view.
     */
    private boolean clickable = false;

    private void initEdit() {
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {

            @Override
            public void haveNull(EditText hasNull) {
                getRTextView().setEnabled(false);

                clickable = false;
            }

            @Override
            public void allFill() {
                // Text identical to the starting name counts as no change: with nick "Tom", typing
                // "Tom" keeps the action off, while "Tom2" turns it on.
                if (nick.equals(EditTextUtil.getEditString(editNickName))) {
                    clickable = false;
                    getRTextView().setEnabled(false);
                } else {
                    clickable = true;
                    getRTextView().setEnabled(true);
                }
            }
        }, editNickName);
    }

    @Override
    protected void initTitle() {
        getRTextView().setEnabled(false);
        if (type == 0) {
            setTitle(true, getString(R.string.altername_act_title), getString(R.string.altername_act_right_text));
        } else if (type == 1) {
            setTitle(true, getString(R.string.altername_act_title2), getString(R.string.altername_act_right_text2));
        } else if (type == 2) {
            setTitle(true, getString(R.string.altername_act_title3), getString(R.string.altername_act_right_text));
        }
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) return;
                // The click only goes on when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                // Names longer than 15 UTF-16 chars are rejected with a toast: 15 chars pass, 16
                // do not.
                if (EditTextUtil.getEditString(editNickName).length() > 15) {
                    showToast("昵称不能超过15个字符");
                    return;
                }
                if (type == 0) {
                    alterNameUtil.alterNick(EditTextUtil.getEditString(editNickName), new RequestCallBack() {
                        @Override
                        public void success(Object object) {

                        }
                    });
                } else if (type == 1) {
                    postEvent(UMGMessageEvent.MY_INFORMATION_NICK, EditTextUtil.getEditString(editNickName));
                    finish();
                }
                else if (type == 2) {
                    complete();
                }
            }
        });
    }

    /**
     * Reuses the launching intent as the result data, so the caller receives the new name under
     * EXTRA_NAME with RESULT_OK.
     */
    private void complete() {
        Intent i = getIntent();
        i.putExtra("EXTRA_NAME", EditTextUtil.getEditString(editNickName));
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void initNetLink() {

    }

    public static void actionStart(Context context, String nick, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("nick", nick);
        bundle.putInt("type", type);

        IntentUtil.intentToActivity(context, AlterNameAct.class, bundle);
    }

    public static void actionStart(Activity activity, String nick, int type, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("nick", nick);
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);

        // Starts with request code 20 so the launching activity can receive the result set by
        // complete().
        IntentUtil.intentToActivity(activity, AlterNameAct.class, bundle, 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_name;
    }

}
