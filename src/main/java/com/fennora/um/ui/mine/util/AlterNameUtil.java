/*
 * Sends a new nickname to the server and, once the server accepts it, pushes the name through the
 * app. The caller's callback, an event-bus message, the saved account name and the in-memory
 * UserData each get the new name, and then the base class's finish() is called. All of this
 * happens only in the success path.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;

import com.fennora.um.bean.UserData;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

public class AlterNameUtil extends XPBaseUtil {

    public AlterNameUtil(Context mContext) {
        super(mContext);
    }

    // 修改用户名
    public void alterNick(String nick, RequestCallBack requestCallBack) {
        // The new name is carried in the update model, and the model's string form is posted as
        // the body.
        UMGMeService.UpdateUserInfoModel model = new UMGMeService.UpdateUserInfoModel();
        model.setName(nick);
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888//uv1/open/u/updatePersonalXinxi", model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // Local state changes only after success, so a rejected or failed request leaves
                // the saved name and UserData as they were. The callback runs first, before the
                // event and the saved copies are updated.
                if (requestCallBack != null) requestCallBack.success(jsonObject);
                AlterNameUtil.this.postEvent(UMGMessageEvent.ALTER_NICK, nick);
                SharedAccount.getInstance(AlterNameUtil.this.getContext()).saveUserName(nick);
                UserData.getInstance().setName(nick);
                AlterNameUtil.this.finish();
            }
        });
    }
}
