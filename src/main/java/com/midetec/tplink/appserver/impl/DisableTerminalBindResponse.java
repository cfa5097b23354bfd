package com.midetec.tplink.appserver.impl;

/**
 * Adds nothing to AppServerResponse; it only gives this reply a distinct type.
 */
public class DisableTerminalBindResponse extends AppServerResponse {
}
