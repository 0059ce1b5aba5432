/*
 * Holds the endpoint URLs of the login flow and one request model per call: graphic code, SMS
 * code, registration, login, password retrieval and password update. Each model's toString returns
 * the inherited toJson of itself, and callers send that string as the JSON body, as
 * UMGLoginUtil.toLogin does with LoginModel. Nested classes of an interface are implicitly public
 * and static, so callers can create them directly.
 */
package com.fennora.um.ui.login.net;

import com.fennora.um.MyApplication;
import com.fennora.um.http.ApiService;
import com.velmero.core.common.tools.utils.SystemUtil;

/**
 * 登录业务
 */

public interface UMGLoginService extends ApiService {

  /**
   * Fields of an interface are implicitly final, so these URLs are constants even without the
   * final keyword.
   */
  public static String imageCodeUrl = "https://api.service.example:8888/uv1/open/u/general/getGraphicVerificationCode";
  public static String sendSmsCodeUrl = "https://api.service.example:8888/uv1/open/u/index/sendSmsVerificationCode";
  public static String userRegisterUrl = "https://api.service.example:8888/uv1/open/u/index/register";
  public static String loginUrl = "https://api.service.example:8888/uv1/open/u/index/login";
  public static String findPswUrl = "https://api.service.example:8888/uv1/open/u/index/retrieveLoginPwd";
  public static String updatePwdUrl = "https://api.service.example:8888//uv1/open/u/updatePwd";

  /**
   * Only codeType is set by callers; the graphic code request carries nothing else.
   */
  static class ImageCodeModel extends BaseModel {

    /**
     * 图形验证码类型
     */
    public int codeType;

    @Override public String toString() {
      return toJson(this);
    }
  }

  /**
   * Carries the mobile number with the graphic code and its image id, so the SMS request goes with
   * a solved image code; smsType selects which SMS is sent.
   */
  static class SendSmsCodeModel extends BaseModel {
    /**
     * 短信验证码类型
     */
    public int smsType;
    public String mobile;
    /**
     * 图片验证码
     */
    public String graphicVerificationCode;
    /**
     * 图片随机码
     */
    public String imageId;
    public String loginPwd;

    @Override public String toString() {
      return toJson(this);
    }
  }

  static class UserRegisterModel extends BaseModel {
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 短信验证码
     */
    public String smsVerificationCode;
    /**
     * 登录密码
     */
    public String loginPwd;

    /**
     * 邀请码
     */
    public String inviteCode;

    @Override public String toString() {
      return toJson(this);
    }
  }

  /**
   * The device fields are filled when the model is created, by calling SystemUtil each time.
   * Creating one therefore needs MyApplication.getInstance() to be ready.
   */
  static class LoginModel extends BaseModel {
    /**
     * 用户账号
     */
    public String openAccount;
    /**
     * 登录密码
     */
    public String loginPwd;
    /**
     * 短信验证码
     */
    public String smsVerificationCode;

    /**
     * 手机型号
     */
    public String deviceType = SystemUtil.deviceModel();
    /**
     * 系统对应的平台字符串
     */
    public String platformNo = SystemUtil.platformString();
    /**
     * 系统版本号
     */
    public String systemV = SystemUtil.systemVersion();
    /**
     * 设备名称
     */
    public String deviceName = SystemUtil.deviceName();
    /**
     * 运营商名称
     */
    public String operatorName = SystemUtil.phoneName(MyApplication.getInstance());

    /**
     * 设备mac地址
     */
    public String mac = SystemUtil.getWlanMACaddress(MyApplication.getInstance());
    /**
     * 设备imei
     */
    public String imei = SystemUtil.getIMEI(MyApplication.getInstance());

    /**
     * The JSON string returned here is what toLogin posts as the request body.
     */
    @Override public String toString() {
      return toJson(this);
    }
  }

  /**
   * Names the new password pwd, while UserRegisterModel uses loginPwd, so the two models are not
   * interchangeable.
   */
  static class FindPswModel extends BaseModel {
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 短信验证码
     */
    public String smsVerificationCode;
    /**
     * 登录密码
     */
    public String pwd;

    @Override public String toString() {
      return toJson(this);
    }
  }

  /**
   * Same three values as FindPswModel in another order; it is a separate type and is posted to
   * updatePwdUrl.
   */
  static class UpdatePswModel extends BaseModel {
    /**
     * 登录密码
     */
    public String pwd;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 短信验证码
     */
    public String smsVerificationCode;
    @Override
    public String toString() {
      return toJson(this);
    }
}

}
