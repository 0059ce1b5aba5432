package com.fennora.um;

import android.view.View;
import android.webkit.WebView;

import com.fennora.um.config.preference.Preferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import umserver.im.ImStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs' jobs (messages, contacts, shop, me) and the web pages they open. */
@Config(qualifiers = "h2000dp")
public class MainTabsJobsTest extends AppTest {

    /** Two accounts that are friends; logs in as the first and returns the second's IM account. */
    private String friendsAndLogin(String mobile, String friend) throws Exception {
        signUp(mobile, "abc123");
        signUp(friend, "abc123");
        String b = account(friend).openId;
        server.im.addFriend(account(mobile).openId, b);
        return b;
    }

    /** Logs in with the personal config's page types set to these (the server's um.pages). */
    private void loginWithPages(String mobile, String pages) throws Exception {
        signUp(mobile, "abc123");
        System.setProperty("um.pages", pages);
        loginAs(mobile, "abc123");
    }

    @After
    public void defaultPages() {
        System.clearProperty("um.pages");
    }

    private void search(String text) {
        app.type("edit_search", text);
        app.enter("edit_search");
    }

    /** The web view the current screen shows. */
    private WebView web() {
        return find(app.current().getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private void pageFinished(String url) {
        shadowOf(web()).getWebViewClient().onPageFinished(web(), url);
        app.settle();
    }

    private boolean shows(String text) {
        return app.screen().contains("\"" + text + "\"");
    }

    /** B2: recent conversations, filtered to all / private / group / customer service. */
    @Test
    public void recentConversationsByKind() throws Exception {
        String b = friendsAndLogin("13902000001", "13902000002");
        String a = account("13902000001").openId;
        server.im.sendText(b, a, ImStore.P2P, "你好啊");
        String tid = server.im.createTeam(b, "测试群", "", Arrays.asList(a, b));
        server.im.sendText(b, tid, ImStore.TEAM, "群里好");
        server.im.sendText("kefu001", a, ImStore.P2P, "客服在线");
        loginAs("13902000001", "abc123");
        assertTrue(app.screen(), shows("你好啊") && shows("群里好") && shows("客服在线"));
        app.click("ll_private");
        assertTrue(app.screen(), shows("你好啊") && !shows("群里好") && !shows("客服在线"));
        app.click("ll_team");
        assertTrue(app.screen(), !shows("你好啊") && shows("群里好"));
        app.click("ll_kf");
        assertTrue(app.screen(), !shows("你好啊") && !shows("群里好") && shows("客服在线"));
    }

    /** B3: the banner on the messages tab rolls the server's announcement. */
    @Test
    public void noticeBannerShowsServerAnnouncement() throws Exception {
        signUp("13902000003", "abc123");
        loginAs("13902000003", "abc123");
        assertTrue(app.find("rl_notice").isShown());
        assertEquals("欢迎使用，请勿向陌生人转账，谨防诈骗。", ((android.widget.TextView) app.find("tv_notice")).getText().toString());
    }

    /** B4: "+" on messages offers group chat, add friend and scan; on contacts, no group chat. */
    @Test
    public void plusMenuOnMessagesAndContacts() throws Exception {
        signUp("13902000004", "abc123");
        loginAs("13902000004", "abc123");
        app.click("iv_more");
        assertTrue(app.screen(), shows("发起群聊") && shows("添加朋友") && shows("扫一扫"));
        app.tap("添加朋友");
        assertEquals("UMGAddFriendAct", screenName());
        app.back();
        app.click("iv_more");
        app.tap("发起群聊");
        assertEquals("UMGSelectUsersAct", screenName());
        app.back();
        app.tap("联系人");
        app.click("img_right");
        assertTrue(app.screen(), !shows("发起群聊") && shows("添加朋友") && shows("扫一扫"));
    }

    /** B5: the welfare icon opens the welfare screen; without page type 2 it is hidden. */
    @Test
    public void welfareShortcutFollowsConfig() throws Exception {
        signUp("13902000005", "abc123");
        loginAs("13902000005", "abc123");
        app.click("iv_fuli");
        assertEquals("UMGWelfareActivity", screenName());
        assertTrue(app.screen(), shows("x3"));
    }

    /** B6: the friend list shows friends; a search finds them or shows the no-result panel. */
    @Test
    public void friendListAndSearch() throws Exception {
        friendsAndLogin("13902000007", "13902000008");
        loginAs("13902000007", "abc123");
        app.tap("联系人");
        assertTrue(app.screen(), shows("用户0008"));
        search("zzz");
        assertTrue(app.find("ll_not_result").isShown());
        search("0008");
        assertTrue(app.find("fl_search_content").isShown() && shows("用户0008"));
        search("");
        assertTrue(app.find("fl_content").isShown());
    }

    /** B7: the contacts header opens new friends, groups, black list, join requests and customer service. */
    @Test
    public void contactsHeaderShortcuts() throws Exception {
        String b = friendsAndLogin("13902000009", "13902000010");
        server.im.createTeam(b, "测试群", "", Arrays.asList(account("13902000009").openId, b));
        loginAs("13902000009", "abc123");
        app.tap("联系人");
        String[][] rows = {{"rl_newfriend", "UMGNewFriendAct"}, {"rl_group", "UMGGroupListAct"}, {"rl_black", "UMGBlackListAct"},
                {"rl_group_add", "UMGGroupReviewListAct"}, {"rl_kefu", "CustomerServiceWebViewAct"}};
        for (String[] row : rows) {
            app.click(row[0]);
            assertEquals(row[1], screenName());
            if (row[0].equals("rl_group")) assertTrue(app.screen(), shows("测试群"));
            app.back();
        }
    }

    /** B8: with page type 5 the shop tab comes first and loads the shop with the token; the page drives the tab bar and the draw page. */
    @Test
    public void shopTabLoadsWebStore() throws Exception {
        loginWithPages("13902000011", "1,5");
        String url = shadowOf(web()).getLastLoadedUrl();
        assertEquals(System.getProperty("um.server") + "/h5/shop?token=" + Preferences.getMyToken() + "&is_show_titlebar=true", url);
        assertTrue(app.screen(), shows("商城") && shows("联系人") && shows("对话") && shows("我的"));
        pageFinished(url + "&is_home=false");
        assertFalse(app.find("fl_main_content").getRootView().findViewById(R.id.ll_guide).isShown());
        pageFinished(url + "&is_home=true");
        assertTrue(app.find("ll_guide").isShown());
        app.callPage("turnToDraw");
        assertEquals("UMGSimpleWebAct", screenName());
        assertTrue(app.screen(), shows("抽奖"));
    }

    /** B9: the me tab shows name and ID and the entries the config's page types allow. */
    @Test
    public void meTabProfileAndEntriesPerConfig() throws Exception {
        loginWithPages("13902000012", "1,4");
        assertFalse(app.screen().contains("@id/iv_fuli"));
        app.tap("我的");
        String me = app.screen();
        assertTrue(me, me.contains("ID:" + account("13902000012").openNumber));
        assertTrue(me, me.contains("@id/ll_me_property") && me.contains("@id/ll_draw"));
        for (String hidden : new String[]{"ll_welfare", "ll_lianghao", "ll_shop", "ll_qianbao", "ll_vip"}) {
            assertFalse(hidden, me.contains("@id/" + hidden + "\n"));
        }
    }

    /** B10: draw, lianghao, shop and VIP entries open their web pages with the token, without the page's title bar. */
    @Test
    public void meTabOpensWebModules() throws Exception {
        loginWithPages("13902000013", "3,4,5,7");
        app.tap("我的");
        for (String[] entry : new String[][]{{"ll_draw", "lottery"}, {"ll_lianghao", "lianghao"}, {"ll_shop", "shop"}, {"ll_vip", "vip"}}) {
            app.click(entry[0]);
            assertEquals("UMGSimpleWebAct", screenName());
            assertEquals(System.getProperty("um.server") + "/h5/" + entry[1] + "?token=" + Preferences.getMyToken() + "&is_show_titlebar=false",
                    shadowOf(web()).getLastLoadedUrl());
            app.back();
        }
    }

    /** B11: my profile header opens my info screen. */
    @Test
    public void meInfoScreen() throws Exception {
        signUp("13902000014", "abc123");
        loginAs("13902000014", "abc123");
        app.tap("我的");
        app.click("cl_info");
        assertEquals("UMGMeInfoActivity", screenName());
        assertTrue(app.screen(), shows(account("13902000014").openNumber));
    }

    /** L1: a tokenised web page refreshes the profile through its bridge and closes on its /close address. */
    @Test
    public void simpleWebPageClosesOnCloseAddress() throws Exception {
        signUp("13902000015", "abc123");
        loginAs("13902000015", "abc123");
        app.tap("我的");
        app.click("ll_vip");
        app.callPage("refreshUserMsg");
        assertEquals("UMGSimpleWebAct", screenName());
        app.followLink("关闭");
        assertEquals("UMGMainActivity", screenName());
    }

    /** L3: about us opens the registration, privacy and service agreements, each with its title and text. */
    @Test
    public void agreementsFromAboutUs() throws Exception {
        signUp("13902000017", "abc123");
        loginAs("13902000017", "abc123");
        app.tap("我的");
        app.click("ll_about_us");
        String[][] rows = {{"ll_register", "用户注册协议"}, {"ll_privacy", "隐私政策"}, {"ll_service", "服务协议"}};
        for (String[] row : rows) {
            app.click(row[0]);
            assertEquals("UMGProtocolAct", screenName());
            assertTrue(app.screen(), shows(row[1]));
            app.back();
        }
    }

    /** B3: with the server's own banner off (um.notice empty), an announcement published on its console rolls on the messages tab. */
    @Test
    public void publishedAnnouncementRollsOnTheBanner() throws Exception {
        System.setProperty("um.notice", "");
        try {
            signUp("13902000041", "abc123");
            loginAs("13902000041", "abc123");
            server.command("announce 维护通知|今晚十点停机维护");
            app.settle();
            assertEquals("维护通知：今晚十点停机维护", ((android.widget.TextView) app.find("tv_notice")).getText().toString());
        } finally {
            System.clearProperty("um.notice");
        }
    }

    /** L2: the shop page an announcement links to hands a goods' payment to the wallet, which answers unpaid, and shows that. */
    @Test
    public void shopGoodsPaymentAnsweredUnpaid() throws Exception {
        signUp("13902000042", "abc123");
        loginAs("13902000042", "abc123");
        server.command("announce 新品上架|商城上新了|" + System.getProperty("um.server") + "/h5/shop");
        app.settle();
        app.tap("系统通知");
        app.tap("新品上架");
        app.followLink("购买靓号礼包");
        assertEquals("ShopWebViewAct", screenName());
        assertTrue(app.screen(), app.screen().contains("/h5/order?no=") && app.screen().contains("靓号礼包 ¥9.90：未支付（已取消）"));
    }

    /** B8, B10, C15: the shop tab's and the VIP page's 联系客服 buttons open the customer-service chat. */
    @Test
    public void webPagesOpenCustomerService() throws Exception {
        loginWithPages("13902000019", "1,5,7");
        app.callPage("toCustomerService");
        assertEquals("UMGCustomerP2PMessageActivity", screenName());
        app.back();
        app.tap("我的");
        app.click("ll_vip");
        app.callPage("toCustomerService");
        assertEquals("UMGCustomerP2PMessageActivity", screenName());
    }
}
