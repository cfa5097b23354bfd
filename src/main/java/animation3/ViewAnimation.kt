package animation3

import android.animation.Animator
import android.view.View

/** Makes the animators that play one animation on a view. */
interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
