/*
 * Response subtype that adds nothing beyond the members Response defines.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Response;

public class DestroyTokensResponse extends Response {
}
