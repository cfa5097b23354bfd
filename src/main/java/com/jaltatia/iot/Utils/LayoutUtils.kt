package com.jaltatia.iot.Utils

import android.view.View
import android.view.ViewParent

abstract class LayoutUtils {
    companion object {
        /**
         * Whether no layout request is pending on the view or any of its parents.
         */
        @JvmStatic
        fun isLayoutSettled(view: View): Boolean {
            // During the view's own layout only its own flag counts; otherwise any ancestor with a
            // pending request means not settled.
            return if (view.isInLayout) {
                !view.isLayoutRequested
            } else {
                var parent: ViewParent? = view.parent
                while (parent != null) {
                    if (parent.isLayoutRequested) return false
                    parent = parent.parent
                }
                true
            }
        }

        /**
         * Requests layout right away when settled, otherwise posts the request.
         */
        @JvmStatic
        fun requestLayoutSafely(view: View) {
            // A request made while layout is still pending is posted so it runs after the current
            // pass.
            if (isLayoutSettled(view)) {
                view.requestLayout()
            } else {
                view.post { view.requestLayout() }
            }
        }
    }
}
