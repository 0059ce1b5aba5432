/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): one contact as a contact list shows it. */
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    String getContactId();

    String getDisplayName();
}
