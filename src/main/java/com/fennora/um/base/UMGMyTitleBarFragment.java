/*
 * Base fragment that keeps each instance registered on the default EventBus from onCreate to
 * onDestroy and routes UMGMessageEvent posts to onEventCallBack on the main thread. Subclasses
 * receive the shared HttpTool in init before their own view setup and network calls run.
 */
package com.fennora.um.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennora.um.base.impl.UMGEventBusInterface;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.velmero.core.framework.BaseTitleBarFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment twin of UMGMyTitleBarActivity: EventBus for the fragment's life, then
 * initViewAndUtil(view) and initNetLink() once the subclass has bound its views.
 */
public abstract class UMGMyTitleBarFragment extends BaseTitleBarFragment implements UMGEventBusInterface {
    /**
     * Assigned in init before initViewAndUtil and initNetLink, so both may use it.
     */
    protected HttpTool mHttpTool;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, once per instance; EventBus throws when a class
        // without @Subscribe methods registers, and onEvent below is what satisfies it.
        registerEventBus();
    }

    @Override
    protected void init(View view) {
        mHttpTool = HttpTool.getInstance(getActivity());
        initViewAndUtil(view);
        initNetLink();
    }

    public abstract void initViewAndUtil(View view);//初始化View和Util.

    public abstract void initNetLink();

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postEvent(int id, Object... message) {
        // Wraps the id and the varargs payload in one UMGMessageEvent; every registered subscriber
        // of that type receives it, including this fragment.
        EventBus.getDefault().post(new UMGMessageEvent(id, message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅方法.
    public void onEvent(UMGMessageEvent messageEvent) {
        // When the fragment is detached, getActivity is null and the event still reaches
        // onEventCallBack; only a finishing host activity stops it.
        if (getActivity() != null && getActivity().isFinishing()) return;//所在页面已关闭, 不再响应
        onEventCallBack(messageEvent);
    }

    @Override
    public void onEventCallBack(UMGMessageEvent event) {
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }
}
