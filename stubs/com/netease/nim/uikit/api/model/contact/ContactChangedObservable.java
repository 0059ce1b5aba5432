/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): hands friend and black-list changes on to its observers. */
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers run at once on the caller's thread while the lock is held; the kit instead posts each
 * notification to the main thread.
 */
public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public synchronized void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddedOrUpdatedFriends(accounts);
        }
    }

    public synchronized void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onDeletedFriends(accounts);
        }
    }

    public synchronized void notifyAddToBlackList(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddUserToBlackList(accounts);
        }
    }

    public synchronized void notifyRemoveFromBlackList(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onRemoveUserFromBlackList(accounts);
        }
    }
}
