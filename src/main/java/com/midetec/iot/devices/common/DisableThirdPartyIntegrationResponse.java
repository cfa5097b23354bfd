/*
 * Response subclass that adds no fields or behavior.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class DisableThirdPartyIntegrationResponse extends Response {

}
