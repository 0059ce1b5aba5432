/*
 * Plain stand-in for the face check module (com.yeyupiaoling.facekeypoints, not served here): no
 * camera or face service here. The screen finishes at once with a result under "data" that carries
 * back the order it was started for (the key set in HttpUrlConstent); the app sends that order to
 * its server, which decides.
 */
package com.yeyupiaoling.facekeypoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

public class SignActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = HttpUrlConstent.getSignKey();
        setResult(RESULT_OK, new Intent().putExtra("data", new FaceRecognitionResultBean.DataBean(order != null, order != null ? "" : "人脸识别失败", order)));
        finish();
    }
}
