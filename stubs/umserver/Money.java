/*
 * Part of the stand-in server (see UmServer): the backend's money endpoints — wallet and bills,
 * real name and bank cards (also under the legacy API), recharge by card, withdrawal, USDT
 * addresses, red packets, transfers and guarantee (escrow) orders. Red packets, transfers and
 * guarantee orders reach the chat as the custom messages the app's CustomAttachParser reads.
 */
package umserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import umserver.im.ImStore;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static umserver.AppApi.check;
import static umserver.AppApi.num;
import static umserver.AppApi.obj;
import static umserver.AppApi.str;

class Money {
    /** Kinds of bill (the record's "type"); 2 and 11 open the withdrawal's detail in the app. */
    static final int RECHARGE = 1, USDT_WITHDRAW = 2, RED_SEND = 3, RED_GET = 4, RED_REFUND = 5,
            TS_OUT = 6, TS_IN = 7, TS_REFUND = 8, GUARANTEE = 9, BLIND_BOX = 10, WITHDRAW = 11;
    /** The bill filter of the app (UMGBillingDetailTypeEnum 3..8) -> the kinds it shows. */
    private static final int[][] FILTER = {{}, {}, {}, {RECHARGE}, {RED_SEND, RED_GET}, {RED_REFUND, TS_REFUND},
            {USDT_WITHDRAW, WITHDRAW}, {TS_OUT, TS_IN, GUARANTEE}, {BLIND_BOX}};
    static final long DAY = 24 * 3600_000L;
    static final String RATE = "7.20";
    static final double FEE_RATE = 0.01, WITHDRAW_RATE = 0.005, WITHDRAW_MIN_FEE = 2;
    /** Supported banks: name, code, card number prefixes. */
    private static final String[][] BANKS = {{"工商银行", "ICBC", "622202,620200,621226"},
            {"建设银行", "CCB", "621700,622700,436742"}, {"农业银行", "ABC", "622848,622845,103"},
            {"中国银行", "BOC", "621661,621660,456351"}, {"招商银行", "CMB", "622588,621483,410062"}};

    static class Bill {
        String serialNumber;
        int type;
        int mode;
        double money;
        String info;
        String addDate;
        double modifyMoney;
        transient String owner;
        transient int txStatus = -1;
        transient JsonArray rows = new JsonArray();
        /** The red packet the bill is about (sent, grabbed or refunded), else null. */
        transient RedPacket red;
    }

    static class RedPacket {
        String orderNo, from, to, name;
        boolean team;
        int type;
        double total;
        int count;
        List<Double> left = new ArrayList<>();
        List<String> openIds = new ArrayList<>();
        long addDate, refundTime;
        Map<String, Object[]> grabs = new LinkedHashMap<>();
    }

    private final AppApi api;
    private final ImStore im;
    private final List<Bill> bills = new ArrayList<>();
    private final Map<String, RedPacket> reds = new LinkedHashMap<>();
    private final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** card id -> card {id, owner, realName, bankName, bankCode, bankAccount, mobile, isRight} */
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    /** pending order no -> {kind: bind|recharge, card, money, mobile} */
    private final Map<String, JsonObject> pending = new LinkedHashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private long next = 1;

