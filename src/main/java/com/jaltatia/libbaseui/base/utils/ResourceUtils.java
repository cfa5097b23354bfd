/*
 * Gives static access to resources through a Context stored by init. Every getter dereferences
 * that field, so init must run before any of them.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;

public class ResourceUtils {
    private static Context appContext;

    public static int getColor(int colorId) {
        return appContext.getResources().getColor(colorId);
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        // formatArgs fill the string resource's format placeholders, as with Context.getString.
        return appContext.getString(resId, formatArgs);
    }

    public static String[] getStringArray(int arrayId) {
        return appContext.getResources().getStringArray(arrayId);
    }

    public static final void init(Context context) {
        appContext = context;
    }


}
