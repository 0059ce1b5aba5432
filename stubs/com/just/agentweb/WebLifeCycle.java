/* Stand-in for AgentWeb (com.just.agentweb, not served here): pauses, resumes and destroys the WebView with its screen. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