    Money(AppApi api) {
        this.api = api;
        this.im = api.im();
        api.on("c/qianBao/getQianBao", false, null, (in, me) -> obj("money", me.money, "accountIsOpen", me.walletOpen ? 0 : 1,
                "openId", me.openId, "walletAddress", address(me)));
        api.on("c/qianBao/syncUsdt", false, null, (in, me) -> new JsonObject());
        api.on("c/qianBao/exchangeRateCny", false, null, (in, me) -> new JsonPrimitive(RATE));
        api.on("c/qianBao/getBillLog", false, null, this::billLog);
        api.on("c/qianBao/getBillLogXiangQing", false, null, this::billDetail);
        api.on("c/bank/card/queryBankList", false, null, (in, me) -> banks());
        api.on("c/bank/card/hasFaceRealNameAuth", false, null, (in, me) -> obj("isRealAuth", me.walletOpen, "isNeed", me.realName.isEmpty()));
        api.on("c/bank/card/genFaceRealNameToken", false, null, (in, me) -> obj("signKey", api.randomText(16), "isNeedFace", false));
        api.on("c/bank/card/realNameAuth", false, "实名认证成功", this::realName);
        api.on("c/bank/card/bindBank", false, null, this::bindCard);
        api.on("c/bank/card/confirmBind", false, null, this::confirm);
        api.on("c/bank/card/queryBankCardPage", false, null, (in, me) -> myCards(me));
        api.on("c/bank/card/unBindBank", false, "解绑成功", this::unbindCard);
        api.on("c/bank/card/activeBank", false, null, this::activeCard);
        api.on("L/bank/card/queryBankCardPage", false, null, (in, me) -> myCards(me));
        api.on("L/bank/card/queryBankList", false, null, (in, me) -> banks());
        api.on("L/bank/card/unBindBank", false, "解绑成功", this::unbindCard);
        api.on("L/bank/card/bindBank", false, null, this::bindCard);
        api.on("L/bank/card/confirmBind", false, null, this::confirm);
        api.on("c/recharge/getRechargeChannel", false, null, (in, me) -> channels());
        api.on("c/recharge/rechargeHasFaceAuth", false, null, (in, me) -> obj("isNeedFace", false, "signKey", ""));
        api.on("c/recharge/createOrder", false, null, this::rechargeOrder);
        api.on("c/recharge/confirmPay", false, "充值成功", this::confirm);
        api.on("c/withdraw/queryWithdrawFee", false, null, (in, me) -> new JsonPrimitive(String.format("%.2f", withdrawFee(num(in, "money")))));
        api.on("c/withdraw/withdrawHasFaceAuth", false, null, (in, me) -> obj("isNeedFace", false, "signKey", ""));
        api.on("c/withdraw/applyExtra", false, "提现申请已提交", this::withdraw);
        api.on("c/usdt/walletAddress/data", false, null, (in, me) -> api.page(in, myAddresses(me)));
        api.on("c/usdt/walletAddress/bind", false, "绑定成功", this::bindAddress);
        api.on("c/usdt/walletAddress/modifyTitle", false, "修改成功", (in, me) -> {
            address(me, (int) num(in, "nvd")).addProperty("title", str(in, "title"));
            return new JsonObject();
        });
        api.on("c/usdt/walletAddress/unBind", false, "解绑成功", (in, me) -> {
            JsonObject a = address(me, (int) num(in, "nvd"));
            api.checkSms(me.mobile, 10, str(in, "smsVerificationCode"));
            addresses.remove(a);
            return new JsonObject();
        });
        api.on("c/usdt/wdServiceCharge", false, null, (in, me) -> usdtCharge(num(in, "wdMoney")));
        api.on("c/usdt/applyWd", false, null, this::usdtWithdraw);
        api.on("c/usdt/usdtRcTongDao", false, null, (in, me) -> api.page(in, usdtChannels()));

        api.on("c/hongBao/createPuTongHongBao", false, "红包已发送", this::createRed);
        api.on("c/hongBao/createShouQiHongBao", false, "红包已发送", this::createRed);
        api.on("c/hongBao/createDingXiangHongBao", false, "红包已发送", this::createRed);
        api.on("c/hongBao/checkLingQu", false, null, this::checkRed);
        api.on("c/hongBao/acceptHongBao", false, null, this::grab);
        api.on("c/hongBao/acceptQunHongBao", false, null, this::grab);
        api.on("c/hongBao/getHongBaoXiangQing", false, null, (in, me) -> redDetail(red(in), me, in));
        api.on("c/hongBao/getGuoQiHongBaoXiangQing", false, null, (in, me) -> redDetail(red(in), me, in));

        api.on("u/ts/deviceIsTs", false, null, (in, me) -> new JsonPrimitive(device(me).trustedForTransfer));
        api.on("u/ts/getTsSms", false, "验证码已发送", (in, me) -> {
            api.sms(me.mobile, 21);
            return new JsonObject();
        });
        api.on("u/ts/agreeDeviceTs", false, "验证成功", (in, me) -> {
            api.checkSms(me.mobile, 21, str(in, "smsVerificationCode"));
            device(me).trustedForTransfer = true;
            return new JsonObject();
        });
        api.on("c/ts/create", false, "转账成功", this::transfer);
        api.on("c/ts/complete", false, "已收款", this::receive);
        api.on("c/ts/detail", false, null, (in, me) -> transfer(in, me, false));

        api.on("c/g/getGuaranteeConfig", false, null, (in, me) -> obj("enable", true, "feeRate", FEE_RATE));
        api.on("c/g/createSell", false, "担保订单已发起", this::sell);
        api.on("c/g/getOrderDetails", false, null, (in, me) -> order(in, me));
        api.on("c/g/buyerPayOrder", false, "已确认付款", this::buyerPaid);
        api.on("c/g/confirmReceipt", false, "交易完成", this::sellerConfirm);
        api.on("c/g/queryGuaranteePage", false, null, this::orderList);
        api.on("c/g/getAllAppealReason", false, null, (in, me) -> reasons());
        api.on("c/g/createAppealOrder", false, "申诉已提交", this::appeal);
        api.on("c/g/appealOrderDetail", false, null, this::appealDetail);
    }

    // ---- balance and bills --------------------------------------------------------------------

