package com.fennora.um;

import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat jobs (C): one-to-one and team chats, their actions and custom messages. */
public class ChatJobsTest extends AppTest {

    /** Signs both up, makes them friends on the server when asked, logs in as the first. */
    private void pair(String me, String peer, boolean friends) throws Exception {
        signUp(me, "abc123");
        signUp(peer, "abc123");
        if (friends) server.im.addFriend(account(me).openId, account(peer).openId);
        loginAs(me, "abc123");
    }

    /** The peer writes; the chat opens from the message list as a person taps it. */
    private void openChatFrom(String peer, String text) throws Exception {
        server.im.sendText(account(peer).openId, NimId(), 0, text);
        app.settle();
        app.tap(account(peer).name);
        assertEquals("P2PMessageActivity", screenName());
    }

    private String NimId() {
        return com.netease.nim.uikit.api.NimUIKit.getAccount();
    }

    private void send(String text) {
        app.type("editTextMessage", text);
        app.click("buttonSendMessage");
    }

    /** Each message the server holds, as JSON (from, to, content, attach). */
    private String sent() throws Exception {
        Field f = server.im.getClass().getDeclaredField("messages");
        f.setAccessible(true);
        StringBuilder s = new StringBuilder();
        for (Object m : (List<?>) f.get(server.im)) s.append(new Gson().toJson(m)).append('\n');
        return s.toString();
    }

    /** C1, C3, C4, C17: a friend's message opens the chat: peer's ID, the P2P actions; texts go both ways. */
    @Test
    public void chatWithAFriendBothWays() throws Exception {
        pair("13903000001", "13903000002", true);
        openChatFrom("13903000002", "你好呀");
        String screen = app.screen();
        assertTrue(screen, screen.contains("ID:" + account("13903000002").openNumber) && screen.contains("\"你好呀\""));
        assertTrue(screen, screen.contains("\"名片\"") && screen.contains("\"收藏\""));
        send("在吗");
        assertTrue(sent(), sent().contains("\"from\":\"" + NimId() + "\",\"fromNick\":\"" + account("13903000001").name
                + "\",\"to\":\"" + account("13903000002").openId + "\",\"sessionType\":0,\"msgType\":0,\"content\":\"在吗\""));
        server.im.sendText(account("13903000002").openId, NimId(), 0, "在的");
        app.settle();
        assertTrue(app.screen(), app.screen().contains("\"在的\""));
    }

    /** C17: a friend renamed since the chat was last opened: the chat says so under the title. */
    @Test
    public void chatTellsThatTheFriendRenamed() throws Exception {
        pair("13903000019", "13903000020", true);
        openChatFrom("13903000020", "老地方见");
        assertFalse(app.screen().contains("nim_message_tip"));
        app.back();
        umserver.Account peer = account("13903000020");
        peer.name = "小王";
        server.im.updateUser(peer.openId, "小王", null, null);
        app.tap("老地方见");
        assertTrue(app.screen(), app.screen().contains("对方已将昵称修改为“小王”"));
    }

    /** C18, C7: the title button and the friend's avatar open the friend's details. */
    @Test
    public void titleButtonAndAvatarOpenFriendDetails() throws Exception {
        pair("13903000003", "13903000004", true);
        openChatFrom("13903000004", "hi");
        app.click("nim_title_button_0");
        assertEquals("UMGPrivateChatDetailsAct", screenName());
        app.back();
        app.click("message_item_portrait_left");
        assertEquals("UMGPrivateChatDetailsAct", screenName());
    }

    /** C3, C18, C7, C19 type 13: to a stranger nothing is sent; a tip offers the friend request. */
    @Test
    public void strangerGetsNoMessageButAFriendRequestTip() throws Exception {
        pair("13903000005", "13903000006", false);
        openChatFrom("13903000006", "你好");
        send("你是谁");
        assertFalse(sent(), sent().contains("你是谁"));
        assertTrue(app.screen(), app.screen().contains("发送好友验证"));
        app.click("nim_title_button_0");
        assertEquals("P2PMessageActivity", screenName());
        assertTrue(app.newToasts().length() > 1);
        app.click("message_item_portrait_left");
        assertEquals("UMGNewFriendInfoAct", screenName());
        app.back();
        app.tapLink("发送好友验证");
        assertEquals("UMGApplicationVerificationAct", screenName());
    }

