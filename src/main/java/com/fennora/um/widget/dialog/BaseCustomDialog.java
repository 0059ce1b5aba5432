/*
 * Base for dialogs whose layout comes from a subclass. The constructor builds one MyCustomDialog
 * from the layout id, gravity and dim level that the subclass returns, with isClickOutSide(true).
 * It then sizes the dialog's window and passes the root view to initDialogView so the subclass can
 * bind its views. show and dismiss act on that same dialog.
 */
package com.fennora.um.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velmero.core.common.tools.base.PixelsTools;
import com.velmero.core.common.widget.dialog.MyCustomDialog;
import com.velmero.core.common.widget.toast.MyToast;

/**
 * 自定义布局的弹窗：子类给出布局、宽度、位置和背景明暗，构造时就建好弹窗并交给 initDialogView
 */
public abstract class BaseCustomDialog implements View.OnClickListener {
    private final Context context;
    private final MyCustomDialog dialog;

    /**
     * The overridable request methods and initDialogView run here, before any subclass field
     * initializers, so overrides must not rely on subclass fields.
     */
    public BaseCustomDialog(Context context) {
        this.context = context;
        dialog = new MyCustomDialog.Builder(context)
                .view(requestLayoutId())
                .gravity(requestDialogGravity())
                .alpha(requestDialogBgAlpha())
                .isClickOutSide(true)
                .build();
        // This is called after build() so that the width from requestDialogWidth applies to the
        // built window, while the height wraps the content.
        dialog.getWindow().setLayout(requestDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        initDialogView(dialog.getRootView());
    }

    public abstract int requestLayoutId();

    public abstract void initDialogView(View view);

    /**
     * 弹窗宽度（像素），默认屏宽的五分之四
     */
    public int requestDialogWidth() {
        // Multiplies before dividing in int arithmetic: a 1080-pixel screen gives 1080 * 4 / 5 =
        // 864.
        return PixelsTools.getWidthPixels(context) * 4 / 5;
    }

    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }

    /**
     * 弹窗后面变暗的程度，0 不变暗
     */
    public float requestDialogBgAlpha() {
        return 0.5f;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Casts the constructor's context, so a context that is not an Activity throws
     * ClassCastException here.
     */
    public Activity getActivity() {
        return (Activity) context;
    }

    public void showToast(String msg) {
        MyToast.showToast(context, msg);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
