/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the outcome of the local check of a text
 * against the banned words: operator 0 pass, 1 words replaced (content), 2 do not send, 3 server decides. */
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
