/*
 * Lower-case role names matching what RoleBuilder.sanitize produces, so contains checks on a
 * builder's set match these values directly.
 */
package com.midetec.iot.authorization;

public class RoleConstants
{
    public static final String ADMIN = "admin";
    public static final String CLIENT = "client";
    public static final String CUSTOMER = "customer";
    public static final String DEVICE = "device";
    public static final String ANONYMOUS_DEVICE = "anonymous-device";
    public static final String ADMIN_CONSOLE_USER = "admin-console-user";
    public static final String USER = "user";
    public static final String THIRD_PARTY = "3rd-party";
}
