package com.velmero.core.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: onCreateView gives the view of layoutView(); subclasses bind it in their own
 * onCreateView, so InitView(view) runs afterwards, in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InitView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisibleToUser();
        }
    }

    /**
     * Called each time the fragment is shown to the user (resumed and not hidden).
     */
    protected void onVisibleToUser() {
    }

    protected abstract View layoutView();

    protected abstract void InitView(View view);

    protected View inflateLayout(@LayoutRes int layoutId) {
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }
}
