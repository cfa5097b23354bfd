/*
 * Rewrites every "Kiev" to "Kyiv" in an image URL, matching case-sensitively, and returns null or
 * empty input unchanged.
 */
package com.jaltatia.libbaseui.base.utils;

public final class PowerStripImageUtils {

    private PowerStripImageUtils() {
    }

    public static final PowerStripImageUtils instance = new PowerStripImageUtils();

    public static final String fixKievSpelling(String imageUrl) {
        return imageUrl == null || imageUrl.length() == 0
                ? imageUrl : kotlin.text.StringsKt.contains(imageUrl, "Kiev", false) ? kotlin.text.StringsKt.replace(imageUrl, "Kiev", "Kyiv", false) : imageUrl;
    }
}
