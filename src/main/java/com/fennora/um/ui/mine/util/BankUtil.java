/*
 * Sends asynchronous requests about bank cards, wallets, Alipay accounts, face authorisation and
 * SMS codes, mostly through the bank HTTP tool and partly through the user HTTP tool. Each method
 * forwards its arguments, many with the session id from the base class first. Each then wraps the
 * reply in an SEResultListener that turns the normal, error and request-fail outcomes into
 * RequestCallBack success or error calls. Some replies are reduced before delivery: unwrapped to
 * their data object, counted, or parsed into BankCardBean objects. Methods that do not override
 * error or requestFail leave those cases to the listener's default handling, and the caller is
 * never told.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;

import com.fennora.um.bean.UserData;
import com.fennora.um.http.HttpCenter;
import com.fennora.um.ui.mine.bean.BankCardBean;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BankUtil extends XPBaseUtil {

    /**
     * Type codes 1 and 2 exposed to callers as shared constants. httpBankAdd takes an int type
     * argument that these values fit.
     */
    public final static int TYPE_BANK = 1;
    public final static int TYPE_ALIPAY = 2;

    public BankUtil(Context mContext) {
        super(mContext);
    }

    // 添加银行卡
    public void httpBankAdd(String name, String cardNo, String bankName, String bankCode, String province,
                            String city, String subName, String phone, String idNumber, int type, String code,
                            String sandSign, String smsCode, RequestCallBack requestCallBack) {
        // All thirteen card and verification fields are forwarded in this order, after the session
        // id. On success the caller receives the reply's data object rather than the whole reply.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankAdd(getSessionId(), name, cardNo, bankName,
                bankCode, province, city, subName, phone, idNumber, type, code, sandSign, smsCode, new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // Success needs both a callback and a non-null reply. optJSONObject
                        // returns null when data is missing or is not an object, and that null is
                        // still passed to success.
                        if (requestCallBack != null && jsonObject != null) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            requestCallBack.success(jsonObject1);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        // super.error keeps the listener's default error handling before the
                        // server's error body is passed on. The callback is called here unchecked,
                        // so callers must not pass null.
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void requestFail(Call call, final Exception e) {
                        // A transport failure reaches the callback as the Exception itself rather
                        // than as a JSONObject, so the caller's error handler must accept either
                        // type.
                        super.requestFail(call, e);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }

    // 创建钱包
    public void httpCreateWallet(String name, String idNumber, String phone, String password, String code, RequestCallBack requestCallBack) {
        // Sends name, id number, phone, password and code with the session id. Success, server
        // error and transport failure are routed exactly as in httpBankAdd, including the
        // unwrapping of data.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpCreateWallet(getSessionId(), name, idNumber, phone, password, code, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    requestCallBack.success(jsonObject1);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, final Exception e) {
                super.requestFail(call, e);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    // 旧钱包创建
    public void httpOldCreateWallet(String name, String idNumber, String phone, RequestCallBack requestCallBack) {
        // Takes only name, id number and phone. There is no requestFail override, so on a
        // transport failure only the listener's default handling runs and the callback is never
        // called.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpOldCreateWallet(getSessionId(), name, idNumber, phone, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    requestCallBack.success(jsonObject1);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }
        });
    }

    // 获取银行卡条数
    public void httpGetBankCount(final RequestCallBack callBack) {
        // Reuses the bank-list request with page 1 and size 10 and reports only how many entries
        // the first page holds. For example, a data array of 3 cards gives 3, and a missing data
        // array gives 0.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankList(getSessionId(), 1, 10, new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (jsonObject != null && callBack != null) {
                    // optJSONArray returns null rather than throwing when data is absent or not an
                    // array, which is why the null case maps to 0 instead of an exception.
                    int count = jsonObject.optJSONArray("data") == null ? 0 : jsonObject.optJSONArray("data").length();
                    callBack.success(count);
                }
            }
        });
    }

    // 获取可添加的银行卡
    public void httpGetSupportBankList(final RequestCallBack callBack) {
        // The raw reply is passed through unchanged. Only a successful, non-null reply reaches the
        // callback, and errors are left to the listener.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpSupportBankList(getSessionId(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (callBack != null) callBack.success(jsonObject);
                }
            }
        });
    }

    // 判断是否开通面容
    public void httpGetHasFaceAuth(final RequestCallBack callBack) {
        // The face-auth, recharge, withdraw and Alipay-number queries from here on share this
        // success-only shape: a non-null reply goes to an optional callback, and nothing else is
        // reported.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpGetHasFaceAuth(getSessionId(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (callBack != null) callBack.success(jsonObject);
                }
            }
        });
    }

    // 开通刷脸充值钱包
    public void httpRechargeGetHasFaceAuth(String businessId, String amount, String outOrderId, String showPrice,
                                           final RequestCallBack callBack) {
        // No session id is sent. The business id, amount, order id and displayed price go out as
        // the strings supplied, so any amount formatting is the caller's job.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpRechargeGetHasFaceAuth(businessId, amount, outOrderId,
                showPrice, new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            if (callBack != null) callBack.success(jsonObject);
                        }
                    }
                });
    }

    // 开启提现刷脸接口调用
    public void httpWithdrawGetHasFaceAuth(String businessId, String amount, String serviceCharge, final RequestCallBack callBack) {
        // Amount and service charge are sent exactly as the given strings, again without a session
        // id.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpWithdrawGetHasFaceAuth(businessId, amount, serviceCharge, new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (callBack != null) callBack.success(jsonObject);
                }
            }
        });
    }

    // 获取支付宝账号
    public void httpGetAlipayNo(final RequestCallBack callBack) {
        // Scoped by the session id, and the raw reply is handed over on success.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpGetAlipayNo(getSessionId(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (callBack != null) callBack.success(jsonObject);
                }
            }
        });
    }

    // 查询授权是否成功
    public void httpAuthInfo(String account, RequestCallBack requestCallBack) {
        // The lookup key is the given account rather than the session id. Only a non-null success
        // reply reaches the callback.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpAuthInfo(account, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    // 更换支付宝账号
    public void httpEditAliAccount(final String alipay, final RequestCallBack requestCallBack) {
        // The new account is sent with the session id. All three outcomes reach the caller: the
        // reply on success, the error body on a server error, and the Exception on a transport
        // failure.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpEditAliAccount(getSessionId(), alipay,
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null && jsonObject != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void requestFail(Call call, Exception e) {
                        super.requestFail(call, e);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }

    // 删除支付宝
    public void httpRemoveAliAccount(final String phone, final String sandSign,String remark, final RequestCallBack requestCallBack) {
        // Removal sends phone, sandSign and a remark alongside the session id. Outcomes are routed
        // as in httpEditAliAccount.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpRemoveAliAccount(getSessionId(), phone,sandSign, remark,
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null && jsonObject != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void requestFail(Call call, Exception e) {
                        super.requestFail(call, e);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }

    // 判断是否开通刷脸实名认证
    public void httpHasFaceRealNameAuth(int fromType, final RequestCallBack requestCallBack) {
        // fromType is forwarded unchanged as the only input, with no session id. All three
        // outcomes reach the callback.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpHasFaceRealNameAuth(fromType, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    // 去刷脸实名认证
    public void httpGenFaceRealNameAuth(String name, String idNumber, String channel,
                                        final RequestCallBack requestCallBack) {
        // Name, id number and channel are sent without a session id. The raw reply is delivered on
        // success, with error and failure routed as above.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpGenFaceRealNameAuth(name, idNumber, channel,
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null && jsonObject != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void requestFail(Call call, Exception e) {
                        super.requestFail(call, e);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }

    // 获取已绑定银行卡
    public void httpBankList(int pageNo, int pageSize, final RequestCallBack requestCallBack) {
        // Pages through the bound cards. The data array is parsed by GsonUtil into BankCardBean
        // objects, so success receives a List rather than JSON, unlike most methods here.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankList(getSessionId(), pageNo, pageSize, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    List<BankCardBean> list = GsonUtil.gsonToList(jsonObject.optJSONArray("data"), BankCardBean.class);
                    requestCallBack.success(list);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    // 删除银行卡
    public void httpBankDel(long id, final RequestCallBack requestCallBack) {
        // The card is identified by a long id. The raw reply is passed on, and all three outcomes
        // are reported.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankDel(getSessionId(), id, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }

    // 编辑银行卡
    public void httpBankEdit(String id, String name, String subName, String type, int remark, final RequestCallBack requestCallBack) {
        // Here id and type are Strings and remark is an int, unlike the long id of httpBankDel and
        // the int type of httpBankAdd, so callers convert before calling.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankEdit(getSessionId(), id, name, subName, type, remark, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                if (requestCallBack != null) {
                    requestCallBack.error(e);
                }
            }
        });
    }


    // 银行卡签约
    public void httpBankSign(String phone, String sandSign, RequestCallBack requestCallBack) {
        // Sends phone and sandSign with the session id. The raw reply is delivered on success,
        // with error and failure routed to the callback.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpBankSign(getSessionId(), phone, sandSign,
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null && jsonObject != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }

                    @Override
                    public void requestFail(Call call, Exception e) {
                        super.requestFail(call, e);
                        if (requestCallBack != null) {
                            requestCallBack.error(e);
                        }
                    }
                });
    }

    // 获取短信验证码
    public void httpGetCode(int type, final RequestCallBack requestCallBack) {
        // The phone number is read from the cached UserData rather than taken as an argument, so
        // it must already be loaded there. type is forwarded as given.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(UserData.getInstance().getMobile(), type, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    // 登录获取验证码
    public void httpLoginGetCode(String phone, RequestCallBack requestCallBack) {
        // The same request with the type fixed at 3 and the phone supplied by the caller.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(phone,3, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    // 钱包获取验证码
    public void httpWalletGetCode(String phone,int type, RequestCallBack requestCallBack) {
        // Lets the caller choose both the phone and the type. With type 3 it sends the same
        // request as httpLoginGetCode.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(phone,type, new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    // 签约
    public void httpSandSign(RequestCallBack requestCallBack) {
        // Sends no arguments, not even the session id. The reply is passed through on success.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSandSign(new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null && jsonObject != null) {
                    requestCallBack.success(jsonObject);
                }
            }
        });
    }

    // 创建钱包
    public void httpSandCreateWallet(String name, String idNumber, String phone, String sandSign, RequestCallBack requestCallBack) {
        // Unlike the other wallet calls, the whole reply goes to success instead of its data
        // field, with no null checks, so the callback must be non-null. There is no requestFail
        // override, so a transport failure never reaches it.
        HttpCenter.getInstance(getContext()).getBankHttpTool().httpSandCreateWallet(getSessionId(), name, idNumber,
                phone, sandSign, new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        requestCallBack.success(jsonObject);
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }
                });
    }

}
