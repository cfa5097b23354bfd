package com.midetec.common.utils;

/**
 * Text checks of the SDK, free of android.text.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
