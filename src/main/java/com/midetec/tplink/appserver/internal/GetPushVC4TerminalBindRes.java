/*
 * Holds no fields, so the call it answers returns no data.
 */
package com.midetec.tplink.appserver.internal;

public class GetPushVC4TerminalBindRes {
}
