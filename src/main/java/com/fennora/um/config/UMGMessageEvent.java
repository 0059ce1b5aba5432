/*
 * Defines the event type passed between screens: an integer id naming what happened, plus an
 * untyped payload. Each id constant takes the current value of a shared static counter and then
 * increments it. Ids are therefore numbered 0, 1, 2 and so on in declaration order as the class
 * initializes, so REGISTER_SUCCESS is 0 and FIND_PSW_SUCCESS is 1. Inserting, removing or
 * reordering a constant shifts every id below it, which breaks anything that stores or compares
 * raw numbers instead of the constants. Receivers read getId, match it against a constant, and
 * cast the elements of getMessage according to that id.
 */
package com.fennora.um.config;

public class UMGMessageEvent {

    /**
     * Counter that hands out the ids. Java runs static initializers in textual order, so this
     * field must stay above every constant; after initialization it holds one more than the last
     * id given out. Each constant is computed from it at runtime rather than being a constant
     * expression, so the ids cannot be used as switch case labels, only compared with ==.
     */
    private static int messageIndex = 0;
    /**
     * 注册成功
     */
    public final static int REGISTER_SUCCESS = messageIndex++;
    /**
     * 找回密码成功
     */
    public final static int FIND_PSW_SUCCESS = messageIndex++;
    /**
     * 我的编辑本群昵称
     */
    public final static int MY_EDIT_GROUP_NICK = messageIndex++;
    /**
     * 图片保存失败时
     */
    public final static int DOWNLOAD_FAILED = messageIndex++;
    /**
     * 支付成功
     */
    public final static int PAY_SUCCESS = messageIndex++;
    /**
     * 支付失败
     */
    public final static int PAY_FAIL = messageIndex++;
    /**
     * 网络监听状态
     */
    public final static int NETWORK_STATE = messageIndex++;

    /**
     * 我 创建群
     */
    public final static int MY_CREATE_GROUP = messageIndex++;

    /**
     * 我的 解散群
     */
    public final static int MY_DISSOLVE_GROUP = messageIndex++;

    /**
     * 我的群名编辑
     */
    public final static int MY_EDIT_GROUP_NAME = messageIndex++;

    /**
     * 修改备注 或 密语
     */
    public final static int UPDATE_REMARK = messageIndex++;

    /**
     * 关键字 支付后 返回商城
     */
    public final static int SHOP_GOBACK = messageIndex++;

    /**
     * 群聊天页面 我 选择群成员
     */
    public final static int MY_SELECT_GTOUP_RED_ENVELOPE = messageIndex++;

    /**
     * 发红包 选择人
     */
    public final static int MY_SELECT_GROUP_SEND_USERS = messageIndex++;
    /**
     * 我 发群公告
     */
    public final static int MY_SEND_GROUP_ANNOUNCEMENT = messageIndex++;
    /**
     * 通讯录删除好友
     */
    public final static int DEL_FRIEND = messageIndex++;
    /**
     * 更新个人页面黑名单
     */
    public final static int ALTER_IS_BLACK = messageIndex++;

    /**
     * 我 加入群
     */
    public final static int MY_JOIN_GROUP = messageIndex++;
    /**
     * 我 添加群成员
     */
    public final static int MY_ADD_GROUP_USERS = messageIndex++;
    /**
     * 我 从群中移除成员
     */
    public final static int MY_REMOVE_GROUP_USERS = messageIndex++;
    /**
     * 搜索结果为空
     */
    public final static int MY_SEARCH_ISNOTDATA = messageIndex++;
    /**
     * 修改昵称成功
     */
    public final static int ALTER_NICK = messageIndex++;
    /**
     * 修改手机号码
     */
    public final static int ALTER_SEARCH = messageIndex++;
    /**
     * 修改UMG号
     */
    public final static int ALTER_ID = messageIndex++;
    /**
     * 修改头像
     */
    public final static int ALTER_AVATAR = messageIndex++;

    /**
     * 我的，生日
     */
    public final static int MY_BIRTHDAY = messageIndex++;
    /**
     * 我的，地址
     */
    public final static int MY_ADDRESS = messageIndex++;
    /**
     * 我的，更新用户信息
     */
    public final static int UPDATE_USERINFO = messageIndex++;
    /**
     * 修改背景
     */
    public final static int ALTER_BG = messageIndex++;

    /**
     * 刷新好友列表
     */
    public final static int REFRESH_FRIEND_LIST = messageIndex++;
    /**
     * 通讯录，显示获取删除的新的朋友
     */
    public final static int SHOW_TIPS_FRIEND = messageIndex++;
    /**
     * 加好友后，更新是否有新的好友
     */
    public final static int NEW_REFRESH_FRIEND_LIST = messageIndex++;
    /**
     * 点击底部导航栏消息
     */
    public final static int CLICK_MESSAGE_FGM = messageIndex++;
    /**
     * titlebar 刷新文字颜色
     */
    public final static int TITLEBAR_WHITE = messageIndex++;
    /**
     * Same title-bar text color purpose as the comment above, for the black variant; it receives
     * the id right after TITLEBAR_WHITE.
     */
    public final static int TITLEBAR_BLACK = messageIndex++;

