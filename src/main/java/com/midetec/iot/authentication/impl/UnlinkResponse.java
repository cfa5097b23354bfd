/*
 * Response for unlink that adds no fields of its own to Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class UnlinkResponse extends Response {

}
