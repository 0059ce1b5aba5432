package com.fennora.um;

import android.content.ClipboardManager;
import android.content.ClipboardManager.OnPrimaryClipChangedListener;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowClipboardManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The clipboard as on a phone: the clipboard service tells a listener of a new clip later, on the main
 * thread, and not from inside setPrimaryClip as Robolectric's own shadow does (a listener that sets the
 * clip again would call itself without end). Named in robolectric.properties.
 */
@Implements(ClipboardManager.class)
public class ShadowPostingClipboardManager extends ShadowClipboardManager {
    private final Map<OnPrimaryClipChangedListener, OnPrimaryClipChangedListener> posted = new HashMap<>();

    @Implementation
    @Override
    protected void addPrimaryClipChangedListener(OnPrimaryClipChangedListener listener) {
        OnPrimaryClipChangedListener later = () -> new Handler(Looper.getMainLooper()).post(() -> {
            if (posted.containsKey(listener)) listener.onPrimaryClipChanged();
        });
        posted.put(listener, later);
        super.addPrimaryClipChangedListener(later);
    }

    @Implementation
    @Override
    protected void removePrimaryClipChangedListener(OnPrimaryClipChangedListener listener) {
        OnPrimaryClipChangedListener later = posted.remove(listener);
        if (later != null) super.removePrimaryClipChangedListener(later);
    }
}
