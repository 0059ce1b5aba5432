/*
 * Builds request parameters for wallet features: balance, new-wallet tokens, recharge, withdrawal,
 * transaction history and details, pay-password setup, payment channels and fees. Each map is
 * passed with the caller's IResultListener to the HttpTool held by a single lazily created
 * instance. Methods that take a session id return without sending, and without calling the
 * listener, when checkSessionIdNull reports true. The detail and fee lookups take no session id
 * and always send. Numbers are turned into strings with String.valueOf, and optional values are
 * added only when present. Every call uses httpLoadPostSaveData except normalSmsPay, which uses
 * httpLoadPostJson.
 */
package com.fennora.um.http.tool;

import com.fennora.um.http.HttpTool;
import com.fennora.um.http.api.WalletCloudApi;
import com.velmero.core.common.http.okhttp.IResultListener;

import java.util.HashMap;
import java.util.Map;

public class WalletHttpTool extends BaseHttpTool {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static WalletHttpTool walletHttpTool;

    private WalletHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Only the HttpTool given on the first call is kept; later arguments are ignored.
     */
    public static WalletHttpTool getInstance(HttpTool httpTool) {
        if (walletHttpTool == null) {
            walletHttpTool = new WalletHttpTool(httpTool);
        }
        return walletHttpTool;
    }

