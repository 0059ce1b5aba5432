/*
 * Binds the font size screen's seek bar, sample layout, avatar and three text bubbles by id into
 * UMGFontSizeSettingActivity's fields. No listeners are registered here; unbind only clears the
 * references, and calling it twice throws IllegalStateException.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

public class UMGFontSizeSettingActivity_ViewBinding implements Unbinder {
  private UMGFontSizeSettingActivity target;

  @UiThread
  public UMGFontSizeSettingActivity_ViewBinding(UMGFontSizeSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGFontSizeSettingActivity_ViewBinding(UMGFontSizeSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, when an id is missing or belongs to a
    // view of another type.
    target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", SeekBar.class);
    target.llTextItem = Utils.findRequiredViewAsType(source, R.id.ll_text_item, "field 'llTextItem'", LinearLayout.class);
    target.ciRight = Utils.findRequiredViewAsType(source, R.id.ci_right, "field 'ciRight'", UMGCircleImageView.class);
    target.fontBubbleRight = Utils.findRequiredViewAsType(source, R.id.font_bubble_right, "field 'fontBubbleRight'", TextView.class);
    target.fontBubbleLeft2 = Utils.findRequiredViewAsType(source, R.id.font_bubble_left2, "field 'fontBubbleLeft2'", TextView.class);
    target.fontBubbleLeft3 = Utils.findRequiredViewAsType(source, R.id.font_bubble_left3, "field 'fontBubbleLeft3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGFontSizeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.sbFontSize = null;
    target.llTextItem = null;
    target.ciRight = null;
    target.fontBubbleRight = null;
    target.fontBubbleLeft2 = null;
    target.fontBubbleLeft3 = null;
  }
}
