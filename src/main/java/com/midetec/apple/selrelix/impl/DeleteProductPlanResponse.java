/*
 * Response subtype that adds no fields, so it carries only what Response defines.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Response;

public class DeleteProductPlanResponse extends Response {

}
