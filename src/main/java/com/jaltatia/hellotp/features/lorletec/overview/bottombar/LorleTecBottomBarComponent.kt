/*
 * Links other overview sections to the bottom bar. Title bar toggles expand or collapse the sheet,
 * and predefined effect selection decides which actions are enabled. Bottom bar clicks collapse
 * the sheet and are then passed on to this component's own listeners. The component subscribes to
 * its BottomBarView2 only between onStart and onStop, so clicks reach onEvent(BottomBarEvent) only
 * while it is started.
 */
package com.jaltatia.hellotp.features.lorletec.overview.bottombar

import androidx.lifecycle.LifecycleOwner
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarView2
import com.jaltatia.hellotp.ui.bottomsheet.PersistentBottomSheetView
import com.jaltatia.hellotp.ui.mvp.BasicPresenter
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent

/**
 * Lighting Effects bottom bar component
 */
class LorleTecBottomBarComponent(container: PersistentBottomSheetView) : AbstractObservableUIComponent<BottomBarView, MvpPresenter<*>, BottomBarView.EventListener>(),
    BottomBarView.EventListener,
    TitleBarView2.EventListener,
    PredefinedEffectPresenter.EventListener {

    private val bottomSheetView: PersistentBottomSheetView = container

    /**
     * Built at construction from the sheet passed in, which BottomBarView2 then expands and
     * collapses.
     */
    private var view: BottomBarView = createView()

    private var presenter: MvpPresenter<*> = BasicPresenter()

    private fun createView(): BottomBarView {
        return BottomBarView2(bottomSheetView)
    }

    private fun dispatchEvent(event: BottomBarEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }

    override fun getView(): BottomBarView {
        return view
    }

    override fun getPresenter(): MvpPresenter<*> {
        return presenter
    }

    /**
     * BottomBarView2 disables both buttons on any expand or collapse, so a toggle leaves edit and
     * delete off until the next selection event.
     */
    override fun onEvent(event: TitleBarEvent) {
        when (event) {
            is TitleBarEvent.ToggleOnEvent -> {
                view.render(BottomBarViewState.ExpandedState(true))
            }
            is TitleBarEvent.ToggleOffEvent -> {
                view.render(BottomBarViewState.ExpandedState(false))
            }
        }

    }

    override fun onStart(owner: LifecycleOwner) {

        super.onStart(owner)

        getView().onItemAdded(this)
    }

    override fun onStop(owner: LifecycleOwner) {

        super.onStop(owner)

        getView().onItemRemoved(this)
    }

    override fun onEvent(event: PredefinedEffectsSectionEvent) {
        // Example: EffectSelected with selected true renders ActionsEnabledState(true, false),
        // which enables edit only. With selected false both are disabled, as with Idle. Other
        // section events change nothing.
        when (event) {
            is PredefinedEffectsSectionEvent.EffectSelected -> {
                // Predefined effects can never be deleted
                view.render(BottomBarViewState.ActionsEnabledState(event.selected, false))
            }
            is PredefinedEffectsSectionEvent.Idle -> {
                view.render(BottomBarViewState.ActionsEnabledState(false, false))
            }
            else -> Unit
        }
    }

    /**
     * Collapsing first also disables both buttons in the view before listeners hear of the click.
     */
    override fun onEvent(event: BottomBarEvent) {
        view.render(BottomBarViewState.ExpandedState(false))
        dispatchEvent(event)
    }
}
