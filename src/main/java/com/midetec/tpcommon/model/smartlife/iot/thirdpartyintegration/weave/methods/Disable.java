/*
 * Method subclass declaring no fields, so only inherited Method fields are carried.
 */
package com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class Disable extends Method {
}