    /** C10: long-press, pick several messages, save them to favourites. */
    @Test
    public void saveSelectedMessagesToFavourites() throws Exception {
        pair("13903000016", "13903000017", true);
        openChatFrom("13903000017", "明天开会");
        send("收到");
        app.press("收到");
        app.tap("多选");
        assertEquals("MsgSelectActivity", screenName());
        app.tap(account("13903000017").name + ": 明天开会");
        app.tap(account("13903000016").name + ": 收到");
        app.tap("收藏");
        assertEquals("收藏成功\n", app.newToasts());
        Field stars = server.app.getClass().getDeclaredField("stars");
        stars.setAccessible(true);
        String kept = new Gson().toJson(stars.get(server.app));
        assertTrue(kept, kept.contains("\"num\":2") && kept.contains("明天开会") && kept.contains("收到"));
    }

    /** C12: the chat's sticker panel's 管理 opens emoji management; an album picture becomes an emoji; deleting needs a chosen emoji. */
    @Test
    public void emojiManagementFromTheChat() throws Exception {
        pair("13903000021", "13903000022", true);
        openChatFrom("13903000022", "发个表情");
        app.click("buttonEmoji");
        app.tap("管理");
        assertEquals("UMGEmojiManagementAct", screenName());
        assertFalse(app.screen(), app.screen().contains("@id/iv_emoji"));
        app.click("fl_parent");
        app.click("ll_photo");
        app.answer(picture());
        assertTrue(app.screen(), app.screen().contains("@id/iv_emoji"));
        app.tap("整理");
        app.click("tv_del");
        assertEquals("请选择删除表情\n", app.newToasts());
    }