    /** Money rounded as decimals (not as the double's binary value), half up, as the app rounds it. */
    static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A sum of 元 in USDT at RATE, divided and rounded as decimals. */
    static double usdt(double cny) {
        return BigDecimal.valueOf(cny).divide(new BigDecimal(RATE), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Adds (amount > 0) or takes (amount < 0) money and writes the bill. */
    Bill book(Account a, int kind, double amount, String info, String[][] rows) {
        a.money = r2(a.money + amount);
        Bill b = new Bill();
        b.serialNumber = "B" + System.currentTimeMillis() + (next++);
        b.type = kind;
        b.mode = amount < 0 ? 0 : 1;
        b.money = r2(Math.abs(amount));
        b.info = info;
        b.addDate = String.valueOf(System.currentTimeMillis());
        b.modifyMoney = a.money;
        b.owner = a.openId;
        for (String[] row : rows == null ? new String[0][] : rows) {
            b.rows.add(obj("title", row[0], "msg", row[1]));
        }
        bills.add(b);
        return b;
    }

    /**
     * The pay helper's message to the owner of a bill of money that came into or left the wallet:
     * message type 10 as PayAttachment reads it (title, msg, date, subtitle, data = the amount,
     * expand = the rows as a JSON array of {title, msg}).
     */
    private void payNotice(Account a, Bill b, String title, String amountTitle) {
        JsonArray rows = b.rows.deepCopy();
        rows.add(obj("title", "账户余额", "msg", String.format("%.2f", a.money)));
        JsonObject card = obj("type", 10, "title", title, "msg", title + "：" + String.format("%.2f", b.money) + "元",
                "date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "subtitle", amountTitle,
                "data", String.format("%.2f", b.money), "expand", rows.toString());
        im.sendCustom(AppApi.PAY_HELPER, a.openId, ImStore.P2P, "[" + title + "]", card.toString());
    }

    /** Takes amount from me after the pay password and balance checks (000015: not enough money). */
    Bill pay(Account me, String payPwd, double amount, int kind, String info, String[][] rows) {
        check(amount > 0, "请输入正确的金额");
        api.checkPay(me, payPwd);
        if (me.money < r2(amount)) {
            throw new AppApi.Fail("000015", "余额不足，是否前往充值？");
        }
        return book(me, kind, -amount, info, rows);
    }

    private JsonElement billLog(JsonObject in, Account me) {
        int filter = (int) num(in, "type");
        String month = str(in, "m");
        long cursor = (long) num(in, "logId");
        int size = Math.max(1, (int) num(in, "pageSize"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM");
        JsonArray record = new JsonArray();
        long last = 0;
        for (int i = bills.size() - 1; i >= 0 && record.size() < size; i--) {
            Bill b = bills.get(i);
            boolean kindOk = filter == 0 || (filter == 1 && b.mode == 1) || (filter == 2 && b.mode == 0)
                    || (filter >= 3 && filter < FILTER.length && Arrays.stream(FILTER[filter]).anyMatch(k -> k == b.type));
            if (b.owner.equals(me.openId) && kindOk && (cursor == 0 || i + 1 < cursor)
                    && (month.isEmpty() || fmt.format(new Date(Long.parseLong(b.addDate))).equals(month))) {
                record.add(api.gson.toJsonTree(b));
                last = i + 1;
            }
        }
        return obj("logNvd", last, "record", record);
    }

    private JsonElement billDetail(JsonObject in, Account me) {
        for (Bill b : bills) {
            if (b.owner.equals(me.openId) && b.serialNumber.equals(str(in, "serialNumber"))) {
                JsonObject o = obj("type", b.type, "money", (b.mode == 0 ? "-" : "+") + String.format("%.2f", b.money),
                        "title", b.info, "outSerialNumber", b.red != null ? b.red.orderNo : b.serialNumber,
                        "hongBaoModel", b.red != null && b.red.team ? 1 : 0, "txStatus", b.txStatus,
                        "auditTime", "", "applyWdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(b.addDate))), "arrivalWdDate", "", "content", b.rows);
                return o;
            }
        }
        throw new AppApi.Fail(AppApi.ERROR, "账单不存在");
    }

    // ---- real name, bank cards, recharge, withdrawal ------------------------------------------

    private JsonElement realName(JsonObject in, Account me) {
        check(str(in, "realName").length() >= 2, "请输入真实姓名");
        check(str(in, "idCard").matches("\\d{17}[\\dXx]"), "身份证号格式错误");
        api.checkSms(me.mobile, 22, str(in, "code"));
        me.realName = str(in, "realName");
        me.idcard = str(in, "idCard").toUpperCase();
        me.identityAuthStatus = 3;
        me.walletOpen = true;
        return new JsonObject();
    }

    private JsonArray banks() {
        JsonArray list = new JsonArray();
        for (String[] b : BANKS) {
            list.add(obj("name", b[0], "code", b[1], "icon", ""));
        }
        return list;
    }

    private JsonElement bindCard(JsonObject in, Account me) {
        check(me.walletOpen, "请先完成实名认证");
        String number = str(in, "bankAccount").replace(" ", "");
        check(number.matches("\\d{12,19}"), "银行卡号格式错误");
        check(str(in, "mobile").matches("1\\d{10}"), "请输入正确的手机号");
        check(str(in, "realName").isEmpty() || str(in, "realName").equals(me.realName), "持卡人与实名信息不符");
        for (JsonObject c : cards.values()) {
            check(!(str(c, "owner").equals(me.openId) && str(c, "bankAccount").equals(number)), "该银行卡已绑定");
        }
        String[] bank = {"银行卡", "OTHER"};
        for (String[] b : BANKS) {
            for (String prefix : b[2].split(",")) {
                bank = number.startsWith(prefix) ? new String[]{b[0], b[1]} : bank;
            }
        }
        String id = String.valueOf(next++);
        cards.put(id, obj("id", Long.parseLong(id), "owner", me.openId, "realName", me.realName, "bankName", bank[0],
                "bankCode", bank[1], "bankAccount", number, "mobile", str(in, "mobile"), "isRight", false, "right", false));
        return obj("orderNo", smsOrder("bind", id, 0, str(in, "mobile")));
    }

    /** An order that waits for the SMS code sent to mobile (type 23). */
    private String smsOrder(String kind, String cardId, double money, String mobile) {
        String orderNo = "O" + System.currentTimeMillis() + (next++);
        pending.put(orderNo, obj("kind", kind, "card", cardId, "money", money, "mobile", mobile));
        api.sms(mobile, 23);
        return orderNo;
    }

    private JsonObject card(Account me, String id) {
        JsonObject c = cards.get(id);
        check(c != null && str(c, "owner").equals(me.openId), "银行卡不存在");
        return c;
    }

    /** confirmBind and confirmPay: the SMS code of a pending card binding or recharge. */
    private JsonElement confirm(JsonObject in, Account me) {
        String orderNo = str(in, "orderNo").isEmpty() ? str(in, "rechargeOrderNo") : str(in, "orderNo");
        JsonObject p = pending.get(orderNo);
        check(p != null, "订单不存在或已完成");
        JsonObject c = card(me, str(p, "card"));
        api.checkSms(str(p, "mobile"), 23, str(in, "code"));
        pending.remove(orderNo);
        if (str(p, "kind").equals("recharge")) {
            payNotice(me, book(me, RECHARGE, num(p, "money"), "充值", new String[][]{{"充值银行卡", str(c, "bankName") + "(" + tail(c) + ")"}}),
                    "充值成功", "充值金额");
            return new JsonPrimitive("充值成功");
        }
        c.addProperty("isRight", true);
        c.addProperty("right", true);
        return new JsonPrimitive("绑定成功");
    }

    private static String tail(JsonObject c) {
        String n = str(c, "bankAccount");
        return n.substring(n.length() - 4);
    }

    private JsonArray myCards(Account me) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards.values()) {
            if (str(c, "owner").equals(me.openId)) {
                JsonObject o = c.deepCopy();
                o.remove("owner");
                o.remove("mobile");
                list.add(o);
            }
        }
        return list;
    }

    private JsonElement unbindCard(JsonObject in, Account me) {
        String id = str(in, "nvd").isEmpty() ? str(in, "id") : str(in, "nvd");
        card(me, id);
        cards.remove(id);
        return new JsonObject();
    }

    private JsonElement activeCard(JsonObject in, Account me) {
        JsonObject c = card(me, str(in, "bankCardId"));
        return obj("orderNo", smsOrder("bind", str(c, "id"), 0, str(c, "mobile")));
    }

    private JsonArray channels() {
        JsonArray list = new JsonArray();
        String[] names = {"支付宝", "微信", "银行卡", "天下支付"};
        for (int i = 0; i < 4; i++) {
            list.add(obj("name", names[i], "state", i >= 2 ? 1 : 0, "payType", i + 1, "bankChannel", i >= 2 ? "1" : "",
                    "url", "", "isOpenFee", false, "feeTips", "", "isNeedBank", i >= 2));
        }
        return list;
    }

    private JsonElement rechargeOrder(JsonObject in, Account me) {
        JsonObject c = card(me, str(in, "accountBankId"));
        check(AppApi.bool(c, "isRight"), "银行卡未激活");
        double money = r2(num(in, "money"));
        check(money > 0, "请输入正确的金额");
        return new JsonPrimitive(smsOrder("recharge", str(c, "id"), money, str(c, "mobile")));
    }

    static double withdrawFee(double money) {
        return r2(Math.max(WITHDRAW_MIN_FEE, money * WITHDRAW_RATE));
    }

    private JsonElement withdraw(JsonObject in, Account me) {
        JsonObject c = card(me, str(in, "accountBankId"));
        double money = r2(num(in, "money"));
        check(money > withdrawFee(money), "提现金额需大于手续费");
        Bill b = pay(me, str(in, "payPwd"), money, WITHDRAW, "提现", new String[][]{{"到账银行卡", str(c, "bankName") + "(" + tail(c) + ")"},
                {"手续费", String.format("%.2f", withdrawFee(money))}, {"实际到账", String.format("%.2f", money - withdrawFee(money))}});
        b.txStatus = 0;
        payNotice(me, b, "提现申请已提交", "提现金额");
        return new JsonPrimitive("提现申请已提交，请等待审核");
    }

    // ---- USDT ---------------------------------------------------------------------------------

    private String address(Account me) {
        if (me.walletAddress == null) {
            me.walletAddress = "T" + api.randomText(33);
        }
        return me.walletAddress;
    }

    private JsonArray myAddresses(Account me) {
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses) {
            if (str(a, "owner").equals(me.openId)) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject address(Account me, int nvd) {
        for (JsonObject a : addresses) {
            if (str(a, "owner").equals(me.openId) && (int) num(a, "nvd") == nvd) {
                return a;
            }
        }
        throw new AppApi.Fail(AppApi.ERROR, "地址不存在");
    }

    private JsonElement bindAddress(JsonObject in, Account me) {
        String address = str(in, "walletAddress");
        check(address.matches("T[1-9A-Za-z]{33}"), "请输入正确的TRC20地址");
        api.checkSms(me.mobile, 10, str(in, "smsVerificationCode"));
        addresses.add(obj("nvd", (int) next++, "owner", me.openId, "title", "地址" + (myAddresses(me).size() + 1),
                "walletAddress", address));
        return new JsonObject();
    }

    private JsonObject usdtCharge(double amount) {
        double fee = r2(amount * WITHDRAW_RATE);
        double fixed = 1;
        double actual = r2(Math.max(0, amount - fee - fixed));
        return obj("amount", amount, "commissionRate", WITHDRAW_RATE, "commissionFee", fee, "fixedFee", fixed,
                "actualAmount", actual, "usdtExchangeRate", RATE, "actualAmountUsdt", usdt(actual));
    }

    private JsonElement usdtWithdraw(JsonObject in, Account me) {
        double amount = r2(num(in, "wdMoney"));
        JsonObject a = address(me, (int) num(in, "walletAddressId"));
        JsonObject charge = usdtCharge(amount);
        check(num(charge, "actualAmount") > 0, "提现金额需大于手续费");
        Bill b = pay(me, str(in, "payPwd"), amount, USDT_WITHDRAW, "USDT提现", new String[][]{
                {"提现地址", str(a, "walletAddress")}, {"到账USDT", str(charge, "actualAmountUsdt")}});
        b.txStatus = 0;
        payNotice(me, b, "USDT提现申请已提交", "提现金额");
        return new JsonPrimitive("提现申请已提交，请等待审核");
    }

    private JsonArray usdtChannels() {
        JsonArray list = new JsonArray();
        list.add(obj("title", "USDT-TRC20", "url", api.base + "/h5/usdt?chain=trc20", "logoUrl", ""));
        return list;
    }

    // ---- red packets --------------------------------------------------------------------------

    private JsonElement createRed(JsonObject in, Account me) {
        RedPacket r = new RedPacket();
        r.from = me.openId;
        r.name = str(in, "name").isEmpty() ? "恭喜发财，大吉大利" : str(in, "name");
        r.count = Math.max(1, (int) num(in, "hongBaoQuantity"));
        double price = r2(num(in, "hongBaoPrice"));
        check(price >= 0.01 && r.count <= 100, "红包金额或个数不正确");
        boolean lucky = in.has("openTeamId") && !in.has("openIds");
        r.team = in.has("openTeamId") || str(in, "hongBaoModel").equals("1");
        r.to = in.has("openTeamId") ? str(in, "openTeamId") : str(in, "openId");
        if (r.team) {
            ImStore.Team t = im.team(r.to);
            check(t != null && t.members.containsKey(me.openId), "你不在该群聊中");
        } else {
            check(!api.byId(r.to).openId.equals(me.openId), "不能给自己发红包");
            r.count = 1;
        }
        r.type = lucky ? 1 : in.has("openIds") ? 2 : 0;
        if (r.type == 2) {
            for (String id : str(in, "openIds").split(",")) {
                check(im.team(r.to).members.containsKey(id.trim()), "指定的成员不在群聊中");
                r.openIds.add(id.trim());
            }
            r.count = r.openIds.size();
        }
        r.total = lucky ? price : r2(price * r.count);
        if (lucky) {
            check(r.total >= 0.01 * r.count, "每个红包至少0.01元");
            long cents = Math.round(r.total * 100) - r.count;
            for (int i = r.count - 1; i > 0; i--) {
                long c = cents <= 0 ? 0 : (long) (api.random.nextDouble() * (2.0 * cents / (i + 1)));
                r.left.add((c + 1) / 100.0);
                cents -= c;
            }
            r.left.add((cents + 1) / 100.0);
            Collections.shuffle(r.left, api.random);
        } else {
            r.left.addAll(Collections.nCopies(r.count, price));
        }
        r.addDate = System.currentTimeMillis();
        // Two letters and a snowflake id: the chat card reads the send time from its upper bits.
        r.orderNo = "HB" + (((r.addDate - 1288834974657L) << 22) | (next++ & 0x3fffff));
        pay(me, str(in, "payPwd"), r.total, RED_SEND, "发红包", new String[][]{{"红包单号", r.orderNo}}).red = r;
        reds.put(r.orderNo, r);
        JsonObject attach = obj("type", 5, "name", r.name, "hongBaoOrderNo", r.orderNo, "hongBaoType", r.type,
                "openIds", String.join(",", r.openIds), "adminOpenIds", "", "amount", r.total);
        im.sendCustom(me.openId, r.to, r.team ? ImStore.TEAM : ImStore.P2P, "[红包]" + r.name, attach.toString());
        return obj("hongBaoOrderNo", r.orderNo);
    }

    private RedPacket red(JsonObject in) {
        RedPacket r = reds.get(str(in, "hongBaoOrderNo"));
        check(r != null, "红包不存在");
        if (r.refundTime == 0 && !r.left.isEmpty() && System.currentTimeMillis() > r.addDate + DAY) {
            double rest = r2(r.left.stream().mapToDouble(Double::doubleValue).sum());
            r.left.clear();
            r.refundTime = System.currentTimeMillis();
            book(api.byId(r.from), RED_REFUND, rest, "红包退款", new String[][]{{"红包单号", r.orderNo}}).red = r;
        }
        return r;
    }

    /** The viewer's state of a packet (RedStateEnum): 1 own P2P, 2 grabbed, 3 none left, 4 expired, 5 may grab. */
    private int state(RedPacket r, Account me) {
        if (r.grabs.containsKey(me.openId)) {
            return 2;
        }
        if (!r.team && r.from.equals(me.openId)) {
            return 1;
        }
        if (r.refundTime != 0) {
            return 4;
        }
        return r.left.isEmpty() ? 3 : 5;
    }

    /** Why the viewer may not grab a packet that still has money, or null. */
    private String refusal(RedPacket r, Account me) {
        if (!r.team) {
            return r.to.equals(me.openId) ? null : "这不是发给你的红包";
        }
        ImStore.Team t = im.team(r.to);
        if (t == null || !t.members.containsKey(me.openId)) {
            return "你不在该群聊中";
        }
        if (r.type == 2 && !r.openIds.contains(me.openId)) {
            return "这是发给指定成员的红包";
        }
        JsonObject ext = api.social.settings(t);
        if ((ext.has("isEnableBanReceiveRed") && ext.get("isEnableBanReceiveRed").getAsInt() == 1 && !r.from.equals(me.openId))
                || api.social.info(t.id, me.openId).forbidHongBao) {
            return "你已被禁止领取本群红包";
        }
        return null;
    }

    private JsonElement checkRed(JsonObject in, Account me) {
        RedPacket r = red(in);
        int state = state(r, me);
        String refusal = state == 5 ? refusal(r, me) : null;
        check(refusal == null, refusal);
        String[] texts = {"", "等待对方领取", "你已领取该红包", "手慢了，红包派完了", "该红包已超过24小时", r.name};
        return obj("hongBaoOrderNo", r.orderNo, "hongBaoPreStatus", state, "hongBaoType", r.type, "fromOpenId", r.from,
                "name", r.name, "surplusHongBaoQuantity", r.left.size(), "desc", texts[state]);
    }

    private JsonElement grab(JsonObject in, Account me) {
        RedPacket r = red(in);
        if (state(r, me) == 5) {
            String refusal = refusal(r, me);
            check(refusal == null, refusal);
            double money = r.left.remove(0);
            r.grabs.put(me.openId, new Object[]{money, System.currentTimeMillis()});
            book(me, RED_GET, money, "领取红包", new String[][]{{"红包单号", r.orderNo}, {"发送人", api.byId(r.from).name}}).red = r;
        }
        return redDetail(r, me, in);
    }

    private JsonObject redDetail(RedPacket r, Account me, JsonObject in) {
        Object[] mine = r.grabs.get(me.openId);
        // The first claim of the largest share is the best: equal shares have one best too.
        String best = null;
        for (Map.Entry<String, Object[]> g : r.grabs.entrySet()) {
            best = best == null || (Double) g.getValue()[0] > (Double) r.grabs.get(best)[0] ? g.getKey() : best;
        }
        // Newest claim first: the details screen reads the first row as the last claim.
        List<Map.Entry<String, Object[]>> claims = new ArrayList<>(r.grabs.entrySet());
        Collections.reverse(claims);
        JsonArray children = new JsonArray();
        for (Map.Entry<String, Object[]> g : claims) {
            Account a = api.accounts.get(g.getKey());
            children.add(obj("openId", g.getKey(), "name", a == null ? "" : a.name, "userPicture", a == null ? "" : a.userPicture,
                    "hongBaoMoney", g.getValue()[0], "createTime", String.valueOf(g.getValue()[1]),
                    "receiveHongBaoTimestamp", g.getValue()[1], "id", claims.size() - children.size(), "state", 1,
                    "maxHongBao", r.type == 1 && r.left.isEmpty() && g.getKey().equals(best) ? 1 : 0));
        }
        Account from = api.byId(r.from);
        return obj("hongBaoOrderNo", r.orderNo, "fromOpenId", r.from, "nick", from.name, "avatar", from.userPicture,
                "name", r.name, "hongBaoType", r.type, "hongBaoMoney", r.total, "hongBaoNum", r.count,
                "surplusHongBaoNum", r.left.size(), "surplusHongBaoAmount", r2(r.left.stream().mapToDouble(Double::doubleValue).sum()),
                "receiveHongBaoMoney", mine == null ? 0 : mine[0], "isReceive", mine != null,
                "receiveHongBaoTimestamp", mine == null ? 0 : mine[1], "receiveTimestamp", mine == null ? 0 : mine[1],
                "hongBaoStatus", r.refundTime != 0 ? 2 : r.from.equals(me.openId) ? 1 : 0, "hongBaoPreStatus", state(r, me),
                "addDate", String.valueOf(r.addDate), "refundTime", String.valueOf(r.refundTime), "coinCode", "CNY",
                "desc", "", "type", r.type, "id", Long.parseLong(r.orderNo.substring(2)), "children", api.page(in, children));
    }

    // ---- transfers ----------------------------------------------------------------------------

    private Account.Device device(Account me) {
        Account.Device d = me.devices.get(api.device);
        check(d != null, "设备不存在，请重新登录");
        return d;
    }

    private JsonElement transfer(JsonObject in, Account me) {
        Account to = api.byId(str(in, "openId"));
        check(to != me && to.mobile != null, "不能向该用户转账");
        check(device(me).trustedForTransfer, "当前设备未开通转账，请先验证");
        double money = r2(num(in, "tsMoney"));
        String orderNo = "T" + System.currentTimeMillis() + (next++);
        pay(me, str(in, "payPwd"), money, TS_OUT, "转账给" + to.name, new String[][]{{"转账单号", orderNo}});
        JsonObject t = obj("tsOrderNo", orderNo, "tsMoney", money, "tsOpenId", me.openId, "completeOpenId", to.openId,
                "name", str(in, "name"), "tsStatus", 1, "addDate", String.valueOf(System.currentTimeMillis()), "arrivalDate", 0);
        transfers.put(orderNo, t);
        im.sendCustom(me.openId, to.openId, ImStore.P2P, "[转账]", transferCard(t).toString());
        return obj("tsOrderNo", orderNo);
    }

    private static JsonObject transferCard(JsonObject t) {
        int status = (int) num(t, "tsStatus");
        return obj("type", 9, "openId", str(t, "tsOpenId"), "toOpenId", str(t, "completeOpenId"), "tsOrderNo", str(t, "tsOrderNo"),
                "tsMoney", num(t, "tsMoney"), "title", status == 2 ? "已收款" : status == 3 ? "已退还" : "转账",
                "name", str(t, "name"), "tsStatus", status);
    }

    /** The transfer, after a day unreceived refunded to the payer (status 3). */
    private JsonObject transfer(JsonObject in, Account me, boolean payeeOnly) {
        JsonObject t = transfers.get(str(in, "tsOrderNo"));
        check(t != null && (str(t, "completeOpenId").equals(me.openId) || (!payeeOnly && str(t, "tsOpenId").equals(me.openId))), "转账不存在");
        if (num(t, "tsStatus") == 1 && System.currentTimeMillis() > Long.parseLong(str(t, "addDate")) + DAY) {
            t.addProperty("tsStatus", 3);
            book(api.byId(str(t, "tsOpenId")), TS_REFUND, num(t, "tsMoney"), "转账退款", new String[][]{{"转账单号", str(t, "tsOrderNo")}});
        }
        return t;
    }

    private JsonElement receive(JsonObject in, Account me) {
        JsonObject t = transfer(in, me, true);
        check(num(t, "tsStatus") == 1, num(t, "tsStatus") == 2 ? "已收款" : "转账已过期退还");
        t.addProperty("tsStatus", 2);
        t.addProperty("arrivalDate", String.valueOf(System.currentTimeMillis()));
        Account from = api.byId(str(t, "tsOpenId"));
        book(me, TS_IN, num(t, "tsMoney"), "收到" + from.name + "的转账", new String[][]{{"转账单号", str(t, "tsOrderNo")}});
        im.sendCustom(me.openId, from.openId, ImStore.P2P, "[转账]已收款", transferCard(t).toString());
        return new JsonObject();
    }

    // ---- guarantee orders ---------------------------------------------------------------------

    private static final String[] ORDER_STATES = {"", "待买家付款", "待卖家确认收款", "交易完成", "交易已取消"};

    private void post(JsonObject o, Account from) {
        String to = str(o, "openId").equals(from.openId) ? str(o, "toOpenId") : str(o, "openId");
        JsonObject card = obj("type", 23, "openId", str(o, "openId"), "toOpenId", str(o, "toOpenId"), "orderNo", str(o, "orderNo"),
                "price", num(o, "price"), "subTitle", ORDER_STATES[(int) num(o, "orderStatus")], "orderStatus", (int) num(o, "orderStatus"));
        im.sendCustom(from.openId, to, ImStore.P2P, "[担保交易]", card.toString());
    }

    /** Seller sells balance to the buyer: the price is held until the seller confirms the buyer's payment. */
    private JsonElement sell(JsonObject in, Account me) {
        Account buyer = api.byId(str(in, "toOpenId"));
        check(buyer != me && buyer.mobile != null, "不能与该用户交易");
        double price = r2(num(in, "price"));
        String orderNo = "G" + System.currentTimeMillis() + (next++);
        pay(me, str(in, "payPwd"), price, GUARANTEE, "担保出售冻结", new String[][]{{"订单号", orderNo}});
        double fee = r2(price * FEE_RATE);
        long now = System.currentTimeMillis();
        JsonObject o = obj("orderNo", orderNo, "openId", me.openId, "toOpenId", buyer.openId, "openNumber", me.openNumber,
                "toOpenNumber", buyer.openNumber, "price", price, "fee", fee, "feeRate", FEE_RATE, "actualPrice", r2(price - fee),
                "actualPriceCny", usdt(price - fee), "orderStatus", 1,
                "startTime", String.valueOf(now), "expireTime", String.valueOf(now + 30 * 60_000), "isAppeal", false, "appeal", false);
        orders.put(orderNo, o);
        post(o, me);
        return new JsonObject();
    }

    /** The order, seen by seller or buyer; an unpaid order past its time is cancelled and the price goes back. */
    private JsonObject order(JsonObject in, Account me) {
        JsonObject o = orders.get(str(in, "orderNo"));
        check(o != null && (str(o, "openId").equals(me.openId) || str(o, "toOpenId").equals(me.openId)), "订单不存在");
        if (num(o, "orderStatus") == 1 && System.currentTimeMillis() > Long.parseLong(str(o, "expireTime"))) {
            o.addProperty("orderStatus", 4);
            book(api.byId(str(o, "openId")), GUARANTEE, num(o, "price"), "担保订单取消退回", new String[][]{{"订单号", str(o, "orderNo")}});
        }
        o.addProperty("capitalState", ORDER_STATES[(int) num(o, "orderStatus")]);
        return o;
    }

    private JsonElement buyerPaid(JsonObject in, Account me) {
        JsonObject o = order(in, me);
        check(str(o, "toOpenId").equals(me.openId), "只有买家可以确认付款");
        check(num(o, "orderStatus") == 1, "订单状态已变化");
        o.addProperty("orderStatus", 2);
        o.addProperty("expireTime", String.valueOf(System.currentTimeMillis() + DAY));
        post(o, me);
        return new JsonObject();
    }

    private JsonElement sellerConfirm(JsonObject in, Account me) {
        JsonObject o = order(in, me);
        check(str(o, "openId").equals(me.openId), "只有卖家可以确认收款");
        check(num(o, "orderStatus") == 2 && !AppApi.bool(o, "isAppeal"), "订单当前不能确认");
        api.checkPay(me, str(in, "payPwd"));
        o.addProperty("orderStatus", 3);
        book(api.byId(str(o, "toOpenId")), GUARANTEE, num(o, "actualPrice"), "担保购买到账", new String[][]{{"订单号", str(o, "orderNo")},
                {"手续费", String.format("%.2f", num(o, "fee"))}});
        post(o, me);
        return new JsonObject();
    }

    private JsonElement orderList(JsonObject in, Account me) {
        int tab = (int) num(in, "listStatus");
        JsonArray list = new JsonArray();
        List<String> nos = new ArrayList<>(orders.keySet());
        Collections.reverse(nos);
        for (String no : nos) {
            JsonObject o = orders.get(no);
            if (str(o, "openId").equals(me.openId) || str(o, "toOpenId").equals(me.openId)) {
                int status = (int) num(order(obj("orderNo", no), me), "orderStatus");
                if (tab == 0 || (tab == 1 && status <= 2) || (tab == 2 && status >= 3)) {
                    list.add(o);
                }
            }
        }
        return api.page(in, list);
    }

    private static final String[] REASONS = {"对方未付款", "对方未确认收款", "金额不符", "其他"};

    private JsonArray reasons() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            list.add(obj("nvd", i + 1, "reason", REASONS[i]));
        }
        return list;
    }

    private JsonElement appeal(JsonObject in, Account me) {
        JsonObject o = order(in, me);
        check(num(o, "orderStatus") <= 2, "订单已结束，不能申诉");
        check(!AppApi.bool(o, "isAppeal"), "订单已在申诉中");
        int reason = (int) num(in, "reasonId");
        check(reason >= 1 && reason <= REASONS.length, "请选择申诉原因");
        o.addProperty("isAppeal", true);
        o.addProperty("appeal", true);
        // The appeal group: customer service with seller and buyer, where the appeal is talked over.
        String tid = im.createTeam(AppApi.KEFU, "订单申诉" + str(o, "orderNo"), "", Arrays.asList(str(o, "openId"), str(o, "toOpenId")));
        o.add("appealInfo", obj("by", me.openId, "reason", REASONS[reason - 1], "content", str(in, "content"),
                "images", str(in, "images"), "openTeamId", tid));
        return new JsonObject();
    }

    private JsonElement appealDetail(JsonObject in, Account me) {
        JsonObject o = order(in, me);
        check(o.has("appealInfo"), "该订单没有申诉");
        JsonObject a = o.getAsJsonObject("appealInfo");
        JsonArray images = new JsonArray();
        for (String url : str(a, "images").split(",")) {
            if (!url.isEmpty()) {
                images.add(url);
            }
        }
        // The seller's and the buyer's tab (isSeeBuyer): only the side that appealed has details.
        boolean readable = AppApi.bool(in, "isSeeBuyer") == str(a, "by").equals(str(o, "toOpenId"));
        return obj("orderNo", "A" + str(o, "orderNo"), "guaranteeOrderNo", str(o, "orderNo"), "openId", str(o, "openId"),
                "toOpenId", str(o, "toOpenId"), "openTeamId", str(a, "openTeamId"), "reason", readable ? str(a, "reason") : "",
                "content", readable ? str(a, "content") : "", "images", readable ? images : new JsonArray(),
                "tips", readable ? "申诉处理中，客服将在24小时内联系双方" : "对方未提交申诉", "readability", readable);
    }
}
