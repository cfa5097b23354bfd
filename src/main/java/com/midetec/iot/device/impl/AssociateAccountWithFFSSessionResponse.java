/*
 * Response subtype with no members of its own; it carries only what Response defines.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class AssociateAccountWithFFSSessionResponse extends Response {
}
