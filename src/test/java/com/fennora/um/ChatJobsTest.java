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

    /** Taps the link in the text of this view, as a person taps the underlined words. */
    private void tapLink(String id) {
        android.widget.TextView view = (android.widget.TextView) app.find(id);
        ((android.text.Spanned) view.getText()).getSpans(0, view.length(), android.text.style.ClickableSpan.class)[0].onClick(view);
        app.settle();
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
        tapLink("tv_content");
        assertEquals("UMGApplicationVerificationAct", screenName());
    }

    /** C10: long-press, pick several messages, save them to favourites. */
    @Test
    public void saveSelectedMessagesToFavourites() throws Exception {
        pair("13903000016", "13903000017", true);
        openChatFrom("13903000017", "明天开会");
        send("收到");
        app.find("message_item_content").performLongClick();
        app.settle();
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

    /** C12: the chat's emoji button opens emoji management; deleting needs a chosen emoji. */
    @Test
    public void emojiManagementFromTheChat() throws Exception {
        pair("13903000021", "13903000022", true);
        openChatFrom("13903000022", "发个表情");
        app.click("buttonEmoji");
        assertEquals("UMGEmojiManagementAct", screenName());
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
        app.find("message_item_portrait_left").performLongClick();
        app.settle();
        assertTrue(app.screen(), app.screen().contains("\"定向红包\"") && !app.screen().contains("踢出群聊"));
    }

    /** C8: the owner long-presses a member's avatar: @ the member, or put the member out of the team. */
    @Test
    public void ownerMentionsAndKicksFromTheAvatar() throws Exception {
        pair("13903000014", "13903000015", true);
        String peer = account("13903000015").openId;
        String tid = server.im.createTeam(NimId(), "读书会", "", Collections.singletonList(peer));
        server.im.sendText(peer, tid, 1, "我来了");
        app.settle();
        app.tap("读书会");
        app.find("message_item_portrait_left").performLongClick();
        app.settle();
        app.tap("@Ta");
        assertTrue(app.screen(), app.screen().contains("@" + account("13903000015").name));
        app.find("message_item_portrait_left").performLongClick();
        app.settle();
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
        app.click("btn_confirm");
        assertTrue(app.newToasts().length() > 1);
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
        android.webkit.WebView web = findWeb(app.current().getWindow().getDecorView());
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl() + "/to-customer-service");
        app.settle();
        assertEquals("UMGCustomerP2PMessageActivity", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"收藏\"") && !screen.contains("\"红包\""));
        send("怎么提现");
        app.settle();
        assertTrue(app.screen(), app.screen().contains("您好，客服已收到您的消息：怎么提现，请稍候。"));
    }

    private static android.webkit.WebView findWeb(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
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
