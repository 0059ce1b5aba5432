/* Plain stand-in for Huawei push (com.huawei.hms.push, not served here): the type of a pushed message only. */
package com.huawei.hms.push;

public class RemoteMessage {
}
