/*
 * Part of the stand-in server (see UmServer): the web pages whose addresses the endpoints hand out
 * (/h5/...). Each page carries what its app screen looks for: links to ".../to-customer-service"
 * and ".../close" (read by the app's WebViewClients) and buttons that call the JavaScript object
 * "android" the app adds to its WebView. The lottery draws a lianghao exchange code, the lianghao
 * page gives a friend a lianghao (a chat message of type 16). The shop's goods link to a payment
 * page carrying an order's s_token (the app hands it to the wallet payment SDK); loaded again with
 * the &state= the app was answered, the payment page moves to the order page showing that state.
 * A page knows its user by the ?token= it was opened with. AppApi hands /h5/ on to it.
 */
package umserver;

import com.google.gson.JsonObject;
import umserver.im.ImStore;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static umserver.AppApi.obj;

class WebPages {
    private static final String[][] TITLES = {{"shop", "商城"}, {"lottery", "抽奖"}, {"lottery/draw", "抽奖结果"},
            {"lianghao", "靓号"}, {"lianghao/give", "靓号赠送"}, {"vip", "会员"}, {"kefu", "在线客服"}, {"appeal", "申诉"},
            {"share", "分享"}, {"invite", "邀请好友"}, {"usdt", "USDT充值"}, {"to-customer-service", "在线客服"}, {"close", "关闭"},
            {"payment", "支付"}, {"order", "订单"}};
    /** The shop's goods: name, price. */
    private static final String[][] GOODS = {{"靓号礼包", "9.90"}};
    private static final long DAY = 24 * 3600_000L;
    private static final String CLOSE = "<a href=\"/h5/close\">关闭</a>";

    private final AppApi api;
    private int nextCode = 700001;
    /** Orders of goods: s_token to the goods' row. */
    private final Map<String, String[]> orders = new HashMap<>();

    WebPages(AppApi api) {
        this.api = api;
    }

