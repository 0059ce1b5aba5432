/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): tells observers once the login's data is at hand. */
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();
    private final List<Observer<Void>> observers = new ArrayList<>();
    private boolean completed;

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    /** True when the data is already there (the observer is then not kept); else the observer hears it once. */
    public synchronized boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (completed) {
            return true;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return false;
    }

    /** Login done (true) or logged out (false). */
    public void onLoginStatus(boolean loggedIn) {
        List<Observer<Void>> toTell;
        synchronized (this) {
            completed = loggedIn;
            toTell = loggedIn ? new ArrayList<>(observers) : new ArrayList<>();
            if (loggedIn) {
                observers.clear();
            }
        }
        for (Observer<Void> o : toTell) {
            o.onEvent(null);
        }
    }
}
