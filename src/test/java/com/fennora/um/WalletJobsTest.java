package com.fennora.um;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Section H: bank-card wallet, real name, cards, recharge, withdrawal, pay password, USDT assets, bills. */
public class WalletJobsTest extends AppTest {
    private static final String CARD = "6222021234567890123", CARD_PHONE = "13907999999", PAY = "123456";

    /** H1: the wallet shows the balance and the bound cards; its title opens the bills. */
    @Test
    public void walletShowsBalanceAndBoundCards() throws Exception {
        signUp("13907000101", "abc123");
        give("13907000101", 12.5);
        loginAs("13907000101", "abc123");
        app.tap("我的");
        app.click("ll_qianbao");
        assertEquals("12.50", text("tv_smallChange"));
        assertEquals("已绑0张", text("tv_bind_bank"));
        app.click("title_right");
        assertEquals("UMGBillingDetailsActivity", screenName());
    }

    /** H2: recharge, withdrawal and cards first ask for the real name; after it they open. */
    @Test
    public void realNameOpensTheWalletAccount() throws Exception {
        openWallet("13907000201");
        app.click("btn_recharge");
        assertEquals("CreateOldWalletAccountAct", screenName());
        realName("13907000201");
        assertEquals("MyWalletAct", screenName());
        assertEquals("张三", account("13907000201").realName);
        app.click("btn_recharge");
        assertEquals("ChargeMoneyAct", screenName());
        app.back();
        app.click("btn_withdraw");
        app.type("edit_money", "10");
        app.click("btn_confirm_withdraw");
        assertEquals("请选择银行卡\n", app.newToasts());
    }

    /** H2: name, ID number and a requested code are checked on the screen; a wrong code is refused. */
    @Test
    public void realNameChecksNameIdAndCode() throws Exception {
        openWallet("13907000301");
        app.click("ll_my_back");
        app.click("btn_finish");
        assertEquals("请输入姓名\n", app.newToasts());
        app.type("edit_name", "张三");
        app.type("edit_id_card", "110105194912310021");
        app.click("btn_finish");
        assertEquals("请输入正确的身份证号\n", app.newToasts());
        app.type("edit_id_card", "11010519491231002X");
        app.click("btn_finish");
        assertEquals("请先获取验证码\n", app.newToasts());
        app.click("tv_get_code");
        app.newToasts();
        app.click("btn_finish");
        assertEquals("请输入验证码\n", app.newToasts());
        app.type("et_code", "000000".equals(sms("13907000301", 22)) ? "111111" : "000000");
        app.click("btn_finish");
        assertEquals("CreateOldWalletAccountAct", screenName());
        assertEquals("", account("13907000301").realName);
    }

