/*
 * Holds no fields, so the request it stands for sends no parameters.
 */
package com.midetec.tplink.appserver.internal;

public class GetCurrentTerminalInfoReq {
}
