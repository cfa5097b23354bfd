package com.midetec.tplink.appserver.internal;

/**
 * 取消订阅消息通知，Response
 * @see com.midetec.tplink.appserver.internal.UnSubscribeNotificationResponse
 */
public class UnSubscribeNotificationRes {

}
