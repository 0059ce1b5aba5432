/* Stand-in for the UI kit's copy of the app maker's confirm dialog (com.netease.nim.uikit.common.ui.dialog.
 * UMGCommonDialog): the maker's own com.norvilia.newui UMGCommonDialog under the kit's name, with the same builder
 * setters and callbacks. */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;

public class UMGCommonDialog extends com.norvilia.newui.widget.dialog.UMGCommonDialog {

    protected UMGCommonDialog(BaseBuilder<?, ?> builder) {
        super(builder);
    }

    public static class Builder extends BaseBuilder<Builder, UMGCommonDialog> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public UMGCommonDialog buildDialog() {
            return new UMGCommonDialog(this);
        }
    }
}
