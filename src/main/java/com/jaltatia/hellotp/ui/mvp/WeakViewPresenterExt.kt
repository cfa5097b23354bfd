package com.jaltatia.hellotp.ui.mvp

/**
 * Runs [block] on the attached view, with the view as receiver; does nothing when no view is attached.
 */
inline fun <V : MvpView> WeakViewPresenter<V>.withView(block: V.() -> Unit) {
    getView()?.block()
}
