package screen

import android.view.View
import com.jaltatia.hellotp.ui.mvp.MvpView

/** A part of a screen that is built on one root view; a presenter's view. */
interface ViewLifecycle : MvpView {
    val rootView: View?
}
