/*
 * Response that adds no fields or methods to Response.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Response;

public class DeleteGroupUserResponse extends Response {

}
