/*
 * Response for updateAccessToken, declaring no fields beyond those of Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class UpdateAccessTokenResponse extends Response {

}
