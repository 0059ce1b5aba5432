/*
 * Holds the full HTTPS addresses of the endpoints, all on one host and port, each a public static
 * final String constant, followed by the nested request model classes. Because each constant is a
 * compile-time literal, code that reads one gets the text inlined, so a changed address reaches
 * callers only once they are recompiled. Each model extends the inherited BaseModel, keeps its
 * data in public mutable fields and overrides toString to produce its request text. Most models
 * hand themselves to toJson, while UpdateUserInfoModel renders only the JSONObject its setters
 * fill. No model holds static or shared state, and toString reads the fields as they are at the
 * moment of the call.
 */
package com.fennora.um.ui.mine.net;

import com.fennora.um.http.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我”模块接口
 */

public interface UMGMeService extends ApiService {
    /**
     * 更新用户信息
     */
    String updateUerInfoUrl = "https://api.service-host.example:8888//uv1/open/u/updatePersonalXinxi";
    /**
     * 获取用户信息
     */
    String userInfoUrl = "https://api.service-host.example:8888/uv1/open/u/getPersonalXinxi";
    /**
     * 创建二维码
     */
    String createQrCodeUrl = "https://api.service-host.example:8888//uv1/open/u/command/create";
    /**
     * 分享二维码链接
     */
    String shareQrCodeLinkUrl = "https://api.service-host.example:8888//uv1/open/u/general/shareLink";
    /**
     * 修改支付密码
     */
    String updatePayPswUrl = "https://api.service-host.example:8888//uv1/open/u/updatePayPwd";
    /**
     * 上传位置
     */
    String uploadPositionUrl = "https://api.service-host.example:8888//uv1/open/u/uploadPosition";
    /**
     * 创建普通红包
     */
    String createPuTongHongBaoUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/createPuTongHongBao";
    /**
     * 创建定向红包
     */
    String createDingXiangHongBaoUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/createDingXiangHongBao";
    /**
     * 创建手气红包
     */
    String createShouQiHongBaoUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/createShouQiHongBao";
    /**
     * 获取同意转帐验证码
     */
    String getTsSmsUrl = "https://api.service-host.example:8888//uv1/open/u/ts/getTsSms";
    /**
     * 同意转账
     */
    String agreeDeviceTsUrl = "https://api.service-host.example:8888//uv1/open/u/ts/agreeDeviceTs";
    /**
     * 设备是否可转账
     */
    String deviceIsTsUrl = "https://api.service-host.example:8888//uv1/open/u/ts/deviceIsTs";
    /**
     * 转账完成
     */
    String completeTsUrl = "https://api.service-host.example:8888//uv1/open/c/ts/complete";
    /**
     * 创建转账
     */
    String createTsUrl = "https://api.service-host.example:8888//uv1/open/c/ts/create";
    /**
     * 转帐详情
     */
    String detailTsUrl = "https://api.service-host.example:8888//uv1/open/c/ts/detail";
    /**
     * 校验领取红包
     */
    String checkLingQuHBUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/checkLingQu";
    /**
     * 过期红包详情
     */
    String getGuoQiHongBaoXiangQingUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/getGuoQiHongBaoXiangQing";
    /**
     * 领取红包
     */
    String acceptHongBaoUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/acceptHongBao";
    /**
     * 领取群红包
     */
    String acceptQunHongBaoUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/acceptQunHongBao";
    /**
     * 红包领取详情
     */
    String getHongBaoXiangQingUrl = "https://api.service-host.example:8888//uv1/open/c/hongBao/getHongBaoXiangQing";
    /**
     * 生成图片简单校验密匙
     */
    String generatePictureSecretUrl = "https://api.service-host.example:8888//uv1/open/n/resource/generatePictureSecret";
    /**
     * 注销账号
     */
    String logOffUrl = "https://api.service-host.example:8888//uv1/open/u/index/logOff";
    /**
     * 删除设备
     */
    String deleteSheBeiUrl = "https://api.service-host.example:8888//uv1/open/u/deleteSheBei";
    /**
     * 开启/关闭安全锁
     */
    String switchSafetyLockUrl = "https://api.service-host.example:8888//uv1/open/u/switchSafetyLock";
    /**
     * 解绑提现地址
     */
    String walletAddressUnBindUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/walletAddress/unBind";
    /**
     * 提现地址列表
     */
    String walletAddressListUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/walletAddress/data";
    /**
     * 修改提现地址备注
     */
    String modifyWalletAddressTitleUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/walletAddress/modifyTitle";
    /**
     * 新增提现地址
     */
    String walletAddressBindUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/walletAddress/bind";
    /**
     * USDT充值通道
     */
    String usdtRcTongDaoUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/usdtRcTongDao";
    /**
     * 提现手续费
     */
    String wdServiceChargeUrl = "https://api.service-host.example:8888//uv1/open/c/usdt/wdServiceCharge";
    /**
     * USDT提现
     */
    String applyWdUrl = "https://api.service-host.example:8888/uv1/open/c/usdt/applyWd";
    /**
     * 获取钱包
     */
    String getQianBaoUrl = "https://api.service-host.example:8888/uv1/open/c/qianBao/getQianBao";
    /**
     * 同步USDT
     */
    String syncUsdtUrl = "https://api.service-host.example:8888/uv1/open/c/qianBao/syncUsdt";
    /**
     * 汇率查询
     */
    String exchangeRateCnyUrl = "https://api.service-host.example:8888/uv1/open/c/qianBao/exchangeRateCny";
    /**
     * 我邀请的人数据
     */
    String getInviterListUrl = "https://api.service-host.example:8888//uv1/open/u/invite/data";
    /**
     * 我的邀请信息
     */
    String getMyInviteInfoUrl = "https://api.service-host.example:8888/uv1/open/u/invite/getMyInviteInfo";
    /**
     * 自动回复
     */
    String autoHuiFuUrl = "https://api.service-host.example:8888/uv1/open/u/appInfo/autoHuiFu";
    /**
     * 提交意见反馈
     */
    String postYiJianFanKuiUrl = "https://api.service-host.example:8888/uv1/open/u/appInfo/postYiJianFanKui";
    /**
     * 通用配置
     */
    String CommonConfigUrl = "https://api.service-host.example:8888/uv1/open/u/getCommonConfig";
    /**
     * 获取配置
     */
    String getConfigUrl = "https://api.service-host.example:8888//uv1/open/u/general/getConfig";
    /**
     * 举报接口
     */
    String reportUrl = "https://api.service-host.example:8888//uv1/open/u/report";
    /**
     * 获取在线客服信息
     */
    String getKeFuUrl = "https://api.service-host.example:8888/uv1/open/u/getKeFuUrl";
    /**
     * 实名认证
     */
    String realNameAuthUrl = "https://api.service-host.example:8888//uv1/open/c/bank/card/realNameAuth";
    /**
     * 绑定银行卡
     */
    String bindBankUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/bindBank";
    /**
     * 确认绑定银行卡
     */
    String confirmBindBankUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/confirmBind";
    /**
     * 我的银行卡列表
     */
    String queryBankCardPageUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/queryBankCardPage";
    /**
     * 银行列表
     */
    String queryBankListUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/queryBankList";
    /**
     * 解绑银行卡
     */
    String unBindBankUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/unBindBank";
    /**
     * 申请提现接口
     */
    String applyExtraUrl = "https://api.service-host.example:8888/uv1/open/c/withdraw/applyExtra";
    /**
     * 提现前校验是否需要人脸认证
     */
    String withdrawHasFaceAuthUrl = "https://api.service-host.example:8888/uv1/open/c/withdraw/withdrawHasFaceAuth";
    /**
     * 查询提现费用接口
     */
    String queryWithdrawFeeUrl = "https://api.service-host.example:8888/uv1/open/c/withdraw/queryWithdrawFee";
    /**
     * 激活银行卡接口
     */
    String activeBankUrl = "https://api.service-host.example:8888//uv1/open/c/bank/card/activeBank";
    /**
     * 充值前校验是否需要人脸认证
     */
    String rechargeHasFaceAuthUrl = "https://api.service-host.example:8888/uv1/open/c/recharge/rechargeHasFaceAuth";
    /**
     * 充值确认支付接口
     */
    String rechargeConfirmPayUrl = "https://api.service-host.example:8888//uv1/open/c/recharge/confirmPay";
    /**
     * 充值生成订单接口
     */
    String rechargeCreateOrderUrl = "https://api.service-host.example:8888//uv1/open/c/recharge/createOrder";
    /**
     * 查看人脸是否已认证详情接口
     */
    String hasFaceRealNameAuthUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/hasFaceRealNameAuth";
    /**
     * 获取人脸实名认证token详情接口
     */
    String genFaceRealNameTokenUrl = "https://api.service-host.example:8888/uv1/open/c/bank/card/genFaceRealNameToken";
    /**
     * 是否设置过密码
     */
    String hasSheZhiGuoPwdUrl = "https://api.service-host.example:8888//uv1/open/u/hasSheZhiGuoPwd";
    /**
     * 获取人脸识别密钥
     */
    String getRenLianSecretUrl = "https://api.service-host.example:8888//uv1/open/u/index/getRenLianSecret";
    /**
     * 人脸识别结果校验
     */
    String renLianSecretVerifyUrl = "https://api.service-host.example:8888//uv1/open/u/index/renLianSecretVerify";
    /**
     * 充值渠道
     */
    String getRechargeChannelUrl = "https://api.service-host.example:8888/uv1/open/c/recharge/getRechargeChannel";
    /**
     * 可用次数
     */
    String getAvailableNumUrl = "https://api.service-host.example:8888/uv1/open/u/wealBox/getAvailableNum";
    /**
     * 兑换码列表
     */
    String getDuiHuanMaDataUrl = "https://api.service-host.example:8888//uv1/open/u/lianghao/getDuiHuanMaData";
    /**
     * 开启福袋
     */
    String wealBoxPlayUrl = "https://api.service-host.example:8888//uv1/open/u/wealBox/play";
    /**
     * 福袋记录
     */
    String awardRecord = "https://api.service-host.example:8888//uv1/open/u/wealBox/recordData";
    /**
     * 账单列表
     */
    String getBillLogUrl = "https://api.service-host.example:8888//uv1/open/c/qianBao/getBillLog";
    /**
     * 设备列表
     */
    String getSheBeiDataUrl = "https://api.service-host.example:8888//uv1/open/u/getSheBeiData";
    /**
     * 账单详情
     */
    String getBillLogXiangQingUrl = "https://api.service-host.example:8888//uv1/open/c/qianBao/getBillLogXiangQing";