    /** H6: a card is added from the card list's "+" with the code sent to the card's phone. */
    @Test
    public void addBankCard() throws Exception {
        openWallet("13907000401");
        addCard("13907000401", null);
        assertEquals("绑定成功\n", app.newToasts());
        assertEquals("MyCardListAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"工商银行\"") && app.screen().contains("\"正常\""));
        app.back();
        assertEquals("已绑1张", text("tv_bind_bank"));
    }

    /** H6: after the real name the card's holder is that name, the form asks only the card's phone, which is checked. */
    @Test
    public void addBankCardAfterRealNameChecksPhone() throws Exception {
        openWallet("13907000501");
        app.click("ll_my_back");
        realName("13907000501");
        app.click("ll_my_back");
        app.click("title_right");
        assertEquals("张三", text("edit_user_name"));
        app.type("edit_content", CARD);
        app.click("btn_next");
        assertFalse(app.screen(), app.screen().contains("edit_id_card"));
        app.type("edit_mobile", "1390799");
        app.click("btn_finish");
        assertEquals("请检查输入的手机号\n", app.newToasts());
        assertEquals("AddBankCardAct", screenName());
    }

    /** H5: a card whose code was wrong shows 未激活, is activated with a new code, then deleted. */
    @Test
    public void cardListActivatesAndDeletesCards() throws Exception {
        openWallet("13907000601");
        addCard("13907000601", "000000".equals(sms(CARD_PHONE, 23)) ? "111111" : "000000");
        app.back();
        app.back();
        app.back();
        app.click("ll_my_back");
        assertTrue(app.screen(), app.screen().contains("\"未激活\""));
        app.tap("工商银行");
        assertTrue(app.screen(), app.screen().contains("是否激活该银行卡"));
        app.tap("确定");
        app.type("edit_msg", sms(CARD_PHONE, 23));
        app.click("btn_confirm");
        assertTrue(app.screen(), app.screen().contains("\"正常\""));
        app.click("iv_del");
        assertTrue(app.screen(), app.screen().contains("确认删除该银行卡吗？"));
        app.tap("确定");
        assertFalse(app.screen(), app.screen().contains("工商银行"));
        app.back();
        assertEquals("已绑0张", text("tv_bind_bank"));
    }

    /**
     * H3: recharge by card: amount and channel enable the button; the bank-card channel's code credits
     * the balance, and so does the fourth channel's.
     * C16: the pay helper's message of it.
     */
    @Test
    public void rechargeByCard() throws Exception {
        openWalletWithCard("13907000701");
        app.click("btn_recharge");
        app.type("edit_money", "100");
        assertFalse(app.find("btn_confirm_recharge").isEnabled());
        app.click("fl_union_pay");
        app.tap("工商银行");
        assertEquals("银行卡(0123)", text("tv_bank_name"));
        app.click("btn_confirm_recharge");
        app.type("edit_msg", sms(CARD_PHONE, 23));
        app.click("btn_confirm");
        app.tap("确定");
        assertEquals("100.00", text("tv_smallChange"));
        app.click("btn_recharge");
        app.type("edit_money", "100");
        app.click("fl_pay_tianxia");
        app.tap("工商银行");
        app.click("btn_confirm_recharge");
        app.type("edit_msg", sms(CARD_PHONE, 23));
        app.click("btn_confirm");
        assertTrue(app.screen(), app.screen().contains("\"充值成功\""));
        app.tap("确定");
        assertEquals("MyWalletAct", screenName());
        assertEquals("200.00", text("tv_smallChange"));
        // C16, C19 type 10: the pay helper tells of it in its chat (rows and all), which takes no input
        app.back();
        app.tap("对话(2)");
        app.tap("支付助手");
        assertEquals("UMGHelperMessageActivity", screenName());
        String chat = app.screen();
        assertTrue(chat, chat.contains("\"充值成功\"") && chat.contains("\"100.00\"") && chat.contains("\"工商银行(0123)\"")
                && !chat.contains("editTextMessage"));
    }

    /** H4: withdraw the whole balance to the first card through the fee and pay password window. */
    @Test
    public void withdrawToCard() throws Exception {
        openWalletWithCard("13907000801");
        give("13907000801", 100);
        app.click("tv_my_psw");
        setPayPassword("13907000801");
        app.click("btn_withdraw");
        assertEquals("(0123)", text("tv_bank_name"));
        app.click("tv_all_amount");
        assertEquals("100.00", text("edit_money"));
        app.click("btn_confirm_withdraw");
        assertEquals("手续费：2.00元", text("tv_pay_fee"));
        app.type("et_pay_psw", PAY);
        assertEquals("提现申请已提交，请等待审核\n", app.newToasts());
        assertEquals("MyWalletAct", screenName());
        assertEquals("0.00", text("tv_smallChange"));
    }

    /** H4, H7: a wrong pay password, an amount under the fee and a locked wallet are refused; the lock switches with a code. */
    @Test
    public void withdrawRefusalsAndSafetyLock() throws Exception {
        openWalletWithCard("13907000901");
        give("13907000901", 100);
        app.click("tv_my_psw");
        setPayPassword("13907000901");
        app.click("btn_withdraw");
        app.type("edit_money", "50");
        app.click("btn_confirm_withdraw");
        app.type("et_pay_psw", "654321");
        assertEquals("支付密码错误\n", app.newToasts());
        app.type("edit_money", "1");
        app.click("btn_confirm_withdraw");
        app.type("et_pay_psw", PAY);
        assertEquals("提现金额需大于手续费\n", app.newToasts());
        app.back();
        app.click("iv_switch");
        app.click("tv_right");
        assertEquals("请输入验证码\n", app.newToasts());
        app.click("tv_send_code");
        app.type("et_code", sms("13907000901", 7));
        app.click("tv_right");
        assertTrue(account("13907000901").safetyLockIsOpen);
        app.click("btn_withdraw");
        app.type("edit_money", "50");
        app.click("btn_confirm_withdraw");
        app.type("et_pay_psw", PAY);
        assertEquals("钱包已锁定，请先关闭钱包锁\n", app.newToasts());
        assertEquals(100.0, money("13907000901"), 0);
    }

    /** H8: the pay password is set with an SMS code; the code, the repeat and the server's rule are checked. */
    @Test
    public void setPayPassword() throws Exception {
        openWallet("13907001001");
        app.click("tv_my_psw");
        assertEquals("UMGSetPayPswActivity", screenName());
        app.click("tv_confirm_modify");
        assertEquals("请先获取验证码\n", app.newToasts());
        app.click("tv_send_code");
        app.newToasts();
        app.click("tv_confirm_modify");
        assertEquals("请输入验证码\n", app.newToasts());
        app.type("et_code", sms("13907001001", 5));
        app.type("et_password", PAY);
        app.type("et_again_password", "123457");
        app.click("tv_confirm_modify");
        assertTrue(app.newToasts().length() > 1);
        app.type("et_password", "12345");
        app.type("et_again_password", "12345");
        app.click("tv_confirm_modify");
        assertTrue(app.newToasts().length() > 1);
        assertNull(accountField("payPwd").get(account("13907001001")));
        app.type("et_password", PAY);
        app.type("et_again_password", PAY);
        app.click("tv_confirm_modify");
        assertEquals("修改成功\n", app.newToasts());
        assertEquals("MyWalletAct", screenName());
    }

    /** H9: paying without a pay password asks to set one first, then the password window opens. */
    @Test
    public void payPasswordGate() throws Exception {
        openWalletWithCard("13907001101");
        give("13907001101", 100);
        app.click("btn_withdraw");
        app.type("edit_money", "10");
        app.click("btn_confirm_withdraw");
        assertTrue(app.screen(), app.screen().contains("你未设置支付密码"));
        app.tap("前往设置");
        setPayPassword("13907001101");
        assertEquals("WithdrawAct", screenName());
        app.click("btn_confirm_withdraw");
        assertNotNull(app.find("et_pay_psw"));
    }

    /** H10: assets show the balance, its USDT value at the day's rate and the own TRC address to copy. */
    @Test
    public void assetsOverview() throws Exception {
        signUp("13907001201", "abc123");
        give("13907001201", 72);
        loginAs("13907001201", "abc123");
        app.tap("我的");
        app.click("ll_me_property");
        assertEquals("72.00元", text("tv_money"));
        assertEquals("≈10.00", text("tv_balance_about"));
        String address = text("tv_trc_link");
        assertTrue(address, address.matches("T[1-9A-Za-z]{33}"));
        app.click("tv_copy");
        ClipboardManager clip = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** H11: USDT recharge shows the same address with its QR code; a channel opens its page. */
    @Test
    public void usdtRecharge() throws Exception {
        signUp("13907001301", "abc123");
        loginAs("13907001301", "abc123");
        app.tap("我的");
        app.click("ll_me_property");
        String address = text("tv_trc_link");
        app.click("ll_recharge");
        assertEquals(address, text("tv_address_content"));
        assertNotNull(((android.widget.ImageView) app.find("iv_qr_code")).getDrawable());
        app.click("ll_channel");
        app.tap("USDT-TRC20");
        assertEquals("UMGSimpleWebAct", screenName());
    }

    /** H12: USDT withdrawal: address, amount and its decimals are checked, the fee shown, the password paid. */
    @Test
    public void usdtWithdraw() throws Exception {
        signUp("13907001401", "abc123");
        give("13907001401", 100);
        loginAs("13907001401", "abc123");
        app.tap("我的");
        app.click("ll_me_property");
        app.click("ll_pay_psw");
        setPayPassword("13907001401");
        app.click("ll_usdt_bind");
        addAddress("13907001401", "T" + "A".repeat(33));
        app.back();
        app.click("ll_withdraw");
        app.click("tv_withdraw");
        assertEquals("请选择USDT地址\n", app.newToasts());
        app.click("ll_choose_address");
        app.tap("地址1");
        assertEquals("T" + "A".repeat(33), text("tv_address_content"));
        app.click("tv_withdraw");
        assertEquals("请输入提现金额\n", app.newToasts());
        app.type("et_money", "10.555");
        assertEquals("小数点后最多有2位小数\n", app.newToasts());
        assertEquals("10.55", text("et_money"));
        app.type("et_money", ".5");
        assertEquals("0.5", text("et_money"));
        app.type("et_money", "10");
        app.click("tv_withdraw");
        assertEquals("10.00元", text("tv_withdraw_amount"));
        app.type("et_pay_psw", PAY);
        app.click("tv_right");
        assertTrue(app.newToasts().length() > 1);
        assertEquals(90.0, money("13907001401"), 0);
    }

    /** H13: withdrawal addresses: a bad address is refused, one is added with a code, renamed, deleted with a code. */
    @Test
    public void usdtAddresses() throws Exception {
        signUp("13907001501", "abc123");
        loginAs("13907001501", "abc123");
        app.tap("我的");
        app.click("ll_me_property");
        app.click("ll_usdt_bind");
        addAddress("13907001501", "T123");
        assertEquals("请输入正确的TRC20地址\n", app.newToasts());
        app.back();
        addAddress("13907001501", "T" + "B".repeat(33));
        assertEquals("地址1", text("tv_address_tip"));
        app.click("tv_remark");
        app.type("et_alert_name", "冷钱包");
        app.click("tv_right");
        assertEquals("冷钱包", text("tv_address_tip"));
        app.click("tv_delete");
        app.click("tv_send_code");
        app.type("et_code", sms("13907001501", 10));
        app.click("tv_right");
        assertFalse(app.screen(), app.screen().contains("BBBB"));
    }

    /** H14: the bills list shows each booking with the balance after it; the filter keeps one kind. */
    @Test
    public void billsFilterByKind() throws Exception {
        signUp("13907001601", "abc123");
        book("13907001601", 1, 100, "充值");
        book("13907001601", 11, -30, "提现");
        loginAs("13907001601", "abc123");
        app.tap("我的");
        app.click("ll_qianbao");
        app.click("title_right");
        assertTrue(app.screen(), app.screen().contains("\"提现\"") && app.screen().contains("\"余额：70.00\"")
                && app.screen().contains("\"+100.00\""));
        app.tap("筛选");
        View type = textIn((ViewGroup) app.find("rv_type"), "充值");
        while (!type.isClickable()) type = (View) type.getParent();
        type.performClick();
        app.settle();
        app.tap("确定");
        assertTrue(app.screen(), app.screen().contains("\"+100.00\"") && !app.screen().contains("余额：70.00"));
    }

    /** H14: a bills list longer than a page loads the next page when scrolled to its end. */
    @Test
    public void billsLoadTheNextPage() throws Exception {
        signUp("13907001801", "abc123");
        for (int i = 1; i <= 21; i++) book("13907001801", 1, i, "充值");
        loginAs("13907001801", "abc123");
        app.tap("我的");
        app.click("ll_qianbao");
        app.click("title_right");
        assertFalse(app.screen().contains("\"+1.00\""));
        for (int i = 0; i < 8 && !app.screen().contains("\"+1.00\""); i++) app.scroll("rv_content");
        assertTrue(app.screen(), app.screen().contains("\"+2.00\"") && app.screen().contains("\"+1.00\""));
    }

    /** H15: a withdrawal bill opens its progress with the apply time; another bill its key/value rows. */
    @Test
    public void billDetails() throws Exception {
        signUp("13907001701", "abc123");
        book("13907001701", 1, 100, "充值");
        book("13907001701", 11, -30, "提现");
        loginAs("13907001701", "abc123");
        app.tap("我的");
        app.click("ll_qianbao");
        app.click("title_right");
        app.tap("提现");
        assertEquals("UMGWithdrawDetailsActivity", screenName());
        assertTrue(text("tv_begin_withdraw_time"), text("tv_begin_withdraw_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(app.screen(), app.screen().contains("\"到账银行卡\""));
        app.back();
        app.tap("充值");
        assertEquals("UMGSubBillingDetailsActivity", screenName());
        assertEquals("+100.00", text("tv_price"));
        assertFalse("only a red packet's bill links to it", app.screen().contains("查看详情"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private void openWallet(String mobile) throws Exception {
        signUp(mobile, "abc123");
        loginAs(mobile, "abc123");
        app.tap("我的");
        app.click("ll_qianbao");
    }

    /** Fills the real-name screen and sends it. */
    private void realName(String mobile) throws Exception {
        app.type("edit_name", "张三");
        app.type("edit_id_card", "11010519491231002X");
        app.click("tv_get_code");
        app.type("et_code", sms(mobile, 22));
        app.click("btn_finish");
    }

    /** From the wallet: real name, then a card added with this code (null: the one sent); ends on the list. */
    private void addCard(String mobile, String code) throws Exception {
        app.click("ll_my_back");
        realName(mobile);
        app.click("ll_my_back");
        app.click("title_right");
        app.type("edit_content", CARD);
        app.click("btn_next");
        app.type("edit_mobile", CARD_PHONE);
        app.click("btn_finish");
        app.type("edit_msg", code == null ? sms(CARD_PHONE, 23) : code);
        app.click("btn_confirm");
    }

    private void openWalletWithCard(String mobile) throws Exception {
        openWallet(mobile);
        addCard(mobile, null);
        app.back();
    }

    /** On the pay password screen: requests the code and sets PAY. */
    private void setPayPassword(String mobile) throws Exception {
        app.click("tv_send_code");
        app.type("et_code", sms(mobile, 5));
        app.type("et_password", PAY);
        app.type("et_again_password", PAY);
        app.click("tv_confirm_modify");
    }

    /** From the address list: "+", the address and the code sent. */
    private void addAddress(String mobile, String address) throws Exception {
        app.click("title_right");
        app.type("et_address", address);
        app.click("tv_send_code");
        app.type("et_code", sms(mobile, 10));
        app.click("tv_confirm");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static View textIn(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v
                    : v instanceof ViewGroup ? textIn((ViewGroup) v, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** A field the server keeps to itself on an account. */
    private static Field accountField(String name) throws Exception {
        Field f = umserver.Account.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private double money(String mobile) throws Exception {
        return accountField("money").getDouble(account(mobile));
    }

    private void give(String mobile, double money) throws Exception {
        accountField("money").setDouble(account(mobile), money);
    }

    /** A booking on the server's books, as its own money endpoints make them. */
    private void book(String mobile, int kind, double amount, String info) throws Exception {
        Field f = server.app.getClass().getDeclaredField("money");
        f.setAccessible(true);
        Object books = f.get(server.app);
        Method book = books.getClass().getDeclaredMethod("book", umserver.Account.class, int.class, double.class, String.class, String[][].class);
        book.setAccessible(true);
        book.invoke(books, account(mobile), kind, amount, info, new String[][]{{"到账银行卡", "工商银行(0123)"}});
    }
}
