package com.fennora.um;

import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Contacts and friends (D1-D9) and the misc screens (M1-M8). A tall screen shows the friend rows below the contact headers. */
@Config(qualifiers = "h1600dp")
public class ContactsJobsTest extends AppTest {

    /** D1: search a user by ID from "添加朋友", send the request; the other side has it waiting. */
    @Test
    public void findUserAndSendFriendRequest() throws Exception {
        signUp("13904000101", "abc123");
        signUp("13904000102", "abc123");
        loginAs("13904000101", "abc123");
        app.tap("联系人");
        app.click("img_right");
        app.click("btn_add_friend");
        search(account("13904000102").openNumber);
        assertTrue(app.screen(), app.screen().contains("@id/tv_name \"用户0102\""));
        app.click("ll_user_info");
        assertEquals("UMGApplicationVerificationAct", screenName());
        app.type("edit_message", "我是老同学");
        app.click("btn_confirm");
        assertEquals("发送成功\n", app.newToasts());
        assertEquals("UMGAddFriendAct", screenName());
        JSONObject request = new JSONObject(postAs("13904000102", "u/friends/getShenQingData", new JSONObject().put("pageNo", 1).put("pageSize", 10)))
                .getJSONArray("response").getJSONObject(0);
        assertTrue(request.toString(), request.toString().contains("我是老同学"));
    }

    /** D1 rules: oneself and a friend can't be asked, an unknown ID shows the no-result panel, an empty message can't be sent. */
    @Test
    public void addFriendRefusesSelfFriendAndUnknown() throws Exception {
        befriend("13904000111", "13904000112");
        loginAs("13904000111", "abc123");
        app.tap("联系人");
        app.click("img_right");
        app.click("btn_add_friend");
        search(account("13904000111").openNumber);
        app.click("ll_user_info");
        assertEquals("不能添加自己哦\n", app.newToasts());
        search(account("13904000112").openNumber);
        app.click("ll_user_info");
        assertEquals("对方已是您好友\n", app.newToasts());
        search("99999999");
        assertTrue(app.find("ll_not_result").isShown());
        signUp("13904000113", "abc123");
        search(account("13904000113").openNumber);
        app.click("ll_user_info");
        app.type("edit_message", "");
        assertFalse(app.find("btn_confirm").isEnabled());
    }

    /** D8: a request that came in is agreed on "新的朋友"; the friend then stands in the contact list. */
    @Test
    public void agreeIncomingFriendRequest() throws Exception {
        signUp("13904000121", "abc123");
        signUp("13904000122", "abc123");
        postAs("13904000122", "u/friends/addFriendsAtOpenAccount", new JSONObject().put("openAccount", account("13904000121").openNumber).put("msg", "加个好友"));
        loginAs("13904000121", "abc123");
        app.tap("联系人");
        app.click("rl_newfriend");
        assertTrue(app.screen(), app.screen().contains("\"加个好友\""));
        app.click("tv_agree");
        assertEquals("已添加好友\n", app.newToasts());
        assertTrue(app.screen().contains("\"已添加\""));
        app.back();
        app.tap("用户0122");
        assertEquals("UMGPrivateChatDetailsAct", screenName());
    }

