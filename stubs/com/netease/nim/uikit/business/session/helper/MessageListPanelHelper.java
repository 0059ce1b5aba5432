/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): tells the open chat screens about messages put into,
 * removed from or cleared out of a session on this device. */
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper instance = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public interface LocalMessageObserver {
        void onAddMessage(IMMessage message);

        void onDeleteMessage(IMMessage message);

        void onClearMessages(String account);
    }

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public synchronized void registerObserver(LocalMessageObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private synchronized List<LocalMessageObserver> observers() {
        return new ArrayList<>(observers);
    }

    public void notifyAddMessage(IMMessage message) {
        for (LocalMessageObserver o : observers()) {
            o.onAddMessage(message);
        }
    }

    public void notifyDeleteMessage(IMMessage message) {
        for (LocalMessageObserver o : observers()) {
            o.onDeleteMessage(message);
        }
    }

    public void notifyClearMessages(String account) {
        for (LocalMessageObserver o : observers()) {
            o.onClearMessages(account);
        }
    }
}
