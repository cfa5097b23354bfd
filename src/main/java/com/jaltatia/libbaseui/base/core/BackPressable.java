package com.jaltatia.libbaseui.base.core;

import androidx.fragment.app.Fragment;

import app.activity.BackPressHandler;

/**
 * A page that may consume a back press before its host handles it.
 */
public interface BackPressable extends BackPressHandler {

    final class ActionCallback {

        private ActionCallback() {
        }

        /** Offers the back press to the fragment's visible child pages; true when one of them consumed it. */
        public static boolean handleBackPress(Fragment fragment) {
            if (!fragment.isAdded()) {
                return false;
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child.isVisible() && child instanceof BackPressable && ((BackPressable) child).onBackPressed()) {
                    return true;
                }
            }
            return false;
        }
    }
}
