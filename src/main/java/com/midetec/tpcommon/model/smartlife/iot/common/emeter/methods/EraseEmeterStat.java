/*
 * Has no fields beyond the err_code and err_msg inherited from Method.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.emeter.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class EraseEmeterStat extends Method {
}
