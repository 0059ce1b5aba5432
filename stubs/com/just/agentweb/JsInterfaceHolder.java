/* Stand-in for AgentWeb (com.just.agentweb, not served here): Java objects the page's JavaScript may call. */
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
