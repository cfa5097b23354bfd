package com.jaltatia.libbaseui.base.utils

import com.jaltatia.kasa_android.R

/** Enter and exit animations of a page change in the onboarding and setup flows. */
object AnimationUtils2 {

    /** A new page comes in. */
    private const val DIRECTION_FORWARD = 3

    /** Going back to a page. */
    private const val DIRECTION_BACKWARD = 4

    /**
     * The enter and exit animation of a page change in the direction given; both 0 (no animation)
     * for any other direction.
     */
    @JvmStatic
    fun getAnimationResIds(direction: Int): IntArray = when (direction) {
        DIRECTION_FORWARD -> intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
        DIRECTION_BACKWARD -> intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right)
        else -> intArrayOf(0, 0)
    }
}
