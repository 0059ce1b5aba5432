/*
 * Image preview screen built on GPreviewActivity. It supplies the activity_check_view layout,
 * binds views with ButterKnife after the parent's onCreate, and runs transformOut when the
 * ll_click_back area is tapped.
 */
package com.fennora.um.ui.common.act;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.previewlibrary.GPreviewActivity;
import com.fennora.um.R;

public class UMGCheckViewAct extends GPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_click_back)
    public void onViewClicked() {
        transformOut();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_check_view;
    }
}
