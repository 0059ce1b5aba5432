/*
 * Gives an activity a CustomTitleBar joined to the layout that a subclass names through
 * layoutResID. layoutView builds a RelativeLayout and adds the bar and the content view in an
 * order chosen by floatTitle. It also sets an L click that finishes the activity. initView then
 * calls initStatusBar, initTitle and init in that order. Every ICustomTitleBar method forwards to
 * the shared titleBar field, which is null until layoutView has run, so none of them may be called
 * earlier.
 */
package com.velmero.core.framework;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.core.R;
import com.velmero.core.common.tools.base.ColorUtil;
import com.velmero.core.common.widget.titlebar.CustomTitleBar;
import com.velmero.core.common.widget.titlebar.impl.ICustomTitleBar;

public abstract class BaseTitleBarActivity extends BaseActivity implements ICustomTitleBar  {
    /**
     * Created in layoutView; subclasses can use it directly for calls that this class does not
     * forward.
     */
    protected CustomTitleBar titleBar;
    private View rootView;
    /**
     * Read only inside layoutView, so setFloatTitle has an effect only if it is called before that
     * method runs.
     */
    private boolean floatTitle =false;
    private RelativeLayout relativeLayout;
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

    protected View layoutView() {
        // The cast requires activity_title_bar to have a RelativeLayout as its root, and the BELOW
        // rule further down depends on that.
        relativeLayout = (RelativeLayout) inflateLayout(R.layout.activity_title_bar);
        titleBar = new CustomTitleBar(getActivity());
        // Inflating against the container without attaching it gives the content RelativeLayout
        // parameters from its XML, so it can be added by hand below in either order.
        rootView = LayoutInflater.from(this).inflate(layoutResID(), relativeLayout, false);
        // When floating, the content is added first and the bar second; because later children
        // draw over earlier ones, the bar covers the top of the content.
        if (floatTitle) {
            relativeLayout.addView(rootView);
            relativeLayout.addView(titleBar);
        } else {
            // The id must be set before the BELOW rule reads it, or the rule would have no valid
            // anchor.
            titleBar.setId(R.id.title_bar);
            relativeLayout.addView(titleBar);
            // These fresh MATCH_PARENT parameters replace the ones from the content's XML, so its
            // own width, height and margins are dropped in this mode.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                            .MATCH_PARENT);
            // Child 0 is taken to be the bar just added, which holds only when the inflated
            // container starts with no children of its own.
            layoutParams.addRule(RelativeLayout.BELOW,relativeLayout.getChildAt(0).getId());
            rootView.setLayoutParams(layoutParams);
            relativeLayout.addView(rootView);
        }

        // Default L action; a subclass that wants a different one must call setLClickListener
        // after layoutView has run.
        titleBar.setLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return relativeLayout;
    }

    public View getBaseVeiw() {
        return relativeLayout;
    }
    /**
     * 标题栏隐藏或显示
     *
     * @param visibility
     */
    protected void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    protected void hideTitleBar() {

        setTitleBarVisibility(View.GONE);
    }

    /**
     * Subclass hooks run in a fixed order: the status bar first, then the title, then init, so
     * init can rely on the title already being set up.
     */
    @Override
    protected void initView() {
        initStatusBar();
        initTitle();
        init();
    }

    protected abstract int layoutResID();

    protected abstract void init();

    protected abstract void initStatusBar();

    protected abstract void initTitle();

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

    /**
     * This method and getTvLeftUnReadNum are not part of ICustomTitleBar, so they can be reached
     * only through this class and not through the fragment base.
     */
    public CustomTitleBar setRightLayoutEnabled(boolean enabled) {
        return titleBar.setRightLayoutEnabled(enabled);

    }

    public TextView getTvLeftUnReadNum() {
        return titleBar.getTvLeftUnReadNum();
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

    /**
     * This method is also outside ICustomTitleBar and is absent from the fragment base class.
     */
    public TextView getTvUnReadNum() {
        return titleBar.getTvUnReadNum();
    }

    @Override
    public void setUnReadNum(int unReadNum) {
        titleBar.setUnReadNum(unReadNum);
    }

    @Override
    public void setTitle(String text) {
        titleBar.setTitle(text);
    }

    /**
     * resid is a color resource id, not a color value; ColorUtil resolves it before it reaches
     * setBackgroundColor, so an already resolved color passed here would be read as an id.
     */
    @Override
    public void setTitleBarBackgroundColor(int resid) {
        titleBar.setBackgroundColor(ColorUtil.getColor(this, resid));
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
