package com.fennora.um.ui.main.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数的提醒：会话列表更新未读数，主界面的标签登记回调来显示
 */
public class ReminderManager {
    private static ReminderManager instance;

    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(unreadNum);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }

    public interface UnreadNumChangedCallback {
        /**
         * @param unreadNum 会话的未读总数
         */
        void onUnreadNumChanged(int unreadNum);
    }
}
