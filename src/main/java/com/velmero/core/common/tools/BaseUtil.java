package com.velmero.core.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Base of the helpers that work for a screen: they keep its Context.
 */
public class BaseUtil {
    private final Context context;

    public BaseUtil(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The screen behind the context, or null when the context is not one.
     */
    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
