/*
 * Static helpers turn dp and sp into pixels, walk a context to its activity, read display and
 * orientation facts, hide the keyboard and switch immersive mode. setImmersiveMode and
 * clearImmersiveMode share one flag mask, so clearing removes exactly the bits setting added.
 * lockOrientationByConfig and unlockOrientation likewise fix and then release the activity's
 * requested orientation.
 */
package com.jaltatia.hellotp.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Unit conversions, screen facts and window flags for screens and views.
 */
public final class ScreenUtils {

    /**
     * Hides both bars and lays content out beneath them; the sticky flag lets a swipe show the
     * bars briefly before they hide again.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ScreenUtils() {
    }

    /**
     * Scales by display density: at density 2.0, 8dp gives 16f px.
     */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPxSystem(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpIntToPxSystem(int dp) {
        // Rounds to nearest, so 1.5 px becomes 2.
        return Math.round(dpToPxSystem(dp));
    }

    public static int spIntToPxSystem(int sp) {
        // sp also scales with the user's font size setting, so it can give more pixels than the
        // same number of dp.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    /** The activity a context belongs to, unwrapping ContextWrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        // The walk ends at the first context that is not a wrapper, and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getActivityName(Context context) {
        Activity activity = getActivity(context);
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    /** Metrics of the whole display, system bars included; null without a window manager. */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setImmersiveMode(View decorView) {
        // OR keeps any visibility flags set elsewhere.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | IMMERSIVE_FLAGS);
    }

    public static void clearImmersiveMode(View decorView) {
        // Masks off only the immersive bits, leaving other visibility flags as they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~IMMERSIVE_FLAGS);
    }

    /** Hides the status and navigation bars of the window showing the view. */
    public static void hideSystemUi(View view) {
        // The root view is the top of the view's hierarchy, so any view inside the window works.
        setImmersiveMode(view.getRootView());
    }

    /** Keeps the activity in the orientation of its current configuration. */
    public static void lockOrientationByConfig(Activity activity) {
        // Reverse orientations are not kept: a screen in reverse landscape locks to ordinary
        // landscape and turns over.
        activity.setRequestedOrientation(isPortrait(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void unlockOrientation(Activity activity) {
        // Unspecified hands the orientation choice back to the system.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
