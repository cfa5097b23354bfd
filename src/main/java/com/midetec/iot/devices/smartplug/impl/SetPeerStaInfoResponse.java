/*
 * Reply type that extends Response and declares a private status string.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class SetPeerStaInfoResponse extends Response {

    private String status;

}