    /** The page of this name, made for what it was opened with; null if there is none. */
    String page(String name, String query) {
        String title = null;
        for (String[] t : TITLES) {
            title = t[0].equals(name) ? t[1] : title;
        }
        if (title == null) {
            return null;
        }
        Map<String, String> q = query(query);
        String token = q.getOrDefault("token", "");
        Account me = api.byToken(token);
        String mine = "?token=" + token;
        String body;
        switch (name) {
            case "shop":
                body = "<p>精选商品，欢迎选购。</p><button onclick=\"android.turnToDraw('" + api.base + "/h5/lottery')\">抽奖</button>"
                        + "<button onclick=\"android.turnToLianghaoExechangeCodeList()\">我的靓号兑换券</button>"
                        + "<button onclick=\"android.toCustomerService()\">联系客服</button>"
                        + "<a href=\"/h5/to-customer-service?good_id=1001\">咨询客服</a>" + goods() + CLOSE;
                break;
            case "payment":
            case "order":
                String[] goods = orders.get(q.getOrDefault(name.equals("payment") ? "s_token" : "no", ""));
                body = "<p>" + (goods == null ? "订单不存在" : goods[0] + " ¥" + goods[1] + "：" + (name.equals("payment") ? "待支付"
                        : "cancel".equals(q.get("state")) ? "未支付（已取消）" : "fail".equals(q.get("state")) ? "未支付（支付失败）" : "未支付"))
                        + "</p>" + CLOSE;
                break;
            case "vip":
                body = "<p>开通会员请联系客服。</p><button onclick=\"android.toCustomerService()\">联系客服</button>"
                        + "<button onclick=\"android.refreshUserMsg()\">刷新会员信息</button>" + CLOSE;
                break;
            case "kefu":
            case "appeal":
                body = "<p>" + (name.equals("kefu") ? "您好，有问题请联系在线客服。" : "账号无法登录？请联系客服申诉。")
                        + "</p><a href=\"/h5/to-customer-service\">联系在线客服</a>" + CLOSE;
                break;
            case "lottery":
                body = me == null ? "<p>请先登录</p>" : "<p>每次抽奖可得一张靓号兑换券，可在聊天的卡券中赠送好友。</p>"
                        + "<a href=\"/h5/lottery/draw" + mine + "\">立即抽奖</a>" + CLOSE;
                break;
            case "lottery/draw":
                body = me == null ? "<p>请先登录</p>" : "<p>恭喜获得靓号兑换券：" + draw(me) + "</p><a href=\"/h5/lottery" + mine
                        + "\">返回</a>" + CLOSE;
                break;
            case "lianghao":
                body = q.containsKey("gift") ? "<p>好友赠送给你的靓号：" + escape(q.get("gift")) + "</p>" + CLOSE : lianghao(me, token);
                break;
            case "lianghao/give":
                body = me == null ? "<p>请先登录</p>" : "<p>" + give(me, q.getOrDefault("to", ""), q.getOrDefault("number", ""))
                        + "</p><a href=\"/h5/lianghao" + mine + "\">返回</a>" + CLOSE;
                break;
            default:
                body = "";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    /**
     * Where a page moves on, or null: the payment page loaded with the state the app was answered
     * (&state=) goes to its order's page, which shows that state. No payment reaches this server,
     * so an order stays unpaid.
     */
    String moved(String name, String query) {
        Map<String, String> q = query(query);
        if (!name.equals("payment") || !q.containsKey("state") || !orders.containsKey(q.getOrDefault("s_token", ""))) {
            return null;
        }
        return "/h5/order?no=" + q.get("s_token") + "&state=" + java.net.URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8);
    }

    /** A link to buy each goods: a payment page for a new order of it. */
    private String goods() {
        StringBuilder s = new StringBuilder();
        for (String[] g : GOODS) {
            String sToken = api.randomText(16);
            orders.put(sToken, g);
            s.append("<a href=\"/h5/payment?s_token=").append(sToken).append("\">购买").append(g[0]).append("</a>");
        }
        return s.toString();
    }

    /** A new unused exchange code for me, good for 30 days. */
    private String draw(Account me) {
        String code = "LH" + api.randomDigits(6);
        api.exchangeCodes.add(obj("owner", me.openId, "id", nextCode++, "code", code, "level", 1 + api.random.nextInt(5),
                "state", 0, "createTime", String.valueOf(System.currentTimeMillis()),
                "expireTime", String.valueOf(System.currentTimeMillis() + 30 * DAY)));
        return code;
    }

    /** A lianghao on offer and, for each of my friends, a link that gives it to them. */
    private String lianghao(Account me, String token) {
        if (me == null) {
            return "<p>请先登录</p>";
        }
        String number = "8" + api.randomDigits(3) + "8888";
        StringBuilder s = new StringBuilder("<p>靓号：" + number + "，可赠送给好友。</p>"
                + "<button onclick=\"android.toCustomerService()\">联系客服</button>");
        for (String friend : api.im().friends(me.openId)) {
            Account f = api.accounts.get(friend);
            if (f != null) {
                s.append("<a href=\"/h5/lianghao/give?to=").append(friend).append("&amp;number=").append(number)
                        .append("&amp;token=").append(token).append("\">赠送给").append(escape(f.name)).append("</a>");
            }
        }
        return s.append(CLOSE).toString();
    }

    /** Sends a friend the lianghao gift message (LiangHaoAttachment: title, content, time, url). */
    private String give(Account me, String to, String number) {
        Account friend = api.accounts.get(to);
        if (friend == null || !api.im().isFriend(me.openId, to) || !number.matches("\\d{8}")) {
            return "只能赠送给好友";
        }
        JsonObject gift = obj("type", 16, "title", "靓号赠送", "content", me.name + "赠送了你靓号" + number,
                "time", String.valueOf(System.currentTimeMillis()), "url", api.base + "/h5/lianghao?gift=" + number);
        api.im().sendCustom(me.openId, to, ImStore.P2P, "[靓号赠送]", gift.toString());
        return "已将靓号" + number + "赠送给" + escape(friend.name);
    }

    private static Map<String, String> query(String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
