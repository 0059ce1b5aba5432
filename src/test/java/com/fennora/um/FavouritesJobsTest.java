/*
 * End-to-end tests of favourites, lianghao exchange codes and the chat entry points, driven
 * through the AppDriver `app` against a test server. Each test seeds server state first: `friends`
 * links two accounts and leaves one message, `star` saves favourites and `code` injects exchange
 * codes. It then logs in, taps through screens and checks the screen dump, toasts, server replies
 * or the clipboard. `star`, `call` and `starsOnServer` send the stored token, so they only work
 * after `loginAs`. `code` writes into the server's in-memory list and can run before any login.
 */
package com.fennora.um;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennora.um.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites ("stars") and lianghao exchange codes (J1-J7), and the entry points a host joins (N). */
public class FavouritesJobsTest extends AppTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), added to the current time to give a code an
     * expiry one day ahead.
     */
    private static final long DAY = 86_400_000L;

    /** J1: browse favourites (picture preview, voice play, video), readable dates; delete needs a selection. */
    @Test
    public void browseAndDeleteFavourites() throws Exception {
        String b = friends("13908000011", "13908000012", "你好");
        loginAs("13908000011", "abc123");
        // A type 2 item carries the uploaded PNG's address as its content; `item` fixes width and
        // height at 8 to match `png()`.
        star("图片收藏", item(2, upload("a.png", png()), b));
        star("语音收藏", item(3, upload("a.aac", new byte[]{1, 2, 3}), b));
        // `put` returns the same JSONObject, so chaining replaces the empty `videoCover` that
        // `item` set with an uploaded cover address.
        star("视频收藏", item(4, upload("a.mp4", new byte[]{1, 2, 3}), b).put("videoCover", upload("c.png", png())));
        app.tap("我的");
        app.click("ll_collect");
        // `(?s)` lets `.*` cross the lines of the screen dump; the pattern wants a `tv_time` text
        // of a four-digit year, month, day, hour and minute.
        assertTrue(app.screen(), app.screen().matches("(?s).*tv_time \"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\".*"));
        app.tap("图片收藏");
        assertEquals("GPreviewActivity", screenName());
        app.back();
        app.tap("语音收藏");
        // Reads the current activity's private `mediaPlayer` field through `field()`; playing
        // shows that the tap started the voice.
        assertTrue(this.<MediaPlayer>field(app.current(), "mediaPlayer").isPlaying());
        app.tap("视频收藏");
        assertEquals("MVideoActivity", screenName());
        app.back();
        app.tap("编辑");
        // Delete is pressed in edit mode with nothing selected, so the server must still hold all
        // three favourites.
        app.click("tv_del");
        assertEquals(3, starsOnServer().length());
        app.tap("语音收藏");
        app.click("tv_del");
        // After selecting the voice row, delete removes it both from the list and on the server (3
        // → 2).
        assertFalse(app.screen().contains("语音收藏"));
        assertEquals(2, starsOnServer().length());
    }

    /** J2: a favourite of several messages opens its detail with each sender and message. */
    @Test
    public void openMergedFavourite() throws Exception {
        String b = friends("13908000021", "13908000022", "你好");
        loginAs("13908000021", "abc123");
        // Two type 1 items in one `star` call make a single merged favourite.
        star("合并收藏", item(1, "第一条", b), item(1, "第二条", b));
        app.tap("我的");
        app.click("ll_collect");
        // The list row of a merged favourite shows its last item as "sender:text".
        assertTrue(app.screen().contains("\"用户0022:第二条\""));
        app.tap("合并收藏");
        assertEquals("UMGStarDetailAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"第一条\"") && app.screen().contains("\"第二条\"") && app.screen().contains("\"用户0022\""));
        // The detail's time includes seconds, unlike the list pattern checked in J1.
        assertTrue(app.screen(), app.screen().matches("(?s).*tv_time \"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
    }

    /** J3: forward favourites into the chat: text with a note, picture, merged record; voice is refused. */
    @Test
    public void forwardFavouritesIntoTheChat() throws Exception {
        String b = friends("13908000031", "13908000032", "你好");
        loginAs("13908000031", "abc123");
        String picture = upload("a.png", png());
        star("文字收藏", item(1, "收藏的文字", b));
        star("语音收藏", item(3, upload("a.aac", new byte[]{1}), b));
        star("图片收藏", item(2, picture, b));
        star("合并收藏", item(1, "文字", b), item(2, picture, b));
        app.tap("用户0032");
        app.tap("收藏");
        app.tap("语音收藏");
        // A voice favourite is refused with a toast instead of opening the send step.
        assertEquals("语音内容不支持转发\n", app.newToasts());
        app.tap("文字收藏");
        app.type("edit_msg", "留言");
        app.tap("发送");
        assertEquals("P2PMessageActivity", screenName());
        assertTrue(app.screen(), app.screen().contains("\"收藏的文字\"") && app.screen().contains("\"留言\""));
        app.tap("收藏");
        app.tap("图片收藏");
        app.tap("发送");
        assertEquals("图片发送成功\n", app.newToasts());
        app.tap("收藏");
        // The merged favourite is the fourth one saved, so the list is scrolled before it can be
        // tapped.
        app.scroll("recyclerView_content");
        app.tap("合并收藏");
        app.tap("发送");
        assertEquals("转发成功\n", app.newToasts());
        // The forwarded merged record shows a summary with one "sender：content" line per item, the
        // picture as [图片].
        assertTrue(app.screen(), app.screen().contains("\"[图片]\"") && app.screen().contains("用户0032：文字\n用户0032：[图片]"));
    }

    /** J4 (C10): messages picked in the chat are saved as one favourite. */
    @Test
    public void saveChatMessagesAsFavourite() throws Exception {
        friends("13908000041", "13908000042", "第一条");
        loginAs("13908000041", "abc123");
        app.tap("用户0042");
        // A long press opens the message menu; 多选 turns on selection, and the row tap picks the
        // message before `nim_select_collect` saves it.
        app.press("第一条");
        app.tap("多选");
        app.tap("用户0042: 第一条");
        app.click("nim_select_collect");
        assertEquals("收藏成功\n", app.newToasts());
        app.back();
        app.tap("我的");
        app.click("ll_collect");
        assertTrue(app.screen(), app.screen().contains("\"第一条\"") && app.screen().contains("\"用户0041与用户0042 的聊天记录\""));
    }

    /** J5: gift an unused exchange code in the chat; the friend gets it (message and code list). */
    @Test
    public void giftExchangeCodeInChat() throws Exception {
        friends("13908000051", "13908000052", "你好");
        // The first code expires a day ahead and the second expired a second ago, so only the
        // first may appear under 卡券.
        code("13908000051", 900051, "LH5151", 3, System.currentTimeMillis() + DAY);
        code("13908000051", 900052, "LH5252", 3, System.currentTimeMillis() - 1000);
        loginAs("13908000051", "abc123");
        app.tap("用户0052");
        app.tap("卡券");
        assertFalse("expired codes are not offered", app.screen().contains("LH5252"));
        app.tap("兑换码：LH5151");
        // Answering 否 sends nothing, which is why the same code can be tapped again and gifted.
        app.tap("否");
        app.tap("兑换码：LH5151");
        app.tap("是");
        assertEquals("发送成功\n", app.newToasts());
        assertTrue(app.screen(), app.screen().contains("\"已赠送\""));
        app.tap("卡券");
        assertFalse(app.screen().contains("LH5151"));
        // Switching accounts: the IM session is closed and the preferences cleared, then a fresh
        // driver launches and logs in as the friend.
        NimUIKit.logout();
        Preferences.clear("switch account");
        app = new AppDriver();
        app.launch();
        login("13908000052", "abc123");
        app.tap("用户0051");
        app.tap("兑换码：LH5151");
        // The friend's tap on the gift message shows where the received code can be found.
        assertTrue(app.screen(), app.screen().contains("请在我的>抽奖>靓号兑换券页面查收"));
        app.tap("确定");
        app.tap("卡券");
        assertTrue(app.screen(), app.screen().contains("兑换码：LH5151"));
    }

    /** J5: a code used up meanwhile is refused by the server: no message is sent, the list stays. */
    @Test
    public void giftOfAUsedCodeIsRefused() throws Exception {
        friends("13908000061", "13908000062", "你好");
        code("13908000061", 900061, "LH6161", 2, System.currentTimeMillis() + DAY);
        loginAs("13908000061", "abc123");
        app.tap("用户0062");
        app.tap("卡券");
        // The code is given away directly on the server while the app's list still shows it, so
        // the app's later gift hits a used code; "000000" is the success code.
        assertEquals("000000", new JSONObject(call("u/friends/giveKaQuan", new JSONObject().put("openId", account("13908000062").openId)
                .put("cardRollType", 2).put("cardRollId", 900061))).getString("code"));
        app.tap("兑换码：LH6161");
        app.tap("是");
        assertEquals("卡券不存在或已使用\n", app.newToasts());
        // After the refusal the app stays on the code list instead of returning to the chat.
        assertEquals("LianghaoExechangeCodeListAct", screenName());
        app.back();
        // Back in the chat, no gift message carries the refused code.
        assertFalse(app.screen().contains("LH6161"));
        JSONObject toSelf = new JSONObject().put("openId", account("13908000061").openId).put("cardRollType", 2).put("cardRollId", 900061);
        // The server refuses a gift to one's own openId with this content text.
        assertEquals("不能赠送给自己", new JSONObject(call("u/friends/giveKaQuan", toSelf)).getString("content"));
    }

    /** J6: the shop page's turnToLianghaoExechangeCodeList opens my codes; a tap copies the code. */
    @Test
    public void viewAndCopyMyExchangeCodes() throws Exception {
        signUp("13908000071", "abc123");
        code("13908000071", 900071, "LH7171", 5, System.currentTimeMillis() + DAY);
        // Logs in with the shop page type enabled, so the shop's web page is there for `callPage`.
        loginWithShop("13908000071");
        // Invokes the page's `turnToLianghaoExechangeCodeList` entry point, as the shop web page
        // would.
        app.callPage("turnToLianghaoExechangeCodeList");
        assertTrue(app.screen(), app.screen().contains("\"立即兑换\""));
        app.tap("兑换码：LH7171");
        assertEquals("兑换码已复制\n", app.newToasts());
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap must place exactly the code text as the clipboard's first item.
        assertEquals("LH7171", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J7: buying a lianghao is the web page (Me › 靓号); a received lianghao gift opens its page. */
    @Test
    public void lianghaoPagesFromMeAndFromAGift() throws Exception {
        String b = friends("13908000081", "13908000082", "你好");
        // A custom message of type 16, sent before login, so the conversation list already shows
        // its `[靓号赠送]` summary at startup.
        server.im.sendCustom(b, account("13908000081").openId, 0, new JSONObject().put("type", 16).put("title", "靓号赠送")
                .put("content", "好友赠送了你靓号88888888").put("time", String.valueOf(System.currentTimeMillis()))
                .put("url", System.getProperty("um.server") + "/h5/lianghao?gift=1").toString());
        loginAs("13908000081", "abc123");
        assertTrue(app.screen().contains("\"[靓号赠送]\""));
        app.tap("用户0082");
        app.tap("好友赠送了你靓号88888888");
        // The gift URL already has a query, so the app appends `&token=` rather than `?token=`.
        assertTrue(app.screen(), app.screen().contains("\"靓号赠送\"") && app.screen().contains("/h5/lianghao?gift=1&token="));
        app.back();
        app.back();
        app.tap("我的");
        app.click("ll_lianghao");
        // The purchase page's URL has no query, so the token follows `?token=`, and it must equal
        // the stored token.
        assertTrue(app.screen(), app.screen().contains("\"靓号购买\"") && app.screen().contains("/h5/lianghao?token=" + Preferences.getMyToken()));
    }

    /** N: the P2P chat asks SessionBridge for the peer's ID and shows a friend's new name as a tip. */
    @Test
    public void chatHeaderFromSessionBridge() throws Exception {
        friends("13908000091", "13908000092", "你好");
        loginAs("13908000091", "abc123");
        app.tap("用户0092");
        // The chat's subtitle shows the peer's `openNumber` after "ID:".
        assertEquals("ID:" + account("13908000092").openNumber, ((TextView) app.find("nim_title_sub")).getText().toString());
        app.back();
        // Renames the friend on the server only; reopening the chat must surface the change as a
        // tip.
        account("13908000092").name = "新名字";
        app.tap("用户0092");
        assertTrue(app.screen(), app.screen().contains("对方已将昵称修改为“新名字”"));
    }

    /** N: the helper accounts' chat (HelperMessageFragment) has no input; the web page's toCustomerService opens CustomerMessageFragment. */
    @Test
    public void helperAndCustomerServiceChats() throws Exception {
        signUp("13908000101", "abc123");
        // The sender is the pay helper account whose id comes from the app's string resources.
        server.im.sendText(getString(R.string.name_pay_target_id), account("13908000101").openId, 0, "支付成功");
        loginAs("13908000101", "abc123");
        app.tap("支付成功");
        assertEquals("UMGHelperMessageActivity", screenName());
        // The helper chat has no `editTextMessage` input view.
        assertFalse(app.screen().contains("editTextMessage"));
        app.back();
        app.tap("我的");
        app.click("ll_lianghao");
        app.callPage("toCustomerService");
        assertEquals("UMGCustomerP2PMessageActivity", screenName());
        // The customer service chat offers 收藏 in its action bar.
        assertTrue(app.screen(), app.screen().contains("\"客服\"") && app.screen().contains("nim_action_3 \"收藏\""));
    }

    /** J1: the search box keeps the favourites whose name, sender or text holds the typed word; emptied, all come back. */
    @Test
    public void searchFavourites() throws Exception {
        String b = friends("13908000111", "13908000112", "你好");
        loginAs("13908000111", "abc123");
        star("旅行计划", item(1, "机票", b));
        star("工作记录", item(1, "周报", b));
        app.tap("我的");
        app.click("ll_collect");
        app.type("edit_search", "周报");
        // Enter runs the search; typing alone is only relied on when the box is emptied at the
        // end.
        app.enter("edit_search");
        assertTrue(app.screen(), app.screen().contains("\"工作记录\"") && !app.screen().contains("旅行计划"));
        app.type("edit_search", "");
        // Clearing the box brings back the favourites the search had hidden.
        assertTrue(app.screen(), app.screen().contains("\"旅行计划\""));
    }

    /** J1: a text favourite found by the search shows its text in a row that showed a picture before. */
    @Test
    public void searchFindsATextFavourite() throws Exception {
        String b = friends("13908000121", "13908000122", "你好");
        loginAs("13908000121", "abc123");
        star("图片收藏", item(2, upload("a.png", png()), b));
        star("周末", item(1, "周末去爬山吗", b));
        star("语音收藏", item(3, upload("a.aac", new byte[]{1}), b));
        app.tap("我的");
        app.click("ll_collect");
        app.type("edit_search", "爬山");
        app.enter("edit_search");
        // Only the text favourite stays, and its row must show its text, not the picture row's
        // content.
        assertTrue(app.screen(), app.screen().contains("\"周末去爬山吗\"") && !app.screen().contains("图片收藏"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Two accounts (password abc123) made friends, the second having written to the first; the second's id. */
    private String friends(String mobile, String friendMobile, String text) throws Exception {
        // Both accounts use the fixed password `abc123`. The returned id is the friend's openId,
        // which `item` uses as the sender.
        signUp(mobile, "abc123");
        signUp(friendMobile, "abc123");
        String a = account(mobile).openId, b = account(friendMobile).openId;
        server.im.addFriend(a, b);
        // The friend's message goes into the first account's conversation list, giving the tests a
        // row to tap.
        server.im.sendText(b, a, 0, text);
        return b;
    }

    private static String getString(int id) {
        // Resolves the string through the Robolectric application's resources, which needs no
        // activity.
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** A request with the logged-in user's token, as the app sends it; the inner reply. */
    private String call(String path, JSONObject body) throws Exception {
        // Posts JSON under `/uv1/open/` with the `token` header, so it must run after a login has
        // stored the token.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path)
                .header("token", Preferences.getMyToken())
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // Returns only the envelope's `response` string; callers parse it again for `code` or
            // `content`. Try-with-resources closes the response.
            return new JSONObject(response.body().string()).getString("response");
        }
    }

    /** A file put in the file store as the app's upload does; its address. */
    private String upload(String name, byte[] data) throws Exception {
        // Sends the file as a Base64 string inside JSON to `/oss/upload`; the reply's `url` is
        // what favourites store as content.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/oss/upload")
                .post(okhttp3.RequestBody.create(new JSONObject().put("name", name).put("data", Base64.getEncoder().encodeToString(data))
                        .toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("url");
        }
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new 8×8 RGB image is all black and is encoded as PNG in memory.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A favourite saved as the chat's multi-select saves it (u/collection/addShouCang). */
    private void star(String name, JSONObject... items) throws Exception {
        // `collection` is a JSON array turned into a string inside the body.
        String reply = call("u/collection/addShouCang", new JSONObject().put("name", name)
                .put("collection", new JSONArray(Arrays.asList(items)).toString()));
        // The reply is the assertion message, so a refused save shows what the server said.
        assertEquals(reply, "000000", new JSONObject(reply).getString("code"));
    }

    private JSONObject item(int type, String content, String from) throws Exception {
        // Every field is filled so each type can be built: type and time are strings, `duration`
        // is fixed at 3000 and the sender's name comes from the server's user record.
        return new JSONObject().put("type", String.valueOf(type)).put("content", content).put("byUserAccid", from)
                .put("byUserNick", server.im.user(from).name).put("time", String.valueOf(System.currentTimeMillis()))
                .put("duration", "3000").put("width", 8).put("height", 8).put("md5", "").put("videoCover", "");
    }

    private JSONArray starsOnServer() throws Exception {
        // Lists the logged-in account's favourites as they are on the server, independent of the
        // app's screen.
        return new JSONObject(call("u/collection/getShouCangData", new JSONObject())).getJSONArray("response");
    }

    /** An unused exchange code won (in the lottery, a web page) by this account. */
    @SuppressWarnings("unchecked")
    private void code(String mobile, int id, String code, int level, long expireTime) throws Exception {
        // Built with org.json and parsed again into a Gson JsonObject, since the server's list
        // holds Gson objects; `state` 0 and a string `expireTime` in milliseconds make the code
        // unused until that time.
        JsonObject c = JsonParser.parseString(new JSONObject().put("owner", account(mobile).openId).put("id", id).put("code", code)
                .put("level", level).put("state", 0).put("expireTime", String.valueOf(expireTime)).toString()).getAsJsonObject();
        // Appends straight into the server app's private `exchangeCodes` list, bypassing any
        // request.
        this.<List<JsonObject>>field(server.app, "exchangeCodes").add(c);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) throws Exception {
        // `getDeclaredField` searches only the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked; a wrong `T` fails only where the caller uses the value.
        return (T) f.get(owner);
    }

    /** J5, J7: the shop's draw page gives an exchange code that 卡券 in a chat lists; the lianghao page gives a friend a lianghao. */
    @Test
    public void lotteryCodeAndLianghaoGiftFromWebPages() throws Exception {
        friends("13908000111", "13908000112", "你好");
        loginWithShop("13908000111");
        app.callPage("turnToDraw");
        app.followLink("立即抽奖");
        // Captures the won code, `LH` plus six digits, from the draw page's text.
        java.util.regex.Matcher won = java.util.regex.Pattern.compile("恭喜获得靓号兑换券：(LH\\d{6})").matcher(app.screen());
        assertTrue(app.screen(), won.find());
        app.back();
        app.tap("对话");
        app.tap("用户0112");
        app.tap("卡券");
        // The code won on the web page must be offered under 卡券 in the chat.
        assertTrue(app.screen(), app.screen().contains("兑换码：" + won.group(1)));
        app.back();
        app.back();
        app.tap("我的");
        app.click("ll_lianghao");
        app.followLink("赠送给用户0112");
        assertTrue(app.screen(), app.screen().contains("赠送给用户0112"));
        app.back();
        app.tap("对话");
        app.tap("用户0112");
        // The friend's chat must show the gift message sent from the lianghao page.
        assertTrue(app.screen(), app.screen().contains("用户0111赠送了你靓号"));
    }

    /** Logs in with the shop page type on (the shop tab comes first). */
    private void loginWithShop(String mobile) {
        // The page list is read during login; `finally` clears it even if login throws, so later
        // logins use the default pages.
        System.setProperty("um.pages", "1,2,3,5,6,7");
        try {
            loginAs(mobile, "abc123");
        } finally {
            System.clearProperty("um.pages");
        }
    }
}
