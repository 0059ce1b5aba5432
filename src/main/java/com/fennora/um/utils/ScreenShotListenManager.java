package com.fennora.um.utils;

/**
 * 截屏监听（聊天页的截屏通知）
 */
public class ScreenShotListenManager {
}
