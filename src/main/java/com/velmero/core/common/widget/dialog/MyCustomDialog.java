/*
 * A Dialog built from a layout through a self-typed builder. The builder collects the layout id,
 * placement, dim amount, outside-touch flag and id-to-listener pairs. build() passes the builder
 * to the protected constructor, which inflates the layout, attaches listeners, sets the content,
 * then sets the window attributes. Subclasses extend BaseBuilder with their own B and D so chained
 * calls keep the subclass builder type and build() returns the subclass dialog.
 */
package com.velmero.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A dialog around a layout: where it stands (centered, or at the bottom across the screen), how
 * dark the screen behind it gets, whether a touch outside closes it, and click listeners on its
 * views. UMGCustomDialog is this dialog under the newui name.
 */
public class MyCustomDialog extends Dialog {

    public enum DialogGravity {
        CENTER, CENTER_BOTTOM
    }

    /**
     * The inflated layout, kept so callers can reach its views after build().
     */
    private final View rootView;

    protected MyCustomDialog(BaseBuilder<?, ?> b) {
        super(b.context);
        // Must precede setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout_ attributes in the XML are dropped; the
        // window attributes below size the dialog.
        rootView = LayoutInflater.from(b.context).inflate(b.layoutId, null);
        for (int i = 0; i < b.clicks.size(); i++) {
            View view = rootView.findViewById(b.clicks.keyAt(i));
            // A listener whose id is not in the layout is skipped silently.
            if (view != null) {
                view.setOnClickListener(b.clicks.valueAt(i));
            }
        }
        setContentView(rootView);
        // The back key still cancels; only outside touches follow this flag.
        setCanceledOnTouchOutside(b.clickOutSide);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dimming needs this flag; dimAmount below sets how dark, e.g. 0.5 darkens the screen
        // behind by half.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = b.alpha;
        if (b.gravity == DialogGravity.CENTER_BOTTOM) {
            // Bottom placement spans the full width like a sheet; center placement wraps the
            // content.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writes the changed attributes back so the window applies them.
        window.setAttributes(lp);
    }

    /**
     * The view inflated from the builder's layout.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * B is the concrete builder type returned by each setter and D is the dialog build() makes.
     */
    public abstract static class BaseBuilder<B extends BaseBuilder<B, D>, D extends MyCustomDialog> {
        private final Context context;
        /**
         * view() must be called before build(): layoutId starts at 0, which names no layout, and
         * inflating it throws.
         */
        private int layoutId;
        private DialogGravity gravity = DialogGravity.CENTER;
        private float alpha = 0.5f;
        private boolean clickOutSide = true;
        /**
         * Keyed by view id; calling viewOnclick twice with one id keeps only the last listener.
         */
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        protected BaseBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B view(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return self();
        }

        public B gravity(DialogGravity gravity) {
            this.gravity = gravity;
            return self();
        }

        /**
         * How dark the screen behind gets: 0 not at all, 1 black.
         */
        public B alpha(float alpha) {
            this.alpha = alpha;
            return self();
        }

        public B isClickOutSide(boolean clickOutSide) {
            this.clickOutSide = clickOutSide;
            return self();
        }

        public B viewOnclick(@IdRes int id, View.OnClickListener listener) {
            clicks.put(id, listener);
            return self();
        }

        public abstract D build();
    }

    /**
     * The plain builder: builds a MyCustomDialog with no extra settings.
     */
    public static class Builder extends BaseBuilder<Builder, MyCustomDialog> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public MyCustomDialog build() {
            return new MyCustomDialog(this);
        }
    }
}
