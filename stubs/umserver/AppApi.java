/*
 * Part of the stand-in server (see UmServer): the app's backend endpoints (the "8888 API" under
 * /uv1/open/ and the legacy API), with their state in memory. Every reply is the envelope
 * {"response": text}, text = the inner {code, content, desc, response, data}, AES-encrypted with
 * the session key when the server's setting um.encrypt is true (getConfig's reply stays plain).
 */
package umserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import umserver.im.ImStore;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class AppApi {
    /** The app's built-in key (UMGEncryptUtils.KEY_ENCRYPT_KEY) that getConfig's secret is encrypted with. */
    static final String KEY_OF_SECRET = "UmgKeyOfSecret16";
    static final String OK = "000000";
    static final String ERROR = "100001";
    /** The accounts the server itself keeps: customer service, the two pay helpers, the system notices. */
    static final String KEFU = "kefu001", PAY_HELPER = "helper001", U5PAY_HELPER = "helper002", SYSTEM = "notice001";

    interface Handler {
        JsonElement handle(JsonObject in, Account me) throws Exception;
    }

    /** An answer other than success: the code and the message shown to the user. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final UmServer server;
    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    private final boolean encrypt = Boolean.getBoolean("um.encrypt");
    private final String sessionKey = randomText(16);
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> successText = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** app token -> {openId, device} */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** picture code id -> code */
    private final Map<String, String> captchas = new HashMap<>();
    /** mobile/smsType -> code, and when it was sent (a code holds 5 minutes) */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    /** 010028 content -> {openId, device}; a second entry marks it face-checked */
    private final Map<String, String[]> faceChecks = new HashMap<>();
    private final Map<Integer, String[]> texts = new HashMap<>();
    /** QR commands -> openId (user codes) or team id (team codes) */
    final Map<String, String> commands = new HashMap<>();
    /** QR commands -> the openId of the account that made (shares) it */
    final Map<String, String> commandSharers = new HashMap<>();
    /** Per-account lists, each entry with its owner (transient "owner" key is dropped on output). */
    private final List<JsonObject> stars = new ArrayList<>();
    private final List<JsonObject> emojis = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, JsonArray> rewards = new HashMap<>();
    /** Lianghao exchange codes (won in the lottery): state 0 unused, 1 used, 2 expired, 3 given away. */
    final List<JsonObject> exchangeCodes = new ArrayList<>();
    /** blind-box plays per account and day */
    private final Map<String, Integer> plays = new HashMap<>();
    /** blind boxes given beyond the three, per account and day */
    private final Map<String, Integer> boxGifts = new HashMap<>();
    private long nextNvd = 1;
    private int nextId = 100001;

    AppApi(UmServer server) {
        this.server = server;
        systemAccount(KEFU, "客服");
        systemAccount(PAY_HELPER, "支付助手");
        systemAccount(U5PAY_HELPER, "钱包助手");
        systemAccount(SYSTEM, "系统通知");
        text(4, "服务协议", "本服务由平台提供。使用本服务即表示您同意遵守平台的各项规则。");
        text(6, "隐私政策", "我们仅在提供服务所需的范围内收集和使用您的个人信息，不会向第三方出售。");
        text(7, "支持的银行卡", "支持各大银行的借记卡。");
        text(8, "用户注册协议", "注册即表示您同意用户注册协议。请妥善保管您的账号和密码。");
        text(10, "福利说明", "每日可参与福利盲盒抽奖，奖励直接存入钱包余额。");
        text(11, "担保交易须知", "担保交易中，买家付款后由卖家确认，平台按约定收取手续费。");
        text(12, "交易协议", "交易双方应遵守平台交易规则。");
        text(13, "资产说明", "资产以USDT计价，按实时汇率折算人民币。");
        text(14, "USDT提现说明", "提现将扣除手续费，审核通过后到账。");
        text(16, "充值说明", "充值金额实时到账。");
        text(17, "充值提示", "请核对充值金额后再付款。");
        text(27, "提现协议", "提现需先绑定银行卡并设置支付密码。");
        text(29, "绑卡协议", "绑定银行卡需本人实名认证。");
        routes();
    }

    Money money;
    Social social;

    private void routes() {
        on("u/general/getConfig", true, null, this::getConfig);
        on("u/general/getGraphicVerificationCode", true, null, this::captcha);
        on("u/index/sendSmsVerificationCode", true, "验证码已发送", this::sendSms);
        on("u/index/register", true, "注册成功", this::register);
        on("u/index/login", true, "登录成功", this::login);
        on("u/index/retrieveLoginPwd", true, "密码已重置，请重新登录", this::retrieveLoginPwd);
        on("u/index/getRenLianSecret", true, null, this::faceSecret);
        on("u/index/renLianSecretVerify", true, null, this::faceVerify);
        on("u/general/getPersonalConfig", false, null, (in, me) -> personalConfig());
        on("u/getPersonalXinxi", false, null, (in, me) -> profile(me));
        on("u/getCommonConfig", false, null, (in, me) -> commonConfig());
        on("u/appInfo/detail", true, null, this::appText);
        on("u/announcement/gunDongDetail", true, null, (in, me) -> notice());
        on("u/announcement/detail", false, null, this::announcement);
        on("u/getKeFuUrl", false, null, (in, me) -> new JsonPrimitive(base + "/h5/kefu"));
        on("u/shenSu/link", true, null, (in, me) -> obj("link", base + "/h5/appeal"));
        on("u/updatePersonalXinxi", false, "修改成功", this::updateProfile);
        on("u/updatePwd", false, "密码修改成功，请重新登录", this::updatePwd);
        on("u/updatePayPwd", false, "支付密码设置成功", this::updatePayPwd);
        on("u/hasSheZhiGuoPwd", false, null, (in, me) -> new JsonPrimitive(me.payPwd != null));
        on("u/index/logOff", false, "账号已注销", this::logOff);
        on("u/switchSafetyLock", false, null, this::safetyLock);
        on("u/getSheBeiData", false, null, (in, me) -> gson.toJsonTree(me.devices.values()));
        on("u/deleteSheBei", false, "删除成功", this::deleteDevice);
        on("u/command/create", false, null, this::createCommand);
        on("u/general/shareLink", false, null, (in, me) -> new JsonPrimitive(base + "/h5/share?SD=" + str(in, "down")));
        on("u/uploadPosition", false, null, (in, me) -> new JsonObject());
        on("u/wealBox/getAvailableNum", false, null, (in, me) -> obj("num", boxChances(me)));
        on("u/wealBox/play", false, null, this::playBox);
        on("u/wealBox/recordData", false, null, (in, me) -> page(in, rewards.getOrDefault(me.openId, new JsonArray())));
        on("u/invite/getMyInviteInfo", false, null, (in, me) -> obj("inviteCode", me.inviteCode,
                "inviteAddress", base + "/h5/invite?inviteCode=" + me.inviteCode));
        on("u/invite/data", false, null, this::invited);
        on("u/lianghao/getDuiHuanMaData", false, null, this::exchangeCodes);
        on("u/collection/addShouCang", false, "收藏成功", this::addStar);
        on("u/collection/getShouCangData", false, null, (in, me) -> page(in, found(mine(stars, me), str(in, "keyword"))));
        on("u/collection/deleteShouCang", false, "删除成功", (in, me) -> remove(stars, me, str(in, "nvdList")));
        on("u/collection/addBiaoQing", false, "添加成功", this::addEmoji);
        on("u/collection/getBiaoQingData", false, null, (in, me) -> page(in, mine(emojis, me)));
        on("u/collection/deleteBiaoQing", false, "删除成功", (in, me) -> remove(emojis, me, str(in, "nvdList")));
        on("u/appInfo/postYiJianFanKui", false, "提交成功，感谢您的反馈", (in, me) -> keep(feedback, me, in));
        on("u/report", false, "举报成功，我们会尽快处理", (in, me) -> keep(reports, me, in));
        on("u/appInfo/autoHuiFu", false, null, this::autoReply);
        on("u/friends/giveKaQuan", false, "赠送成功", this::giveCode);
        on("L/user/loginShop", false, null, (in, me) -> obj("token", token, "shopUrl", base + "/h5/shop"));
        on("L/user/logout", false, "已退出登录", (in, me) -> {
            tokens.remove(token);
            return new JsonObject();
        });
        social = new Social(this);
        money = new Money(this);
        new ScreensApi(this);
    }

    ImStore im() {
        return server.im;
    }

    void on(String path, boolean isOpen, String text, Handler handler) {
        handlers.put(path, handler);
        open.put(path, isOpen);
        if (text != null) {
            successText.put(path, text);
        }
    }

    // ---- transport ------------------------------------------------------------------------

    synchronized Reply handle(String path, URI uri, Headers headers, String body) {
        if (path.startsWith("/oss/")) {
            return oss(path.substring(5), body, headers.getFirst("Host"));
        }
        if (path.startsWith("/h5/")) {
            base = "http://" + headers.getFirst("Host");
            return page(path.substring(4), uri.getQuery());
        }
        String key = path.startsWith("/uv1/open/") ? path.substring("/uv1/open/".length())
                : "L/" + path.replaceFirst("^/(yiyouxuan/)?(api/|auth/account/|noauth/account/|auth/|noauth/)?", "");
        Handler handler = handlers.get(key);
        if (handler == null) {
            return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
        }
        String[] session = tokens.get(String.valueOf(headers.getFirst("token")));
        Account me = session == null ? null : accounts.get(session[0]);
        device = me == null ? "" : session[1];
        token = headers.getFirst("token");
        if (me == null && !open.get(key)) {
            return new Reply(401, "text/plain; charset=utf-8", new byte[0]);
        }
        JsonObject in = parse(body, headers.getFirst("Content-Type"));
        try {
            base = "http://" + headers.getFirst("Host");
            return envelope(key, OK, successText.getOrDefault(key, "操作成功"), handler.handle(in, me));
        } catch (Fail f) {
            return envelope(key, f.code, f.getMessage(), new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(key, ERROR, "请求参数错误", new JsonObject());
        }
    }

    /** This server's own address, as the app reached it. */
    String base = "http://127.0.0.1";
    /** The device and token of the caller's login. */
    String device = "";
    private String token;

    private Reply envelope(String key, String code, String message, JsonElement payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("content", message);
        inner.addProperty("desc", message);
        inner.add("response", payload == null ? new JsonObject() : payload);
        inner.add("data", payload == null ? new JsonObject() : payload);
        String text = inner.toString();
        if (encrypt && !key.equals("u/general/getConfig")) {
            text = aes(text, sessionKey);
        }
        JsonObject outer = new JsonObject();
        outer.addProperty("response", text);
        return Reply.json(outer.toString());
    }

    /** JSON body, or a form body (legacy API) as an object of texts; "" gives {}. */
    static JsonObject parse(String body, String type) {
        JsonObject in = new JsonObject();
        if (body == null || body.isBlank()) {
            return in;
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return in;
        }
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : in;
    }

    static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static double num(JsonObject in, String key) {
        String s = str(in, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject in, String key) {
        return Boolean.parseBoolean(str(in, key)) || str(in, key).equals("1");
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Fail(ERROR, message);
        }
    }

    JsonObject json(Object bean) {
        return gson.toJsonTree(bean).getAsJsonObject();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String aes(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("um:" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts -------------------------------------------------------------------------

    private void systemAccount(String openId, String name) {
        Account a = new Account();
        a.openId = openId;
        a.openNumber = openId;
        a.name = name;
        a.imToken = randomText(32);
        a.registerDate = System.currentTimeMillis();
        accounts.put(openId, a);
        im().registerAccount(openId, a.imToken, name, "");
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byOpenNumber(String number) {
        for (Account a : accounts.values()) {
            if (number.equals(a.openNumber)) {
                return a;
            }
        }
        return null;
    }

    Account byId(String openId) {
        Account a = accounts.get(openId);
        check(a != null, "用户不存在");
        return a;
    }

    private void dropTokens(Account a) {
        tokens.values().removeIf(s -> s[0].equals(a.openId));
    }

    // ---- config and start -----------------------------------------------------------------

    private JsonElement getConfig(JsonObject in, Account me) {
        return obj("encryptIsOpen", encrypt, "secret", aes(sessionKey, KEY_OF_SECRET));
    }

    private JsonElement personalConfig() {
        JsonArray pages = new JsonArray();
        for (String t : System.getProperty("um.pages", "1,2,3,6,7").split(",")) {
            pages.add(obj("type", Integer.parseInt(t.trim())));
        }
        return obj("userPersonalPageList", pages, "hongBaoIsOpen", true, "tsIsOpen", true,
                "guaranteeIsOpen", true, "walletIsOpen", true, "accountTransferQrCodeIsEnable", true,
                "officialWebsiteIsEnable", false);
    }

    private JsonElement commonConfig() {
        return obj("shopUrl", base + "/h5/shop", "chouJiangUrl", base + "/h5/lottery",
                "liangHaoUrl", base + "/h5/lianghao", "vipUrl", base + "/h5/vip");
    }

    private JsonElement profile(Account me) {
        me.customerServiceId = KEFU;
        me.ossHost = base + "/oss/";
        me.teamQuantity = im().teamsOf(me.openId).size();
        return json(me);
    }

    private void text(int nvd, String name, String detail) {
        texts.put(nvd, new String[]{name, detail});
    }

    private JsonElement appText(JsonObject in, Account me) {
        String[] t = texts.get((int) num(in, "nvd"));
        check(t != null, "内容不存在");
        return obj("name", t[0], "detail", t[1]);
    }

    /** The rolling banner's text, from the setting um.notice; set empty, the banner is off (isOpen 0). */
    private JsonElement notice() {
        String text = System.getProperty("um.notice", "欢迎使用，请勿向陌生人转账，谨防诈骗。");
        return obj("isOpen", text.isEmpty() ? 0 : 1, "detail", text);
    }

    /** The time now as the screens show dates. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ---- picture and SMS codes ------------------------------------------------------------

    private JsonElement captcha(JsonObject in, Account me) throws IOException {
        String code = randomDigits(4);
        String nvd = randomText(12);
        captchas.put(nvd, code);
        // what the picture shows, for a person driving the app from a text screen
        System.out.println("[picture] code " + code);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            g.drawString(code.substring(i, i + 1), 12 + i * 26, 32 + random.nextInt(6));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return obj("graphicalData", Base64.getEncoder().encodeToString(png.toByteArray()), "nvd", nvd);
    }

    private JsonElement sendSms(JsonObject in, Account me) {
        int type = (int) num(in, "smsType");
        String mobile = str(in, "mobile");
        check(mobile.matches("1\\d{10}"), "请输入正确的手机号");
        if (type == 2 || type == 3) {
            String code = captchas.remove(str(in, "imageId"));
            check(code != null && code.equalsIgnoreCase(str(in, "graphicVerificationCode")), "图形验证码错误");
            check(type == 3 || byMobile(mobile) == null, "该手机号已注册");
            check(type == 2 || byMobile(mobile) != null, "该手机号未注册");
        } else if (type == 1) {
            Account a = byMobile(mobile);
            check(a != null && hash(str(in, "loginPwd")).equals(a.loginPwd), "账号或密码错误");
        } else {
            check(me != null && mobile.equals(me.mobile), "请使用本账号绑定的手机号");
        }
        sms(mobile, type);
        return new JsonObject();
    }

    /** Makes a code for mobile and type and "sends" it: the SMS gateway's part is this console. */
    void sms(String mobile, int type) {
        String code = randomDigits(6);
        smsCodes.put(mobile + "/" + type, code);
        smsTimes.put(mobile + "/" + type, System.currentTimeMillis());
        System.out.println("[SMS] to " + mobile + " (type " + type + "): verification code " + code);
    }

    /** Checks and uses up the code sent to mobile for type. */
    void checkSms(String mobile, int type, String code) {
        String sent = smsCodes.get(mobile + "/" + type);
        check(sent != null && System.currentTimeMillis() - smsTimes.get(mobile + "/" + type) < 5 * 60_000 && code.equals(sent), "短信验证码错误");
        smsCodes.remove(mobile + "/" + type);
    }

    // ---- register, login, password --------------------------------------------------------

    private JsonElement register(JsonObject in, Account me) {
        String mobile = str(in, "mobile");
        String pwd = str(in, "loginPwd");
        check(byMobile(mobile) == null, "该手机号已注册");
        check(pwd.length() >= 6 && pwd.length() <= 16, "密码长度为6-16位");
        String invite = str(in, "inviteCode");
        Account inviter = null;
        if (!invite.isEmpty()) {
            for (Account a : accounts.values()) {
                if (invite.equalsIgnoreCase(a.inviteCode)) {
                    inviter = a;
                }
            }
            check(inviter != null, "邀请码不存在");
        }
        checkSms(mobile, 2, str(in, "smsVerificationCode"));
        Account a = new Account();
        a.openId = "um" + nextId++;
        do {
            a.openNumber = String.valueOf(10000000 + random.nextInt(90000000));
        } while (byOpenNumber(a.openNumber) != null);
        a.mobile = mobile;
        a.name = "用户" + mobile.substring(7);
        a.loginPwd = hash(pwd);
        a.inviteCode = randomText(6).toUpperCase();
        a.invitedBy = inviter == null ? null : inviter.openId;
        a.freezeOnlyWd = Arrays.asList(System.getProperty("um.frozen", "").split(",")).contains(mobile);
        a.registerDate = System.currentTimeMillis();
        a.imToken = randomText(32);
        accounts.put(a.openId, a);
        im().registerAccount(a.openId, a.imToken, a.name, a.userPicture);
        if (inviter != null) {
            giveBox(inviter, a.name + "使用您的邀请码注册，赠送您1次盲盒抽奖机会，今日有效");
        }
        return new JsonObject();
    }

    private JsonElement login(JsonObject in, Account none) {
        String account = str(in, "openAccount");
        Account a = byMobile(account);
        if (a == null) {
            a = byOpenNumber(account);
        }
        if (a == null || a.loginPwd == null || !a.loginPwd.equals(hash(str(in, "loginPwd")))) {
            throw new Fail(ERROR, "账号或密码错误");
        }
        String device = str(in, "imei").isEmpty() ? str(in, "mac") + str(in, "deviceName") : str(in, "imei");
        if (a.verificationCodeIsOpen) {
            String code = str(in, "smsVerificationCode");
            if (code.isEmpty()) {
                throw new Fail("010006", "请输入短信验证码");
            }
            checkSms(a.mobile, 1, code);
        }
        if (a.remoteCheckIsOpen && !a.devices.isEmpty() && !a.devices.containsKey(device)) {
            String check = randomText(24);
            faceChecks.put(check, new String[]{a.openId, device, str(in, "platformNo")});
            throw new Fail("010028", check);
        }
        return loginObject(a, device, str(in, "platformNo"));
    }

    private JsonObject loginObject(Account a, String device, String platform) {
        String token = randomText(32);
        tokens.put(token, new String[]{a.openId, device});
        Account.Device d = a.devices.computeIfAbsent(device, k -> new Account.Device());
        d.deviceNo = device;
        d.platformString = platform;
        d.lastLoginDate = now();
        boolean first = !a.loggedIn;
        a.loggedIn = true;
        a.imToken = randomText(32);
        im().registerAccount(a.openId, a.imToken, a.name, a.userPicture);
        JsonObject o = obj("openId", a.openId, "imToken", a.imToken, "token", token, "kefuOpenId", KEFU,
                "isFirstLogin", first, "freezeOnlyWdIsOpen", a.freezeOnlyWd,
                "freezeOnlyWdTips", a.freezeOnlyWd ? "您的账号已被冻结，仅可提取账号内财产" : "",
                "id", a.openId, "account", a.openNumber, "name", a.name, "mobile", a.mobile,
                "userPicture", a.userPicture, "openNumber", a.openNumber, "sex", a.sex,
                "registerDate", String.valueOf(a.registerDate), "ryToken", a.imToken);
        return o;
    }

    /** 010028: the person's real name and id number, checked against the account's, give the face SDK's key. */
    private JsonElement faceSecret(JsonObject in, Account me) {
        String[] check = faceChecks.get(str(in, "data"));
        check(check != null, "认证已过期，请重新登录");
        Account a = byId(check[0]);
        check(!a.realName.isEmpty() && a.realName.equals(str(in, "realName"))
                && a.idcard.equalsIgnoreCase(str(in, "idCardNo")), "姓名或身份证号与账号实名信息不符");
        faceChecks.put(str(in, "data"), new String[]{check[0], check[1], check[2], "checked"});
        return obj("secret", randomText(16));
    }

    private JsonElement faceVerify(JsonObject in, Account me) {
        String[] check = faceChecks.get(str(in, "data"));
        check(check != null && check.length == 4 && !str(in, "orderNo").isEmpty(), "人脸认证未通过");
        faceChecks.remove(str(in, "data"));
        return loginObject(byId(check[0]), check[1], check[2]);
    }

    private JsonElement retrieveLoginPwd(JsonObject in, Account me) {
        Account a = byMobile(str(in, "mobile"));
        check(a != null, "该手机号未注册");
        String pwd = str(in, "pwd");
        check(pwd.length() >= 6 && pwd.length() <= 16, "密码长度为6-16位");
        checkSms(a.mobile, 3, str(in, "smsVerificationCode"));
        a.loginPwd = hash(pwd);
        dropTokens(a);
        return new JsonObject();
    }

    // ---- files and web pages -----------------------------------------------------------------

    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * Stands in for the file store: "upload" takes {name, data (Base64)} and answers {url, path};
     * any other name answers the file kept under it.
     */
    private Reply oss(String name, String body, String host) {
        if (!name.equals("upload")) {
            byte[] data = files.get(name);
            return data == null ? new Reply(404, "text/plain; charset=utf-8", new byte[0])
                    : new Reply(200, "application/octet-stream", data);
        }
        JsonObject in = parse(body, null);
        String path = randomText(16) + "_" + str(in, "name").replaceAll("[^\\w.]", "");
        files.put(path, Base64.getDecoder().decode(str(in, "data")));
        return Reply.json(obj("url", "http://" + host + "/oss/" + path, "path", path).toString());
    }

    private final WebPages pages = new WebPages(this);

    /** The web pages whose addresses the endpoints hand out (WebPages). */
    private Reply page(String name, String query) {
        String moved = pages.moved(name, query);
        if (moved != null) {
            return Reply.redirect(moved);
        }
        String html = pages.page(name, query);
        if (html == null) {
            return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
        }
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The account an app token belongs to (a page opened with ?token=), or null. */
    Account byToken(String token) {
        String[] session = tokens.get(token);
        return session == null ? null : accounts.get(session[0]);
    }

    // ---- profile, passwords, devices, QR ---------------------------------------------------

    /** Texts that a user may change, and the privacy switches that need SMS code 9, 13-16. */
    private static final List<String> PROFILE_KEYS = Arrays.asList("userPicture", "name", "sex", "birth",
            "voiceIsOpen", "shockIsOpen", "openNumberFindIsOpen", "phoneFindIsOpen", "twoDimensionalCodeFindIsOpen",
            "businessCardFindIsOpen", "encryptionIsOpen", "remoteCheckIsOpen", "hongBaoSoundIsOpen",
            "bulletFrameIsOpen", "teamHongBaoIsOpen", "verificationCodeIsOpen", "addFriendIsOpen",
            "beAddFriendIsOpen", "addGroupIsOpen", "inviteAddGroupIsOpen");

    private JsonElement updateProfile(JsonObject in, Account me) throws Exception {
        for (String key : in.keySet()) {
            int smsType = PROFILE_KEYS.indexOf(key) - PROFILE_KEYS.indexOf("verificationCodeIsOpen");
            if (smsType >= 0) {
                checkSms(me.mobile, smsType == 0 ? 9 : 12 + smsType, str(in, "smsVerificationCode"));
            }
        }
        for (String key : in.keySet()) {
            if (PROFILE_KEYS.contains(key)) {
                Field f = Account.class.getField(key);
                f.set(me, gson.fromJson(in.get(key), f.getType()));
            }
        }
        check(!me.name.isEmpty(), "昵称不能为空");
        im().updateUser(me.openId, me.name, me.userPicture, null);
        return new JsonObject();
    }

    private JsonElement updatePwd(JsonObject in, Account me) {
        String pwd = str(in, "pwd");
        check(pwd.length() >= 6 && pwd.length() <= 16, "密码长度为6-16位");
        checkSms(me.mobile, 4, str(in, "smsVerificationCode"));
        me.loginPwd = hash(pwd);
        dropTokens(me);
        return new JsonObject();
    }

    private JsonElement updatePayPwd(JsonObject in, Account me) {
        String pwd = str(in, "payPwd");
        check(pwd.matches("\\d{6}"), "支付密码为6位数字");
        checkSms(me.mobile, 5, str(in, "smsVerificationCode"));
        me.payPwd = hash(pwd);
        return new JsonObject();
    }

    /** Checks the pay password and the wallet lock before money leaves the account. */
    void checkPay(Account me, String payPwd) {
        check(me.payPwd != null, "请先设置支付密码");
        check(me.payPwd.equals(hash(payPwd)), "支付密码错误");
        check(!me.safetyLockIsOpen, "钱包已锁定，请先关闭钱包锁");
    }

    private JsonElement logOff(JsonObject in, Account me) {
        checkSms(me.mobile, 6, str(in, "smsVerificationCode"));
        dropTokens(me);
        accounts.remove(me.openId);
        return new JsonObject();
    }

    private JsonElement safetyLock(JsonObject in, Account me) {
        checkSms(me.mobile, 7, str(in, "smsVerificationCode"));
        me.safetyLockIsOpen = bool(in, "walletSafetyLockIsOpen");
        return new JsonObject();
    }

    private JsonElement deleteDevice(JsonObject in, Account me) {
        String deviceNo = str(in, "nvd");
        check(me.devices.remove(deviceNo) != null, "设备不存在");
        tokens.values().removeIf(s -> s[0].equals(me.openId) && s[1].equals(deviceNo));
        return new JsonObject();
    }

    /** A QR command: its type's letter (A group, B group command, C user command, D user code, F transfer) and a random part. */
    private JsonElement createCommand(JsonObject in, Account me) {
        int type = (int) num(in, "type");
        check(type >= 1 && type <= 5, "二维码类型错误");
        String id = str(in, "openId").isEmpty() ? me.openId : str(in, "openId");
        String command = "ABCDF".charAt(type - 1) + randomText(10);
        commands.put(command, id);
        commandSharers.put(command, me.openId);
        return new JsonPrimitive(command);
    }

    // ---- lists of one account ---------------------------------------------------------------

    /** The page pageNo (from 1) of pageSize entries; all when no page is asked. */
    JsonArray page(JsonObject in, JsonArray all) {
        int size = (int) num(in, "pageSize");
        int from = size <= 0 ? 0 : (Math.max(1, (int) num(in, "pageNo")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || i < from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonArray mine(List<JsonObject> list, Account me) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            if (me.openId.equals(o.get("owner").getAsString())) {
                JsonObject copy = o.deepCopy();
                copy.remove("owner");
                out.add(copy);
            }
        }
        return out;
    }

    private JsonElement keep(List<JsonObject> list, Account me, JsonObject entry) {
        entry.addProperty("owner", me.openId);
        entry.addProperty("nvd", nextNvd++);
        entry.addProperty("addDate", String.valueOf(System.currentTimeMillis()));
        list.add(entry);
        return new JsonObject();
    }

    private JsonElement remove(List<JsonObject> list, Account me, String nvdList) {
        List<String> ids = Arrays.asList(nvdList.split(","));
        list.removeIf(o -> me.openId.equals(o.get("owner").getAsString()) && ids.contains(o.get("nvd").getAsString()));
        return new JsonObject();
    }

    /** The favourites whose name, or a message's sender or text, holds the keyword (all for none). */
    private static JsonArray found(JsonArray stars, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stars) {
            boolean hit = str(e.getAsJsonObject(), "name").contains(keyword);
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("userCollectChildren")) {
                JsonObject m = c.getAsJsonObject();
                hit |= str(m, "fromName").contains(keyword) || num(m, "contentType") == 1 && str(m, "content").contains(keyword);
            }
            if (hit) out.add(e);
        }
        return out;
    }

    private JsonElement addStar(JsonObject in, Account me) {
        JsonArray children = new JsonArray();
        for (JsonElement e : JsonParser.parseString(str(in, "collection")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            children.add(obj("id", nextNvd++, "contentType", (int) num(m, "type"), "content", str(m, "content"),
                    "fromOpenId", str(m, "byUserAccid"), "fromName", str(m, "byUserNick"),
                    "avatar", accounts.containsKey(str(m, "byUserAccid")) ? accounts.get(str(m, "byUserAccid")).userPicture : "",
                    "sendDate", sent(str(m, "time")), "lengthOfTime", str(m, "duration"), "cover", str(m, "videoCover"),
                    "voice", (int) num(m, "type") == 3 ? str(m, "content") : "", "w", num(m, "width"),
                    "h", num(m, "height"), "md5", str(m, "md5")));
        }
        check(children.size() > 0, "没有可收藏的内容");
        JsonObject star = obj("name", str(in, "name"), "collectorId", me.openId, "num", children.size(),
                "userCollectChildren", children);
        keep(stars, me, star);
        star.addProperty("addDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        for (JsonElement c : children) {
            c.getAsJsonObject().addProperty("userCollectCategroyId", star.get("nvd").getAsLong());
        }
        return new JsonObject();
    }

    /** A message's send time as the app shows dates (a time in milliseconds is formatted; a date stays). */
    private static String sent(String time) {
        return time.matches("\\d+") ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(time))) : time;
    }

    /** My codes of the state asked for (a code past its expiry counts as expired). */
    private JsonElement exchangeCodes(JsonObject in, Account me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(exchangeCodes, me)) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "state") == 0 && Long.parseLong(str(c, "expireTime")) < System.currentTimeMillis()) {
                c.addProperty("state", 2);
            }
            if (num(c, "state") == num(in, "state")) {
                out.add(c);
            }
        }
        return page(in, out);
    }

    /** Gives an unused code of mine to another user: mine turns "given", the receiver holds it unused. */
    private JsonElement giveCode(JsonObject in, Account me) {
        Account to = byId(str(in, "openId"));
        check(to != me, "不能赠送给自己");
        JsonObject code = null;
        for (JsonObject c : exchangeCodes) {
            if (me.openId.equals(str(c, "owner")) && num(c, "id") == num(in, "cardRollId") && num(c, "state") == 0
                    && Long.parseLong(str(c, "expireTime")) > System.currentTimeMillis()) {
                code = c;
            }
        }
        check(code != null, "卡券不存在或已使用");
        code.addProperty("state", 3);
        JsonObject given = code.deepCopy();
        given.addProperty("owner", to.openId);
        given.addProperty("state", 0);
        given.addProperty("id", nextNvd++);
        exchangeCodes.add(given);
        return new JsonObject();
    }

    private JsonElement addEmoji(JsonObject in, Account me) {
        check(!str(in, "url").isEmpty(), "表情地址为空");
        for (JsonElement e : mine(emojis, me)) {
            check(!str(e.getAsJsonObject(), "image").equals(str(in, "url")), "该表情已添加");
        }
        JsonObject emoji = obj("image", str(in, "url"));
        keep(emojis, me, emoji);
        emoji.addProperty("id", emoji.get("nvd").getAsLong());
        return new JsonObject();
    }

    // ---- welfare, invitations, announcements, customer service -----------------------------

    private int boxChances(Account me) {
        String day = me.openId + "/" + java.time.LocalDate.now();
        return 3 + boxGifts.getOrDefault(day, 0) - plays.getOrDefault(day, 0);
    }

    /** Welfare: one more blind box for today, told by a type-24 "福利赠送" message from the system account. */
    private void giveBox(Account to, String remark) {
        boxGifts.merge(to.openId + "/" + java.time.LocalDate.now(), 1, Integer::sum);
        im().sendCustom(SYSTEM, to.openId, ImStore.P2P, obj("type", 24, "title", "福利赠送", "remark", remark,
                "times", String.valueOf(System.currentTimeMillis())).toString());
    }

    /** A blind box: three a day and those given, each a random reward of 0.01 to 1.00 paid into the wallet. */
    private JsonElement playBox(JsonObject in, Account me) {
        check(boxChances(me) > 0, "今日次数已用完，明天再来吧");
        plays.merge(me.openId + "/" + java.time.LocalDate.now(), 1, Integer::sum);
        double reward = (1 + random.nextInt(100)) / 100.0;
        money.book(me, Money.BLIND_BOX, reward, "福利盲盒", null);
        rewards.computeIfAbsent(me.openId, k -> new JsonArray()).add(obj("createDate",
                now(), "rewardAmount", reward, "rewardInfo", "盲盒奖励" + reward + "元"));
        return obj("rewardAmount", reward);
    }

    private JsonElement invited(JsonObject in, Account me) {
        JsonArray list = new JsonArray();
        for (Account a : accounts.values()) {
            if (me.openId.equals(a.invitedBy)) {
                list.add(obj("name", a.name, "openNumber", a.openNumber, "userPicture", a.userPicture,
                        "registerDate", String.valueOf(a.registerDate), "totalRewardAmount", 0,
                        "isGetReward", false, "isNiceNumbers", a.isNiceNumbers, "niceNumbersLevel", a.niceNumbersLevel));
            }
        }
        return page(in, list);
    }

    /** Published announcements by id (from 2); 1 is the rolling banner's text. */
    private final Map<Integer, JsonObject> announcements = new HashMap<>();

    private JsonElement announcement(JsonObject in, Account me) {
        int nvd = (int) num(in, "nvd");
        JsonObject a = nvd == 1 ? obj("title", "系统公告", "detail", str(notice().getAsJsonObject(), "detail")) : announcements.get(nvd);
        check(a != null && !str(a, "detail").isEmpty(), "公告不存在");
        return a;
    }

    /**
     * Publishes an announcement: a type-14 message from the system account to every account
     * (opening the link if one is given, else the detail by id) and, to those online, a notice
     * for the messages tab's banner ({type 1, msg, rollNum}). Answers its id.
     */
    synchronized int announce(String title, String text, String link) {
        int id = announcements.size() + 2;
        announcements.put(id, obj("title", title, "detail", text));
        for (Account a : accounts.values()) {
            if (a.mobile != null) {
                im().sendCustom(SYSTEM, a.openId, ImStore.P2P, obj("type", 14, "title", title, "subtitle", text,
                        "time", String.valueOf(System.currentTimeMillis()), "id", id, "hyperLink", link).toString());
                im().customNotification(a.openId, SYSTEM, obj("type", 1, "msg", title + "：" + text, "rollNum", 2).toString());
            }
        }
        return id;
    }

    /** Customer service answers each message in the chat. */
    private JsonElement autoReply(JsonObject in, Account me) {
        im().sendText(KEFU, me.openId, ImStore.P2P, "您好，客服已收到您的消息：" + str(in, "message") + "，请稍候。");
        return new JsonObject();
    }
}
