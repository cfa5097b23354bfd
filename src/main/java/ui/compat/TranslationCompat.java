package ui.compat;

import android.view.View;

import app.animation4.ViewTranslationDelegate;

/**
 * Chooses per call between the shared delegate and direct View access, so callers never branch on
 * that themselves.
 */
public abstract class TranslationCompat {

    /**
     * Get the X position of the View, through the delegate where one is needed
     */
    public static float getTranslationX(View view) {
        // The flag is read on every call, so its value at call time decides which path is used.
        if(ViewTranslationDelegate.IS_PRE_HONEYCOMB) {
            return ViewTranslationDelegate.wrap(view).getX();
        }

        return LegacyTranslationImpl.getX(view);
    }
    /**
     * Get the Y position of the View, through the delegate where one is needed
     */
    public static float getTranslationY(View view) {
        if(ViewTranslationDelegate.IS_PRE_HONEYCOMB) {
            return ViewTranslationDelegate.wrap(view).getY();
        }

        return LegacyTranslationImpl.getY(view);
    }

    /**
     * Set the X position of the View, through the delegate where one is needed
     */
    public static void setTranslationX(View view, float x) {
        if(ViewTranslationDelegate.IS_PRE_HONEYCOMB) {
            ViewTranslationDelegate.wrap(view).setX(x);
        } else {
            LegacyTranslationImpl.setX(view, x);
        }
    }

    /**
     * Fallback used when the shared value is unavailable; reads and writes the View's own position
     * directly.
     */
    private static abstract class LegacyTranslationImpl {
        static float getX(View view) {
            return view.getX();
        }
        static float getY(View view) {
            return view.getY();
        }
        static void setX(View view, float x) {
            view.setX(x);
        }
    }
}
