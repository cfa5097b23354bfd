/*
 * Empty class declaring no fields and extending nothing.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

public class GetDevIcon {
}