    /**
     * Nested classes of an interface are implicitly public and static, so callers create this as
     * new UMGMeService.GetBillLogXiangQingModel() with no outer instance; serialNumber stays null
     * until assigned.
     */
    class GetBillLogXiangQingModel extends BaseModel {

        public String serialNumber;

        /**
         * Delegates to the inherited toJson, so the text reflects the field values at call time;
         * changing a field afterwards does not alter a string already returned, since Java strings
         * are immutable.
         */
        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Paging fields start at pageNo 1 and pageSize 1000, so a caller that sets nothing still
     * carries those values; the other paged models, such as GetBillLogModel, start at the int
     * default of 0 for both.
     */
    class SheBeiDataModel extends BaseModel {

        public int pageNo = 1;
        public int pageSize = 1000;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * nvd is a String here, while WalletAddressUnBindModel and ModifyWalletAddressTitleModel hold
     * an int and UnBindBankModel a long under the same name, so a value moved between them needs
     * converting, for example Integer.parseInt("7").
     */
    class DeleteSheBeiModel extends BaseModel {
        public String nvd;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * A fresh instance holds 0.0 for both lon and lat, so a model turned into a string before
     * assignment carries the point 0.0, 0.0 and not an absent position.
     */
    class UploadPositionModel extends BaseModel {

