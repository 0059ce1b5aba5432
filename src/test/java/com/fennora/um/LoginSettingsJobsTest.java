package com.fennora.um;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.fennora.um.config.preference.Preferences;
import com.fennora.um.database.MyRongLoginUserInfoManager;
import com.fennora.um.config.preference.UserPreferences;
import com.fennora.um.bean.UserData;
import com.fennora.um.utils.PhotoUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login side jobs (face check, frozen account, appeal, forced logout, accounts) and the settings of the Me tab. */
public class LoginSettingsJobsTest extends AppTest {

    /** A5: a new device of an account with the remote check asks for real name, ID number and face, then opens main. */
    @Test
    public void newDeviceLoginPassesTheFaceCheck() throws Exception {
        signUp("13901000001", "abc123");
        account("13901000001").realName = "张三";
        account("13901000001").idcard = "110101199001011234";
        loginElsewhere("13901000001", "abc123");
        account("13901000001").remoteCheckIsOpen = true;
        app.launch();
        app.click("tv_into");
        login("13901000001", "abc123");
        assertEquals("NewVerifiedAct", screenName());
        assertFalse(app.find("btn_certification").isEnabled());
        app.type("edit_realName", "李四");
        app.type("edit_number", "110101199001011234");
        app.click("btn_certification");
        assertEquals("姓名或身份证号与账号实名信息不符\n", app.newToasts());
        app.type("edit_realName", "张三");
        app.click("btn_certification");
        assertEquals("UMGMainActivity", screenName());
        assertEquals(account("13901000001").openId, Preferences.getUserAccount());
    }

    /** A6: an account the server's um.frozen names only gets to take its assets out: the dialog opens the wallet, not main. */
    @Test
    public void frozenAccountOnlyReachesItsWallet() throws Exception {
        System.setProperty("um.frozen", "13901000099,13901000002");
        try {
            signUp("13901000002", "abc123");
        } finally {
            System.clearProperty("um.frozen");
        }
        app.launch();
        app.click("tv_into");
        login("13901000002", "abc123");
        assertTrue(app.screen(), app.screen().contains("\"温馨提示\""));
        app.tap("提取账号内财产");
        assertEquals("MyWalletAct", screenName());
        assertEquals("", Preferences.getMyToken());
    }

