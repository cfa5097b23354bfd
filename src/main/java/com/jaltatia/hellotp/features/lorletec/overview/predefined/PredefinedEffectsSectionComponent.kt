/*
 * Wires the predefined lighting effects section into a screen lifecycle. At construction it builds
 * a PredefinedEffectsSectionView over the container, and a PredefinedEffectsSectionPresenter from
 * AppController's dependency container. On start it registers itself with the view and asks the
 * presenter to load effects, passing the view's current predefinedEffects, the device context,
 * picker mode and filter. On stop it unregisters. Title bar, bottom bar and customized-effect
 * events become ViewState renders, and section events are rendered and then relayed to this
 * component's own listeners.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import app.core.AppController
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.features.lorletec.overview.bottombar.BottomBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.bottombar.BottomBarView
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarView2
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent
import com.midetec.iot.devices.DeviceContext
import com.midetec.lorletec.model.PredefinedEffect
import app.lighting.DefaultEffectFilter
import app.lighting.LightingEffectList
import app.lighting5.LightingEffectVersionConfigProvider

/**
 * deviceContext may be null, and then the presenter does nothing when asked to apply an effect.
 * pickerMode changes the first render, the load, and the reaction to customized-effect events.
 */
open class PredefinedEffectsSectionComponent(
    private val container: ViewGroup,
    private val deviceContext: DeviceContext?,
    private val pickerMode: Boolean = false,
    private val filter: LightingEffectList = DefaultEffectFilter()
) : AbstractObservableUIComponent<PredefinedEffectPresenter, PredefinedEffectView, PredefinedEffectPresenter.EventListener>(),
    PredefinedEffectPresenter.EventListener,
    TitleBarView2.EventListener,
    BottomBarView.EventListener,
    CustomizedEffectPresenter.EventListener {

    /**
     * Both fields are built during construction through the open factories below, so getView and
     * getPresenter return them from the first lifecycle callback onward.
     */
    private var sectionView: PredefinedEffectPresenter = createView(container)
    private var sectionPresenter: PredefinedEffectView = createPresenter()

    private fun dispatchEvent(event: PredefinedEffectsSectionEvent) {
        listeners.forEach { it.onEvent(event) }
    }

    /**
     * Each dependency lookup is asserted non-null with !!, so a missing registration throws
     * NullPointerException here, while the component is being constructed.
     */
    open fun createPresenter(): PredefinedEffectView {
        val appController = AppController.getInstance()
        val repository = appController.dependencyContainer.get(LightingEffectRepository2::class.java)
        val interactor = appController.dependencyContainer.get(LightingEffectDeviceExecutor::class.java)
        val versionConfigProvider = appController.dependencyContainer.get(LightingEffectVersionConfigProvider::class.java)

        return PredefinedEffectsSectionPresenter(
            AppConfig.getInstanceFromApp(appController),
            repository!!,
            interactor!!,
            versionConfigProvider!!,
        )
    }

    open fun createView(container: ViewGroup): PredefinedEffectPresenter {
        return PredefinedEffectsSectionView(container)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (pickerMode) {
            // Only picker mode gets this initial render.
            getView().render(ViewState.RefreshState2)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        getView().onItemAdded(this)
        // The view's current list is read after registering and passed to the presenter, which
        // uses its enabled flags to decide selection in the reloaded list.
        val predefinedEffects = getView().predefinedEffects
        getPresenter().loadPredefinedEffects(
            predefinedEffects,
            deviceContext,
            pickerMode,
            filter
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        getView().onItemRemoved(this)
    }

    override fun onEvent(event: PredefinedEffectsSectionEvent) {
        when (event) {
            is PredefinedEffectsSectionEvent.EffectApplied -> {
                (event.viewModel.lightingEffect as? PredefinedEffect)?.let {
                    getView().render(ViewState.EffectAppliedState(event.viewModel, event.position))
                    getPresenter().applyPredefinedEffects(
                        deviceContext,
                        it,
                        false
                    )
                }
            }
            is PredefinedEffectsSectionEvent.EffectSelected -> {
                getView().render(ViewState.EffectSelectedState(
                    event.viewModel,
                    event.position,
                    event.selected
                ))
            }
            else -> {}
        }
        // Every section event, including Idle and the unhandled cases, reaches the listeners after
        // any local render.
        dispatchEvent(event)
    }

    override fun onEvent(event: TitleBarEvent) {
        when (event) {
            is TitleBarEvent.ToggleOnEvent -> getView().render(ViewState.EditModeState(true))
            is TitleBarEvent.ToggleOffEvent -> getView().render(ViewState.EditModeState(false))
        }
    }

    override fun onEvent(event: BottomBarEvent) {
        when (event) {
            is BottomBarEvent.EditEvent,
            BottomBarEvent.DeleteEvent -> getView().render(ViewState.EditModeState(false))
        }
    }

    override fun onEvent(event: CustomizedEffectViewState) {
        when (event) {
            is CustomizedEffectViewState.EffectSelected,
            CustomizedEffectViewState.Idle,
            -> {
                // When a customized effect is selected or goes idle, this section is cleared:
                // picker mode empties it, and otherwise edit mode is turned off.
                if (pickerMode) getView().render(ViewState.EmptyState)
                else getView().render(ViewState.EditModeState(false))
            }
            else -> {}
        }
    }

    override fun getView(): PredefinedEffectPresenter = sectionView

    override fun getPresenter(): PredefinedEffectView = sectionPresenter
}
