/*
 * Builds form parameter maps for bank card, wallet and account requests. Each map goes, with a
 * BankCloudApi URL and the caller's listener, to the shared HttpTool through httpLoadPost, and
 * results arrive only through that listener. One lazily created instance is shared through
 * getInstance. Methods that take a sessionId first call checkSessionIdNull, which returns false in
 * BaseHttpTool, and none of them put the sessionId into the map.
 */
package com.fennora.um.http.tool;

import android.text.TextUtils;

import com.fennora.um.http.HttpTool;
import com.fennora.um.http.api.BankCloudApi;
import com.velmero.core.common.http.okhttp.IResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户
 */

public class BankHttpTool extends BaseHttpTool {
    private static BankHttpTool orderHttpTool;

    private BankHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Creates the instance on the first call; later calls return that same instance and ignore
     * their httpTool argument.
     */
    public static BankHttpTool getInstance(HttpTool httpTool) {
        if (orderHttpTool == null) {
            orderHttpTool = new BankHttpTool(httpTool);
        }
        return orderHttpTool;
    }

    /**
     * Sends the card id as its decimal string, so 42L becomes "42".
     */
    public void httpBankDel(String sessionId, long id, IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        httpTool.httpLoadPost(BankCloudApi.BANK_DELETE, map, listener);
    }

    /**
     * Paging values travel as decimal strings under pageNo and pageSize.
     */
    public void httpBankList(String sessionId, int pageNo, int pageSize, IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPost(BankCloudApi.BANK_PAGEACCOUNT, map, listener);
    }

    /**
     * Posts an empty map, so the request carries no form fields of its own.
     */
    public void httpSupportBankList(final String sessionId, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;

        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(BankCloudApi.BANK_BANKLIST, map, listener);
    }

    public void httpGetHasFaceAuth(final String sessionId, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;

        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(BankCloudApi.BANK_HAS_FACE_AUTH, map, listener);
    }

    /**
     * No session check here. All four values go in unchanged, and because they are HashMap keys
     * their insertion order carries no meaning.
     */
    public void httpRechargeGetHasFaceAuth(final String money, final String deviceNo, String payChannel, String bankChannel, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("deviceNo", deviceNo);
        map.put("bankChannel", bankChannel);
        map.put("payChannel", payChannel);
        httpTool.httpLoadPost(BankCloudApi.BANK_RECHARGE_HAS_FACE_AUTH, map, listener);
    }

    /**
     * Same shape as the recharge check without bankChannel, posted to the withdraw URL.
     */
    public void httpWithdrawGetHasFaceAuth(final String money, final String deviceNo, String payChannel, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("deviceNo", deviceNo);
        map.put("payChannel", payChannel);
        httpTool.httpLoadPost(BankCloudApi.BANK_WITHDRAW_HAS_FACE_AUTH, map, listener);
    }

    public void httpGetAlipayNo(String sessionId, IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(BankCloudApi.ALI_PAGEACCOUNT, map, listener);
    }

    /**
     * Posts the code to ALI_AUTH_INFO with no session check.
     */
    public void httpAuthInfo(final String code, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.ALI_AUTH_INFO, map, listener);
    }


    /**
     * Sends bankNick under the key realName. realName and idCard are added only when
     * StringUtil.isEmpty reports them non-empty, while bankAccount, mobile, reqNo, kycToken and
     * mtToken are always put, even when null.
     */
    public void httpBankAdd(String sessionId, String bankNick, String bankName, String bankAddress, String openingAccounts,
                            String openingArea, String openingBank, String bankAccount, String idCard, String mobile,
                            int state, String reqNo, String kycToken, String mtToken, IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(bankNick))
            map.put("realName", bankNick);
        map.put("bankAccount", bankAccount);
        if (!StringUtil.isEmpty(idCard))
            map.put("idCard", idCard);
        map.put("mobile", mobile);
        map.put("reqNo", reqNo);
        map.put("kycToken", kycToken);
        map.put("mtToken", mtToken);
        httpTool.httpLoadPost(BankCloudApi.BANK_SAVE, map, listener);
    }

    /**
     * Posts to CREATE_WALLET, which uses the getHttpUrl4 prefix rather than the getHttpUrl2 one
     * used by httpOldCreateWallet.
     */
    public void httpCreateWallet(final String sessionId, final String name, final String idCardNo, final String mobile, final String profession, final String code, final IResultListener listener) {

        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("idCardNo", idCardNo);
        map.put("mobile", mobile);
        map.put("profession", profession);
        // TextUtils.isEmpty covers both null and empty, so a missing address is replaced by the
        // fixed all-zero MAC string before sending.
        String s = SystemUtil.localMacAddress();
        map.put("mac", TextUtils.isEmpty(s) ? "00:00:00:00:00:00" : SystemUtil.localMacAddress());
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.CREATE_WALLET, map, listener);
    }

    /**
     * Sends only realName, idCard and mobile, posted to CREATE_OLD_WALLET.
     */
    public void httpOldCreateWallet(final String sessionId, final String realName, final String idCard, final String mobile, final IResultListener listener) {

        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("mobile", mobile);
        httpTool.httpLoadPost(BankCloudApi.CREATE_OLD_WALLET, map, listener);
    }


    /**
     * The authCode goes to ALI_EDITACCOUNT under its own key.
     */
    public void httpEditAliAccount(final String sessionId, final String authCode, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("authCode", authCode);
        httpTool.httpLoadPost(BankCloudApi.ALI_EDITACCOUNT, map, listener);
    }

    /**
     * Only openId is sent, under the key code.
     */
    public void httpRemoveAliAccount(final String sessionId, String authCode, String type, String openId, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("code", openId);
        httpTool.httpLoadPost(BankCloudApi.ALI_REMOVEACCOUNT, map, listener);
    }

    /**
     * The type is sent as a decimal string, with no session check.
     */
    public void httpHasFaceRealNameAuth(int type, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        httpTool.httpLoadPost(BankCloudApi.HAS_FACE_REALNAME_AUTH, map, listener);
    }

    /**
     * Posts realName, idCard and deviceNo to GEN_FACE_REALNAME_AUTH with no session check.
     */
    public void httpGenFaceRealNameAuth(String realName, String idCard, String deviceNo, final IResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("deviceNo", deviceNo);
        httpTool.httpLoadPost(BankCloudApi.GEN_FACE_REALNAME_AUTH, map, listener);
    }

    /**
     * Goes to BANK_EDIT, the one BankCloudApi URL built on the api/ prefix. bankAddress is left
     * out when empty, and state is sent as a decimal string.
     */
    public void httpBankEdit(String sessionId, String bankNick, String bankName, String bankAddress, String bankAccount, int state, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("bankNick", bankNick);
        map.put("bankName", bankName);
        if (!StringUtil.isEmpty(bankAddress))
            map.put("bankAddress", bankAddress);
        map.put("bankAccount", bankAccount);
        map.put("state", String.valueOf(state));
        httpTool.httpLoadPost(BankCloudApi.BANK_EDIT, map, listener);
    }

    /**
     * Sends orderNo together with code to BANK_SIGN.
     */
    public void httpBankSign(final String sessionId, final String orderNo, String code, final IResultListener listener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.BANK_SIGN, map, listener);
    }

    /**
     * Posts realName, idCard, mobile and smsCode to CREATE_SAND_WALLET, which is built from
     * getHttpUrl4.
     */
    public void httpSandCreateWallet(final String sessionId, final String realName, final String idCard, String mobile, String smsCode, final IResultListener listener) {

        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        httpTool.httpLoadPost(BankCloudApi.CREATE_SAND_WALLET, map, listener);
    }
}
