/*
 * Holds the user's own profile and settings as serializable fields: location and identity data,
 * account ids, find-me and privacy switches, wallet lock dates, sound and alert switches, and
 * nice-number and VIP status. Every method reads or stores one field as given, and nothing checks
 * ranges or keeps related fields in step. Every field starts at Java's default except
 * teamHongBaoIsOpen, which starts true. Boolean getters mix the get and is prefixes, so look up
 * the accessor by field name before calling it.
 */
package com.fennora.um.bean;

import java.io.Serializable;

/**
 * 我的信息bean
 */

public class UMGMineInfoBean implements Serializable {

    /**
     * provinceName        //省
     * cityName            //市
     * areaName            //区
     * idcard              //身份证号码
     * identityAuthStatus  //实名认证状态  0未认证  1已认证    6认证失败
     * status              //账户 0 已激活    1  未激活
     * sex                 //性别  1男  2女
     * mobile              //手机号
     * birth               //生日
     * teamQuantity        //群的总个数限制
     * openId              //我的账号id
     * openNumber          //嗨密号
     */


    private String idcard;
    /**
     * No serialVersionUID is declared, so adding, removing or retyping any field changes the
     * derived serial version, and bytes saved earlier no longer read back. No field is transient,
     * so idcard, mobile and realName are written along with the rest.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * The listed codes are 0 unverified, 1 verified and 6 failed. Values 2 to 5 have no meaning
     * given here, so test for the exact code rather than a range.
     */
    private int identityAuthStatus;
    private String name;
    /**
     * 0 means activated and 1 not activated, so a bean that was never filled reads as activated.
     */
    private int status;
    /**
     * 1 is male and 2 is female. 0, the unset default, matches neither.
     */
    private int sex;
    private String mobile;
    private String birth;
    /**
     * The upper limit on how many groups the user may hold. The bean stores it, but nothing here
     * counts groups against it.
     */
    private int teamQuantity;
    private String userPicture;
    private String openId;
    private String realName;
    private String topicWall;
    private String openNumber;
    /**
     * The four find-by switches are separate, so turning one off leaves the others as they are.
     * Their getters use the get prefix, as do those for encryptionIsOpen and
     * verificationCodeIsOpen, while the other booleans here use is.
     */
    private boolean phoneFindIsOpen;        //允许通过我的手机号找到我
    private boolean openNumberFindIsOpen;        //允许通过我的嗨密号找到我
    private boolean businessCardFindIsOpen;        //允许通过我的名片分享找到我
    private boolean twoDimensionalCodeFindIsOpen;  //允许通过我的二维码找到我
    private boolean encryptionIsOpen;        //开启密码锁
    private boolean verificationCodeIsOpen;        //开启验证码
    private String customerServiceId;   //客户专员id
    private String ossHost;
    /**
     * The wallet lock switch. lockStartTime, lockEndTime and isEnableWalletSafetyLockTime are held
     * beside it, but the bean does not require the switch to be on for the dates to be set.
     */
    private boolean safetyLockIsOpen;  //钱包锁
    /**
     * Dates are kept as strings in whatever form they were stored. The bean does not parse them or
     * check that the start comes before the end.
     */
    private String lockStartTime;      //钱包锁开始日期
    private String lockEndTime;      //钱包锁结束日期
    /**
     * The accessors are isEnableWalletSafetyLockTime and setEnableWalletSafetyLockTime, so the
     * JavaBeans property name is enableWalletSafetyLockTime.
     */
    private boolean isEnableWalletSafetyLockTime;  //是否启用钱包锁定时间

    /**
     * isNiceNumbers and niceNumbersLevel are set independently, so a bean can hold false here with
     * a level above 0; read both when deciding how to show the account. The accessors are
     * isNiceNumbers and setNiceNumbers.
     */
    private boolean isNiceNumbers;     //是否有靓号  true 有靓号   false 没有靓号
    private int niceNumbersLevel;      //靓号等级   0 普通账号  1 白银靓号   2  黄金靓号  3 铂金靓号  4 钻石靓号
    private boolean niceNumbersShopIsOpen;  //靓号商城是否开放


