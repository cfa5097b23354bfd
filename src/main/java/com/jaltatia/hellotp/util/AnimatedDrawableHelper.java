/*
 * Finds the Animatable behind an ImageView's drawable so callers can start or stop it.
 * getAnimatable first tries the drawable itself. If that is a StateListDrawable, it asks the view
 * for its current drawable state and resolves the matching child through findStateDrawable.
 * findStateDrawable uses the public StateListDrawable API from API 29 and reflection below that.
 * getDrawableId is a separate lookup of a drawable resource ID by name.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.ImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnimatedDrawableHelper {

    private static final String TAG = "";

    private static Animatable asAnimatable(Drawable drawable) {
        if (drawable instanceof Animatable) {
            return (Animatable) drawable;
        } else {
            return null;
        }
    }

    /**
     * Returns null when neither the drawable nor the child chosen for the view's current state
     * (for a StateListDrawable) implements Animatable.
     */
    public static Animatable getAnimatable(ImageView button) {
        Animatable animatable = asAnimatable(button.getDrawable());
        if (animatable != null) {
            return animatable;
        }
        StateListDrawable drawable = getStateListDrawable(button);
        if (drawable != null) {
            return asAnimatable(getStateDrawableForView(button, drawable));
        }
        // Reached only when the drawable is neither Animatable nor a StateListDrawable, so this
        // returns null.
        return animatable;
    }

    /**
     * getIdentifier yields 0 when no drawable of that name exists in the app package. Any
     * exception is also mapped to 0, so callers must treat 0 as not found.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Drawable getStateDrawableForView(ImageView button,
                                                    StateListDrawable drawable) {

        int[] states = button.getDrawableState();
        return findStateDrawable(states, drawable);
    }

    /**
     * Returns the drawable of the given StateListDrawable that matches the given states.
     * From API 29 the public methods are used; before that the hidden methods are
     * called through reflection.
     */
    public static Drawable findStateDrawable(int[] states,
                                             StateListDrawable drawable) {
        if (Build.VERSION.SDK_INT >= 29) {
            return drawable.getStateDrawable(drawable.findStateDrawableIndex(states));
        } else {
            try {
                // Below API 29 the index and child lookups are reached through reflection. A
                // missing method or a failed invocation is logged as a warning, and the method
                // then falls through to return null.
                Method getIndexMethod = StateListDrawable.class.
                        getMethod("getStateDrawableIndex", new Class[]{
                                int[].class});
                Method getDrawableMethod = StateListDrawable.class.getMethod("getStateDrawable", new Class[]{
                        int.class});
                Integer index = (Integer) getIndexMethod.invoke(drawable, (Object) states);
                return (Drawable) getDrawableMethod.invoke(drawable, index);
            } catch (NoSuchMethodException nsme) {
                AppLog.warn(TAG, AppLog.getStackTraceString(nsme));
            } catch (IllegalAccessException e) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e));
            } catch (InvocationTargetException e) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e));
            }
            return null;
        }
    }

    private static StateListDrawable getStateListDrawable(ImageView button) {
        if (button.getDrawable() instanceof StateListDrawable) {
            return (StateListDrawable) button.getDrawable();
        } else {
            return null;
        }
    }
}
