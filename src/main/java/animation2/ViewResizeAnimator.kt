package animation2

import android.view.View
import android.view.animation.DecelerateInterpolator
import animation4.ViewAnimatorBuilder
import com.jaltatia.hellotp.ui.Size

/**
 * Animate size (i.e. LayoutParams) of a view
 */
object ViewResizeAnimator {

    private fun applySize(from: Size?, view: View) {
        if (from != null) {
            // Negative sizes are skipped, so that dimension keeps its current layout value.
            if (from.width >= 0) view.layoutParams.width = from.width
            if (from.height >= 0) view.layoutParams.height = from.height
        }
    }

    /**
     * The from size is applied in onStart, not at once, so a delayed start doesn't jump the view
     * early.
     */
    fun animateSize(view: View, from: Size? = null, to: Size, duration: Long = 300L): ViewAnimatorBuilder {
        val builder = ViewAnimatorBuilder.create(view)
        return builder.withStartAction {
            applySize(from, view)
            // Start sizes are read when a target is set, so set the targets again from the applied size.
            if (to.width >= 0) builder.setWidth(to.width)
            if (to.height >= 0) builder.setHeight(to.height)
        }.duration(duration).interpolator(DecelerateInterpolator()).apply {
            if (to.width >= 0) setWidth(to.width)
            if (to.height >= 0) setHeight(to.height)
        }
    }

}
