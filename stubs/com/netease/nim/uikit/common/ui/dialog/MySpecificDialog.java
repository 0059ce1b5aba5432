/* Stand-in for the UI kit's copy of the app maker's confirm dialog (com.netease.nim.uikit.common.ui.dialog.
 * MySpecificDialog): the maker's own com.velmero.api MySpecificDialog under the kit's name, with the same builder
 * setters and callbacks. */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;

public class MySpecificDialog extends com.velmero.api.widget.MySpecificDialog {

    protected MySpecificDialog(BaseBuilder<?, ?> builder) {
        super(builder);
    }

    public static class Builder extends BaseBuilder<Builder, MySpecificDialog> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public MySpecificDialog buildDialog() {
            return new MySpecificDialog(this);
        }
    }
}