    /** A10: the appeal page opens from the login screen, before any login; its close button comes back. */
    @Test
    public void accountAppealOpensBeforeLogin() {
        app.launch();
        app.click("tv_into");
        app.click("tv_account_appeal");
        assertEquals("ExplainWebViewAct", screenName());
        String url = shadowOf((WebView) find(app.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.contains("/h5/appeal?phoneUuid="));
        app.tap("关闭");
        assertEquals("UMGLoginActivity", screenName());
    }

    /** A11: a login on another phone puts this one out: the login screen tells why. */
    @Test
    public void kickedOutByLoginElsewhere() throws Exception {
        signUp("13901000003", "abc123");
        loginAs("13901000003", "abc123");
        loginElsewhere("13901000003", "abc123");
        app.settle();
        assertEquals("UMGLoginActivity", screenName());
        assertTrue(app.screen(), app.screen().contains("你的帐号已在其他地方登录"));
        assertEquals("", Preferences.getMyToken());
    }

    /** A11: a login token the server dropped (here: the device removed elsewhere) ends in the squeeze-out dialog. */
    @Test
    public void droppedTokenShowsTheSqueezeOutDialog() throws Exception {
        openMe("13901000004");
        app.click("ll_privacy_security");
        app.click("ll_login_devices_manage");
        app.click("tv_remove");
        assertTrue(app.screen(), app.screen().contains("您的账号已下线，请重新登录"));
        app.tap("重新登录");
        assertEquals("UMGLoginActivity", screenName());
    }

    /** A12: add a second account from Me, switch back to the first from Me's account list, and again to the second. */
    @Test
    public void addAnotherAccountAndSwitchBack() throws Exception {
        signUp("13901000005", "abc123");
        signUp("13901000006", "abc456");
        loginAs("13901000005", "abc123");
        app.tap("我的");
        app.click("ll_add_count");
        login("13901000006", "abc456");
        assertEquals("UMGMainActivity", screenName());
        assertEquals(account("13901000006").openId, Preferences.getUserAccount());
        app.tap("我的");
        app.tap("用户0005");
        app.tap("确定");
        assertEquals(account("13901000005").openId, Preferences.getUserAccount());
        app.tap("我的");
        app.tap("用户0006");
        app.tap("确定");
        assertEquals("UMGMainActivity", screenName());
        assertEquals(account("13901000006").openId, Preferences.getUserAccount());
        // a deleted account is gone from the saved logins too
        app.tap("我的");
        app.clickIn("用户0005", "tv_delete");
        app.tap("确定");
        assertNull(MyRongLoginUserInfoManager.getInstance().getLoginUserBean(account("13901000005").openId));
    }

    /** K11, A13: the account hub shows the phone; log out asks first, then the server forgets the token; logging in again leaves no login screen under main. */
    @Test
    public void logOutFromTheAccountHub() throws Exception {
        signUp("13901000007", "abc123");
        loginAs("13901000007", "abc123");
        String token = Preferences.getMyToken();
        app.tap("我的");
        app.click("ll_account_security");
        assertTrue(app.screen().contains("\"13901000007\""));
        app.click("tv_logout");
        app.tap("取消");
        assertEquals(token, Preferences.getMyToken());
        app.click("tv_logout");
        app.tap("退出");
        assertEquals("UMGLoginActivity", screenName());
        assertEquals("", Preferences.getMyToken());
        assertEquals(401, postAs(token, "u/getPersonalXinxi"));
        login("13901000007", "abc123");
        app.back();
        assertNull("no login screen left under main", app.current());
    }

    /** K1: privacy switches save at once; the SMS-guarded ones only with the right code, else they turn back. */
    @Test
    public void privacySwitchesSaveToTheServer() throws Exception {
        openMe("13901000008");
        app.click("ll_privacy_security");
        app.click("sw_item", 2);
        assertFalse(account("13901000008").phoneFindIsOpen);
        app.clickIn("登录短信验证", "sw_item");
        app.click("tv_right");
        assertEquals("请输入验证码\n", app.newToasts());
        app.click("tv_left");
        assertFalse(switchOf("ll_code_verify").isSelected());
        app.clickIn("登录短信验证", "sw_item");
        app.click("tv_send_code");
        app.type("et_code", "000000".equals(sms("13901000008", 9)) ? "111111" : "000000");
        app.click("tv_right");
        assertEquals("短信验证码错误\n", app.newToasts());
        assertFalse(switchOf("ll_code_verify").isSelected());
        app.clickIn("登录短信验证", "sw_item");
        app.click("tv_send_code");
        app.type("et_code", sms("13901000008", 9));
        app.click("tv_right");
        assertTrue(account("13901000008").verificationCodeIsOpen);
        app.back();
        app.click("ll_privacy_security");
        assertTrue(switchOf("ll_code_verify").isSelected());
        assertFalse(switchOf("ll_search_by_phone").isSelected());
    }

    /** K2: the devices of this account's logins are listed; removing one drops it. */
    @Test
    public void loginDevicesListedAndRemoved() throws Exception {
        signUp("13901000009", "abc123");
        loginElsewhere("13901000009", "abc123");
        loginAs("13901000009", "abc123");
        app.tap("我的");
        app.click("ll_privacy_security");
        app.click("ll_login_devices_manage");
        assertTrue(app.screen(), app.screen().contains("\"iPhone\""));
        assertTrue(app.screen(), app.screen().matches("(?s).*@id/tv_time \"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
        app.clickIn("iPhone", "tv_remove");
        assertFalse(app.screen(), app.screen().contains("\"iPhone\""));
    }

    /** K3: clearing all chat records empties the conversation list. */
    @Test
    public void clearAllChatRecords() throws Exception {
        signUp("13901000010", "abc123");
        loginAs("13901000010", "abc123");
        server.im.sendText("kefu001", account("13901000010").openId, 0, "您好，请问有什么可以帮您");
        app.settle();
        assertTrue(app.screen(), app.screen().contains("您好，请问有什么可以帮您"));
        app.tap("我的");
        app.click("ll_privacy_security");
        app.click("tv_clear_msg_record");
        app.tap("确定");
        assertEquals("删除聊天记录成功\n", app.newToasts());
        app.back();
        app.tap("对话");
        assertFalse(app.screen(), app.screen().contains("您好，请问有什么可以帮您"));
    }

    /** K4: sound and vibration of new messages are saved and handed to the notifications. */
    @Test
    public void newMessageSoundAndVibration() throws Exception {
        openMe("13901000011");
        app.click("ll_notification_sound");
        assertTrue(app.find("sw_sy").isSelected());
        app.click("sw_sy");
        assertFalse(account("13901000011").voiceIsOpen);
        assertFalse(UserPreferences.getStatusConfig().ring);
        app.click("sw_zd");
        assertFalse(account("13901000011").shockIsOpen);
        assertFalse(UserPreferences.getStatusConfig().vibrate);
    }

    /** K5: a camera photo becomes the chat background; clearing it asks and removes it. */
    @Test
    public void chatBackgroundFromCameraThenCleared() throws Exception {
        openMe("13901000012");
        app.click("ll_waiguanshezhi");
        app.click("tv_liaotianbeijing");
        app.click("ll_photo");
        app.answer(picture());
        assertEquals("设置成功\n", app.newToasts());
        assertNotNull(PhotoUtil.getChatBgAssets());
        app.click("ll_clear");
        app.tap("确定");
        assertEquals("删除所有背景图成功\n", app.newToasts());
        assertNull(PhotoUtil.getChatBgAssets());
    }

    /** K6: the font size slider keeps 15 + its place, the screen opens with it again, and chat texts take that size. */
    @Test
    public void chatFontSizeIsKept() throws Exception {
        signUp("13901000019", "abc123");
        openMe("13901000013");
        server.im.addFriend(account("13901000013").openId, account("13901000019").openId);
        server.im.sendText(account("13901000019").openId, account("13901000013").openId, 0, "字号测试");
        app.click("ll_waiguanshezhi");
        app.click("tv_zitidaxiao");
        app.seek("sb_font_size", 5);
        app.back();
        assertEquals(20, app.current().getSharedPreferences("MyFontSize", Context.MODE_PRIVATE).getInt("fontsize", 0));
        app.click("tv_zitidaxiao");
        assertEquals(5, ((SeekBar) app.find("sb_font_size")).getProgress());
        app.back();
        app.back();
        app.tap("对话(1)");
        app.tap("字号测试");
        assertTrue(app.screen(), app.screen().contains("@id/nim_message_item_text_body \"字号测试\" 20sp"));
    }

    /** K7: the login password changes with the SMS code, after the code is asked for and both entries agree. */
    @Test
    public void changeLoginPassword() throws Exception {
        openMe("13901000014");
        app.click("ll_account_security");
        app.click("ll_login_psw");
        app.click("tv_confirm_modify");
        assertEquals("请先获取验证码\n", app.newToasts());
        app.click("tv_send_code");
        app.type("et_code", sms("13901000014", 4));
        app.type("et_password", "new456");
        app.type("et_again_password", "new457");
        app.click("tv_confirm_modify");
        assertTrue(app.newToasts().length() > 1);
        app.type("et_again_password", "new456");
        app.click("tv_confirm_modify");
        assertEquals("密码修改成功，请重新登录\n", app.newToasts());
        assertEquals("UMGAccountSecurityActivity", screenName());
        assertEquals("000000", new JSONObject(loginElsewhere("13901000014", "new456")).getString("code"));
        assertEquals("账号或密码错误", new JSONObject(loginElsewhere("13901000014", "abc123")).getString("content"));
    }

    /** K8: cancelling the account needs the code and a confirmation; then the server has no such account. */
    @Test
    public void cancelAccount() throws Exception {
        openMe("13901000015");
        app.click("ll_account_security");
        app.click("ll_logoff");
        app.click("tv_confirm_modify");
        assertEquals("请先获取验证码\n", app.newToasts());
        app.click("tv_send_code");
        app.click("tv_confirm_modify");
        assertEquals("请输入验证码\n", app.newToasts());
        app.type("et_code", sms("13901000015", 6));
        app.click("tv_confirm_modify");
        app.tap("取消");
        assertNotNull(account("13901000015"));
        app.click("tv_confirm_modify");
        app.tap("确定");
        assertEquals("UMGLoginActivity", screenName());
        assertNull(account("13901000015"));
    }

    /** K9: a new nickname is saved and shown on the profile and Me; too long a name is refused. */
    @Test
    public void editNickname() throws Exception {
        openMe("13901000016");
        app.click("cl_info");
        app.click("ll_nick");
        app.type("edit_nick_name", "一二三四五六七八九十一二三四五六");
        app.tap("保存");
        assertEquals("昵称不能超过15个字符\n", app.newToasts());
        app.type("edit_nick_name", "小明");
        app.tap("保存");
        assertEquals("小明", account("13901000016").name);
        assertEquals("UMGMeInfoActivity", screenName());
        assertTrue(app.screen(), app.screen().contains("\"小明\""));
        app.back();
        assertTrue(app.screen(), app.screen().contains("@id/tv_user_name \"小明\""));
    }

    /** K10: a camera photo is uploaded and becomes the avatar on the server and in the app. */
    @Test
    public void changeAvatarFromCamera() throws Exception {
        openMe("13901000017");
        app.click("cl_info");
        app.click("ll_head");
        app.tap("编辑");
        app.click("ll_camera");
        app.answer(picture());
        assertEquals("头像修改成功\n", app.newToasts());
        String picture = account("13901000017").userPicture;
        assertTrue(picture, picture.startsWith(System.getProperty("um.server") + "/oss/"));
        assertEquals(picture, UserData.getInstance().getUserPicture());
    }

    /** K12: about shows the version, the update check answers, the agreements open. */
    @Test
    public void aboutUsVersionAndAgreements() throws Exception {
        openMe("13901000018");
        app.click("ll_about_us");
        assertTrue(app.screen().contains("\"版本 1.0.0\""));
        app.click("ll_check_version");
        assertEquals("已是最新版本\n", app.newToasts());
        app.click("ll_register");
        assertTrue(app.screen(), app.screen().contains("注册即表示您同意"));
    }

    /** Signs up with password abc123, logs in through the app and opens the Me tab. */
    private void openMe(String mobile) throws Exception {
        signUp(mobile, "abc123");
        loginAs(mobile, "abc123");
        app.tap("我的");
    }

    /** Logs in on the server from another phone, as the app would there; the reply. */
    private String loginElsewhere(String mobile, String password) throws Exception {
        return post("u/index/login", new JSONObject().put("openAccount", mobile).put("loginPwd", password)
                .put("imei", "other-phone").put("platformNo", "iPhone"));
    }

    /** The HTTP status of a request with this token. */
    private int postAs(String token, String path) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path)
                .header("token", token).post(okhttp3.RequestBody.create("{}", okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    private View switchOf(String row) {
        return app.find(row).findViewById(R.id.sw_item);
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
