// Stand-in for EasyFloat's entry point (com.github.princekin-f:EasyFloat, not served): the float
// windows the app shows over its activities, found by tag.
package com.lzf.easyfloat;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final Map<String, View> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    /** Removes the float window of this tag, if one is shown; force skips its exit animation. */
    public static void dismiss(String tag, boolean force) {
        View view = FLOATS.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static boolean isShow(String tag) {
        View view = FLOATS.get(tag);
        return view != null && view.isShown();
    }
}