        public double lon;
        public double lat;


        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * No paging defaults are set, so pageNo and pageSize stay 0 until assigned; logId is a long,
     * wide enough for ids above 2147483647, the int limit.
     */
    class GetBillLogModel extends BaseModel {

        public long logId;
        public int type;
        public String m;
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 获取转账验证码
     */
    class GetTsSmsModel extends ApiService.BaseModel {
        /**
         * money is a double, so an amount such as 0.1 is held as its nearest binary value, and its
         * printed form is whatever toJson makes of that double.
         */
        public String openId;
        public String command;
        public double money;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 同意转账
     */
    class AgreeDeviceTsModel extends ApiService.BaseModel {
        /**
         * Carries only the SMS code; it is null until the caller assigns it.
         */
        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * 完成转账
     */
    class CompleteTsModel extends ApiService.BaseModel {
        /**
         * Same single tsOrderNo field as DetailTsModel, so an order number taken from one can be
         * set on the other unchanged.
         */
        public String tsOrderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 创建转账
     */
    class CreateTsModel extends ApiService.BaseModel {
        /**
         * tsMoney is a double like money in GetTsSmsModel; payPwd is a plain public String, handed
         * to toJson together with the other public fields.
         */
        public String openId;
        public String name;
        public double tsMoney;
        public String payPwd;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 转账详情
     */
    class DetailTsModel extends ApiService.BaseModel {
        public String tsOrderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 创建普通红包
     */
    class CreatePuTongHongBaoModel extends ApiService.BaseModel {
        /**
         * hongBaoPrice starts at 0.0 and hongBaoQuantity at 0; the model stores whatever the
         * caller assigns, so any checks on these amounts belong to the caller before toString.
         */
        public String openId;
        public String name;
        public double hongBaoPrice;
        public int hongBaoQuantity;
        public String hongBaoModel;
        public String payPwd;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 更新个人信息对象
     */
    class UpdateUserInfoModel extends ApiService.BaseModel {
        /**
         * These public fields are not read by toString, which renders only object, so assigning
         * one directly changes nothing in the output; values reach the request text only through
         * the setters.
         */
        public String userPicture;
        public String name;
        public int sex;
        public String birth;
        public int areaId;
        public int cityId;
        public int provinceId;
        public boolean voiceIsOpen;
        public boolean shockIsOpen;
        public boolean openNumberFindIsOpen;
        public boolean phoneFindIsOpen;
        public boolean twoDimensionalCodeFindIsOpen;
        public boolean businessCardFindIsOpen;