    /**
     * Balance lookups send an empty map. The session id gates the request but is not put in the
     * map.
     */
    public void httpWallet(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_INFO, map, iResultListener);
    }

    public void httpNewWallet(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_BALANCE_INFO, map, iResultListener);
    }

    /**
     * businessType is put in the map exactly as given, without a null check.
     */
    public void httpNewWalletToken(String sessionId, String businessType, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("businessType", businessType);
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_TOKEN, map, iResultListener);
    }

    /**
     * The amount stays the caller's string, so no rounding or unit conversion happens here.
     */
    public void httpNewWalletRecharge(String sessionId, String money, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("money", money);
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_RECHARGE, map, iResultListener);
    }

    public void httpNewWalletWithdraw(String sessionId, String money, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("money", money);
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_WITHDRAW, map, iResultListener);
    }

    public void httpNewWalletGetWithdrawToken(String sessionId, String realName, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("orderNo", realName);
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_GET_WITHDRAW_TOKEN, map, iResultListener);
    }

    /**
     * Pages through balance records. A logId of 0 omits queryLogId, and a null date omits month.
     * For example, type 1, logId 0, date null, page 1 and size 20 send only logType=1, pageNo=1
     * and pageSize=20.
     */
    public void httpWalletDetails(String sessionId, int type, long logId, String date, int pageNo, int pageSize, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("logType", String.valueOf(type));
        if (logId != 0) {
            map.put("queryLogId", String.valueOf(logId));
        }
        if (date != null) {
            map.put("month", date);
        }

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_PAGE_RECORD, map, iResultListener);
    }

    /**
     * Works like httpWalletDetails against the new-wallet record endpoint, but has no queryLogId
     * field; only month is optional.
     */
    public void httpNewWalletDetails(String sessionId, int type, String date, int pageNo, int pageSize, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("logType", String.valueOf(type));
        if (date != null) {
            map.put("month", date);
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_BALANCE_PAGE_RECORD, map, iResultListener);
    }

    /**
     * Takes no session id and always sends. String.valueOf turns a null tradeNo into the text
     * "null" instead of leaving the field out.
     */
    public void httpAccountDetails(String tradeNo, IResultListener iResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("tradeNo", String.valueOf(tradeNo));
        httpTool.httpLoadPostSaveData(WalletCloudApi.ACCOUNT_DETAILS, map, iResultListener);
    }

    /**
     * Sends the same single tradeNo field as httpAccountDetails, to the new-wallet details
     * endpoint.
     */
    public void httpNewWalletAccountDetails(String tradeNo, IResultListener iResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("tradeNo", String.valueOf(tradeNo));
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_ACCOUNT_DETAILS, map, iResultListener);
    }

    /**
     * Sends three fields: payPassword, code, and type, the last filled from the mobile argument.
     */
    public void httpUpdatePayPsw(String sessionId, String pwd, String code, String mobile, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("payPassword", pwd);
        map.put("type", mobile);
        map.put("code", code);
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_UPDATE_PAY_PSW, map, iResultListener);
    }

    /**
     * Like the other empty-map queries here, this relies on the session id only for the local null
     * check.
     */
    public void httpIsSetPayPsw(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(WalletCloudApi.BALANCE_IS_SET_PAY_PSW, map, iResultListener);
    }

    public void httpRechargeChannel(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(WalletCloudApi.RECHARGE_CHANNEL, map, iResultListener);
    }

    public void httpZfbSetChannel(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(WalletCloudApi.ZFB_SET_CHANNEL, map, iResultListener);
    }

    public void getHuiJuCode(String sessionId, long money, String accountBankId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("bankId", String.valueOf(money));
        map.put("count", accountBankId);
        httpTool.httpLoadPostSaveData(WalletCloudApi.HUIJUPAY, map, iResultListener);
    }

    /**
     * The only method in this class that posts through httpLoadPostJson. The long accountBankId is
     * sent as its decimal string.
     */
    public void normalSmsPay(String sessionId, String smsCode, String bankChannel, long accountBankId, String payChannel, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("accountBankId", String.valueOf(accountBankId));
        map.put("money", payChannel);
        map.put("bankChannel", bankChannel);
        map.put("payChannel", smsCode);
        httpTool.httpLoadPostJson(WalletCloudApi.HUIJUNOSMSPAY, map, iResultListener);
    }

    /**
     * payChannel is an int converted to a string, so 2 becomes "2", while money is sent exactly as
     * the caller formatted it.
     */
    public void CommitWithdraw(String sessionId, long accountBankId, String money, String payType, int payChannel, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("accountBankId", String.valueOf(accountBankId));
        map.put("money", money);
        map.put("payPwd", payType);
        map.put("payChannel", String.valueOf(payChannel));
        httpTool.httpLoadPostSaveData(WalletCloudApi.APPLYEXTRA, map, iResultListener);
    }

    /**
     * Both paging values are converted with String.valueOf. No bounds check is made, so zero or
     * negative values are sent as they are.
     */
    public void WithdrawalsRecord(String sessionId, int pageSize, int pageNo, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        httpTool.httpLoadPostSaveData(WalletCloudApi.PAGEEXTRALOG, map, iResultListener);
    }

    /**
     * Sends the same paging fields as WithdrawalsRecord, to the new-wallet withdrawal log.
     */
    public void newWalletWithdrawalsRecord(String sessionId, int pageSize, int pageNo, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        httpTool.httpLoadPostSaveData(WalletCloudApi.NEW_WALLET_PAGEEXTRALOG, map, iResultListener);
    }

    /**
     * A third tradeNo lookup, the same shape as httpAccountDetails but aimed at
     * ACCOUNT_DETAILS_NEW, with the same "null" text for a null tradeNo.
     */
    public void httpAccountDetailsNew(String tradeNo, IResultListener iResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("tradeNo", String.valueOf(tradeNo));
        httpTool.httpLoadPostSaveData(WalletCloudApi.ACCOUNT_DETAILS_NEW, map, iResultListener);
    }

    /**
     * money is a double, so String.valueOf always gives a decimal form: 10 becomes "10.0" and 12.5
     * becomes "12.5". Amounts of ten million or more switch to exponent form, such as "1.0E7". A
     * null channel leaves payChannel out of the map.
     */
    public void getWithdrawFee(double money, String channel, IResultListener iResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("money", String.valueOf(money));
        if (channel != null) {
            map.put("payChannel", channel);
        }
        httpTool.httpLoadPostSaveData(WalletCloudApi.WITHDRAW_FEE, map, iResultListener);
    }
}
