/*
 * Response for deleteSharedVideo; it adds no fields to Response.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Response;

public class DeleteSharedVideoResponse extends Response {

}
