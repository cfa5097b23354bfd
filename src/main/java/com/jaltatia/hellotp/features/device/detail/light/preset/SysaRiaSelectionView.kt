/*
 * Shows a row of light presets and lets the user apply, fill, edit or delete them, passing preset
 * events on to registered handlers. Taps reach onItemClick, which takes one of several paths: the
 * auto-white last item is selected directly, an item with no light state gets the device's current
 * light saved into it, and an item showing its indicator is animated into edit mode and then shows
 * an edit or delete prompt. The presenter is created in onFinishInflate, is started by
 * setDeviceAndLoad, and reports back through showPresets, showCurrentState, setSyncEnabled and
 * showResponseError. The edit and delete prompts share one snackbar field. Clearing the selection
 * also dismisses whichever prompt that field holds.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.core.AppController
import app.event.EventHandler
import app.event.EventSink
import app.light.preset.BaseSysaRiaProvider
import app.light.preset.SysaRiaProvider
import app.lighting2.LightControlUtils
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.device.util.DeviceUtils
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.domain.device.light.preset.SaveSysaRiaInteractor
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionView
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.light.impl.LightDeviceState
import snackbar.CustomSnackbar

/**
 * Acts as the view the presenter drives and also as an event source whose handlers receive
 * PresetAction events.
 */
open class SysaRiaSelectionView : AbstractPresetSelectionView<SysaRiaSelectionViewHolder, SysaRiaSelectionItemViewModel, SysaRiaView2, SysaRiaPresenter>, SysaRiaView2, EventSink<EventHandler> {

    /**
     * Holds whichever prompt was shown last. Showing a new one replaces the reference, so dismiss
     * calls reach only the latest prompt.
     */
    private var snackbar: CustomSnackbar? = null
    /**
     * Backs the listener list; onItemAdded, onItemRemoved and notifyListeners all go through it.
     */
    private val eventSink = EventSink.Factory.CREATOR.create<EventHandler>()
    /**
     * Position treated as the auto-white item. setItems replaces it with the last index of each
     * list, so 4 applies only before the first list arrives.
     */
    private var lastIndex = 4
    /**
     * Default factory returned by viewModelFactory; subclasses can override that property instead
     * of this field.
     */
    private val presetProvider: SysaRiaProvider = BaseSysaRiaProvider()


    override fun getListeners() = eventSink.listeners

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Stores the context before loading because later trait checks, clicks and saves read the
     * field, not the argument.
     */
    open fun setDeviceAndLoad(deviceContext: DeviceContext?) {
        this.deviceContext = deviceContext
        getPresenter().loadPresets(deviceContext)
    }

    override fun createAdapter(): AbstractPresetSelectionAdapter<SysaRiaSelectionItemViewModel, SysaRiaSelectionViewHolder> {
        val adapter = SysaRiaSelectionAdapter(context, Glide.with(context))
        // Stable ids let RecyclerView keep item views across updates. The items' id values are
        // also used as list indices in savePresetFromSelection and
        // applyLightStateToSelectedPreset.
        adapter.setHasStableIds(true)
        return adapter
    }

    override fun onItemAdded(listener: EventHandler) = eventSink.onItemAdded(listener)

