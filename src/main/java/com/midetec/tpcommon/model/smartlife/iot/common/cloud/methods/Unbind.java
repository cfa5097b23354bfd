/*
 * Carries no fields of its own, only err_code and err_msg from Method.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class Unbind extends Method {
}
