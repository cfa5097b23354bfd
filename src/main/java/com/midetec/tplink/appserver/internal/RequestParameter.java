/*
 * Groups a server URL and a token as public, mutable fields with no checks.
 */
package com.midetec.tplink.appserver.internal;

public class RequestParameter {
    public String appServerUrl;
    public String token;
}