    private boolean voiceIsOpen;             // 用户设置里处理声音是否播放
    private boolean shockIsOpen;           // 是否震动
    private boolean hongBaoSoundIsOpen;        //红包音效
    private boolean bulletFrameIsOpen;         // 红包弹框
    /**
     * The only field with an explicit start value. A bean built with new reports group red packet
     * messages as on, while every other switch here starts off.
     */
    private boolean teamHongBaoIsOpen = true;  // 群消息（红包）

    private boolean addFriendIsOpen;        // 允许添加我为好友
    /**
     * beAddFriendIsOpen sets whether friend requests need this user's agreement; addFriendIsOpen
     * sets whether requests are allowed at all.
     */
    private boolean beAddFriendIsOpen;      //加我为好友时是否需要验证
    /**
     * addGroupIsOpen and inviteAddGroupIsOpen mirror the friend pair above. One allows being
     * pulled into groups at all, and the other requires confirmation. The bean does not force the
     * second off when the first is off.
     */
    private boolean addGroupIsOpen;          //允许群主或管理员将我拉进群
    private boolean inviteAddGroupIsOpen;  //需群主或管理员确认才能将我拉进群
    private boolean remoteCheckIsOpen;        //登录异地审核
    private boolean isVip;    //是否是VIP用户  true 是vip用户   false 不是vip用户




    public boolean isSafetyLockIsOpen() {
        return safetyLockIsOpen;
    }

