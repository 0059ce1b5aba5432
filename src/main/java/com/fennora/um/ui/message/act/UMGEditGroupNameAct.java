package com.fennora.um.ui.message.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;

import org.json.JSONObject;

/**
 * 修改群名称 (群主或管理员).
 */
public class UMGEditGroupNameAct extends UMGMyTitleBarActivity {
    private String teamId;
    private String name;
    private EditText editName;

    public static void actionStart(Activity activity, String teamId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("name", name);
        IntentUtil.intentToActivity(activity, UMGEditGroupNameAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        teamId = bundle.getString("teamId");
        name = bundle.getString("name");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_name;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "修改群名称", "保存");
        setRClickListener(v -> save());
    }

    @Override
    public void initViewAndUtil() {
        editName = findView(R.id.edit_nick_name);
        editName.setHint("请输入群名称");
        EditTextUtil.setText(editName, name);
    }

    private void save() {
        String teamName = EditTextUtil.getEditString(editName);
        if (teamName.isEmpty()) {
            showToast("群名称不能为空");
            return;
        }
        UMGTeamService.ModifyTeamModel1 model = new UMGTeamService.ModifyTeamModel1();
        model.openTeamId = teamId;
        model.teamName = teamName;
        mHttpTool.httpLoadPostJsonWithString(UMGTeamService.modifyTeamUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(response.optString("content"));
                finish();
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}
