/*
 * Drives the app's start screens against the test server through the shared app driver. The tests
 * act by view ids and visible labels, then check the activity shown, the toasts or what the app
 * stored. Helpers such as register, login, signUp and sms come from the base class and read the
 * server's state. The last test restarts the server with encrypted replies, so it sets a system
 * property before starting it and clears it afterwards.
 */
package com.fennora.um;

import com.fennora.um.config.preference.Preferences;
import com.velmero.core.utils.UMGEncryptUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start path's jobs: first run, register, log in, second factor, reset, agreements, main tabs. */
public class StartJobsTest extends AppTest {

    @Test
    public void firstRunShowsEnterThenLogin() {
        app.launch();
        assertEquals("UMGFirstActivity", screenName());
        app.click("tv_into");
        assertEquals("UMGLoginActivity", screenName());
    }

    @Test
    public void registerThenLoginOpensMainTabs() throws Exception {
        register("13800000001", "abc123");
        login("13800000001", "abc123");
        assertEquals("UMGMainActivity", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"联系人\"") && screen.contains("\"对话\"") && screen.contains("\"我的\""));
        // A successful login leaves a non-empty token in Preferences, and the second-start test
        // relies on that token.
        assertTrue(!Preferences.getMyToken().isEmpty());
    }

    @Test
    public void registerChecksAgreementPhoneAndPasswords() throws Exception {
        app.launch();
        app.click("tv_into");
        app.click("tv_create_account");
        app.click("tv_register");
        // The agreement check runs before the phone check: the seven-digit "1380000" is refused
        // only after cb_protocol is ticked.
        app.type("et_mobile_number", "1380000");
        app.click("tv_immediately_register");
        assertEquals("请先阅读并同意注册协议\n", app.newToasts());
        app.click("cb_protocol");
        app.click("tv_immediately_register");
        assertEquals("请输入正确的手机号码\n", app.newToasts());
        app.type("et_mobile_number", "13800000002");
        app.type("et_image_code", pictureCode());
        app.click("tv_send_code");
        // The code is read under kind 2, the one the register screen's tv_send_code requests for
        // this phone.
        app.type("et_code", sms("13800000002", 2));
        app.type("et_password", "abc123");
        app.type("et_again_password", "abc124");
        app.click("tv_immediately_register");
        // Only checks that some toast appeared (longer than its trailing newline), not its
        // wording, because the mismatch message is not pinned here.
        assertTrue(app.newToasts().length() > 1);
        app.type("et_password", "abc12");
        // A matching but five-character password is refused as well, and the screen stays on
        // registration.
        app.type("et_again_password", "abc12");
        app.click("tv_immediately_register");
        assertTrue(app.newToasts().length() > 1);
        assertEquals("UMGRegisterActivity", screenName());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        // The account exists on the server before the app starts, so only the password typed at
        // login is wrong.
        signUp("13800000003", "abc123");
        app.launch();
        app.click("tv_into");
        login("13800000003", "abc999");
        assertEquals("UMGLoginActivity", screenName());
        assertTrue(app.screen().contains("账号或密码错误"));
    }

    @Test
    public void secondStartWithSavedTokenGoesStraightToMain() throws Exception {
        register("13800000004", "abc123");
        login("13800000004", "abc123");
        assertEquals("UMGMainActivity", screenName());
        // A second driver launches the app again; the token saved by the first login lets it skip
        // the login screen.
        AppDriver again = new AppDriver();
        again.launch();
        assertEquals("UMGMainActivity", again.current().getClass().getSimpleName());
    }

    @Test
    public void smsSecondFactorWhenTheAccountAsksForIt() throws Exception {
        register("13800000005", "abc123");
        // Turning this server-side flag on makes the login stop at the code screen; the code is
        // read under kind 1.
        account("13800000005").verificationCodeIsOpen = true;
        login("13800000005", "abc123");
        assertEquals("UMGCodeVerifyActivity", screenName());
        app.click("tv_send_code");
        app.type("et_code", sms("13800000005", 1));
        app.tap("下一步");
        assertEquals("UMGMainActivity", screenName());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        register("13800000006", "abc123");
        app.type("et_mobile_number", "13800000006");
        app.click("tv_forget_password");
        assertEquals("UMGForgetPswActivity", screenName());
        app.type("et_image_code", pictureCode());
        app.click("tv_send_code");
        app.type("et_code", sms("13800000006", 3));
        app.type("et_password", "new456");
        app.type("et_again_password", "new456");
        app.click("tv_confirm_modify");
        assertEquals("UMGLoginActivity", screenName());
        login("13800000006", "new456");
        assertEquals("UMGMainActivity", screenName());
    }

    @Test
    public void readServiceAgreementAndPrivacyPolicy() {
        app.launch();
        app.click("tv_into");
        app.click("tv_service_agreement");
        assertEquals("UMGProtocolAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"用户注册协议\"") && app.screen().contains("注册即表示您同意"));
        app.back();
        app.click("tv_privacy_agreement");
        assertTrue(app.screen(), app.screen().contains("\"隐私政策\"") && app.screen().contains("我们仅在提供服务所需的范围内"));
    }

    @Test
    public void encryptedRepliesOnceGetConfigSwitchesEncryptionOn() throws Exception {
        // The running server is stopped so that a new one starts with um.encrypt set and encrypts
        // its replies.
        server.stop();
        System.setProperty("um.encrypt", "true");
        try {
            server = AppDriver.startServer();
            app.launch();
            // Launching fetches the config, which switches the app's encryption on before any
            // login.
            assertTrue(UMGEncryptUtils.IS_ENCRYPT);
            signUp("13800000007", "abc123");
            app.click("tv_into");
            login("13800000007", "abc123");
            assertEquals("UMGMainActivity", screenName());
            assertTrue(!UMGEncryptUtils.KEY_ENCRYPT.isEmpty());
        } finally {
            // Cleared even on failure, so servers started by later tests reply without encryption.
            System.clearProperty("um.encrypt");
        }
    }
}
