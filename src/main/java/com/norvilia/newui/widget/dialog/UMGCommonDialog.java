/*
 * Builds the whole dialog in code, inside the constructor, from a builder's fields. The dialog is
 * a rounded white vertical box holding the title, the message, a divider and a button row, in a
 * transparent window four fifths of the screen wide. Text, labels and the button layout are fixed
 * at construction, but the click handlers read the callbacks from the builder at click time.
 * getTvMessage exposes the message view so callers can insert views next to it. BaseBuilder holds
 * the setters generically, so subclasses keep their own builder and dialog types through chained
 * calls.
 */
package com.norvilia.newui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: a title, a message and either a left and a right button
 * (MyDialogCallBack) or one center button (MyDialogCenterCallBack), built in code. A button
 * without a callback closes the dialog. MySpecificDialog and the UI kit's copies are this dialog
 * under other names.
 */
public class UMGCommonDialog extends Dialog {

    /**
     * Each button passes the dialog to its callback, so the callback decides whether to dismiss
     * it; a callback that is set replaces the default dismiss.
     */
    public interface MyDialogCallBack {
        void onLeftBtnFun(Dialog dialog);

        void onRightBtnFun(Dialog dialog);
    }

    public interface MyDialogCenterCallBack {
        void onCenterBtnFun(Dialog dialog);
    }

    private final Context context;
    private final TextView tvMessage;

    protected UMGCommonDialog(BaseBuilder<?, ?> b) {
        super(b.context);
        context = b.context;
        // This must come before setContentView, since window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);

        TextView tvTitle = text(17, "#333333");
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        tvTitle.setText(b.title);
        // A null or empty title hides the title view, while the message view is always added, even
        // when empty.
        tvTitle.setVisibility(TextUtils.isEmpty(b.title) ? View.GONE : View.VISIBLE);
        box.addView(tvTitle);

        tvMessage = text(15, "#666666");
        tvMessage.setPadding(dp(20), dp(16), dp(20), dp(20));
        tvMessage.setText(b.message);
        box.addView(tvMessage);

        box.addView(line(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        // A center label, or no side label at all, gives one center button whose label defaults to
        // "确定"; otherwise there are two buttons. Example: strLeft alone gives two buttons with an
        // empty right label, and a center label set together with side labels still gives one
        // button.
        if (b.center != null || (b.left == null && b.right == null)) {
            addButton(buttons, b.center == null ? "确定" : b.center, "#1AAD19", v -> {
                // The single button uses only centerCallBack; a MyDialogCallBack set on the
                // builder has no effect on it.
                if (b.centerCallBack != null) {
                    b.centerCallBack.onCenterBtnFun(this);
                } else {
                    dismiss();
                }
            });
        } else {
            addButton(buttons, b.left, "#666666", v -> {
                if (b.callBack != null) {
                    b.callBack.onLeftBtnFun(this);
                } else {
                    dismiss();
                }
            });
            buttons.addView(line(1, ViewGroup.LayoutParams.MATCH_PARENT));
            addButton(buttons, b.right, "#1AAD19", v -> {
                if (b.callBack != null) {
                    b.callBack.onRightBtnFun(this);
                } else {
                    dismiss();
                }
            });
        }
        setContentView(box);
        // The transparent window background lets the rounded corners of the box show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: a 1080-pixel-wide screen gives a width of 1080 * 4 / 5 = 864.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(int sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Sizes are in pixels, so a value of 1 draws a one-pixel rule.
     */
    private View line(int width, int height) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        line.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return line;
    }

    private void addButton(LinearLayout buttons, String label, String color, View.OnClickListener listener) {
        TextView button = text(16, color);
        button.setText(label);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setOnClickListener(listener);
        // Zero width with weight 1 makes the buttons split the row equally, leaving the one-pixel
        // divider its own width.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    /**
     * Shows the dialog unless its screen is already closing.
     */
    public void showDialog() {
        // A context that is not an Activity always reaches show().
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        show();
    }

    /**
     * The builder's setters, shared by every name of this dialog.
     */
    public abstract static class BaseBuilder<B extends BaseBuilder<B, D>, D extends UMGCommonDialog> {
        private final Context context;
        /**
         * All fields are null until set; null labels and callbacks select the defaults chosen in
         * the dialog's constructor.
         */
        private String title, message, left, right, center;
        private MyDialogCallBack callBack;
        private MyDialogCenterCallBack centerCallBack;

        protected BaseBuilder(Context context) {
            this.context = context;
        }

        /**
         * The unchecked cast holds as long as each subclass passes its own type as B, as Builder
         * does.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B strTitle(String title) {
            this.title = title;
            return self();
        }

        public B strMessage(String message) {
            this.message = message;
            return self();
        }

        public B strLeft(String left) {
            this.left = left;
            return self();
        }

        public B strRight(String right) {
            this.right = right;
            return self();
        }

        public B strCenter(String center) {
            this.center = center;
            return self();
        }

        public B myDialogCallBack(MyDialogCallBack callBack) {
            this.callBack = callBack;
            return self();
        }

        public B myDialogCenterCallBack(MyDialogCenterCallBack centerCallBack) {
            this.centerCallBack = centerCallBack;
            return self();
        }

        /**
         * Each call creates a new dialog from the builder's current fields.
         */
        public abstract D buildDialog();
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
