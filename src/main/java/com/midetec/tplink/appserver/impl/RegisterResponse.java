package com.midetec.tplink.appserver.impl;

/**
 * Answer to an account registration.
 */
public class RegisterResponse extends AppServerResponse
{
}
