/*
 * Subclass of MyCustomDialog that adds nothing. Its Builder extends the inherited BaseBuilder with
 * itself as the builder type, so chained setters keep returning it, and build() returns a
 * UMGCustomDialog.
 */
package com.norvilia.newui.widget.dialog;

import android.content.Context;

import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * The newui name of MyCustomDialog: same builder, same gravities.
 */
public class UMGCustomDialog extends MyCustomDialog {

    protected UMGCustomDialog(BaseBuilder<?, ?> builder) {
        super(builder);
    }

    public static class Builder extends BaseBuilder<Builder, UMGCustomDialog> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public UMGCustomDialog build() {
            return new UMGCustomDialog(this);
        }
    }
}
