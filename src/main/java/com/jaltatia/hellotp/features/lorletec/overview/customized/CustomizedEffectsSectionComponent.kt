/*
 * Runs the customized lighting effects section: it builds its view and presenter at construction,
 * loads effects when the lifecycle starts, and turns user events into rendered view states or
 * navigation. Title bar toggles switch the view's edit mode. Item events arrive through onEvent,
 * are handled according to pickerMode and groupId, and are then passed on to every registered
 * listener. Registration with the view is made in onStart and undone in onStop.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.core.AppController
import app.lighting.LightingEffectList
import app.lighting.NonStaticEffectFilter
import app.lighting5.LightingEffectVersionConfigProvider
import app.resources4.StringIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.features.lorletec.createedit.custompredefined.CreateEditCustomPredefinedEffectActivity
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarView2
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.ScreenUtils
import com.midetec.iot.devices.DeviceContext
import com.midetec.lorletec.model.CustomizedEffect

open class CustomizedEffectsSectionComponent(
    private val container: ViewGroup,
    val deviceContext: DeviceContext?,
    private val pickerMode: Boolean = false,
    private val filter: LightingEffectList = NonStaticEffectFilter(),
    private val groupId: String? = null
) : AbstractObservableUIComponent<
        CustomizedEffectPresenter,
        CustomizedEffectView,
        CustomizedEffectPresenter.EventListener
        >(),
    CustomizedEffectPresenter.EventListener,
    TitleBarView2.EventListener {

    companion object {
        private val TAG = CustomizedEffectsSectionComponent::class.java.simpleName
    }

    // The field types are as declared: view holds the CustomizedEffectPresenter from createView,
    // and presenter holds the CustomizedEffectView from createPresenter.
    private var view: CustomizedEffectPresenter
    private var presenter: CustomizedEffectView

    // Both factories are open and run from the constructor, so an override runs before the
    // subclass's own properties are initialized and must not depend on them.
    init {
        this.view = createView(container)
        this.presenter = createPresenter()
    }

    private fun notifyListeners(event: CustomizedEffectViewState) {
        for (eventListener in listeners) {
            eventListener.onEvent(event)
        }
    }

    // The literal "50" is formatted into the maximum-storage message text and is not read from the
    // presenter or the repository.
    private fun showMaxStorageError() {
        Snackbar.make(
                container, container.context.getString(
                StringIds.lighting_effects_error_maximum_storage,
                "50"
            ),
            Snackbar.LENGTH_LONG
        ).show()
    }

    // Each dependency is fetched from the app-wide container, and the !! makes construction throw
    // a NullPointerException if any lookup returns null.
    open fun createPresenter(): CustomizedEffectView {
        val appController = AppController.getInstance()
        val repository = appController.dependencyContainer.get(LightingEffectRepository2::class.java)
        val deviceExecutor = appController.dependencyContainer.get(LightingEffectDeviceExecutor::class.java)
        val versionConfigProvider =
            appController.dependencyContainer.get(LightingEffectVersionConfigProvider::class.java)
        return CustomizedEffectsSectionPresenter(
            repository!!,
            deviceExecutor!!,
            versionConfigProvider!!
        )
    }

    open fun createView(container: ViewGroup): CustomizedEffectPresenter {
        return CustomizedSectionView(container)
    }

    override fun getPresenter(): CustomizedEffectView {
        return presenter
    }

    override fun getView(): CustomizedEffectPresenter {
        return view
    }

    // A null effectId opens the flow for a new effect, while an id opens it for that effect.
    // Nothing happens if the context has no activity or deviceContext is null.
    protected open fun launchCreateEditEffectFlow(effectId: String? = null) {
        val activity = ScreenUtils.getActivity(container.context)
        val deviceContext = deviceContext
        if (activity != null && deviceContext != null) {
            CreateEditCustomPredefinedEffectActivity.start(activity, deviceContext, effectId, groupId)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // In picker mode the view is put into the edit-start state as soon as the component is
        // created.
        if (pickerMode) {
            getView().render(CustomizedViewState.EditStartState)
        }
    }

    // Only the two toggle events change the view, and any other event type passes through with no
    // effect.
    override fun onEvent(event: TitleBarEvent) {
        when (event) {
            is TitleBarEvent.ToggleOnEvent -> {
                getView().render(CustomizedViewState.EditModeState(true))
            }

            is TitleBarEvent.ToggleOffEvent -> {
                getView().render(CustomizedViewState.EditModeState(false))
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Registers this component with the view, which onStop undoes, then loads effects into the
        // view's customizedEffects using the picker mode and filter given at construction.
        getView().onItemAdded(this)

        val lorleTec = getView().customizedEffects

        getPresenter().loadCustomizedEffects(
            lorleTec, deviceContext, pickerMode, filter
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        getView().onItemRemoved(this)
    }

    override fun onEvent(event: CustomizedEffectViewState) {
        when (event) {
            is CustomizedEffectViewState.EffectSelected -> {
                AppLog.debug(TAG, "Starting edit flow for --> ${event.viewModel.name}")
                // Picker mode only marks the chosen item, while otherwise edit mode is left and
                // the editor opens for the item's id.
                if (pickerMode) {
                    getView().render(
                        CustomizedViewState.EffectSelectedState(
                            event.viewModel,
                            event.position
                        )
                    )
                } else {
                    getView().render(CustomizedViewState.EditModeState(false))
                    launchCreateEditEffectFlow(event.viewModel.id)
                }
            }

            is CustomizedEffectViewState.EffectApplied -> {
                // For a group only the applied state is rendered and no device call is made here.
                // Otherwise a non-customized effect is neither rendered nor applied.
                if (groupId != null) {
                    AppLog.debug(TAG, "Playing group Custom Lighting Effect --> ${event.viewModel.name}")
                    getView().render(
                        CustomizedViewState.EffectAppliedState(
                            event.viewModel, event.position
                        )
                    )
                } else {
                    AppLog.debug(TAG, "Playing Custom Lighting Effect --> ${event.viewModel.name}")
                    (event.viewModel.lightingEffect as? CustomizedEffect)?.let {
                        getView().render(
                            CustomizedViewState.EffectAppliedState(
                                event.viewModel, event.position
                            )
                        )
                        getPresenter().applyCustomizedEffect(
                            deviceContext,
                            it,
                            false
                        )
                    }
                }
            }

            is CustomizedEffectViewState.Idle -> {
                AppLog.debug(TAG, "Starting Create New Customized Effect Flow")
                getView().render(CustomizedViewState.EditModeState(false))
                launchCreateEditEffectFlow()
            }

            is CustomizedEffectViewState.Closed -> {
                AppLog.debug(TAG, "Max Custom Lighting Effects limit reached")
                showMaxStorageError()
            }
        }
        // Runs for every event after it is handled, so listeners see each event, including an
        // applied non-customized effect that was ignored above.
        notifyListeners(event)
    }
}
