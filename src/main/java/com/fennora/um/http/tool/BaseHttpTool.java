/*
 * Base for request tools; it holds the HttpTool that subclasses post through and the session guard
 * they call first.
 */
package com.fennora.um.http.tool;

import com.fennora.um.http.HttpTool;

/**
 * 基本请求
 */

public class BaseHttpTool {
    protected HttpTool httpTool;

    public BaseHttpTool(HttpTool httpTool) {
        this.httpTool = httpTool;
    }

    /**
     * Always returns false, so the early return in callers never fires and requests go ahead
     * whatever the sessionId is.
     */
    public boolean checkSessionIdNull(String sessionId) {
        return false;
    }
}
