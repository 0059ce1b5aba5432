/*
 * Android Service whose bind returns null and whose push callbacks for received, sent, failed,
 * deleted messages and new tokens all have empty bodies, so each push event is ignored here.
 */
package com.fennora.um.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

public class HWPushMessageService extends Service {
    public HWPushMessageService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {

    }

    public void onMessageSent(String s) {

    }

    public void onSendError(String s, Exception e) {

    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {

    }


}
