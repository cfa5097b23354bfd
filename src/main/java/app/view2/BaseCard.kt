/*
 * A titled card that owns one view, runs with untyped arguments, and can detach its view from any
 * parent ViewGroup.
 */
package app.view2

import android.view.View
import android.view.ViewGroup

abstract class BaseCard(val title: String) {

    /**
     * Gives null when the index is out of range or the item is not a String.
     */
    protected fun Array<out Any?>.getStringArg(index: Int): String? = getOrNull(index) as? String

    abstract val view: View

    abstract fun execute(vararg args: Any?)

    fun detachView() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
