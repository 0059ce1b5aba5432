package com.fennora.um;

import android.app.Activity;

import com.fennora.um.bean.UserData;
import com.fennora.um.database.MyRongLoginUserInfoManager;
import com.fennora.um.http.HttpCenter;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.main.reminder.ReminderManager;
import com.fennora.um.utils.DialogUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NimCore;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.velmero.core.common.tools.click.ClickUtils;
import com.velmero.core.utils.UMGAESEncrypt;
import com.velmero.core.utils.UMGEncryptUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import umserver.UmServer;

import static org.junit.Assert.assertEquals;

/**
 * Base of the job tests: the stand-in server in this process, the app started from its launcher
 * by AppDriver, and the codes a person would read (the picture, the SMS) taken from the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final Class<?>[] SINGLETONS = {MyRongIMUtil.class, DialogUtil.class, UserData.class,
            MyRongLoginUserInfoManager.class, HttpTool.class, HttpCenter.class, SharedAccount.class, ActivitiesManager.class,
            ReminderManager.class};
    protected UmServer server;
    protected AppDriver app;

    @Before
    public void startServerAndApp() throws Exception {
        server = AppDriver.startServer();
        // Each test has a new application and clock, but one JVM: the app's singletons would keep
        // the last test's screens, and the double-tap guard the last test's time.
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        UMGEncryptUtils.IS_ENCRYPT = false;
        // the chat's "more" menu is made once with the context of its first screen: the last test's
        Field menu = com.fennora.um.ui.session.SessionHelper.class.getDeclaredField("popupMenu");
        menu.setAccessible(true);
        menu.set(null, null);
        MyRongIMUtil.myToken = null;
        // the IM stand-in is one object for the JVM: drop the observers of the last test's screens
        Field observers = NimCore.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((Map<?, ?>) observers.get(NimCore.get())).clear();
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        NimUIKit.logout();
        server.stop();
    }

    /** The SMS code the server last "sent" to this phone for this type. */
    protected String sms(String mobile, int type) throws Exception {
        return this.<String>serverMap("smsCodes").get(mobile + "/" + type);
    }

    /** The code drawn into the picture that the current screen shows. */
    protected String pictureCode() throws Exception {
        Activity screen = app.current();
        Field id = screen.getClass().getDeclaredField("mImageCodeId");
        id.setAccessible(true);
        return this.<String>serverMap("captchas").get((String) id.get(screen));
    }

    /** The server's account of this phone. */
    protected umserver.Account account(String mobile) throws Exception {
        for (Object a : serverMap("accounts").values()) {
            if (mobile.equals(((umserver.Account) a).mobile)) return (umserver.Account) a;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <V> Map<String, V> serverMap(String name) throws Exception {
        Field f = server.app.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Map<String, V>) f.get(server.app);
    }

    /** Registers through the app's screens, from the launcher, and comes back to the login screen. */
    protected void register(String mobile, String password) throws Exception {
        register(mobile, password, "");
    }

    /** Registers as above, with an invite code typed into the register screen when one is given. */
    protected void register(String mobile, String password, String inviteCode) throws Exception {
        app.launch();
        app.click("tv_into");
        app.click("tv_create_account");
        app.click("tv_register");
        app.type("et_mobile_number", mobile);
        app.type("et_image_code", pictureCode());
        app.click("tv_send_code");
        app.type("et_code", sms(mobile, 2));
        app.type("et_password", password);
        app.type("et_again_password", password);
        if (!inviteCode.isEmpty()) app.type("et_invite_code", inviteCode);
        app.click("cb_protocol");
        app.click("tv_immediately_register");
        assertEquals("UMGLoginActivity", app.current().getClass().getSimpleName());
    }

    /** Makes an account on the server the way the register screen does (picture code, SMS, register). */
    protected void signUp(String mobile, String password) throws Exception {
        String nvd = new JSONObject(post("u/general/getGraphicVerificationCode", new JSONObject().put("codeType", 1)))
                .getJSONObject("response").getString("nvd");
        post("u/index/sendSmsVerificationCode", new JSONObject().put("mobile", mobile).put("smsType", 2)
                .put("imageId", nvd).put("graphicVerificationCode", this.<String>serverMap("captchas").get(nvd)));
        String reply = post("u/index/register", new JSONObject().put("mobile", mobile).put("loginPwd", password)
                .put("smsVerificationCode", sms(mobile, 2)));
        assertEquals(reply, "000000", new JSONObject(reply).getString("code"));
    }

    /** Starts the app from its launcher and logs in through its screens; ends on the main screen. */
    protected void loginAs(String mobile, String password) {
        app.launch();
        app.click("tv_into");
        login(mobile, password);
        assertEquals("UMGMainActivity", screenName());
    }

    /** One request to the stand-in server as the app sends it; the inner reply as text. */
    protected String post(String path, JSONObject body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path)
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String reply = new JSONObject(response.body().string()).getString("response");
            return UMGEncryptUtils.IS_ENCRYPT ? UMGAESEncrypt.decrypt(reply, UMGEncryptUtils.KEY_ENCRYPT) : reply;
        }
    }

    /** Logs in on the login screen with phone and password. */
    protected void login(String mobile, String password) {
        app.type("et_mobile_number", mobile);
        app.type("et_password", password);
        if (!((android.widget.CheckBox) app.find("cb_protocol")).isChecked()) app.click("cb_protocol");
        app.click("tv_login");
    }

    protected String screenName() {
        return app.current().getClass().getSimpleName();
    }

    /** A picture file such as the phone's album holds: a small PNG of one colour. */
    protected java.io.File picture() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("picture", ".png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 60, 40);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** One request to the server with the token of another account, logged in on the server as its phone would; the reply as text. */
    protected String postAs(String mobile, String path, JSONObject body) throws Exception {
        String token = new JSONObject(post("u/index/login", new JSONObject().put("openAccount", mobile).put("loginPwd", "abc123").put("imei", "t")))
                .getJSONObject("response").getString("token");
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path).header("token", token)
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("response");
        }
    }
}
