/*
 * Response subtype with no fields of its own beyond those that Response defines.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Response;

public class DeleteRequestTokenResponse extends Response {

}
