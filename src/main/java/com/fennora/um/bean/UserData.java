/*
 * Holds the signed-in user's profile and token in one process-wide instance that getInstance
 * creates lazily. Login state comes from the token, which also serves as the session id. save
 * copies every field from another UserData into the shared instance, and clear resets them. Each
 * of them posts the instance's toString to CrashReport as a caught exception, and toString masks
 * the token. save, clear and toString all act on the shared instance, not on the object they are
 * called on.
 */
package com.fennora.um.bean;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class UserData {

    private String    id;
    private int       type;
    private String    account;
    private String    email;
    private String    createTime;
    private String    userPicture;
    private String    name;
    private String    mobile;
    /**
     * This is 0 on a fresh instance, but clear sets it to -1, so the two unset states are not the
     * same value.
     */
    private int       sex;
    private String    xcxId;
    private String    token;
    private String    shengId;
    private String    shiId;
    private String    quId;
    private String    birth;
    private String    weichatId;
    private String    registerDate;
    private String    registerIp;
    private String    updateTime;
    private String    qqId;
    private String    otherIds;
    /**
     * Stored and read only through setCustomerServiceId and getCustomerServiceId.
     */
    private String    kefuOpenId;
    private String ryToken;
    private String openNumber;

    private boolean isShowInfo = true;

    /**
     * Private, so outside code gets the object through getInstance.
     */
    private UserData() {

    }

    private static        UserData instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * values set anywhere are seen everywhere.
     */
    public static UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getShengId() {
        return shengId;
    }

    public void setShengId(String shengId) {
        this.shengId = shengId;
    }

    public String getShiId() {
        return shiId;
    }

    public void setShiId(String shiId) {
        this.shiId = shiId;
    }

    public String getQuId() {
        return quId;
    }

    public void setQuId(String quId) {
        this.quId = quId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    // 昵称非空且不是默认的 "用户"+手机号 时才算已填写资料
    public boolean isShowInfo() {
        // For example, with mobile 123 a name of 用户123 gives false, and any other non-empty name
        // gives true. A null or empty name gives false, and a null mobile makes the compared
        // default 用户null.
        return !TextUtils.isEmpty(getName()) && !getName().equals("用户"+getMobile());
    }

    public void setShowInfo(boolean showInfo) {
        isShowInfo = showInfo;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public void setOpenNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //设置客服openId
    public void setCustomerServiceId(String customerServiceId) {
        this.kefuOpenId = customerServiceId;
    }

    //获取客服openId
    public String getCustomerServiceId() {
        return kefuOpenId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // 会话 id 即 token
    public String getSessionId() {
        // isLogin relies on this, so clearing the token also logs the user out.
        return token;
    }

    public void setSessionId(String sessionId) {
        // This only logs and discards the argument. getSessionId keeps returning the token, so the
        // session id changes only through setToken.
        Log.e("um", "setSessionIdsetSessionId");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public boolean isLogin() {
        // True for any non-empty token; after clear the token is null, so this returns false.
        return !TextUtils.isEmpty(getSessionId());
    }

    public String getXcxId() {
        return xcxId;
    }

    public void setXcxId(String xcxId) {
        this.xcxId = xcxId;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getWeichatId() {
        return weichatId;
    }

    public void setWeichatId(String weichatId) {
        this.weichatId = weichatId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getOtherIds() {
        return otherIds;
    }

    public void setOtherIds(String otherIds) {
        this.otherIds = otherIds;
    }


    public void clear() {
        // Posted before the reset, so the report shows the id, name and mobile being cleared and
        // whether a token was set.
        CrashReport.postCatchedException(new Throwable("清理UserData=" + getInstance()));
        // Resets the shared instance rather than the receiver.
        UserData userData = UserData.getInstance();
        userData.setId(null);
        userData.setEmail(null);
        userData.setType(0);
        userData.setXcxId(null);
        userData.setRyToken(null);
        userData.setRegisterIp(null);
        userData.setRegisterDate(null);
        userData.setUpdateTime(null);
        userData.setQqId(null);
        userData.setOtherIds(null);
        userData.setAccount(null);
        userData.setCreateTime(null);
        userData.setUserPicture(null);
        userData.setName(null);
        userData.setWeichatId(null);
        userData.setMobile(null);
        userData.setShowInfo(false);
        // type goes back to 0, as on a fresh instance, but sex goes to -1 rather than the default
        // 0.
        userData.setSex(-1);
        userData.setShengId(null);
        userData.setShiId(null);
        userData.setQuId(null);
        userData.setBirth(null);
        userData.setToken(null);
        userData.setOpenNumber(null);
        userData.setCustomerServiceId(null);

    }

    /**
     * Copies each field from data into the shared instance one at a time, so the instance keeps
     * its identity and every holder of it sees the new values. Passing the instance itself leaves
     * it unchanged, and a null data throws NullPointerException at the first getter.
     */
    public void save(UserData data) {
        UserData userData = UserData.getInstance();
        userData.setId(data.getId());
        userData.setEmail(data.getEmail());
        userData.setType(data.getType());
        userData.setXcxId(data.getXcxId());
        userData.setRyToken(data.getRyToken());
        userData.setWeichatId(data.getWeichatId());
        userData.setAccount(data.getAccount());
        userData.setCreateTime(data.getCreateTime());
        userData.setUserPicture(data.getUserPicture());
        userData.setName(data.getName());
        userData.setRegisterIp(data.getRegisterIp());
        userData.setRegisterDate(data.getRegisterDate());
        userData.setUpdateTime(data.getUpdateTime());
        userData.setQqId(data.getQqId());
        userData.setOtherIds(data.getOtherIds());
        userData.setMobile(data.getMobile());
        // This copies the value that data's isShowInfo works out from data's name and mobile, not
        // the flag stored in data.
        userData.setShowInfo(data.isShowInfo());
        userData.setSex(data.getSex());
        userData.setShengId(data.getShengId());
        userData.setShiId(data.getShiId());
        userData.setQuId(data.getQuId());
        userData.setBirth(data.getBirth());
        // Posted after the profile fields are copied but before the token, openNumber and customer
        // service id, so the token part of the report reflects the previous login.
        CrashReport.postCatchedException(new Throwable("userData1=" + getInstance()));
        userData.setToken(data.getToken());
        userData.setOpenNumber(data.getOpenNumber());
        userData.setCustomerServiceId(data.getCustomerServiceId());
    }

    @Override
    public String toString() {
        // Reads the shared instance whatever the receiver is, and prints *** for a set token and
        // null otherwise, so the token never appears in the text.
        UserData userData= UserData.getInstance();
        return  "userData.getId()=" + userData.getId() + ";" +
                "userData.getNick()=" + userData.getName()+ ";" +
                "userData.getMobile()=" + userData.getMobile()+ ";" +
                "userData.getToken()=" + (userData.getToken() == null ? null : "***");
    }
}
