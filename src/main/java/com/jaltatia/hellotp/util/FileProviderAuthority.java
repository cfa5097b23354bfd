/*
 * Builds a FileProvider authority by appending ".provider" to the application package name.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;

public class FileProviderAuthority {

    public static String getFileProviderAuthority(Context context) {
        return context.getApplicationContext().getPackageName() + ".provider";
    }

}