    /**
     * 隐藏 滚动的图片标题
     */
    public final static int HIDE_LL_GUIDE_LAYOUT = messageIndex++;
    /**
     * 显示 滚动的图片标题
     */
    public final static int SHOW_LL_GUIDE_LAYOUT = messageIndex++;
    /**
     * 我 设置 性别
     */
    public final static int MY_SET_SEX = messageIndex++;
    /**
     * 我 挤出
     */
    public final static int MY_SQUEEZE_OUT = messageIndex++;
    /**
     * 显示未读消息
     */
    public final static int MY_UNREAD_COUNT = messageIndex++;
    /**
     * 显示未读 加好友申请 数
     */
    public final static int MY_UNREAD_NEW_FRIEND_COUNT = messageIndex++;
    /**
     * 显示未读 加群申请 数
     */
    public final static int MY_UNREAD_NEW_GROUP_COUNT = messageIndex++;
    /**
     * 我 请二线号码
     */
    public final static int MY_REQUEST_2_HEAD = messageIndex++;
    /**
     * 我 刷新图片
     */
    public final static int MY_INFORMATION_HEAD = messageIndex++;
    /**
     * 我 刷新 群聊页面昵称
     */
    public final static int MY_INFORMATION_NICK = messageIndex++;
    /**
     * 我 群聊成员页面 发送 名片
     */
    public final static int MY_SEND_CARD_MESSAGE = messageIndex++;
    /**
     * 我 改变群靠左还是靠右
     */
    public final static int MY_CHANGE_ISOPEN = messageIndex++;
    /**
     * 我 改变群 切屏提醒
     */
    public final static int MY_CHANGE_SCREEN_NOTICE = messageIndex++;
    /**
     * 我 更新群 禁言 信息
     */
    public final static int MY_CHANGE_BANNED = messageIndex++;
    /**
     * 我 更新群 不加此群
     */
    public final static int MY_CHANGE_IS_DONOTADD = messageIndex++;
    /**
     * 我 弹出更新 管理员列表
     */
    public final static int MY_GROUP_LOAD_REMOVE = messageIndex++;

    /**
     * 我 进入群房 管理页面
     */
    public final static int MY_GROUP_MANAGEMENT = messageIndex++;

    /**
     * 不能发红包
     */
    public final static int MY_NO_RED_PACK = messageIndex++;

    /**
     * 刷新群房 emoji 管理
     */
    public final static int MY_REFRESH_EMOJI_MANAGEMENT = messageIndex++;


    /**
     * H5 支付回调函数 支付成功
     */
    public final static int H5_PAY_SUCCESS = messageIndex++;

    /**
     * H5 支付回调函数 支付失败
     */
    public final static int H5_PAY_FAIL = messageIndex++;

    /**
     * 提币地址 添加成功
     */
    public final static int ADD_U_ADDRESS_SUCCESS = messageIndex++;

    /**
     * 充币成功
     */
    public final static int USDT_INTO_ACCOUNT = messageIndex++;
    /**
     * 刷新余额
     */
    public final static int MY_REFRESH_BALANCE = messageIndex++;

    /**
     * 我的 个人首页支付成功
     */
    public final static int PAY_SUCCESS2 = messageIndex++;

    /**
     * 我 添加银行卡 成功
     */
    public final static int MY_ADD_BANK_CARD = messageIndex++;
    /**
     * 我 跳转选择 银行卡 成功
     */
    public final static int MY_SELECT_BANK_CARD = messageIndex++;

    /**
     * 我  添加pay、wch
     */
    public final static int MY_BACK_WALLET = messageIndex++;
    /**
     * 我  更新pay、wch
     */
    public final static int MY_INFORMATION_PAY_METHOD = messageIndex++;

    /**
     * 我 添加AliPay
     */
    public final static int MY_ADD_ALI_CARD = messageIndex++;

    /**
     * 实名认证
     */
    public final static int REAL_NAME_AUTH = messageIndex++;
    /**
     * 选择银行卡名称
     */
    public final static int SELECT_BANK_NAME = messageIndex++;

    /**
     * 消息列表用
     */
    public  final  static  int NOTICE_MSG = messageIndex++;



    /**
     * Expected to be one of the constants above, but the constructor and setter accept any int
     * without checking it.
     */
    private int id;
    /**
     * The sender sets this payload's length, element order and element types for each id. Nothing
     * here enforces them, so a mismatched cast fails only in the receiver.
     */
    private Object[] message;

    /**
     * Varargs let callers pass the payload inline: new UMGMessageEvent(PAY_SUCCESS, a, b) stores a
     * two-element array. Passing no extra arguments stores an empty array rather than null, and an
     * array passed directly is stored as given, not copied.
     */
    public UMGMessageEvent(int id, Object... msgs) {
        this.id = id;
        message = msgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored array itself, so changing its elements changes what every holder of this
     * event sees.
     */
    public Object[] getMessage() {
        return message;
    }

    /**
     * Replaces the whole payload and accepts null, unlike the constructor called with no payload,
     * which stores an empty array.
     */
    public void setMessage(Object[] message) {
        this.message = message;
    }
}
