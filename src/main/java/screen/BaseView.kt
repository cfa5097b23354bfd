/*
 * Gives subclasses root-view lookups: findView returns null without a root view, while
 * requireContext and getStringById throw via requireNotNull.
 */
package screen

import android.content.Context
import android.view.View

abstract class BaseView : ViewLifecycle {

    protected fun <T : View> findView(id: Int): T? {
        return rootView?.findViewById(id)
    }

    protected fun requireContext(): Context {
        return requireNotNull(rootView).context
    }

    protected fun getStringById(id: Int): String {
        return requireContext().getString(id)
    }
}
