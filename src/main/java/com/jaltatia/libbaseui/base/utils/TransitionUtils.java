/*
 * Cross-fades a view's background from one drawable resource to another, doing nothing when the
 * context or view is null.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

public class TransitionUtils {

    public static void crossfadeBackground(Context context, View view, int startColorId, int endColorId, int duration) {
        if (context == null || view == null)
            return;
        try {
            // Layer 0 is the start and layer 1 the end; startTransition fades from the first to
            // the second over duration milliseconds. Failures such as an unknown resource id are
            // only printed.
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{context.getResources().getDrawable(startColorId), context.getResources().getDrawable(endColorId)});
            view.setBackground(td);
            td.startTransition(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
