/*
 * Unwraps a server reply and routes it by its code field. requestSuccess reads the "response"
 * string and AES-decrypts it with the shared key when UMGEncryptUtils.IS_ENCRYPT is set. It then
 * parses the text as JSON and hands the object to one of four callbacks. Subclasses must supply
 * normal and error, while needCodeLogin and verifyRealName are empty hooks they may override.
 */
package com.fennora.um.listener;

import android.content.Context;

import com.velmero.core.utils.UMGAESEncrypt;
import com.velmero.core.utils.UMGEncryptUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadingCodeResultListener extends LoadingResultListener {
    public LoadingCodeResultListener(Context context) {
        super(context);
    }

    public abstract void normal(JSONObject response);

    /**
     * Left empty here, so a 010006 reply does nothing unless a subclass overrides this method.
     */
    public void needCodeLogin(JSONObject response) {
    }

    public void verifyRealName(JSONObject response) {
    }

    public abstract void error(JSONObject response);

    @Override
    public void requestSuccess(Call call, Response response, JSONObject jsonObject) {

        String tempStr = "";
        if (UMGEncryptUtils.IS_ENCRYPT) {
            tempStr = UMGAESEncrypt.decrypt(jsonObject.optString("response"), UMGEncryptUtils.KEY_ENCRYPT);
        } else {
            tempStr = jsonObject.optString("response");
        }
        // If the text is not valid JSON, the stack trace is printed and error gets an empty object.
        try {
            JSONObject tempResponse = new JSONObject(tempStr);
            String code = tempResponse.optString("code");

            // Codes are compared as strings, so a reply without a code field reads as "" and falls
            // through to error.
            if (code.equals("000000")) {
                normal(tempResponse);
            }else if (code.equals("010006")){
                needCodeLogin(tempResponse);
            }else if (code.equals("010028")){
                verifyRealName(tempResponse);
            }
            else {
                error(tempResponse);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            error(new JSONObject());
        }
    }
}
