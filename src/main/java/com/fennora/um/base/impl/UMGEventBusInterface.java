/*
 * Declares an event-bus contract: register, unregister, post a typed message with a varargs
 * payload, and receive UMGMessageEvent callbacks.
 */
package com.fennora.um.base.impl;

import com.fennora.um.config.UMGMessageEvent;

public interface UMGEventBusInterface {

    public void onEventCallBack(UMGMessageEvent messageEvent);
    //注册eventbus
    public void registerEventBus();
//     取消注册
    public void unregisterEventBus();
//    发送数据
    public void postEvent(int msgType,Object... msg);
}