    /** D3: a friend's details: pin, mute, blacklist after confirming, then delete after confirming. */
    @Test
    public void friendDetailsPinMuteBlacklistDelete() throws Exception {
        befriend("13904000131", "13904000132");
        String other = account("13904000132").openId;
        loginAs("13904000131", "abc123");
        app.tap("联系人");
        app.tap("用户0132");
        app.click("ll_top");
        app.click("ll_notice");
        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession(other, SessionTypeEnum.P2P));
        assertFalse(NIMClient.getService(FriendService.class).isNeedMessageNotify(other));
        app.click("ll_black");
        app.tap("确定");
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList(other));
        app.click("ll_del");
        app.tap("确定");
        assertEquals("UMGMainActivity", screenName());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(other));
    }

    /** D4: "备注" on a friend's details sets a remark; the details and the contact list show it. */
    @Test
    public void setRemarkForFriend() throws Exception {
        befriend("13904000141", "13904000142");
        loginAs("13904000141", "abc123");
        app.tap("联系人");
        app.tap("用户0142");
        app.tap("备注");
        assertEquals("UMGAlterRemarkAct", screenName());
        app.type("edit_nick_name", "老王");
        app.tap("保存");
        assertEquals("UMGPrivateChatDetailsAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"老王\""));
    }

    /** D6: a blocked friend stands on the black list and its search; tapping opens the details, where unblocking works. */
    @Test
    public void blackListShowsBlockedAndUnblocks() throws Exception {
        befriend("13904000151", "13904000152");
        String other = account("13904000152").openId;
        postAs("13904000151", "u/friends/laHeiOrHuiFu", new JSONObject().put("openId", other).put("block", true));
        loginAs("13904000151", "abc123");
        app.tap("联系人");
        app.click("rl_black");
        assertEquals("UMGBlackListAct", screenName());
        app.type("edit_search", "zzz");
        app.enter("edit_search");
        assertFalse(app.screen(), app.screen().contains("用户0152"));
        app.type("edit_search", "0152");
        app.enter("edit_search");
        app.tap("用户0152");
        assertEquals("UMGPrivateChatDetailsAct", screenName());
        app.click("ll_black");
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(other));
    }

    /** M4: report a friend: reason, text, a picture from the album, submit; the server keeps the report. */
    @Test
    public void reportFriend() throws Exception {
        befriend("13904000161", "13904000162");
        loginAs("13904000161", "abc123");
        app.tap("联系人");
        app.tap("用户0162");
        app.click("ll_more");
        app.click("btn_report");
        app.click("iv_sel3");
        app.click("btn_next");
        app.type("edit_content", "骗我转账");
        app.click("iv_add");
        app.click("ll_photo");
        app.answer(picture());
        app.click("btn_commit");
        assertEquals("已提交\n", app.newToasts());
        assertTrue(serverList("reports").toString().contains("骗我转账"));
        assertTrue(serverList("reports").toString().contains("/oss/"));
    }

    /** D7: "群聊" lists my groups; tapping one opens its chat. */
    @Test
    public void myGroupsListOpensGroupChat() throws Exception {
        befriend("13904000171", "13904000172");
        signUp("13904000173", "abc123");
        postAs("13904000171", "u/team/create", new JSONObject().put("openIds", account("13904000172").openId + "," + account("13904000173").openId));
        loginAs("13904000171", "abc123");
        app.tap("联系人");
        app.click("rl_group");
        assertEquals("UMGGroupListAct", screenName());
        app.tap("用户0171、用户0172、用户0173");
        assertTrue(screenName(), screenName().contains("TeamMessage"));
    }

    /** D9: "客服" opens the customer-service page the server names, with my token. */
    @Test
    public void customerServicePageCarriesToken() throws Exception {
        signUp("13904000181", "abc123");
        loginAs("13904000181", "abc123");
        app.tap("联系人");
        app.click("rl_kefu");
        assertEquals("CustomerServiceWebViewAct", screenName());
        assertTrue(app.screen(), app.screen().contains("/h5/kefu?token=" + com.fennora.um.config.preference.Preferences.getMyToken()));
    }

    /** M2: my QR card: the code is drawn, the background changes, saving puts it in the gallery. */
    @Test
    public void myQrCardShowsAndSaves() throws Exception {
        signUp("13904000191", "abc123");
        loginAs("13904000191", "abc123");
        app.tap("我的");
        app.click("iv_qr_code");
        assertEquals("UMGMyQRcodeActivity", screenName());
        assertTrue(((android.widget.ImageView) app.find("iv_QRCode")).getDrawable() != null);
        app.click("iv_blue");
        app.click("tv_save_qrcode");
        assertEquals("已保存到相册\n", app.newToasts());
    }

    /** M3: feedback needs a description and a phone; with a camera picture the server keeps it and the screen closes. */
    @Test
    public void feedbackChecksFieldsThenSends() throws Exception {
        signUp("13904000201", "abc123");
        loginAs("13904000201", "abc123");
        app.tap("我的");
        app.click("ll_feedback");
        app.click("tv_submit");
        assertEquals("请输入问题描述\n", app.newToasts());
        app.type("et_content", "转账页面闪退");
        app.click("tv_submit");
        assertEquals("请输入手机号\n", app.newToasts());
        app.type("et_mobile_number", "13904000201");
        app.click("iv_add");
        app.click("ll_camera");
        app.answer(picture());
        app.click("tv_submit");
        assertEquals("UMGMainActivity", screenName());
        assertTrue(serverList("feedback").toString().contains("转账页面闪退"));
        assertTrue(serverList("feedback").toString().contains("/oss/"));
    }

    /** M5, M7: a lucky-box draw uses one chance; closing the reward opens the wallet holding it; the reward records list it. */
    @Test
    public void welfareDrawThenRewardRecord() throws Exception {
        signUp("13904000211", "abc123");
        loginAs("13904000211", "abc123");
        app.tap("我的");
        app.click("ll_welfare");
        assertEquals("x3", ((android.widget.TextView) app.find("tv_draw_number")).getText().toString());
        app.click("tv_draw");
        assertEquals("x2", ((android.widget.TextView) app.find("tv_draw_number")).getText().toString());
        String reward = ((android.widget.TextView) app.find("tv_um_number")).getText().toString().replaceAll("[^0-9.]", "");
        app.click("tv_close");
        assertEquals("MyWalletAct", screenName());
        assertEquals(Double.parseDouble(reward), Double.parseDouble(((android.widget.TextView) app.find("tv_smallChange")).getText().toString()), 0.001);
        app.back();
        app.click("ll_award_record");
        assertTrue(app.screen(), app.screen().contains(reward));
        assertTrue(app.screen(), app.screen().matches("(?s).*@id/tv_time \"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
    }

    /** M6: one who registers with my invite code stands on my invitee list. */
    @Test
    public void inviteesListShowsInvited() throws Exception {
        signUp("13904000221", "abc123");
        String code = new JSONObject(postAs("13904000221", "u/invite/getMyInviteInfo", new JSONObject())).getJSONObject("response").getString("inviteCode");
        app.launch();
        app.click("tv_into");
        app.click("tv_create_account");
        app.click("tv_register");
        app.type("et_mobile_number", "13904000222");
        app.type("et_image_code", pictureCode());
        app.click("tv_send_code");
        app.type("et_code", sms("13904000222", 2));
        app.type("et_password", "abc123");
        app.type("et_again_password", "abc123");
        app.type("et_invite_code", code);
        app.click("cb_protocol");
        app.click("tv_immediately_register");
        login("13904000221", "abc123");
        app.tap("我的");
        app.click("ll_welfare");
        app.click("ll_invite_record");
        assertEquals("UMGInviterListActivity", screenName());
        assertTrue(app.screen(), app.screen().contains("0222"));
    }

    /** M8, D3: searching chat messages by the search key, from the message tab (empty text is refused) and in a friend's chat. */
    @Test
    public void searchAllMessages() throws Exception {
        befriend("13904000231", "13904000232");
        server.im.sendText(account("13904000232").openId, account("13904000231").openId, 0, "下午三点见");
        loginAs("13904000231", "abc123");
        app.click("ll_search");
        app.click("tv_search");
        assertEquals("请输入搜索内容\n", app.newToasts());
        app.type("edt_search", "下午");
        app.enter("edt_search");
        assertTrue(app.screen(), app.screen().contains("下午三点见"));
        app.back();
        app.tap("联系人");
        app.tap("用户0232");
        app.click("ll_more");
        app.click("btn_search");
        app.type("edt_search", "三点");
        app.enter("edt_search");
        assertTrue(app.screen(), app.screen().contains("下午三点见"));
    }

    /** M8: tapping a section header of the message search keeps the results. */
    @Test
    public void searchSectionHeaderKeepsTheResults() throws Exception {
        befriend("13904000233", "13904000234");
        server.im.sendText(account("13904000234").openId, account("13904000233").openId, 0, "明早九点见");
        loginAs("13904000233", "abc123");
        app.click("ll_search");
        app.type("edt_search", "九点");
        app.enter("edt_search");
        app.tap("私聊");
        assertEquals("UMGAllSearchAct", screenName());
        assertTrue(app.screen(), app.screen().contains("明早九点见"));
    }

    /** K1/D1: "加我为好友时需要验证" is on for a new account, so a request waits; switched off, a request makes friends at once. */
    @Test
    public void verificationSwitchDecidesWhetherRequestsWait() throws Exception {
        signUp("13904000241", "abc123");
        signUp("13904000242", "abc123");
        String me = account("13904000241").openId, other = account("13904000242").openId;
        loginAs("13904000241", "abc123");
        app.tap("我的");
        app.click("ll_privacy_security");
        android.view.View verify = app.find("ll_adding_friends_passively").findViewById(R.id.sw_item);
        assertTrue(verify.isSelected());
        postAs("13904000242", "u/friends/addFriendsAtOpenAccount", new JSONObject().put("openAccount", account("13904000241").openNumber).put("msg", ""));
        assertFalse(server.im.isFriend(me, other));
        verify.performClick();
        app.settle();
        app.click("tv_send_code");
        app.type("et_code", sms("13904000241", 14));
        app.click("tv_right");
        postAs("13904000242", "u/friends/addFriendsAtOpenAccount", new JSONObject().put("openAccount", account("13904000241").openNumber).put("msg", ""));
        assertTrue(server.im.isFriend(me, other));
    }

    /** B7: a waiting friend request and a waiting join application badge 新的朋友 and 入群审核 when the contacts tab opens. */
    @Test
    public void contactsTabBadgesWaitingRequests() throws Exception {
        signUp("13904000241", "abc123");
        signUp("13904000242", "abc123");
        signUp("13904000243", "abc123");
        postAs("13904000243", "u/friends/addFriendsAtOpenAccount", new JSONObject().put("openAccount", account("13904000241").openNumber).put("msg", ""));
        String tid = server.im.createTeam(account("13904000241").openId, "审核群", "",
                new java.util.ArrayList<>(java.util.Arrays.asList(account("13904000242").openId)));
        server.im.team(tid).verifyType = 1;
        postAs("13904000242", "u/team/inviteEnterTeam", new JSONObject().put("openTeamId", tid).put("openIds", account("13904000243").openId));
        loginAs("13904000241", "abc123");
        app.tap("联系人");
        assertTrue(app.screen(), app.screen().contains("@id/tv_unread \"1\""));
        assertTrue(app.screen(), app.screen().contains("@id/tv_unread_group \"1\""));
    }

    /** Types into a search box that searches half a second after the last key, and waits for its answer. */
    private void search(String text) {
        app.type("edit_search", text);
        app.settle();
    }

    private void befriend(String a, String b) throws Exception {
        signUp(a, "abc123");
        signUp(b, "abc123");
        account(a).beAddFriendIsOpen = false;
        postAs(b, "u/friends/addFriendsAtOpenAccount", new JSONObject().put("openAccount", account(a).openNumber).put("msg", ""));
    }

    private List<?> serverList(String name) throws Exception {
        Field f = server.app.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<?>) f.get(server.app);
    }

    /** M1: the album's picture of a friend's QR card, scanned from "扫一扫", opens the friend's details. */
    @Test
    public void scanFriendsQrCardFromTheAlbum() throws Exception {
        befriend("13904000241", "13904000242");
        String code = new JSONObject(postAs("13904000242", "u/command/create", new JSONObject().put("openId", account("13904000242").openId).put("type", 4)))
                .getString("response");
        java.io.File card = java.io.File.createTempFile("qrcard", ".png");
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(System.getProperty("um.server") + "/h5/share?SD=" + code,
                com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        javax.imageio.ImageIO.write(image, "png", card);
        loginAs("13904000241", "abc123");
        app.click("iv_more");
        app.tap("扫一扫");
        app.click("iv_photo");
        app.answer(card);
        assertEquals("UMGPrivateChatDetailsAct", screenName());
        assertTrue(app.screen(), app.screen().contains("用户0242"));
    }
}
