/*
 * Holds the details of one group as plain fields read and written through getters and setters,
 * with a nested Info type for a member's avatar and nickname. No method computes anything: each
 * accessor reads or stores one field as given, with no range checks, so any int code can be
 * stored. Most yes/no settings are int codes, while isAdmin, isMaster and todayIsAlive are
 * booleans. Several accessors have names that differ from the field they reach (getImage, getNum,
 * getJoinMode, getName, getTid), so search by field when tracing a value.
 */
package com.fennora.um.bean;

/**
 * 群详情bean
 */

public class UMGGroupDetailsBean {

    /**
     * expirationTime     //群到期时间
     * info               //群普通群成员展示
     * updateTime         //群更新时间
     * isAdmin            //是否是管理员
     * isMaster           //是否是群主
     * isShield           //是否免打扰
     * isScreenshots      //是否允许截图
     * showNick           //是否显示群昵称
     * isCanLive          //是否允许直播
     * teamPicture        //图片
     * redCoinCode        //红包币种
     * teamNum            // 群人员数
     * gagUsers           // 禁言用户
     * label              //标签 0 通用 1 交友 2 嗨去
     * sort               //排序
     * type               //群类型 1 手机号到群  2 扫码到群
     * userId             //用户id
     * isSign             //是否开启群签到 1 开启  0 关闭
     * enterMode          //入群方式 0 自由加入
     * redNum             //红包个数
     * createTime         //群创建时间
     * isOpenTimes        //是否开启活跃度   0 开启 1 关闭
     * redCount           //红包最大值
     * signAward          //签到打赏
     * gagType            //禁言类型  0 普通禁言 1 全员禁言
     * redCoinId          //红包币id
     * notice             //群公告
     * reason             //拒绝加群原因
     * userSealReson      //封群原因
     * isBlack            //是否黑名单用户
     * isDestruction      //是否开启阅后即焚
     * state              //群账户 0 正常  1 停用
     * userState          //用户状态
     * timeType           //是否有效期  0 是  1 不是
     * todayIsAlive       //群今日是否活跃
     */

    private int type;
    private int isBlack;
    private int isDestruction;
    private String expirationTime;
    private String groupNick;
    /**
     * Null until setInfo stores one. getInfo returns this same field, so changes made through the
     * returned object show in this bean.
     */
    private Info info;
    private String updateTime;
    private boolean isAdmin;
    private boolean isMaster;
    private int isShield;
    private int isScreenshots;
    private int showNick;
    private int isCanLive;
    /**
     * Typed Object, as are redCoinCode and redCoinId, so callers must check or cast the held value
     * before using it as text or a number. It is read and written only through getImage and
     * setImage.
     */
    private Object teamPicture;
    private Object redCoinCode;
    /**
     * The member count, reached through getNum and setNum rather than through accessors named
     * after the field.
     */
    private int teamNum;
    private String gagUsers;
    /**
     * Declared long although the listed label codes are 0, 1 and 2. An int argument to setLabel
     * widens without a cast, but a caller reading the value into an int must narrow it.
     */
    private long label;
    private int sort;
    private String userId;
    private int isSign;
    /**
     * Stored by setJoinMode and read by getJoinMode. In the list above, 0 means anyone may join
     * freely.
     */
    private int enterMode;
    private int redNum;
    private String createTime;
    /**
     * The group's name, exposed as getName and setName.
     */
    private String teamName;
    /**
     * Uses 0 for on and 1 for off, the reverse of isSign, where 1 means on, so check each flag's
     * convention before comparing. A newly built bean holds 0 here, which reads as on.
     */
    private int isOpenTimes;
    /**
     * A double, so an amount such as 0.1 is held in binary floating point and may not compare
     * equal to the same amount computed another way.
     */
    private double redCount;
    /**
     * Reached only through getTid and setTid.
     */
    private String openTeamId;
    private int signAward;
    /**
     * 0 means ordinary muting and 1 means the whole group is muted. The muted users themselves are
     * held separately, as one string in gagUsers.
     */
    private int gagType;
    private Object redCoinId;
    private String notice;
    private String reason;
    private String userSealReson;
    /**
     * In the list above, 0 is normal and 1 is disabled, so a bean whose state was never set reads
     * as normal.
     */
    private int state;
    private int userState;
    /**
     * 0 means the group has a validity period and 1 means it does not. expirationTime is held
     * separately, and the bean keeps no link between the two.
     */
    private int timeType;
    /**
     * Its getter is isTodayIsAlive, following the boolean is-prefix form.
     */
    private boolean todayIsAlive;

    public boolean isTodayIsAlive() {
        return todayIsAlive;
    }

    public void setTodayIsAlive(boolean todayIsAlive) {
        this.todayIsAlive = todayIsAlive;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIsDestruction() {
        return isDestruction;
    }

    public void setIsDestruction(int isDestruction) {
        this.isDestruction = isDestruction;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * This accessor pair uses isAdmin() and setAdmin(), so under the JavaBeans naming rule the
     * property is called admin, not isAdmin. The same holds for isMaster with setMaster.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getIsScreenshots() {
        return isScreenshots;
    }

    public void setIsScreenshots(int isScreenshots) {
        this.isScreenshots = isScreenshots;
    }

    public int getShowNick() {
        return showNick;
    }

    public void setShowNick(int showNick) {
        this.showNick = showNick;
    }

    public int getIsCanLive() {
        return isCanLive;
    }

    public void setIsCanLive(int isCanLive) {
        this.isCanLive = isCanLive;
    }

    public Object getImage() {
        return teamPicture;
    }

    public void setImage(Object image) {
        this.teamPicture = image;
    }

    public Object getRedCoinCode() {
        return redCoinCode;
    }

    public void setRedCoinCode(Object redCoinCode) {
        this.redCoinCode = redCoinCode;
    }

    public int getNum() {
        return teamNum;
    }

    public void setNum(int num) {
        this.teamNum = num;
    }

    public String getGagUsers() {
        return gagUsers;
    }

    public void setGagUsers(String gagUsers) {
        this.gagUsers = gagUsers;
    }

    public long getLabel() {
        return label;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getJoinMode() {
        return enterMode;
    }

    public void setJoinMode(int joinMode) {
        this.enterMode = joinMode;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return teamName;
    }

    public void setName(String name) {
        this.teamName = name;
    }

    public int getIsOpenTimes() {
        return isOpenTimes;
    }

    public void setIsOpenTimes(int isOpenTimes) {
        this.isOpenTimes = isOpenTimes;
    }

    public double getRedCount() {
        return redCount;
    }

    public void setRedCount(double redCount) {
        this.redCount = redCount;
    }

    public String getTid() {
        return openTeamId;
    }

    public void setTid(String tid) {
        this.openTeamId = tid;
    }

    public int getSignAward() {
        return signAward;
    }

    public void setSignAward(int signAward) {
        this.signAward = signAward;
    }

    public int getGagType() {
        return gagType;
    }

    public void setGagType(int gagType) {
        this.gagType = gagType;
    }

    public Object getRedCoinId() {
        return redCoinId;
    }

    public void setRedCoinId(Object redCoinId) {
        this.redCoinId = redCoinId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserSealReson() {
        return userSealReson;
    }

    public void setUserSealReson(String userSealReson) {
        this.userSealReson = userSealReson;
    }

    /**
     * An inner, not static, class, so each instance is tied to an enclosing UMGGroupDetailsBean
     * and must be created as outer.new Info(). It holds only an avatar string and a nickname
     * string.
     */
    public class Info {

        private String avatar;
        private String nick;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
