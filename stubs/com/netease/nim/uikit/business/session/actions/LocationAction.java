/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the input panel's "location" button. It sends the
 * device's last known position as text (the IM SDK stand-in has no location message); without one it says so. */
package com.netease.nim.uikit.business.session.actions;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.Locale;

public class LocationAction extends BaseAction {

    public LocationAction() {
        super(0, R.string.nim_action_location);
    }

    @Override
    public void onClick() {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        } catch (SecurityException e) {
            // no permission: as if unknown
        }
        if (location == null) {
            ToastHelper.showToast(getActivity(), "无法获取当前位置");
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(getAccount(), getSessionType(),
                String.format(Locale.ROOT, "[位置] %.6f, %.6f", location.getLatitude(), location.getLongitude())));
    }
}
