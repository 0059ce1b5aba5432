/*
 * Gives a fragment the same bar-plus-content layout as BaseTitleBarActivity: layoutView puts a
 * CustomTitleBar and the view from layoutResID into a RelativeLayout, stacked or overlaid
 * depending on floatTitle. Unlike the activity version, it sets no default L click and has no
 * status bar hook; InitView calls initTitle and then init with the view. The ICustomTitleBar
 * methods forward to titleBar, which stays null until layoutView runs.
 */
package com.velmero.core.framework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.core.R;
import com.velmero.core.common.widget.titlebar.CustomTitleBar;
import com.velmero.core.common.widget.titlebar.impl.ICustomTitleBar;

public abstract class BaseTitleBarFragment extends BaseFragment implements ICustomTitleBar {
    protected CustomTitleBar titleBar;
    private View rootView;
    /**
     * Declared as ViewGroup but assigned only the RelativeLayout cast in layoutView, so the layout
     * rules added to its children take effect.
     */
    private ViewGroup parentView;
    /**
     * Read only in layoutView, so set it before that method runs.
     */
    private boolean floatTitle =false;

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getRootView() {
        return rootView;
    }


    /**
     * 标题栏默认在相对布局上，如果浮在其他视图上，请设置为true
     *
     * @param floatTitle
     */
    public void setFloatTitle(boolean floatTitle) {
        this.floatTitle = floatTitle;
    }

    /**
     * To bring the bar back after this call, pass View.VISIBLE to setTitleBarVisibility.
     */
    protected void hideTitleBar() {

        setTitleBarVisibility(View.GONE);
    }

    protected View layoutView() {
        // The cast requires activity_title_bar to have a RelativeLayout root; otherwise layoutView
        // fails with a ClassCastException.
        parentView = (RelativeLayout) inflateLayout(R.layout.activity_title_bar);
        // The bar and the content are both built with getActivity(), so layoutView must run while
        // the fragment is attached to an activity.
        titleBar = new CustomTitleBar(getActivity());

        // Inflated without attaching so it can be added in the order chosen below; its parameters
        // still come from the container.
        rootView = LayoutInflater.from(getActivity()).inflate(layoutResID(), parentView, false);
        if (floatTitle) {
            // Adding the bar last makes it draw over the top of the content.
            parentView.addView(rootView);
            parentView.addView(titleBar);
        } else {
            // The id is needed as the anchor of the BELOW rule a few lines further on.
            titleBar.setId(R.id.title_bar);
            parentView.addView(titleBar);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                            .MATCH_PARENT);
            // Child 0 is the bar only if the inflated container began with no children, and the
            // MATCH_PARENT parameters also replace the content's XML size and margins.
            layoutParams.addRule(RelativeLayout.BELOW,parentView.getChildAt(0).getId());
            rootView.setLayoutParams(layoutParams);
            parentView.addView(rootView);
        }

