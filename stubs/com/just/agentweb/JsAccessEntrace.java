/* Stand-in for AgentWeb (com.just.agentweb, not served here): calls JavaScript functions of the page. */
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
