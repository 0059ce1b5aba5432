/*
 * Login, face auth and shop account endpoint URLs, fixed at class initialization. The token and
 * SMS code paths use the noauth/ prefix from getHttpUrl5, and the rest use the auth/ prefix from
 * getHttpUrl4.
 */
package com.fennora.um.http.api;

/**
 * 用户模块相关接口
 */
public class UserCloudApi extends BaseCloudApi {
    public static String NEW_GET_FACE_AUTH_TOKEN = getHttpUrl5("user/login/getFaceAuthToken");
    public static String NEW_VERIFY_FACE_AUTH_TOKEN = getHttpUrl5("user/login/verifyFaceAuth");
    public static String USER_LOGOUT = getHttpUrl4("user/logout");
    public static String ACCOUNT_SHOP = getHttpUrl4("user/loginShop");
    public static String USER_CODE = getHttpUrl5("user/login/getSmsCode");
    public static String SAND_SIGN = getHttpUrl4("account/sand/sandSign");


}
