/*
 * Builds one 300 ms linear animator that fades a view's alpha from the constructor's starting
 * value, zero by default, up to fully opaque.
 */
package animation3

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimations(
    private val alpha: Float = 0f,
) : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", alpha, 1.0f)
        animator.setDuration(300)
        animator.setInterpolator(LinearInterpolator())
        return arrayOf(animator)
    }

    companion object
}
