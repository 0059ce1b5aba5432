package com.velmero.api.widget;

import android.content.Context;

import com.norvilia.newui.widget.dialog.UMGCommonDialog;

/**
 * The api layer's name of UMGCommonDialog: same builder, same callbacks.
 */
public class MySpecificDialog extends UMGCommonDialog {

    public interface MyDialogCallBack extends UMGCommonDialog.MyDialogCallBack {
    }

    public interface MyDialogCenterCallBack extends UMGCommonDialog.MyDialogCenterCallBack {
    }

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
