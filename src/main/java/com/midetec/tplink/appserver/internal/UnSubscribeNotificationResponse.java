/*
 * Adds no members to AppServerResponse, so everything comes from that superclass.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.tplink.appserver.impl.AppServerResponse;

public class UnSubscribeNotificationResponse extends AppServerResponse {

}
