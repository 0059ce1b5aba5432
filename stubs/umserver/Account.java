/*
 * Part of the stand-in server (see UmServer): one account of the app's backend. The public fields
 * are the profile as u/getPersonalXinxi hands it (the app's UMGMineInfoBean keys); the transient
 * ones are the server's own.
 */
package umserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Account {
    public String openId;
    public String openNumber;
    public String name;
    public String userPicture = "";
    public String mobile;
    public int sex;
    public String birth = "";
    public String realName = "";
    public String idcard = "";
    public int identityAuthStatus;
    public int status;
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";
    public int teamQuantity;
    public String topicWall = "";
    public String customerServiceId;
    public String ossHost;
    public boolean phoneFindIsOpen = true;
    public boolean openNumberFindIsOpen = true;
    public boolean businessCardFindIsOpen = true;
    public boolean twoDimensionalCodeFindIsOpen = true;
    public boolean encryptionIsOpen;
    public boolean verificationCodeIsOpen;
    public boolean addFriendIsOpen = true;
    /** "加我为好友时需要验证": requests wait for agreement while on. */
    public boolean beAddFriendIsOpen = true;
    public boolean addGroupIsOpen = true;
    public boolean inviteAddGroupIsOpen;
    public boolean remoteCheckIsOpen;
    public boolean safetyLockIsOpen;
    public String lockStartTime = "";
    public String lockEndTime = "";
    public boolean isEnableWalletSafetyLockTime;
    public boolean isNiceNumbers;
    public int niceNumbersLevel;
    public boolean niceNumbersShopIsOpen;
    public boolean voiceIsOpen = true;
    public boolean shockIsOpen = true;
    public boolean hongBaoSoundIsOpen = true;
    public boolean bulletFrameIsOpen = true;
    public boolean teamHongBaoIsOpen = true;
    public boolean isVip;

    transient String loginPwd;
    transient String payPwd;
    transient String imToken;
    transient String inviteCode;
    transient String invitedBy;
    transient long registerDate;
    transient boolean loggedIn;
    /** Frozen: a login only lets the assets be taken out (freezeOnlyWdIsOpen). */
    public transient boolean freezeOnlyWd;
    transient double money;
    /** Real-name check of the wallet passed. */
    transient boolean walletOpen;
    transient String walletAddress;
    /** Devices (imei, else mac and name, of the login) that passed the login checks, by deviceNo. */
    transient final Map<String, Device> devices = new LinkedHashMap<>();

    /** One device as u/getSheBeiData lists it. */
    public static class Device {
        public String deviceNo;
        public String platformString;
        public String lastLoginDate;
        transient boolean trustedForTransfer;
    }
}
