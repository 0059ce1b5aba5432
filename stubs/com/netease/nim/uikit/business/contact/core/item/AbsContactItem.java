/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): one row of a contact list. */
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    public abstract int getItemType();
}
