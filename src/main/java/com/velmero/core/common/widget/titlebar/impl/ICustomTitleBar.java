/*
 * Declares the operations a screen with a CustomTitleBar offers: setters grouped by the L, T and R
 * prefixes, several setTitle overloads, and getters for the bar's views. BaseTitleBarActivity and
 * BaseTitleBarFragment implement it by forwarding each call to their own CustomTitleBar.
 */
package com.velmero.core.common.widget.titlebar.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmero.core.common.widget.titlebar.CustomTitleBar;

public interface ICustomTitleBar {
	/**
	 * The View overload returns the bar for chaining, but the id overload returns a View, so the
	 * two cannot be chained the same way.
	 */
	public CustomTitleBar addRView(View v);
	public View addRView(int id);
    public CustomTitleBar setLImageResource(int resId);
    public CustomTitleBar setRImageResource(int resId);
    public CustomTitleBar setLText(String text);
    public CustomTitleBar setRText(String text);
    public CustomTitleBar setLClickListener(View.OnClickListener listener);
    public CustomTitleBar setTClickListener(View.OnClickListener listener);
    public CustomTitleBar setRClickListener(View.OnClickListener listener);
    public CustomTitleBar setLVisibility(int visibility);
    public CustomTitleBar setRVisibility(int visibility);
    public CustomTitleBar setTText(String text);
    public CustomTitleBar setLTitleStyle();
    /**
     * The setTitle overloads and setUnReadNum return void, so each of them ends a chain of the
     * setters above.
     */
    public void setTitle(boolean start, String textfirst, String textsecond);
    public void setTitle(boolean start, String textfirst, int colorsecond);
    public void setTitle(boolean start, String text);
    public void setTitle(String textfirst, String textsecond);
    public void setTitle(String textfirst, String textsecond, String colorfirst);
    public void setTitle(String textfirst, String textsecond, int colorfirst);
    public void setTitle(int idNum, String textfirst);
    public void setTitle(int idNum, String textfirst, String textsecond);
    public void setTitle(int idNum, String textfirst, int color);
    public void setUnReadNum(int num);
    public void setTitle(String text);
    public void setTitleBarBackgroundColor(int resid);

    /**
     * The getters hand out the bar's own views for changes that the setters do not cover.
     */
    public LinearLayout getLLayout();
    public ImageView getLImage();
    public TextView getLTextView();
    public LinearLayout getRLayout();
    public ImageView getRImage();
    public TextView getRTextView();
    public TextView getRBgTextView();
    public TextView getTitleView();
    public RelativeLayout getTitleLayout();
}
