/*
 * Builds a new Gson on each call that leaves characters such as < and & unescaped in its output.
 */
package com.midetec.tpcommon.discovery.tdp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson getUnifiedGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
