/*
 * Typed result for adding a device user; adds no fields to AppServerResponse.
 */
package com.midetec.tplink.appserver.impl;

public class AddDeviceUserResponse extends AppServerResponse
{
}