    /** C2, C4: a team's message opens the team chat with the team actions; a text goes to the team. */
    @Test
    public void teamChat() throws Exception {
        pair("13903000007", "13903000008", true);
        String tid = server.im.createTeam(account("13903000008").openId, "周末爬山", "",
                Collections.singletonList(NimId()));
        server.im.sendText(account("13903000008").openId, tid, 1, "大家好");
        app.settle();
        app.tap("周末爬山");
        assertEquals("TeamMessageActivity", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"大家好\"") && screen.contains("\"名片\"") && screen.contains("\"收藏\""));
        assertFalse(screen, screen.contains("\"转账\""));
        send("明天几点");
        assertTrue(sent(), sent().contains("\"to\":\"" + tid + "\",\"sessionType\":1,\"msgType\":0,\"content\":\"明天几点\""));
        app.click("nim_title_button_1");
        assertEquals("UMGGroupChatDetailsAct", screenName());
        app.back();
        app.press("message_item_portrait_left");
        assertTrue(app.screen(), app.screen().contains("\"定向红包\"") && !app.screen().contains("踢出群聊"));
    }

    /** C8: the owner long-presses a member's avatar: @ the member, a directed red packet, or put the member out of the team. */
    @Test
    public void ownerMentionsAndKicksFromTheAvatar() throws Exception {
        pair("13903000014", "13903000015", true);
        String peer = account("13903000015").openId;
        String tid = server.im.createTeam(NimId(), "读书会", "", Collections.singletonList(peer));
        server.im.sendText(peer, tid, 1, "我来了");
        app.settle();
        app.tap("读书会");
        app.press("message_item_portrait_left");
        app.tap("@Ta");
        assertTrue(app.screen(), app.screen().contains("@" + account("13903000015").name));
        app.press("message_item_portrait_left");
        app.tap("定向红包");
        assertEquals("UMGSendGroupRedEnvelopeAct", screenName());
        app.back();
        app.press("message_item_portrait_left");
        app.tap("踢出群聊");
        assertTrue(app.newToasts().length() > 1);
        assertEquals(1, server.im.members(tid).size());
    }

    /** C5, C6: send a friend's card into a chat; the card opens the friend's details. */
    @Test
    public void sendAndOpenABusinessCard() throws Exception {
        pair("13903000009", "13903000010", true);
        signUp("13903000011", "abc123");
        server.im.addFriend(NimId(), account("13903000011").openId);
        openChatFrom("13903000010", "给我个名片");
        app.tap("名片");
        assertEquals("UMGSelectUsersAct", screenName());
        assertFalse(app.find("btn_confirm").isEnabled());
        app.tap(account("13903000011").name);
        app.click("btn_confirm");
        app.type("edit_msg", "这是我朋友");
        app.click("btn_confirm");
        assertEquals("发送名片成功\n", app.newToasts());
        String card = account("13903000011").openId;
        assertTrue(sent(), sent().contains("\"content\":\"这是我朋友\"") && sent().contains("cardUserId\\\":\\\"" + card));
        app.tap(account("13903000011").name);
        assertEquals("UMGPrivateChatDetailsAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"" + account("13903000011").name + "\""));
    }

    /** C15: the customer-service page's link opens the service chat; a text gets the automatic reply. */
    @Test
    public void customerServiceChatAnswersByItself() throws Exception {
        signUp("13903000012", "abc123");
        loginAs("13903000012", "abc123");
        app.tap("联系人");
        app.tap("客服");
        assertEquals("CustomerServiceWebViewAct", screenName());
        app.followLink("联系在线客服");
        assertEquals("UMGCustomerP2PMessageActivity", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"收藏\"") && !screen.contains("\"红包\""));
        send("怎么提现");
        app.settle();
        assertTrue(app.screen(), app.screen().contains("您好，客服已收到您的消息：怎么提现，请稍候。"));
    }


    /** C1, C16: the payment helper's messages open a chat without an input bar. */
    @Test
    public void helperChatIsReadOnly() throws Exception {
        signUp("13903000013", "abc123");
        loginAs("13903000013", "abc123");
        server.im.sendText("helper001", NimId(), 0, "您有一笔转账已到账");
        app.settle();
        app.tap("支付助手");
        assertEquals("UMGHelperMessageActivity", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("您有一笔转账已到账") && !screen.contains("editTextMessage"));
    }

    /** C19: custom messages from the system account are drawn by their holders; taps lead on. */
    @Test
    public void customMessagesAreDrawnAndLeadOn() throws Exception {
        signUp("13903000018", "abc123");
        loginAs("13903000018", "abc123");
        String me = NimId();
        server.im.sendCustom("notice001", me, 0, "{\"type\":10,\"title\":\"收款到账\",\"subtitle\":\"转账收款\",\"date\":\"2026-12-17\",\"data\":\"88.00\",\"expand\":\"[]\"}");
        server.im.sendCustom("notice001", me, 0, "{\"type\":14,\"title\":\"系统维护\",\"subtitle\":\"今晚十点维护\",\"time\":\"1797500000000\",\"id\":5}");
        server.im.sendCustom("notice001", me, 0, "{\"type\":24,\"title\":\"新人福利\",\"remark\":\"盲盒一次\",\"times\":\"1797500000000\"}");
        app.settle();
        app.tap("系统通知");
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"收款到账\"") && screen.contains("\"88.00\"") && screen.contains("\"今晚十点维护\"")
                && screen.contains("\"盲盒一次\"") && screen.contains("\"2026-12-17 09:33:20\""));
        app.tap("系统维护");
        assertEquals("UMGNewSystemHtmlAct", screenName());
        app.back();
        app.tap("点击领取");
        assertEquals("UMGWelfareActivity", screenName());
    }

    /** C19 type 24: one who registers with my invite code gives me a blind box more, told by 福利赠送; 点击领取 shows it. */
    @Test
    public void inviteeBringsAWelfareGift() throws Exception {
        signUp("13903000271", "abc123");
        String code = new org.json.JSONObject(postAs("13903000271", "u/invite/getMyInviteInfo", new org.json.JSONObject()))
                .getJSONObject("response").getString("inviteCode");
        register("13903000272", "abc123", code);
        login("13903000271", "abc123");
        app.settle();
        app.tap("系统通知");
        assertTrue(app.screen(), app.screen().contains("\"福利赠送\"") && app.screen().contains("用户0272使用您的邀请码注册"));
        app.tap("点击领取");
        assertEquals("UMGWelfareActivity", screenName());
        assertEquals("x4", ((android.widget.TextView) app.find("tv_draw_number")).getText().toString());
    }

    /** L2, L4: announcements published on the server's console come from 系统通知: with a link the web page opens, without one its detail. */
    @Test
    public void publishedAnnouncementsOpenFromTheChatList() throws Exception {
        signUp("13903000041", "abc123");
        loginAs("13903000041", "abc123");
        server.command("announce 维护通知|今晚十点停机维护");
        server.command("announce 新品上架|商城上新了|" + System.getProperty("um.server") + "/h5/shop");
        app.settle();
        app.tap("系统通知");
        app.tap("维护通知");
        assertEquals("UMGNewSystemHtmlAct", screenName());
        assertTrue(app.screen(), app.screen().contains("今晚十点停机维护"));
        app.back();
        app.tap("新品上架");
        assertEquals("ShopWebViewAct", screenName());
        assertTrue(app.screen(), app.screen().contains("/h5/shop?token="));
    }

    /** The account's IM token, as its own client sends it to the server's IM side. */
    private String imToken(String mobile) throws Exception {
        Field f = umserver.Account.class.getDeclaredField("imToken");
        f.setAccessible(true);
        return (String) f.get(account(mobile));
    }

    /** C14: a message forwarded to a friend, several merged into one; my message taken back, the friend's too; no card forwarded. */
    @Test
    public void forwardMergeAndRevoke() throws Exception {
        pair("13903000023", "13903000024", true);
        signUp("13903000025", "abc123");
        String third = account("13903000025").openId;
        server.im.addFriend(NimId(), third);
        server.im.sendCustom(account("13903000024").openId, NimId(), 0, "{\"type\":7,\"cardUserName\":\"老张\"}");
        openChatFrom("13903000024", "周末去哪");
        app.press("周末去哪");
        assertFalse(app.screen(), app.screen().contains("\"撤回\""));
        app.tap("转发");
        app.tap(account("13903000025").name);
        assertTrue(sent(), sent().contains("\"to\":\"" + third + "\",\"sessionType\":0,\"msgType\":0,\"content\":\"周末去哪\""));
        send("去爬山");
        app.press("去爬山");
        app.tap("多选");
        app.tap(account("13903000024").name + ": 周末去哪");
        app.tap(account("13903000023").name + ": 去爬山");
        app.click("nim_select_forward");
        app.tap(account("13903000025").name);
        assertTrue(sent(), sent().contains("\"to\":\"" + third + "\",\"sessionType\":0,\"msgType\":100")
                && sent().contains("：周末去哪\\\\n" + account("13903000023").name + "：去爬山"));
        app.press("去爬山");
        app.tap("撤回");
        assertTrue(app.screen(), app.screen().contains("你撤回了一条消息") && !app.screen().contains("\"去爬山\""));
        String uuid = server.im.sendText(account("13903000024").openId, NimId(), 0, "发错了");
        app.settle();
        server.im.handle("revoke", "{\"uuid\":\"" + uuid + "\"}", imToken("13903000024"));
        app.settle();
        assertTrue(app.screen(), app.screen().contains("\"" + account("13903000024").name + "\"撤回了一条消息") && !app.screen().contains("发错了"));
        app.press("老张");
        assertFalse(app.screen(), app.screen().contains("\"转发\""));
    }

    /** C14: the friend takes a message back while I am logged out: logged in again, my chat has the tip in its place. */
    @Test
    public void revokeWhileLoggedOutShowsAfterLogin() throws Exception {
        pair("13903000029", "13903000030", true);
        String uuid = server.im.sendText(account("13903000030").openId, NimId(), 0, "明早八点出发");
        app.settle();
        app.tap("我的");
        app.click("ll_account_security");
        app.click("tv_logout");
        app.tap("退出");
        server.im.handle("revoke", "{\"uuid\":\"" + uuid + "\"}", imToken("13903000030"));
        login("13903000029", "abc123");
        app.settle();
        app.tap(account("13903000030").name);
        assertTrue(app.screen(), app.screen().contains("\"" + account("13903000030").name + "\"撤回了一条消息") && !app.screen().contains("明早八点出发"));
    }

    /** The peer's client puts a picture of a QR code holding this text on the server and sends it to me. */
    private void pictureFrom(String mobile, String text) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(text, 300, android.graphics.Color.BLACK)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String data = android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
        umserver.Reply upload = server.im.handle("nos/upload", new org.json.JSONObject().put("name", "qr.png").put("data", data).toString(), imToken(mobile));
        String url = System.getProperty("um.server") + new org.json.JSONObject(new String(upload.body, "UTF-8")).getString("data");
        org.json.JSONObject msg = new org.json.JSONObject().put("uuid", "qr" + mobile).put("to", NimId()).put("sessionType", 0)
                .put("msgType", 1).put("attach", new org.json.JSONObject().put("url", url).put("name", "qr.png").toString());
        server.im.handle("send", new org.json.JSONObject().put("msg", msg).toString(), imToken(mobile));
        app.settle();
    }

    /** C9, C11, C3: a friend's picture opens large: its QR code is read; it goes to my emoji and is sent from the sticker panel. */
    @Test
    public void pictureQrCodeAndMyEmoji() throws Exception {
        pair("13903000026", "13903000027", true);
        openChatFrom("13903000027", "看图");
        pictureFrom("13903000027", "周六见");
        app.tap("[图片]");
        assertEquals("WatchMessagePictureActivity", screenName());
        app.tap("识别图中二维码");
        assertEquals("请识别正确的二维码\n", app.newToasts());
        app.tap("添加到表情");
        assertEquals("添加成功\n", app.newToasts());
        app.click("buttonEmoji");
        app.tap("表情1");
        assertTrue(sent(), sent().contains("\"msgType\":100,\"attach\":\"{\\\"catalog\\\":\\\"my\\\",\\\"chartlet\\\":\\\"http"));
    }

    /** C3: in the service chat a picture goes out once the album answers; a video too; a position only when one is known. */
    @Test
    public void pictureAndVideoFromTheInputPanel() throws Exception {
        signUp("13903000028", "abc123");
        loginAs("13903000028", "abc123");
        app.tap("联系人");
        app.tap("客服");
        app.followLink("联系在线客服");
        java.io.File picture = picture();
        app.tap("图片");
        app.answer(picture);
        app.tap("视频");
        app.answer(picture);
        assertTrue(sent(), sent().contains("\"msgType\":1,\"attach\":\"{\\\"url\\\":\\\"http") && sent().contains("\"msgType\":3,"));
        app.tap("位置");
        assertEquals("无法获取当前位置\n", app.newToasts());
        app.tap("[图片]");
        assertEquals("WatchMessagePictureActivity", screenName());
    }

    /** C3: a friend's chat offers the kit's picture before the app's actions: the album's answer goes to the friend. */
    @Test
    public void pictureToAFriend() throws Exception {
        pair("13903000029", "13903000030", true);
        openChatFrom("13903000030", "发张照片");
        app.tap("图片");
        app.answer(picture());
        assertTrue(sent(), sent().contains("\"to\":\"" + account("13903000030").openId + "\",\"sessionType\":0,\"msgType\":1,"));
    }

    /** C13: the team chat's "more" menu: a local clear leaves the cloud history; a recorded clear hides it unless asked back. */
    @Test
    public void clearingLocallyLeavesTheCloudHistory() throws Exception {
        pair("13903000023", "13903000024", true);
        String tid = server.im.createTeam(NimId(), "摄影组", "", Collections.singletonList(account("13903000024").openId));
        server.im.sendText(account("13903000024").openId, tid, 1, "周六拍日出");
        app.settle();
        app.tap("摄影组");
        String[][] walk = {{"清空本地聊天记录", "云消息记录（保留清除）", "true"}, {"清空聊天记录", "云消息记录（保留清除）", "false"},
                {null, "云消息记录", "true"}};
        for (String[] step : walk) {
            if (step[0] != null) {
                app.click("nim_title_button_0");
                app.tap(step[0]);
                app.tap("确定");
                assertFalse(app.screen(), app.screen().contains("周六拍日出"));
            }
            app.click("nim_title_button_0");
            app.tap(step[1]);
            assertEquals("UMGMessageHistoryActivity", screenName());
            assertEquals(app.screen(), Boolean.parseBoolean(step[2]), app.screen().contains("\"周六拍日出\""));
            app.back();
        }
    }
}
