/*
 * Pairs a title and a message, exposed through getKey/setKey for the title and getValue/setValue
 * for the message.
 */
package com.fennora.um.ui.session.extension;

public class PayExpandBean {
    private String msg;
    private String title;


    public String getValue() {
        return msg;
    }

    public void setValue(String value) {
        this.msg = value;
    }

    public String getKey() {
        return title;
    }

    public void setKey(String key) {
        this.title = key;
    }
}
