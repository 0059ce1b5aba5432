package com.fennora.um;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@org.robolectric.annotation.Config(qualifiers = "h1600dp")
/** Money in chats: red packets (F), transfers (G), guarantee sales and appeals (I). */
public class MoneyChatJobsTest extends AppTest {
    private static final String PWD = "abc123", PAY = "135790";

    /** A request with this login's token, as the app sends it; the inner reply. */
    private JSONObject api(String token, String path, JSONObject body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path)
                .header("token", token)
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JSONObject inner = new JSONObject(new JSONObject(response.body().string()).getString("response"));
            assertEquals(inner.toString(), "000000", inner.getString("code"));
            return inner;
        }
    }

    /** A new account with its openId: registered, real name checked, a card bound, money recharged, pay password set. */
    private String wallet(String mobile, double money) throws Exception {
        signUp(mobile, PWD);
        String token = new JSONObject(post("u/index/login", new JSONObject().put("openAccount", mobile).put("loginPwd", PWD)
                .put("imei", "setup"))).getJSONObject("response").getString("token");
        api(token, "u/index/sendSmsVerificationCode", new JSONObject().put("mobile", mobile).put("smsType", 22));
        api(token, "c/bank/card/realNameAuth", new JSONObject().put("realName", "张三").put("idCard", "11010119900101123X")
                .put("code", sms(mobile, 22)));
        String order = api(token, "c/bank/card/bindBank", new JSONObject().put("bankAccount", "6222020000001234")
                .put("mobile", mobile)).getJSONObject("response").getString("orderNo");
        api(token, "c/bank/card/confirmBind", new JSONObject().put("orderNo", order).put("code", sms(mobile, 23)));
        String card = api(token, "c/bank/card/queryBankCardPage", new JSONObject()).getJSONArray("response").getJSONObject(0).getString("id");
        if (money > 0) {
            order = api(token, "c/recharge/createOrder", new JSONObject().put("accountBankId", card).put("money", money)).getString("response");
            api(token, "c/recharge/confirmPay", new JSONObject().put("orderNo", order).put("code", sms(mobile, 23)));
        }
        api(token, "u/index/sendSmsVerificationCode", new JSONObject().put("mobile", mobile).put("smsType", 5));
        api(token, "u/updatePayPwd", new JSONObject().put("payPwd", PAY).put("smsVerificationCode", sms(mobile, 5)));
        return account(mobile).openId;
    }

    /** The balance the server keeps for this phone. */
    private double money(String mobile) throws Exception {
        java.lang.reflect.Field f = umserver.Account.class.getDeclaredField("money");
        f.setAccessible(true);
        return f.getDouble(account(mobile));
    }

    /** Lets the IM stand-in's next poll bring what the server sent meanwhile. */
    private void poll() {
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(1100));
        app.settle();
    }

    /** Two friends with wallets (the first with 500 yuan); the first logged in, in the chat with the second. */
    private void chatWithFriend(String me, String friend) throws Exception {
        wallet(me, 500);
        wallet(friend, 0);
        server.im.addFriend(account(me).openId, account(friend).openId);
        loginAs(me, PWD);
        app.tap("联系人");
        app.tap(account(friend).name);
        app.click("btn_chat");
        assertEquals("P2PMessageActivity", screenName());
    }

    /** Logs in as another saved-password account through Me, "添加账号", and opens the chat with who. */
    private void switchTo(String mobile, String who) throws Exception {
        switchTo(mobile, account(who).name, "P2PMessageActivity");
    }

    /** Logs in as another saved-password account through Me, "添加账号", and opens the chat of this name. */
    private void switchTo(String mobile, String chat, String screen) {
        while (!screenName().equals("UMGMainActivity")) app.back();
        app.tap("我的");
        app.click("ll_add_count");
        login(mobile, PWD);
        app.tap(chat);
        assertEquals(screen, screenName());
    }

    /** Sends a red packet from the open P2P chat. */
    private void sendRedPacket(String money, String blessing) {
        app.tap("红包");
        app.type("edit_money", money);
        app.type("edit_name", blessing);
        app.click("btn_submit");
        app.type("et_pay_psw", PAY);
    }

    /** F1: send a red packet in a P2P chat: the balance pays it and the card shows in the chat. */
    @Test
    public void sendRedPacketToFriend() throws Exception {
        chatWithFriend("13906000001", "13906000002");
        sendRedPacket("8.8", "新年快乐");
        assertEquals("P2PMessageActivity", screenName());
        assertEquals("新年快乐", ((TextView) app.find("tv_name_right")).getText().toString());
        assertEquals("8.8元", ((TextView) app.find("tv_amount_right")).getText().toString());
        assertEquals(491.2, money("13906000001"), 0.001);
    }

    /** F3, F4: the friend opens the red packet, sees the claim details, and the money is his. */
    @Test
    public void friendGrabsRedPacketAndSeesDetails() throws Exception {
        chatWithFriend("13906000003", "13906000004");
        sendRedPacket("6.6", "恭喜");
        switchTo("13906000004", "13906000003");
        app.click("message_item_content");
        app.click("iv_open");
        assertEquals("UMGCheckPrivateRedEnvelopeAct", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("@id/tv_user_name \"用户0003\"") && screen.contains("@id/tv_name \"用户0004\"")
                && screen.contains("\"6.60元\"") && screen.contains("\"已领取1/1\"") && !screen.contains("1970"));
        assertEquals(6.6, money("13906000004"), 0.001);
    }

    /** Transfers 20 yuan from the open chat, trusting this device by SMS (a code that begins with 0) first; ends on the result screen. */
    private void transfer(String me) throws Exception {
        app.tap("转账");
        app.type("et_num", "20");
        app.click("btn_submit");
        this.<String>serverMap("smsCodes").put(me + "/21", "012345");
        app.type("edit_msg", "012345");
        app.click("btn_confirm");
        app.type("et_pay_psw", PAY);
    }

    /** G1: transfer money to a friend: the new device is trusted by SMS, the pay password pays, the result shows. */
    @Test
    public void transferToFriend() throws Exception {
        chatWithFriend("13906000011", "13906000012");
        transfer("13906000011");
        assertEquals("UMGPayResultTransferAct", screenName());
        assertEquals("待用户0012确认收款", ((TextView) app.find("tv_name")).getText().toString());
        assertEquals(480, money("13906000011"), 0.001);
        app.click("tv_finish");
        assertEquals("转账给“用户0012”", ((TextView) app.find("tv_name_right")).getText().toString());
    }

    /** G1: a large transfer's tip shows the amount typed now, also after an earlier tip was cancelled. */
    @Test
    public void largeTransferTipShowsTheNewAmount() throws Exception {
        chatWithFriend("13906000015", "13906000016");
        app.tap("转账");
        app.type("et_num", "2000");
        app.click("btn_submit");
        app.click("tv_right");
        app.type("et_num", "3000");
        app.click("btn_submit");
        assertEquals("¥3000", ((TextView) app.find("tv_number_val")).getText().toString());
    }

    /** G2: the friend opens the transfer and accepts it: the money is his, the status reads received. */
    @Test
    public void friendAcceptsTransfer() throws Exception {
        chatWithFriend("13906000013", "13906000014");
        transfer("13906000013");
        switchTo("13906000014", "13906000013");
        app.click("message_item_content");
        assertEquals("待领取", ((TextView) app.find("tv_wait")).getText().toString());
        app.click("btn_confirm");
        assertEquals(20, money("13906000014"), 0.001);
        poll();
        assertTrue(app.screen(), app.screen().contains("@id/tv_name_right \"已收钱\""));
    }

    /** Starts a guaranteed sale of 100 yuan to the chat partner. */
    private void sell() {
        app.tap("担保交易");
        app.type("edit_money", "100");
        app.type("edit_paw", PAY);
        app.click("tv_yes");
        poll();
    }

    /** I1: start a guaranteed sale: the price is held, the order card shows in the chat and opens the order. */
    @Test
    public void startGuaranteedSale() throws Exception {
        chatWithFriend("13906000021", "13906000022");
        sell();
        assertEquals("担保订单已发起\n", app.newToasts());
        assertEquals(400, money("13906000021"), 0.001);
        assertEquals("待买家付款", ((TextView) app.find("tv_status")).getText().toString());
        app.click("message_item_content");
        assertEquals("UMGGuaranteeDetailAct", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"100.0元\"") && screen.contains("\"99.0元\"") && screen.contains("\"13.75USDT\""));
    }

    /** I2: the buyer confirms paying, the seller confirms receipt with the pay password; the buyer gets the net price. */
    @Test
    public void buyerPaysSellerConfirms() throws Exception {
        chatWithFriend("13906000023", "13906000024");
        sell();
        switchTo("13906000024", "13906000023");
        app.click("message_item_content");
        app.tap("确认付款");
        app.tap("确定");
        switchTo("13906000023", "13906000024");
        app.tap("待卖家确认收款");
        assertEquals("等待卖方确认收款", ((TextView) app.find("tv_status_order")).getText().toString());
        app.tap("确认收款");
        app.tap("确定");
        app.type("et_pay_psw", PAY);
        assertEquals(99, money("13906000024"), 0.001);
    }

    /** I4, I5: the buyer appeals the order with an album photo (a reason is needed), then sees the appeal's progress and photo from the order. */
    @Test
    public void buyerAppealsAndSeesProgress() throws Exception {
        chatWithFriend("13906000025", "13906000026");
        sell();
        switchTo("13906000026", "13906000025");
        app.click("message_item_content");
        app.click("tv_shensu");
        assertEquals("UMGGuaranteeReportAct", screenName());
        app.type("edit_content", "没有收到");
        app.click("iv_add");
        app.click("ll_photo");
        app.answer(picture());
        app.click("btn_commit");
        assertEquals("请选择申诉原因\n", app.newToasts());
        app.click("tv_choose");
        app.tap("对方未确认收款");
        app.click("btn_commit");
        assertEquals("申诉已提交\n", app.newToasts());
        app.click("message_item_content");
        assertEquals("申诉中", ((TextView) app.find("tv_shensu")).getText().toString());
        app.click("tv_shensu");
        assertEquals("UMGGuaranteeReportResultAct", screenName());
        assertTrue(app.screen(), app.screen().contains("@id/tv_sall \"用户0025\"") && app.screen().contains("对方未提交申诉"));
        app.click("tv_buy");
        assertEquals("对方未确认收款", ((TextView) app.find("tv_choose")).getText().toString());
        assertEquals("没有收到", ((TextView) app.find("edit_content")).getText().toString());
        assertTrue(app.find("iv_photo").isShown());
    }

    /** F1, I1 checks: amount missing (no sending) or too small, balance short (offer to top up), wrong pay password; nothing is paid. */
    @Test
    public void moneyChecksAndServerRefusals() throws Exception {
        chatWithFriend("13906000031", "13906000032");
        app.tap("红包");
        assertFalse(app.find("btn_submit").isEnabled());
        app.type("edit_money", "0.00");
        app.click("btn_submit");
        assertEquals("红包金额不能少于0.01元\n", app.newToasts());
        app.type("edit_money", "600");
        app.click("btn_submit");
        app.type("et_pay_psw", PAY);
        assertTrue(app.screen(), app.screen().contains("余额不足，是否前往充值？"));
        app.tap("取消");
        app.type("edit_money", "5");
        app.click("btn_submit");
        app.type("et_pay_psw", "000000");
        assertEquals("支付密码错误\n", app.newToasts());
        assertEquals("UMGSendRedEnvelopeAct", screenName());
        app.back();
        app.tap("担保交易");
        app.click("tv_yes");
        assertEquals("请输入卖出的金额\n", app.newToasts());
        app.type("edit_money", "100");
        app.type("edit_paw", "123");
        app.click("tv_yes");
        assertEquals("请输入6位支付密码\n", app.newToasts());
        assertEquals(500, money("13906000031"), 0.001);
    }
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** F4 from a bill: the grabbed packet's bill opens the packet's details, whose link leads to the wallet. */
    @Test
    public void redPacketDetailsFromItsBill() throws Exception {
        chatWithFriend("13906000041", "13906000042");
        sendRedPacket("6.6", "恭喜");
        switchTo("13906000042", "13906000041");
        app.click("message_item_content");
        app.click("iv_open");
        app.tap("红包记录");
        app.tap("领取红包");
        app.tap("查看详情");
        assertEquals("UMGCheckPrivateRedEnvelopeAct", screenName());
        assertEquals("6.60元", text("tv_receiver_money"));
        assertEquals("已存入零钱，可用于直接转账", text("tv_receiver_go_wallet"));
        app.click("tv_receiver_go_wallet");
        assertEquals("UMGMyPropertyActivity", screenName());
    }

    /** F3, F4 in a group: two members grab a packet; others' claim tips leave the chat; details and bill name the sender, the last claim first. */
    @Test
    public void groupRedPacketGrabbedByTwo() throws Exception {
        String a = wallet("13906000051", 500), b = wallet("13906000052", 0), c = wallet("13906000053", 0);
        String tid = server.im.createTeam(a, "红包群", "", new java.util.ArrayList<>(java.util.Arrays.asList(b, c)));
        server.im.sendTip(a, tid, umserver.im.ImStore.TEAM, "用户0051创建了群聊", null);
        loginAs("13906000051", PWD);
        app.tap("红包群");
        app.tap("红包");
        app.type("edit_num", "2");
        app.type("edit_money", "1");
        app.type("edit_content", "抢");
        app.click("btn_submit");
        app.type("et_pay_psw", PAY);
        switchTo("13906000052", "红包群", "TeamMessageActivity");
        app.tap("抢");
        assertEquals("用户0051的红包", text("tv_name"));
        app.click("iv_open");
        switchTo("13906000053", "红包群", "TeamMessageActivity");
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) app.find("messageListView")).getAdapter().getItemCount());
        app.tap("抢");
        app.click("iv_open");
        assertEquals("UMGCheckGroupRedEnvelopeAct", screenName());
        String screen = app.screen();
        assertTrue(screen, screen.contains("@id/tv_name \"用户0051的红包\"") && screen.contains("被抢完")
                && screen.indexOf("\"用户0053\"") < screen.indexOf("\"用户0052\""));
        app.tap("红包记录");
        app.tap("领取红包");
        app.tap("查看详情");
        assertEquals("UMGCheckGroupRedEnvelopeAct", screenName());
    }

    /** I1, I5: a sale of 0.5 shows its 0.01 fee; the buyer appeals and talks in the appeal group with the seller and customer service. */
    @Test
    public void appealGroupChat() throws Exception {
        chatWithFriend("13906000061", "13906000062");
        app.tap("担保交易");
        app.type("edit_money", "0.5");
        assertEquals("0.01元", text("tv_fee"));
        assertEquals("0.49元", text("tv_fee_total"));
        app.type("edit_paw", PAY);
        app.click("tv_yes");
        poll();
        switchTo("13906000062", "13906000061");
        app.click("message_item_content");
        app.click("tv_shensu");
        app.click("tv_choose");
        app.tap("对方未确认收款");
        app.type("edit_content", "已付款未放行");
        app.click("btn_commit");
        app.click("message_item_content");
        app.click("tv_shensu");
        app.tap("我要申诉");
        assertEquals("TeamMessageActivity", screenName());
        String tid = server.im.teamsOf(account("13906000062").openId).get(0).id;
        assertEquals(3, server.im.members(tid).size());
        assertTrue(server.im.team(tid).members.containsKey("kefu001") && server.im.team(tid).members.containsKey(account("13906000061").openId));
        app.newToasts();
        app.type("editTextMessage", "请客服处理");
        app.click("buttonSendMessage");
        assertEquals("", app.newToasts());
        assertTrue(app.screen(), app.screen().contains("\"请客服处理\"") && app.screen().contains(server.im.team(tid).name));
    }

    /** I1: a price typed from its point (".5", so "." first) is taken: its fee shows and the sale goes out. */
    @Test
    public void saleTypedFromItsPoint() throws Exception {
        chatWithFriend("13906000071", "13906000072");
        app.tap("担保交易");
        app.type("edit_money", ".");
        app.type("edit_paw", PAY);
        app.click("tv_yes");
        assertEquals("请输入卖出的金额\n", app.newToasts());
        app.type("edit_money", ".5");
        assertEquals("0.01元", text("tv_fee"));
        app.click("tv_yes");
        poll();
        assertEquals("担保订单已发起\n", app.newToasts());
        assertEquals(499.5, money("13906000071"), 0.001);
    }
}
