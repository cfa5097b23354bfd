/*
 * Response type that adds nothing to AccessTokenResponse, so everything it carries is inherited.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.authentication.impl.AccessTokenResponse;

public class RefreshDeviceTokenResponse extends AccessTokenResponse {

}