    public void setSafetyLockIsOpen(boolean safetyLockIsOpen) {
        this.safetyLockIsOpen = safetyLockIsOpen;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdentityAuthStatus() {
        return identityAuthStatus;
    }

    public void setIdentityAuthStatus(int identityAuthStatus) {
        this.identityAuthStatus = identityAuthStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getTeamQuantity() {
        return teamQuantity;
    }

    public void setTeamQuantity(int teamQuantity) {
        this.teamQuantity = teamQuantity;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTopicWall() {
        return topicWall;
    }

    public void setTopicWall(String topicWall) {
        this.topicWall = topicWall;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public void setOpenNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public boolean getPhoneFindIsOpen() {
        return phoneFindIsOpen;
    }

    public void setPhoneFindIsOpen(boolean phoneFindIsOpen) {
        this.phoneFindIsOpen = phoneFindIsOpen;
    }

    public boolean getOpenNumberFindIsOpen() {
        return openNumberFindIsOpen;
    }

    public void setOpenNumberFindIsOpen(boolean openNumberFindIsOpen) {
        this.openNumberFindIsOpen = openNumberFindIsOpen;
    }

    public boolean getBusinessCardFindIsOpen() {
        return businessCardFindIsOpen;
    }

    public void setBusinessCardFindIsOpen(boolean businessCardFindIsOpen) {
        this.businessCardFindIsOpen = businessCardFindIsOpen;
    }

    public boolean getTwoDimensionalCodeFindIsOpen() {
        return twoDimensionalCodeFindIsOpen;
    }

    public void setTwoDimensionalCodeFindIsOpen(boolean twoDimensionalCodeFindIsOpen) {
        this.twoDimensionalCodeFindIsOpen = twoDimensionalCodeFindIsOpen;
    }

    public boolean getEncryptionIsOpen() {
        return encryptionIsOpen;
    }

    public void setEncryptionIsOpen(boolean encryptionIsOpen) {
        this.encryptionIsOpen = encryptionIsOpen;
    }

    public boolean getVerificationCodeIsOpen() {
        return verificationCodeIsOpen;
    }

    public void setVerificationCodeIsOpen(boolean verificationCodeIsOpen) {
        this.verificationCodeIsOpen = verificationCodeIsOpen;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getOssHost() {
        return ossHost;
    }

    public void setOssHost(String ossHost) {
        this.ossHost = ossHost;
    }

    public boolean isNiceNumbers() {
        return isNiceNumbers;
    }

    public void setNiceNumbers(boolean niceNumbers) {
        isNiceNumbers = niceNumbers;
    }

    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public void setNiceNumbersLevel(int niceNumbersLevel) {
        this.niceNumbersLevel = niceNumbersLevel;
    }

    public boolean isNiceNumbersShopIsOpen() {
        return niceNumbersShopIsOpen;
    }

    public void setNiceNumbersShopIsOpen(boolean niceNumbersShopIsOpen) {
        this.niceNumbersShopIsOpen = niceNumbersShopIsOpen;
    }



    public boolean isVoiceIsOpen() {
        return voiceIsOpen;
    }

    public void setVoiceIsOpen(boolean voiceIsOpen) {
        this.voiceIsOpen = voiceIsOpen;
    }

    public boolean isShockIsOpen() {
        return shockIsOpen;
    }

    public void setShockIsOpen(boolean shockIsOpen) {
        this.shockIsOpen = shockIsOpen;
    }

    public boolean isHongBaoSoundIsOpen() {
        return hongBaoSoundIsOpen;
    }

    public void setHongBaoSoundIsOpen(boolean hongBaoSoundIsOpen) {
        this.hongBaoSoundIsOpen = hongBaoSoundIsOpen;
    }

    public boolean isBulletFrameIsOpen() {
        return bulletFrameIsOpen;
    }

    public void setBulletFrameIsOpen(boolean bulletFrameIsOpen) {
        this.bulletFrameIsOpen = bulletFrameIsOpen;
    }

    public boolean isTeamHongBaoIsOpen() {
        return teamHongBaoIsOpen;
    }

    public void setTeamHongBaoIsOpen(boolean teamHongBaoIsOpen) {
        this.teamHongBaoIsOpen = teamHongBaoIsOpen;
    }


    public boolean isAddFriendIsOpen() {
        return addFriendIsOpen;
    }

    public void setAddFriendIsOpen(boolean addFriendIsOpen) {
        this.addFriendIsOpen = addFriendIsOpen;
    }

    public boolean isBeAddFriendIsOpen() {
        return beAddFriendIsOpen;
    }

    public void setBeAddFriendIsOpen(boolean beAddFriendIsOpen) {
        this.beAddFriendIsOpen = beAddFriendIsOpen;
    }

    public boolean isAddGroupIsOpen() {
        return addGroupIsOpen;
    }

    public void setAddGroupIsOpen(boolean addGroupIsOpen) {
        this.addGroupIsOpen = addGroupIsOpen;
    }

    public boolean isInviteAddGroupIsOpen() {
        return inviteAddGroupIsOpen;
    }

    public void setInviteAddGroupIsOpen(boolean inviteAddGroupIsOpen) {
        this.inviteAddGroupIsOpen = inviteAddGroupIsOpen;
    }

    public boolean isRemoteCheckIsOpen() {
        return remoteCheckIsOpen;
    }

    public void setRemoteCheckIsOpen(boolean remoteCheckIsOpen) {
        this.remoteCheckIsOpen = remoteCheckIsOpen;
    }

    /**
     * The field is isVip, but its accessors are isVip and setVip, so the JavaBeans property is
     * vip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }


    public String getLockStartTime() {
        return lockStartTime;
    }

    public void setLockStartTime(String lockStartTime) {
        this.lockStartTime = lockStartTime;
    }

    public String getLockEndTime() {
        return lockEndTime;
    }

    public void setLockEndTime(String lockEndTime) {
        this.lockEndTime = lockEndTime;
    }

    public boolean isEnableWalletSafetyLockTime() {
        return isEnableWalletSafetyLockTime;
    }

    public void setEnableWalletSafetyLockTime(boolean enableWalletSafetyLockTime) {
        isEnableWalletSafetyLockTime = enableWalletSafetyLockTime;
    }
}
