package com.velmero.api.widget;

import android.content.Context;

import com.norvilia.newui.widget.dialog.UMGCommonDialog;

/**
 * The api layer's name of UMGCommonDialog: same builder, same callbacks (its MyDialogCallBack
 * and MyDialogCenterCallBack are UMGCommonDialog's).
 */
public class MySpecificDialog extends UMGCommonDialog {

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
