/*
 * Sets a Roboto light, medium or regular typeface on a TextView, loaded from the app's assets
 * under Roboto/.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Util to apply Roboto typefaces to text views
 */
public abstract class RobotoTypefaces {

    /**
     * Each call builds a new Typeface from the asset file; nothing is cached between calls.
     */
    public static void applyRobotoLight(TextView textView, Context context) {
        Typeface fontLight = Typeface.createFromAsset(context.getAssets(), "Roboto/Roboto-Light.ttf");
        textView.setTypeface(fontLight);
    }

    public static void applyRobotoMedium(TextView textView, Context context) {
        Typeface fontLight = Typeface.createFromAsset(context.getAssets(), "Roboto/Roboto-Medium.ttf");
        textView.setTypeface(fontLight);
    }

    public static void applyRobotoRegular(TextView textView, Context context) {
        Typeface fontLight = Typeface.createFromAsset(context.getAssets(), "Roboto/Roboto-Regular.ttf");
        textView.setTypeface(fontLight);
    }
}