    override fun onItemRemoved(listener: EventHandler) = eventSink.onItemRemoved(listener)

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, view: View?) {
        // The auto white preset is the last item and is selected directly
        if (DeviceUtils.supportsAutoWhiteMode(deviceContext) && position == lastIndex) {
            // Hides any edit prompt before the base class handles the auto-white tap as a normal
            // selection.
            showEditPrompt(false)
            super.onItemClick(recyclerView, position, view)
            return
        }

        val itemViewModel = getItemViewModel(position) as? SysaRiaSelectionItemViewModel
        itemViewModel?.run {
            // Ignores the tap while an item is loading or in edit mode, or while delete mode is
            // available, so a pending save or edit can't be interrupted.
            if (hasLoadingItem() || hasEditModeItem() || isDeleteModeAvailable()) return
            // An empty slot is filled with the device's current light instead of being selected,
            // and nothing else runs for this tap.
            if (hasNoLightState) {
                saveDeviceLightAndClear(position)
                return
            } else {
                // A filled slot first hides both prompts, then continues to the indicator check
                // below.
                showDeletePresetPrompt(false, position)
                showEditPrompt(false)
            }
        }

        // Runs only when a view was tapped and this view is attached to a parent.
        if (view != null && parent != null) {
            val viewHolder = recyclerView?.getChildViewHolder(view)
            if (viewHolder is SysaRiaSelectionViewHolder && viewHolder.isIndicatorVisible()) {
                // With the delete trait and TalkBack on, tapping an item that is not pending
                // delete acts as a plain selection and skips the edit animation.
                if (hasPresetDeleteTrait(deviceContext) && isTalkBackEnabled(context) && !viewHolder.isPendingDelete()) {
                    super.onItemClick(recyclerView, position, view)
                    return
                }
                // Edit mode is enabled only after the indicator animation ends.
                // applyLightStateToSelectedPreset returns early while the item is still animating.
                animateShowingEditIndicator(position, false, listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        enableEditMode(position)
                        notifyItemChangedAt(position)
                        // Devices with the delete trait get the delete prompt. Others get the
                        // save/exit prompt and an analytics event for the edit.
                        if (hasPresetDeleteTrait(deviceContext)) {
                            showDeletePresetPrompt(true, position)
                        } else {
                            showEditPrompt(true)
                            trackPresetEdit(position)
                        }
                    }
                })
                return
            }
        }
        // Any other tap falls through to the base selection handling.
        super.onItemClick(recyclerView, position, view)
    }

    override fun notifyExternalItemClick(recyclerView: RecyclerView?, position: Int, view: View?) {
        // After the base handling, emits ApplyPreset with the item and its position if the item is
        // a preset model.
        super.notifyExternalItemClick(recyclerView, position, view)
        val itemViewModel = getItemViewModel(position) as? SysaRiaSelectionItemViewModel
        itemViewModel?.run { notifyListeners(PresetAction.ApplyPreset(itemViewModel, position)) }
    }

    private fun trackPresetEdit(index: Int) {
        // Sends the edit event with the tapped index and the device parameters.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_preset_edit")
                .putInt("index", index)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build())
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch outside the view clears the selection, and the event is still passed on to the
        // base dispatch.
        if (ev?.action == MotionEvent.ACTION_OUTSIDE) {
            clearSelectionsAnimated()
        }
        return super.dispatchTouchEvent(ev)
    }

    /*
     * EventSink wrappers
     */
    protected fun notifyListeners(event: PresetAction) {
        // Each registered handler receives the event synchronously, on the calling thread.
        getListeners().forEach { it.onEvent(event) }
    }
    /*
     * End EventSink wrappers
     */

    override fun clearSelectionsAnimated() {
        // Does nothing when nothing is selected, so no prompt is dismissed without a selection.
        if (adapter?.hasSelection() == true) {
            super.clearSelectionsAnimated()
            // Chooses the delete or edit prompt by device trait, but both branches dismiss the
            // same shared snackbar.
            if (hasPresetDeleteTrait(deviceContext)) {
                showDeletePresetPrompt(false)
            } else {
                showEditPrompt(false)
            }
        }
    }

    override fun setItems(viewModels: List<SysaRiaSelectionItemViewModel>) {
        // Set before the base call. An empty list gives -1, which no click position matches, so
        // the auto-white path never runs.
        lastIndex = viewModels.lastIndex
        super.setItems(viewModels)
    }

    /**
     * Acts only for auto-white devices whose last item holds a circadian-mode state. It compares
     * the request with this view's own isSelected flag and changes the item only when they differ.
     */
    fun updateCircadianSelection(deviceContext: DeviceContext, show: Boolean) {
        if (DeviceUtils.supportsAutoWhiteMode(deviceContext)) {
            val itemViewModel = getItemViewModel(lastIndex) as? SysaRiaSelectionItemViewModel
            if (LightControlUtils.isCircadianMode(itemViewModel?.lightState)) {
                if (show && !isSelected) {
                    setItemSelected(lastIndex, true)
                } else if (!show && isSelected) {
                    setItemSelected(lastIndex, false)
                }
            }
        }
    }

    /**
     * Pulls dependencies from the app container. The light state provider is passed as the preset
     * loader and the command as the apply interactor.
     */
    override fun createPresenter(): SysaRiaPresenter {
        val appController = AppController.getInstance()
        val lightStateProvider = appController.dependencyContainer[LightStateProvider::class.java]
        val sysaRiaCommand = appController.dependencyContainer[SysaRiaCommand::class.java]
        val saveSysaRiaInteractor = appController.dependencyContainer[SaveSysaRiaInteractor::class.java]
        val getLightStateInteractor = appController.dependencyContainer[GetLightStateInteractor::class.java]

        return SysaRiaSelectionPresenter(
                appConfig = AppConfig.getOrCreateInstance(context),
                appManager = appController.appManager,
                getLightPresetsInteractor = lightStateProvider,
                applySysaRiaInteractor = sysaRiaCommand,
                saveSysaRiaInteractor = saveSysaRiaInteractor,
                getLightStateInteractor = getLightStateInteractor,
                viewModelFactory = viewModelFactory)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Until inflation finishes there is no presenter, so setDeviceAndLoad must run after this.
        setPresenter(createPresenter())
    }

    override fun setupRecyclerView() {
        // The listener is attached after the base setup, where the adapter is created.
        super.setupRecyclerView()
        (adapter as? SysaRiaSelectionAdapter)?.setListener(this)
    }

    /**
     * Save the current device light state as a sysaRia.
     */
    protected open fun saveDeviceLightAndClear(position: Int) {
        // Requests the save and clears the selection at once, without waiting for the presenter's
        // result.
        saveDeviceLightToPreset(position)
        clearSelectionsAnimated()
    }

    override fun showCurrentState(newPresetLightState: LightState) {
        val index = newPresetLightState.index
        // The preset slot comes from the state's own index, converted to Int.
        highlightPreset(index.toInt(), newPresetLightState)
    }

    override fun showPresets(viewModels: MutableList<SysaRiaSelectionItemViewModel>) {
        setItems(viewModels)
    }

    override fun setSyncEnabled(show: Boolean, index: Int) {
        // The index is used as an adapter position. Setting the loading flag and redrawing shows
        // progress on that item.
        val itemViewModel = adapter?.getItem(index) as SysaRiaSelectionItemViewModel?
        itemViewModel?.isLoading = show
        notifyItemChangedAt(index)
    }

    override fun showResponseError(iotResponse: IOTResponse<*>) {
        // A failure shows a generic message and leaves no item selected or in edit mode.
        Snackbar.make(this, resources.getString(StringIds.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        clearSelectionsAnimated()
    }

    /**
     * Need to check device trait first before enabling deletion mode.
     * Delete mode should be available only when there is a item in edit mode(e.g animation ended)
     *
     * @return true if delete mode is available, false otherwise.
     */
    fun isDeleteModeAvailable() = hasPresetDeleteTrait(deviceContext) && hasEditModeItem()

    /**
     * Delete support depends only on this trait string on the device.
     */
    private fun hasPresetDeleteTrait(deviceContext: DeviceContext?) =
            DeviceUtils.hasTrait(deviceContext, "traits.devices.PresetDelete")

    /**
     * Update the light state of light preset index. This light preset index is currently in edit mode.
     */
    fun applyLightStateToSelectedPreset(deviceContext: DeviceContext, newLightState: LightState) {
        // Runs only while some item is in edit mode.
        if (hasEditModeItem()) {
            val viewModelList = adapter?.items
            // Takes the last item in adapter.items and uses its id as the index, or 0 when no id
            // is available.
            val itemViewModel = viewModelList?.lastOrNull() as SysaRiaSelectionItemViewModel?
            val index = itemViewModel?.id?.toInt() ?: 0
            if (itemViewModel?.isAnimating() == true) return

            // Reuses mergedState so repeated edits build on each other. The first edit starts from
            // NORMAL mode merged with the item's stored state.
            val lightState = itemViewModel?.mergedState ?: LightState().apply {
                mode = LightMode.NORMAL
                itemViewModel?.lightState?.let { merge(it) }
            }
            // The new state is merged on top, and color and temperature exclude each other. For
            // example, a color state keeps its hue and saturation and sets colorTemperature to 0.
            // A temperature-only state sets hue and saturation to 0.
            lightState.apply {
                merge(newLightState)
                this.index = index
                if (LightControlUtils.isColorState(newLightState)) {
                    colorTemperature = 0
                } else if (LightControlUtils.hasColorTemperature(newLightState)) {
                    hue = 0
                    saturation = 0
                }
            }
            // The result goes into mergedState, not lightState. savePresetFromSelection saves
            // mergedState when it is present.
            itemViewModel?.mergedState = lightState
            itemViewModel?.selectedColor = SysaRiaSelectionItemViewModel.calculateButtonColor(deviceContext, lightState)

            notifyItemChangedAt(index)
        }
    }

    override fun highlightPreset(index: Int, newPresetLightState: LightState?) {
        // Replaces the slot with a model built from the new state. With no state, it uses a fresh
        // preset from the factory for that index.
        newPresetLightState?.let {
            val viewModel = viewModelFactory.createPresetFromState(deviceContext, index, newPresetLightState)
            setItem(index, viewModel)
        } ?: viewModelFactory.run {
            setItem(index, createPreset(index))
        }
        setItemSelected(index, false)
        clearSelectionsAnimated()
        // The 300 ms delay gives the list time to rebind the replaced item. If no view holder is
        // found, no accessibility event is sent.
        presetListView?.postDelayed({
            val viewHolder = presetListView?.findViewHolderForAdapterPosition(index)
            viewHolder?.run {
                // Announces the content change and moves accessibility focus to the updated item.
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
                itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }
        }, 300L)
    }

    /*
    * Save the current device state into preset for given index
    */
    private fun saveDeviceLightToPreset(index: Int) {
        val lightDeviceState = DeviceUtils.getStateOfClass(
                deviceContext, LightDeviceState::class.java) as LightDeviceState?
        val lightState = lightDeviceState?.lightState
        // Nothing is saved when the device has no light state.
        if (lightState == null || lightDeviceState == null) return
        // Copies into a new LightState so that setting the index does not change the device's own
        // state object.
        val selectedLightState = LightState().apply { merge(lightState) }
        selectedLightState.index = index
        getPresenter()?.savePreset(deviceContext, selectedLightState)
    }

    private fun showEditPrompt(visible: Boolean) {
        if (visible) {
            // Save stores the edited preset and Exit clears the selection. Both then dismiss the
            // snackbar.
            snackbar = CustomSnackbar(
                    resources.getString(StringIds.presets_edit_text),
                    resources.getString(StringIds.button_save_uppercase),
                    resources.getString(StringIds.button_exit_uppercase))
                    .setPrimaryListener(object : CustomSnackbar.ClickListener { override fun onClick(view: View, snackbar: CustomSnackbar, which: Int) {
                        savePresetFromSelection()
                        snackbar.dismiss()
                    } })
                    .setSecondaryListener(object : CustomSnackbar.ClickListener { override fun onClick(view: View, snackbar: CustomSnackbar, which: Int) {
                        clearSelectionsAnimated()
                        snackbar.dismiss()
                    } })
                    .attachTo(this)
            snackbar?.show()
        } else {
            snackbar?.dismiss()
        }
    }

    private fun showDeletePresetPrompt(visible: Boolean, index: Int = -1) {
        // A negative index, including the default -1, only dismisses the current snackbar.
        if (visible && index >= 0) {
            snackbar = CustomSnackbar(
                    resources.getString(StringIds.presets_delete_text),
                    resources.getString(StringIds.button_delete_uppercase),
                    resources.getString(StringIds.button_cancel_uppercase),
                    LayoutRes2.layout_snackbar_dialog_negative_style)
                    .setPrimaryListener(object : CustomSnackbar.ClickListener { override fun onClick(view: View, snackbar: CustomSnackbar, which: Int) {
                        // Delete marks the item as loading, then asks the presenter to act on that
                        // preset index.
                        setSyncEnabled(true, index)
                        getPresenter()?.selectPresetIndex(deviceContext, index)
                        snackbar.dismiss()
                    } })
                    .setSecondaryListener(object : CustomSnackbar.ClickListener { override fun onClick(view: View, snackbar: CustomSnackbar, which: Int) {
                        clearSelectionsAnimated()
                        snackbar.dismiss()
                    } })
                    .attachTo(this)
            snackbar?.show()
        } else {
            snackbar?.dismiss()
        }
    }

    private fun savePresetFromSelection() {
        // An empty list shows the error snackbar and clears the selection instead of saving.
        if (adapter?.items?.isEmpty() == true) {
            showSomethingWentWrong()
            return
        }
        // Uses the id of the first item as the index for getItem. Nothing is saved if that id is
        // null.
        val index = adapter?.items?.firstOrNull()?.id?.toInt()
        index?.let {
            val viewModel = adapter?.getItem(it) as SysaRiaSelectionItemViewModel?
            viewModel?.run {
                // Saves the edited mergedState, or the stored lightState if the item was never
                // edited.
                getPresenter().savePreset(deviceContext, mergedState ?: lightState)
            }
        }
    }

    private fun showSomethingWentWrong() {
        Snackbar.make(this, resources.getString(StringIds.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        clearSelectionsAnimated()
    }

    /**
     * Subclasses can override this to supply another factory; createPresenter and highlightPreset
     * read it through this property.
     */
    protected open val viewModelFactory: SysaRiaProvider
        get() = presetProvider

    companion object {
        private val TAG = SysaRiaSelectionView::class.java.simpleName
    }
}
