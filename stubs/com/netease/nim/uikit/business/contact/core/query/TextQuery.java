/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the text a contact search looks for. */
package com.netease.nim.uikit.business.contact.core.query;

public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }
}
