/*
 * Static checks on a WebServiceContext: cookie lookup by name, a secure-scheme test and a POST
 * test.
 */
package com.midetec.iot.web;

import com.midetec.common.utils.Utils;
import com.midetec.network.protocol.HTTP;

import java.util.Collection;

public final class WebContextHelper {

    /**
     * Returns the first non-null cookie whose name matches by Utils.areEquals; a null collection
     * or no match gives null.
     */
    public static Cookie getCookie(Collection<Cookie> cookies, String name) {
        if(cookies != null) {
            for(Cookie c : cookies) {
                if(c != null && Utils.areEquals(name, c.getName())) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * True when the scheme is HTTPS in any letter case, or when the context itself reports a
     * secure connection.
     */
    public static boolean isHttpsOrSecure(WebServiceContext context) {
        return "HTTPS".equalsIgnoreCase(context.getScheme()) || context.isSecure();
    }

    public static boolean isPost(WebServiceContext context) {
        return HTTP.HTTP_METHOD.POST.equals(context.getRequestMethod());
    }

    public static Cookie getCookie(WebServiceContext context, String name) {
        return getCookie(context.getRequestCookies(), name);
    }
}