        return parentView;
    }
    /**
     * 标题栏隐藏或显示
     *
     * @param visibility
     */
    protected void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }
    /**
     * 获取标题栏当前隐藏或显示状态
     *
     */
    protected int getTitleBarVisibility(){
        // Returns View.VISIBLE, View.INVISIBLE or View.GONE as last set; for example, it returns
        // GONE after hideTitleBar.
        return titleBar.getVisibility();
    }
    /**
     * Unlike the activity's initView, this has no initStatusBar step; initTitle always runs before
     * init, which receives the view passed in.
     */
    @Override
    protected void InitView(View view) {
        initTitle();
        init(view);
    }

    protected abstract int layoutResID();

    protected abstract void init(View view);


    protected abstract void initTitle();

    /**
     * The overrides from here on pass their arguments to titleBar and return its result, except
     * setTitleBarBackgroundColor, which resolves a color resource first.
     */
    @Override
    public CustomTitleBar addRView(View v) {
        return titleBar.addRView(v);
    }

    @Override
    public View addRView(int id) {
        return titleBar.addRView(id);
    }

    @Override
    public CustomTitleBar setLImageResource(int resId) {
        return titleBar.setLImageResource(resId);
    }

    @Override
    public CustomTitleBar setRImageResource(int resId) {
        return titleBar.setRImageResource(resId);
    }

    @Override
    public CustomTitleBar setLText(String text) {
        return titleBar.setLText(text);
    }

    @Override
    public CustomTitleBar setRText(String text) {
        return titleBar.setRText(text);
    }

    @Override
    public CustomTitleBar setLClickListener(View.OnClickListener listener) {
        return titleBar.setLClickListener(listener);
    }

    @Override
    public CustomTitleBar setTClickListener(View.OnClickListener listener) {
        return titleBar.setTClickListener(listener);
    }

    @Override
    public CustomTitleBar setRClickListener(View.OnClickListener listener) {
        return titleBar.setRClickListener(listener);
    }

    @Override
    public CustomTitleBar setLVisibility(int visibility) {
        return titleBar.setLVisibility(visibility);
    }

    @Override
    public CustomTitleBar setRVisibility(int visibility) {
        return titleBar.setRVisibility(visibility);
    }

    @Override
    public CustomTitleBar setTText(String text) {
        return titleBar.setTText(text);
    }

    @Override
    public CustomTitleBar setLTitleStyle() {

        return titleBar.setLTitleStyle();
    }

    @Override
    public void setTitle(boolean start, String textfirst, String textsecond) {
        titleBar.setTitle(start, textfirst, textsecond);

    }

    @Override
    public void setTitle(boolean start, String textfirst, int colorsecond) {
        titleBar.setTitle(start, textfirst, colorsecond);

    }

    @Override
    public void setTitle(boolean start, String text) {
        titleBar.setTitle(start, text);
    }

    @Override
    public void setTitle(String textfirst, String textsecond) {
        titleBar.setTitle(textfirst, textsecond);
    }

    @Override
    public void setTitle(String textfirst, String textsecond, String colorfirst) {

        titleBar.setTitle(textfirst, textsecond, colorfirst);
    }

    @Override
    public void setTitle(String textfirst, String textsecond, int colorfirst) {
        titleBar.setTitle(textfirst, textsecond, colorfirst);

    }

    @Override
    public void setTitle(int idNum, String textfirst) {
        titleBar.setTitle(idNum, textfirst);
    }

    @Override
    public void setTitle(int idNum, String textfirst, String textsecond) {
        titleBar.setTitle(idNum, textfirst, textsecond);
    }

    @Override
    public void setTitle(int idNum, String textfirst, int color) {

        titleBar.setTitle(idNum, textfirst, color);
    }

    @Override
    public void setUnReadNum(int unReadNum) {
        titleBar.setUnReadNum(unReadNum);
    }

    @Override
    public void setTitle(String text) {
        titleBar.setTitle(text);
    }

    @Override
    public void setTitleBarBackgroundColor(int resid) {
        // The color resource is resolved before it goes to setBackgroundColor, as in the activity
        // version.
        titleBar.setBackgroundColor(titleBar.getResources().getColor(resid));
    }


    @Override
    public LinearLayout getLLayout() {
        return titleBar.getLLayout();
    }

    @Override
    public ImageView getLImage() {
        return titleBar.getLImage();
    }

    @Override
    public TextView getLTextView() {
        return titleBar.getLTextView();
    }

    @Override
    public LinearLayout getRLayout() {
        return titleBar.getRLayout();
    }

    @Override
    public ImageView getRImage() {
        return titleBar.getRImage();
    }

    @Override
    public TextView getRTextView() {
        return titleBar.getRTextView();
    }

    @Override
    public TextView getRBgTextView() {
        return titleBar.getRBgTextView();
    }

    @Override
    public TextView getTitleView() {
        return titleBar.getTitleView();
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return titleBar.getTitleLayout();
    }
}
