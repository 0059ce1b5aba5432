/*
 * A RelativeLayout that builds its own views in the constructor: a left LinearLayout, a centred
 * title TextView, and a right LinearLayout. It starts with every optional view and the left part
 * hidden. Setters and the setTitle overloads reveal the pieces they fill and return this for
 * chaining. The overloads narrow down to setTitle(boolean, String), which toggles the back part,
 * and setTitle(String), which only sets the title text.
 */
package com.velmero.core.common.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.core.R;
import com.velmero.core.common.widget.titlebar.impl.ICustomTitleBar;

/**
 * The screens' title bar, built in code: a left part (back image, text, unread number), the title
 * in the middle and a right part (text, text with background, image, unread number).
 * setTitle(true, ...) shows the left back part; the second text or int goes to the right part.
 */
public class CustomTitleBar extends RelativeLayout implements ICustomTitleBar {
    /**
     * The left and right parts take the clicks set through setLClickListener and
     * setRClickListener.
     */
    private final LinearLayout lLayout, rLayout;
    private final ImageView lImage, rImage;
    private final TextView lTextView, tvLeftUnReadNum, titleView, rTextView, rBgTextView, tvUnReadNum;

    public CustomTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // The bar is a fixed 48 dp tall.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        lLayout = part();
        // The id is needed by setLTitleStyle, which places the title RIGHT_OF this part.
        lLayout.setId(R.id.title_left);
        lImage = new ImageView(context);
        lImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The default back arrow is tinted dark gray; setLImageResource clears this tint for
        // custom icons.
        lImage.setColorFilter(Color.parseColor("#333333"));
        lTextView = text(15);
        tvLeftUnReadNum = badge();
        lLayout.addView(lImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        lLayout.addView(lTextView);
        lLayout.addView(tvLeftUnReadNum);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(lLayout, lp);

        titleView = text(17);
        // One line with a 220 dp cap keeps a long title from running under the side parts.
        titleView.setSingleLine(true);
        titleView.setMaxWidth(dp(220));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not between the side parts.
        tp.addRule(CENTER_IN_PARENT);
        addView(titleView, tp);

        rLayout = part();
        rLayout.setId(R.id.title_right);
        rBgTextView = text(14);
        rBgTextView.setTextColor(Color.WHITE);
        rBgTextView.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#1AAD19"));
        bg.setCornerRadius(dp(4));
        rBgTextView.setBackground(bg);
        rTextView = text(15);
        rImage = new ImageView(context);
        tvUnReadNum = badge();
        // Children line up left to right in this order; addRView appends after the badge.
        rLayout.addView(rBgTextView);
        rLayout.addView(rTextView);
        rLayout.addView(rImage);
        rLayout.addView(tvUnReadNum);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        addView(rLayout, rp);

        // Everything optional starts hidden; each setter shows only what it fills.
        for (View v : new View[]{lImage, lTextView, tvLeftUnReadNum, rBgTextView, rTextView, rImage, tvUnReadNum}) {
            v.setVisibility(GONE);
        }
        lLayout.setVisibility(GONE);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 gives 132.5, which truncates to 132.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout part() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(12), 0, dp(12), 0);
        return layout;
    }

    private TextView text(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView badge() {
        TextView tv = text(10);
        tv.setTextColor(Color.WHITE);
        tv.setMinWidth(dp(16));
        tv.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        tv.setBackground(bg);
        return tv;
    }

    private static void show(TextView tv, String text) {
        tv.setText(text);
        // A null or empty text hides the view rather than leaving an empty gap.
        tv.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Shows or hides the left part together with its back image; the left text and badge keep
     * their own visibility.
     */
    private void back(boolean start) {
        lLayout.setVisibility(start ? VISIBLE : GONE);
        lImage.setVisibility(start ? VISIBLE : GONE);
    }

    @Override
    public CustomTitleBar addRView(View v) {
        rLayout.addView(v);
        return this;
    }

    @Override
    public View addRView(int id) {
        // Inflated with rLayout as parent but not attached, so the XML's layout_ attributes become
        // LinearLayout params; the view is then added and returned.
        View v = LayoutInflater.from(getContext()).inflate(id, rLayout, false);
        rLayout.addView(v);
        return v;
    }

    @Override
    public CustomTitleBar setLImageResource(int resId) {
        lImage.setImageResource(resId);
        // Drops the gray tint used for the default arrow so the new icon keeps its own colors.
        lImage.clearColorFilter();
        lImage.setVisibility(VISIBLE);
        lLayout.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public CustomTitleBar setRImageResource(int resId) {
        rImage.setImageResource(resId);
        rImage.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public CustomTitleBar setLText(String text) {
        show(lTextView, text);
        // Shows the left part even for empty text, though the text view itself stays hidden.
        lLayout.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public CustomTitleBar setRText(String text) {
        // Does not touch rLayout's visibility; only the text view is shown or hidden.
        show(rTextView, text);
        return this;
    }

    @Override
    public CustomTitleBar setLClickListener(OnClickListener listener) {
        lLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public CustomTitleBar setTClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
        return this;
    }

    @Override
    public CustomTitleBar setRClickListener(OnClickListener listener) {
        rLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public CustomTitleBar setLVisibility(int visibility) {
        lLayout.setVisibility(visibility);
        return this;
    }

    @Override
    public CustomTitleBar setRVisibility(int visibility) {
        rLayout.setVisibility(visibility);
        return this;
    }

    @Override
    public CustomTitleBar setTText(String text) {
        titleView.setText(text);
        return this;
    }

    /**
     * The title moves to the left, beside the back part.
     */
    @Override
    public CustomTitleBar setLTitleStyle() {
        // Replaces the title's params, dropping CENTER_IN_PARENT; with full height,
        // vertical-centre gravity keeps the text centred on the bar's height.
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tp.addRule(RIGHT_OF, lLayout.getId());
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(tp);
        return this;
    }

    public CustomTitleBar setRightLayoutEnabled(boolean enabled) {
        rLayout.setEnabled(enabled);
        // Disabling a LinearLayout does not disable its children, so each child is set too.
        for (int i = 0; i < rLayout.getChildCount(); i++) {
            rLayout.getChildAt(i).setEnabled(enabled);
        }
        return this;
    }

    @Override
    public void setTitle(boolean start, String textfirst, String textsecond) {
        setTitle(start, textfirst);
        // An empty or null second text hides the right text.
        setRText(textsecond);
    }

    /**
     * The int is the right image's drawable.
     */
    @Override
    public void setTitle(boolean start, String textfirst, int colorsecond) {
        setTitle(start, textfirst);
        setRImageResource(colorsecond);
    }

    @Override
    public void setTitle(boolean start, String text) {
        back(start);
        setTitle(text);
    }

    @Override
    public void setTitle(String textfirst, String textsecond) {
        // false hides the back part.
        setTitle(false, textfirst, textsecond);
    }

    /**
     * colorfirst is the title's color, e.g. "#333333".
     */
    @Override
    public void setTitle(String textfirst, String textsecond, String colorfirst) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setTitle(textfirst, textsecond, Color.parseColor(colorfirst));
    }

    @Override
    public void setTitle(String textfirst, String textsecond, int colorfirst) {
        setTitle(false, textfirst, textsecond);
        titleView.setTextColor(colorfirst);
    }

    /**
     * idNum is the left image's drawable.
     */
    @Override
    public void setTitle(int idNum, String textfirst) {
        setTitle(textfirst);
        // setTitle(String) leaves the left part alone; setLImageResource then shows it with the
        // new image.
        setLImageResource(idNum);
    }

    @Override
    public void setTitle(int idNum, String textfirst, String textsecond) {
        setTitle(idNum, textfirst);
        setRText(textsecond);
    }

    @Override
    public void setTitle(int idNum, String textfirst, int color) {
        setTitle(idNum, textfirst);
        titleView.setTextColor(color);
    }

    @Override
    public void setUnReadNum(int num) {
        // Zero or less hides the badge; 5 shows "5", and 150 shows "99+".
        show(tvUnReadNum, num > 0 ? (num > 99 ? "99+" : String.valueOf(num)) : null);
    }

    @Override
    public void setTitle(String text) {
        titleView.setText(text);
    }

    @Override
    public void setTitleBarBackgroundColor(int color) {
        // Replaces the white set in the constructor.
        setBackgroundColor(color);
    }

    public TextView getTvUnReadNum() {
        return tvUnReadNum;
    }

    public TextView getTvLeftUnReadNum() {
        return tvLeftUnReadNum;
    }

    @Override
    public LinearLayout getLLayout() {
        return lLayout;
    }

    @Override
    public ImageView getLImage() {
        return lImage;
    }

    @Override
    public TextView getLTextView() {
        return lTextView;
    }

    @Override
    public LinearLayout getRLayout() {
        return rLayout;
    }

    @Override
    public ImageView getRImage() {
        return rImage;
    }

    @Override
    public TextView getRTextView() {
        return rTextView;
    }

    @Override
    public TextView getRBgTextView() {
        return rBgTextView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return this;
    }
}
