package screen

import android.view.View

/** A part of a screen that is built on one root view. */
interface ViewLifecycle {
    val rootView: View?
}
