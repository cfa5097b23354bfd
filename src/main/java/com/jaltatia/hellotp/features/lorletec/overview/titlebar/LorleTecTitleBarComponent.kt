/*
 * Wires a TitleBarActionView into the overview screen's edit-mode handling and relays its toggle
 * events outward. A click on the view's action arrives here as a TitleBarEvent. It is rendered
 * back as an EditModeState and then forwarded to this component's own listeners. Effect-selection
 * and bottom-bar events from other parts of the screen only force the title bar out of edit mode,
 * without notifying listeners.
 */
package com.jaltatia.hellotp.features.lorletec.overview.titlebar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jaltatia.hellotp.features.lorletec.overview.bottombar.BottomBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.bottombar.BottomBarView
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.ui.mvp.BasicPresenter
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent
import com.jaltatia.hellotp.ui.titlebar.TitleBarView

class LorleTecTitleBarComponent(
        private val titleBarView: TitleBarView,
        private val canEdit: Boolean
) : AbstractObservableUIComponent<TitleBarView2, MvpPresenter<*>, TitleBarView2.EventListener>(),
    TitleBarView2.EventListener,
    BottomBarView.EventListener,
    CustomizedEffectPresenter.EventListener,
    DefaultLifecycleObserver {

    /**
     * Built in a property initializer, which runs after the constructor properties are assigned,
     * so titleBarView and canEdit are already set; the single view instance is reused for every
     * render.
     */
    private val view = createView()
    private val presenter: MvpPresenter<*> = BasicPresenter()

    private fun createView(): TitleBarView2 =
        TitleBarActionView(titleBarView, canEdit)

    private fun notifyListeners(event: TitleBarEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }

    override fun getView(): TitleBarView2 = view

    override fun getPresenter(): MvpPresenter<*> = presenter

    /**
     * ToggleOnEvent renders edit mode on and ToggleOffEvent renders it off; the same event object
     * is then passed on unchanged to outer listeners.
     */
    override fun onEvent(event: TitleBarEvent) {
        when (event) {
            is TitleBarEvent.ToggleOnEvent -> view.render(TitleBarViewState.EditModeState(true))
            is TitleBarEvent.ToggleOffEvent -> view.render(TitleBarViewState.EditModeState(false))
        }
        notifyListeners(event)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Hands this component to the view through onItemAdded when the lifecycle reaches started.
        view.onItemAdded(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        view.onItemAdded(this)
    }

    override fun onEvent(event: CustomizedEffectViewState) {
        // EffectSelected and Idle both end edit mode; every other effect state leaves the title
        // bar as it is.
        when (event) {
            is CustomizedEffectViewState.EffectSelected,
            is CustomizedEffectViewState.Idle -> view.render(TitleBarViewState.EditModeState(false))
            else -> Unit
        }
    }

    /**
     * Editing or deleting from the bottom bar ends edit mode; unlike the TitleBarEvent handler,
     * nothing is forwarded to listeners.
     */
    override fun onEvent(event: BottomBarEvent) {
        when (event) {
            is BottomBarEvent.EditEvent,
            is BottomBarEvent.DeleteEvent -> view.render(TitleBarViewState.EditModeState(false))
        }
    }

}
