package widthanim

import android.view.View

/**
 * Target of an ObjectAnimator on "trueWidth": the width of the view's layout params, applied with a
 * new layout pass.
 */
class ConstraintWidthHolder(private val view: View) {

    var trueWidth: Int
        get() = view.layoutParams.width
        set(value) {
            view.layoutParams.width = value
            view.requestLayout()
        }
}