        public boolean encryptionIsOpen;

        public boolean verificationCodeIsOpen;
        public boolean addFriendIsOpen;
        public boolean beAddFriendIsOpen;
        public boolean addGroupIsOpen;
        public boolean inviteAddGroupIsOpen;
        public boolean remoteCheckIsOpen;

        // only the values set through the setters are sent
        public JSONObject object;

        {
            // The instance initializer runs before the body of any constructor, so object is
            // non-null from construction on and every setter can put into it without a null check.
            this.object = new JSONObject();
        }

        /**
         * By the time this body runs, the initializer has already created an empty object, so a
         * model on which no setter is called renders as {}.
         */
        public UpdateUserInfoModel() {
        }

        /**
         * In org.json, put with a null value removes the key instead of storing JSON null, so
         * setUserPicture(null) clears a value set earlier and leaves the key out of the output.
         */
        public void setUserPicture(String userPicture) {
            try {
                object.put("userPicture", userPicture);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * put keeps one value per name, so calling a setter again replaces the earlier value, for
         * example setName("a") then setName("b") leaves "name":"b".
         */
        public void setName(String name) {
            try {
                object.put("name", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stored as a JSON number, so setSex(1) yields "sex":1 in the rendered text.
         */
        public void setSex(int sex) {
            try {
                object.put("sex", sex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * birth is stored verbatim as a string; no date parsing or format check happens here.
         */
        public void setBirth(String birth) {
            try {
                object.put("birth", birth);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Takes a String, unlike the int areaId field, so the id is written as a JSON string with
         * quotes, for example "areaId":"310100" rather than a number; setCityId and setProvinceId
         * behave the same way.
         */
        public void setAreaId(String areaId) {
            try {
                object.put("areaId", areaId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setCityId(String cityId) {
            try {
                object.put("cityId", cityId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setProvinceId(String provinceId) {
            try {
                object.put("provinceId", provinceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stored as JSON true or false, so setVoiceIsOpen(false) yields "voiceIsOpen":false, which
         * differs from the key being absent, the state before any call.
         */
        public void setVoiceIsOpen(boolean voiceIsOpen) {
            try {
                object.put("voiceIsOpen", voiceIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setShockIsOpen(boolean shockIsOpen) {
            try {
                object.put("shockIsOpen", shockIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setOpenNumberFindIsOpen(boolean openNumberFindIsOpen) {
            try {
                object.put("openNumberFindIsOpen", openNumberFindIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setPhoneFindIsOpen(boolean phoneFindIsOpen) {
            try {
                object.put("phoneFindIsOpen", phoneFindIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setTwoDimensionalCodeFindIsOpen(boolean twoDimensionalCodeFindIsOpen) {
            try {
                object.put("twoDimensionalCodeFindIsOpen", twoDimensionalCodeFindIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setBusinessCardFindIsOpen(boolean businessCardFindIsOpen) {
            try {
                object.put("businessCardFindIsOpen", businessCardFindIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setEncryptionIsOpen(boolean encryptionIsOpen) {
            try {
                object.put("encryptionIsOpen", encryptionIsOpen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the flag and smsVerificationCode together. Every two-argument setter shares the
         * code key, so setAddFriendIsOpen(true, "1111") followed by setAddGroupIsOpen(false,
         * "2222") keeps both flags but only the code "2222".
         */
        public void setVerificationCodeIsOpen(boolean verificationCodeIsOpen, String smsVerificationCode) {
            try {
                object.put("verificationCodeIsOpen", verificationCodeIsOpen);
                // If smsVerificationCode is null, this put removes any code stored by an earlier
                // setter while the flag just written stays set.
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * If the first put succeeded and the second threw, the flag would stay in object without
         * its code, since the catch does not roll back.
         */
        public void setAddFriendIsOpen(boolean addFriendIsOpen, String smsVerificationCode) {
            try {
                object.put("addFriendIsOpen", addFriendIsOpen);
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setBeAddFriendIsOpen(boolean beAddFriendIsOpen, String smsVerificationCode) {
            try {
                object.put("beAddFriendIsOpen", beAddFriendIsOpen);
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setAddGroupIsOpen(boolean addGroupIsOpen, String smsVerificationCode) {
            try {
                object.put("addGroupIsOpen", addGroupIsOpen);
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setInviteAddGroupIsOpen(boolean inviteAddGroupIsOpen, String smsVerificationCode) {
            try {
                object.put("inviteAddGroupIsOpen", inviteAddGroupIsOpen);
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same pairing and shared-code rule as setVerificationCodeIsOpen; the last of these
         * setters called decides the code.
         */
        public void setRemoteCheckIsOpen(boolean remoteCheckIsOpen, String smsVerificationCode) {
            try {
                object.put("remoteCheckIsOpen", remoteCheckIsOpen);
                object.put("smsVerificationCode", smsVerificationCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns object in compact form with no spaces. Because it reads object live, a setter
         * called after toString affects only later calls.
         */
        @Override
        public String toString() {
            return object.toString();
        }
    }

    /**
     * 生成二维码
     */
    class CreateQrCodeModel extends ApiService.BaseModel {
        /**
         * type defaults to 0, so a caller who forgets it carries 0 rather than an absent value.
         */
        public String openId;
        public int type;


        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class ShareQrCodeLinkModel extends ApiService.BaseModel {
        public String down;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Pairs the new payPwd with smsVerificationCode in one object, so both need to be assigned
     * before toString for the text to carry both.
     */
    class UpdatePayPswModel extends ApiService.BaseModel {
        public String payPwd;

        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Same shape as AcceptQunHongBaoModel and CheckLingQuHBModel, a single hongBaoOrderNo, so a
     * number taken from one can be set on the others unchanged.
     */
    class AcceptHongBaoModel extends ApiService.BaseModel {
        public String hongBaoOrderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class AcceptQunHongBaoModel extends ApiService.BaseModel {
        public String hongBaoOrderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * openIds is one String, so several ids have to be joined into it by the caller; no separator
     * is defined here.
     */
    class CreateDingXiangHongBaoModel extends ApiService.BaseModel {
        public String name;
        public double hongBaoPrice;
        public String payPwd;
        public int hongBaoQuantity;
        public String openIds;
        public String openTeamId;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Same fields as CreateDingXiangHongBaoModel except openIds, so it carries openTeamId but no
     * list of ids.
     */
    class CreateShouQiHongBaoModel extends ApiService.BaseModel {
        public String name;

        public double hongBaoPrice;
        public String payPwd;

        public int hongBaoQuantity;

        public String openTeamId;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * pageNo and pageSize start at 0, like GetHongBaoXiangQingModel, which has the same three
     * fields.
     */
    class GetGuoQiHongBaoXiangQingModel extends ApiService.BaseModel {
        public String hongBaoOrderNo;
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class GetHongBaoXiangQingModel extends ApiService.BaseModel {
        public String hongBaoOrderNo;
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class CheckLingQuHBModel extends ApiService.BaseModel {
        public String hongBaoOrderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * walletSafetyLockIsOpen defaults to false, so a model on which only the code is set carries
     * false.
     */
    class SwitchSafetyLockModel extends ApiService.BaseModel {
        public boolean walletSafetyLockIsOpen;
        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Same 1 and 1000 paging defaults as SheBeiDataModel; nvd in the related unbind and title
     * models is an int.
     */
    class WalletAddressListModel extends ApiService.BaseModel {
        public int pageNo = 1;
        public int pageSize = 1000;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class WalletAddressUnBindModel extends ApiService.BaseModel {
        public int nvd;
        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class WalletAddressBindModel extends ApiService.BaseModel {
        public String walletAddress;
        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class ModifyWalletAddressTitleModel extends ApiService.BaseModel {
        public int nvd;
        public String title;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Paging starts at 0 for both fields unless assigned.
     */
    class UsdtRcTongDaoUrlModel extends ApiService.BaseModel {
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * wdMoney is a String, so the caller controls its exact text, for example "10.50" stays
     * "10.50" instead of a double that would print as 10.5.
     */
    class WdServiceChargeModel extends ApiService.BaseModel {
        public String wdMoney;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Uses the same String wdMoney as WdServiceChargeModel, so one amount text can serve both;
     * walletAddressId is an int and is 0 until set.
     */
    class AppluWdModel extends ApiService.BaseModel {
        public String wdMoney;
        public String payPwd;
        public int walletAddressId;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Paging fields start at 0, as in AwardRecordModel and BankCardPageModel.
     */
    class InviterListModel extends ApiService.BaseModel {
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class AutoHuiFuModel extends ApiService.BaseModel {
        public String message;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * imageList is a single String, not a list, so several images have to be joined into it by the
     * caller.
     */
    class FeedBackModel extends BaseModel {
        public String message;
        public String phone;
        public String imageList;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Holds imageList as one String like FeedBackModel; type starts at 0 unless the caller assigns
     * it.
     */
    class ReportModel extends BaseModel {
        public String openId;
        public int type;
        public String reportReason;
        public String contact;
        public String reportContent;
        public String imageList;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Pairs mobile with smsVerificationCode; both are null until set.
     */
    class LogOffModel extends BaseModel {
        public String mobile;
        public String smsVerificationCode;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class AwardRecordModel extends BaseModel {
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * Three String fields, each null until assigned; no format check happens in the model.
     */
    class RealNameAuthModel extends BaseModel {
        public String code;
        public String idCard;
        public String realName;


        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * Shares idCard and realName with RealNameAuthModel and adds deviceNo, so the same identity
     * values can be copied across.
     */
    class GenFaceRealNameTokenModel extends BaseModel {
        public String deviceNo;
        public String idCard;
        public String realName;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /*银行卡相关*/

    class BindBankModel extends BaseModel {
        /**
         * bankAccount through reqNo are all Strings with no defaults, so each one the caller skips
         * stays null in what toJson receives.
         */
        public String bankAccount;
        public String idCard;
        public String kycToken;
        public String mobile;
        public String mtToken;
        public String realName;
        public String reqNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class BankCardPageModel extends BaseModel {
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * code and orderNo are Strings, both null until set.
     */
    class ConfirmBindBankModel extends BaseModel {
        public String code;
        public String orderNo;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class UnBindBankModel extends BaseModel {
        /**
         * nvd is a long here, unlike the int and String fields of the same name in the wallet
         * address and device models.
         */
        public long nvd;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class RechargeHasFaceAuthModel extends BaseModel {
        /**
         * money is a String, as in QueryWithdrawFeeModel, WithdrawHasFaceAuthModel and
         * ApplyExtraModel, so the caller formats the amount.
         */
        public String deviceNo;
        public String money;
        public String bankChannel;
        public String payChannel;


        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Same money and payChannel fields as WithdrawHasFaceAuthModel minus deviceNo, so one pair of
     * values can fill both.
     */
    class QueryWithdrawFeeModel extends BaseModel {
        public String money;
        public String payChannel;


        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class WithdrawHasFaceAuthModel extends BaseModel {
        public String deviceNo;
        public String money;
        public String payChannel;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class ApplyExtraModel extends BaseModel {
        /**
         * accountBankId is a String here but a long in RechargeCreateOrderModel, so an id moved
         * between them needs Long.toString or Long.parseLong, for example 42L becomes "42".
         */
        public String accountBankId;
        public String money;
        public String payChannel;
        public String payPwd;
        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * state starts at 0 like the paging fields, so a caller that never sets it carries 0.
     */
    class GetDuiHuanMaDataModel extends BaseModel {
        public int pageNo;
        public int pageSize;
        public int state;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * Three String fields, null until the caller assigns them.
     */
    class RenLianSecretModel extends BaseModel {
        public String idCardNo;
        public String realName;
        public String data;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class RenLianSecretVerifyModel extends BaseModel {
        /**
         * orderNo and data are Strings, each null until assigned.
         */
        public String orderNo;
        public String data;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * 充值确认支付
     */
    class RechargeConfirmPayModel extends BaseModel {

        /**
         * Shares bankChannel and payChannel with RechargeCreateOrderModel and
         * RechargeHasFaceAuthModel, so the same channel strings can be copied across.
         */
        public String rechargeOrderNo;
        public String bankChannel;
        public String payChannel;
        public String code;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    /**
     * 充值生成订单
     */
    class RechargeCreateOrderModel extends BaseModel {
        public String phoneUuid;
        public String bankChannel;
        public String payChannel;
        public String money;

        /**
         * A long, starting at 0 until assigned; see ApplyExtraModel for the String form of the
         * same name.
         */
        public long accountBankId;

        @Override
        public String toString() {
            return toJson(this);
        }
    }


    /**
     * 激活银行卡
     */
    class ActiveBankModel extends BaseModel {
        /**
         * bankCardId is a long and is 0 until the caller sets it.
         */
        public long bankCardId;

        @Override
        public String toString() {
            return toJson(this);
        }
    }
}
