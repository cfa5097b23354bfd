/*
 * Typed result of a phone change; carries only inherited AppServerResponse fields.
 */
package com.midetec.tplink.appserver.impl;

public class ChangePhoneResponse extends AppServerResponse
{
}
