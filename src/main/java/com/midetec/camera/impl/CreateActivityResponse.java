/*
 * Response type for createActivity calls; it adds nothing to Response.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

public class CreateActivityResponse extends Response {

}
