/*
 * Shows an intermediate screen with no title bar and dark status-bar text, offering two choices.
 * Register opens UMGRegisterActivity and closes this screen; "has account" just closes it. It does
 * no network loading.
 */
package com.fennora.um.ui.login.activity;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;

public class UMGRegisterMiddlePageActivity extends UMGMyTitleBarActivity {

  @Override
  protected int layoutResID() {
    return R.layout.activity_register_middle_page;
  }

  @Override
  protected void initTitle() {
    hideTitleBar();
  }

  @Override
  public void initViewAndUtil() {
    ImmersionBar.with(this).statusBarDarkFont(true).init();
    findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UMGRegisterActivity.actionStart(UMGRegisterMiddlePageActivity.this);
        // Finishing right after starting registration keeps this screen off the back stack, so
        // Back from registration skips it.
        UMGRegisterMiddlePageActivity.this.finish();
      }
    });
    findViewById(R.id.tv_has_account).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UMGRegisterMiddlePageActivity.this.finish();
      }
    });
  }

  @Override
  public void initNetLink() {

  }
}
