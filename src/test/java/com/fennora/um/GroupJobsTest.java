package com.fennora.um;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group jobs: create, details, invite, members, admin screens, announcement. */
public class GroupJobsTest extends AppTest {

    private void befriend(String a, String b) throws Exception {
        server.im.addFriend(account(a).openId, account(b).openId);
    }

    @Test
    public void explore() throws Exception {
        signUp("13905000001", "abc123");
        signUp("13905000002", "abc123");
        befriend("13905000001", "13905000002");
        loginAs("13905000001", "abc123");
        System.out.println(app.screen());
        app.click("iv_more");
        System.out.println(app.screen());
        app.tap("发起群聊");
        app.tap("用户0002");
        app.click("btn_confirm");
        System.out.println(app.newToasts() + app.screen());
        System.out.println(server.im.teamsOf(account("13905000001").openId).size());
        app.tap("用户0001、用户0002");
        System.out.println(app.screen());
        app.click("nim_title_button_0");
        System.out.println("GDET" + app.screen());
    }
}
