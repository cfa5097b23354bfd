/*
 * Maps authentication error codes to readable messages through a static table that is filled once
 * when the class loads.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.ErrorCodeProvider;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationErrors implements ErrorCodeProvider
{
    public static int ERR_ACCOUNT_NOT_FOUND = -99101;
    public static int ERR_CLOUD_SERVICES_CLIENT_NOT_FOUND = -99102;
    public static int ERR_BACKEND_DATABASE_UNAVAILABLE = -99103;

    private static Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(ERR_ACCOUNT_NOT_FOUND, "Account not found");
        errorMessages.put(ERR_CLOUD_SERVICES_CLIENT_NOT_FOUND, "Cloud Services Client not found");
        errorMessages.put(ERR_BACKEND_DATABASE_UNAVAILABLE, "Backend service unavailable");
    }

    /**
     * The int code is boxed to an Integer key, and any code not put into the table in the static
     * block returns null.
     */
    public static String getMessage(int errorCode) {
        return errorMessages.get(errorCode);
    }
}
