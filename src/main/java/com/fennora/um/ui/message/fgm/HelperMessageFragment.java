/*
 * Read-only chat screen. It reuses MessageFragment with the same four input actions as the
 * customer screen, then hides the bottom input layout once the base view has been built.
 */
package com.fennora.um.ui.message.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.fennora.um.R;
import com.fennora.um.ui.session.action.MyStarAction;

import java.util.ArrayList;
import java.util.List;

public class HelperMessageFragment extends MessageFragment {

    private View rootView;


    @Override
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<BaseAction>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        actions.add(new MyStarAction());
        return actions;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The id must be present in the base layout; otherwise findViewById returns null and this
        // call throws.
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
        return rootView;
    }
}
