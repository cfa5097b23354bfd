/*
 * A LinearLayout lets the user pick the light action a schedule performs: turn off, turn on to the
 * last state, keep the device's current setting, or apply a preset from presetsView.
 * onFinishInflate looks up the child views, puts the four radio images into one SingleCheckGroup,
 * and attaches the check listeners and accessibility delegates. bind stores the device context,
 * schedule and listener, then fills presetsView. When presetsView sends RefreshPresets, the first
 * preset is selected and the stored schedule is shown on the radios; with no schedule, turn-off is
 * checked. Each radio check updates preset visibility, actionForAnalytics and selectedLightState,
 * which callers read as the result.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.light.preset.DefaultSysaRiaProvider
import app.light.preset.PresetListBuilder
import app.lighting2.LightColorHelper
import app.lighting2.LightControlUtils
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetAction
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetEventListener
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleSysaRiaSelectionView
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.OnSelectionChangedListener
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbaseui.utils.accessibility.*
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.light.impl.LightDeviceState
import itemclick.RecyclerItemClickHelper

/**
 * The view is its own item-click listener for the preset list, selection listener for the radio
 * group, and event listener for preset refreshes.
 */
open class ScheduleLightActionView : LinearLayout, RecyclerItemClickHelper.OnItemClickListener, OnSelectionChangedListener, PresetEventListener {
    protected var radioTurnOff: CheckableImageView? = null
    protected var radioTurnOn: CheckableImageView? = null
    private var radioCurrent: CheckableImageView? = null
    private var radioPreset: CheckableImageView? = null
    protected var clRadioTurnOff: View? = null
    protected var clRadioTurnOn: View? = null
    /**
     * Built in onFinishInflate from the four radios, so every is*Checked and on*Click helper sees
     * null and does nothing until inflation has finished.
     */
    protected var checkableRadioGroup: SingleCheckGroup? = null

    protected var presetsView: ScheduleSysaRiaSelectionView? = null

    protected var currentSettingView: View? = null

    protected var currentSettingPresetInfoView: View? = null

    protected var currentStateImageView: ImageView? = null

    private var currentBrightnessText: TextView? = null

    protected var deviceContext: DeviceContext? = null

    /**
     * Replaced on each radio choice or preset click. For the current-setting and preset cases it
     * holds the LightState object taken from the device state or the preset, and its mode is
     * written onto that same object.
     */
    var selectedLightState: LightState? = null
        protected set

    /**
     * Takes one of "off", "last_on_state", "current", "preset" or "auto_white"; it starts as "off"
     * to match the turn-off default.
     */
    var actionForAnalytics = "off"
        protected set

    /**
     * Notified only when a circadian preset is applied through applyPresetAt.
     */
    private var locationRequiredListener: LocationRequiredListener? = null

    // Store schedule as a parameter to help us bind with the UI
    private var schedule: Schedule? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * For each of the four rows, description and checked state are passed as lambdas, so they are
     * read again each time accessibility asks and follow the group's current selection.
     */
    protected open fun setupAccessibility() {
        currentSettingPresetInfoView?.markImportantForAccessibility()
        currentSettingView?.markImportantForAccessibility()
        clRadioTurnOn?.markImportantForAccessibility()
        clRadioTurnOff?.markImportantForAccessibility()

        currentSettingPresetInfoView?.let { presetInfoView ->
            val presetDescription: () -> String = {
                getPresetDescription(presetInfoView)
            }
            val presetSelectable: () -> Boolean = {
                isPresetChecked(this)
            }
            presetInfoView.defaultDelegate().description { presetDescription() }
                    .checkedState { presetSelectable() }
                    .withClickActionLabel(presetInfoView.context.getString(StringIds.quicksetup_ap_password_input_select))
            // The row click checks its radio only while TalkBack is on; otherwise this listener
            // does nothing.
            presetInfoView.setOnClickListener {
                onPresetClick(presetInfoView, this)
            }
        }

        currentSettingView?.let { settingView ->
            val currentDescription: () -> String = {
                getCurrentDescription(settingView, this)
            }
            val currentSelectable: () -> Boolean = {
                isCurrentChecked(this)
            }
            settingView.defaultDelegate().description { currentDescription() }
                    .checkedState { currentSelectable() }
                    .withClickActionLabel(settingView.context.getString(StringIds.quicksetup_ap_password_input_select))
            settingView.setOnClickListener {
                onCurrentClick(settingView, this)
            }
        }

        clRadioTurnOn?.let { turnOnView ->
            val turnOnDescription: () -> String = {
                getTurnOnDescription(turnOnView)
            }
            val turnOnSelectable: () -> Boolean = {
                isTurnOnChecked(this)
            }
            turnOnView.defaultDelegate().description { turnOnDescription() }
                    .checkedState { turnOnSelectable() }
                    .withClickActionLabel(turnOnView.context.getString(StringIds.quicksetup_ap_password_input_select))
            turnOnView.setOnClickListener {
                onTurnOnClick(turnOnView, this)
            }
        }

        clRadioTurnOff?.let { turnOffView ->
            val turnOffDescription: () -> String = {
                getTurnOffDescription(turnOffView)
            }
            val turnOffSelectable: () -> Boolean = {
                isTurnOffChecked(this)
            }
            turnOffView.defaultDelegate().description { turnOffDescription() }
                    .checkedState { turnOffSelectable() }
                    .withClickActionLabel(turnOffView.context.getString(StringIds.quicksetup_ap_password_input_select))
            turnOffView.setOnClickListener {
                onTurnOffClick(turnOffView, this)
            }
        }
    }

    /**
     * Joins the "use a preset" title with the turn-on subtitle into one spoken description.
     */
    private fun getPresetDescription(settingView: View): String {
        val title = settingView.context.getString(StringIds.schedule_use_a_preset)
        val subTitle = settingView.context.getString(StringIds.schedule_turn_on)
        return joinStrings(title, subTitle)
    }

    private fun isPresetChecked(view: ScheduleLightActionView): Boolean {
        return view.checkableRadioGroup?.getCheckedView() == view.radioPreset
    }

    private fun onPresetClick(presetTextView: View, view: ScheduleLightActionView) {
        if (isTalkBackEnabled(presetTextView.context)) {
            view.checkableRadioGroup?.check(view.radioPreset)
        }
    }

    private fun getCurrentDescription(currentTextView: View,
                                      view: ScheduleLightActionView): String {
        val title = currentTextView.context.getString(StringIds.schedule_current_setting)
        val subTitle = currentTextView.context.getString(StringIds.schedule_turn_on)
        // Falls back to an empty string when the state image has no content description.
        val imageViewContentDesc = view.currentStateImageView?.contentDescription ?: ""
        return joinStrings(title, subTitle, imageViewContentDesc.toString())
    }

    private fun isCurrentChecked(view: ScheduleLightActionView): Boolean {
        return view.checkableRadioGroup?.getCheckedView() == view.radioCurrent
    }

    private fun onCurrentClick(currentTextView: View, view: ScheduleLightActionView) {
        if (isTalkBackEnabled(currentTextView.context)) {
            view.checkableRadioGroup?.check(view.radioCurrent)
        }
    }

    private fun getTurnOnDescription(turnOnCheckBox: View): String {
        return turnOnCheckBox.context.getString(StringIds.schedule_turn_on)
    }

    private fun isTurnOnChecked(view: ScheduleLightActionView): Boolean {
        return view.checkableRadioGroup?.getCheckedView() == view.radioTurnOn
    }

    private fun onTurnOnClick(turnOnCheckBox: View, view: ScheduleLightActionView) {
        if (isTalkBackEnabled(turnOnCheckBox.context)) {
            view.checkableRadioGroup?.check(view.radioTurnOn)
        }
    }

    private fun getTurnOffDescription(turnOffCheckBox: View): String {
        return turnOffCheckBox.context.getString(StringIds.schedule_turn_off)
    }

    private fun isTurnOffChecked(view: ScheduleLightActionView): Boolean {
        return view.checkableRadioGroup?.getCheckedView() == view.radioTurnOff
    }

    private fun onTurnOffClick(turnOffCheckBox: View, view: ScheduleLightActionView) {
        if (isTalkBackEnabled(turnOffCheckBox.context)) {
            view.checkableRadioGroup?.check(view.radioTurnOff)
        }
    }

    /**
     * Zeroes only the four colour fields; mode and relayState stay as they are, and nothing
     * happens when no state is selected.
     */
    private fun clearLightValues() {
        selectedLightState?.brightness = 0
        selectedLightState?.colorTemperature = 0
        selectedLightState?.hue = 0
        selectedLightState?.saturation = 0
    }

    /**
     * Does nothing until bind has supplied a device context.
     */
    private fun updateCurrentState(lightState: LightState) {
        deviceContext?.run {
            tintCurrentState(this, lightState)
            setBrightnessText(lightState)
        }
    }

    /**
     * The device context is handed to presetsView before loadPresets fills it with items.
     */
    private fun setupPresets(deviceContext: DeviceContext) {
        presetsView?.onItemAdded(this)
        presetsView?.deviceContext = deviceContext
        loadPresets(deviceContext)
        presetsView?.setExternalItemClickListener(this)

    }

    private fun setBrightnessText(lightState: LightState) {
        // A null brightness leaves the text as it was; a brightness of 75 shows "75%".
        val brightness = lightState.brightness?.toInt() ?: return

        currentBrightnessText?.visibility = View.VISIBLE
        val value = "$brightness%"
        currentBrightnessText?.text = value
    }

    /**
     * Index 0 is whatever loadPresets put first in the preferred order.
     */
    protected open fun selectDefaultPreset() {
        //Auto select the first preset
        presetsView?.setItemSelected(0, true)
    }

    /**
     * The current-setting row starts hidden; only applySchedule shows it, when a schedule's state
     * matches no preset.
     */
    protected open fun bindRadioListeners() {
        radioTurnOff?.setOnCheckedChangeListener(this)
        radioTurnOn?.setOnCheckedChangeListener(this)
        radioCurrent?.setOnCheckedChangeListener(this)
        radioPreset?.setOnCheckedChangeListener(this)
        currentSettingView?.visibility = View.GONE
    }

    override fun onItemClick(parent: RecyclerView?, viewHolderPosition: Int, clickedView: View?) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (viewHolderPosition >= 0) {
            applyPresetAt(viewHolderPosition)
        }
    }

    /**
     * Makes every row clickable again; setDataForRadioButtonActions then turns off clicks on the
     * row whose radio is checked.
     */
    protected fun enableClickables() {
        currentSettingPresetInfoView?.isClickable = true
        currentSettingView?.isClickable = true
        clRadioTurnOn?.isClickable = true
        clRadioTurnOff?.isClickable = true
    }

    /**
     * Nothing changes if the item at the position is missing or has no light state. A circadian
     * preset asks for location, gets mode CIRCADIAN and has its colour values zeroed. Any other
     * preset gets mode CUSTOMIZE_PRESET.
     */
    protected open fun applyPresetAt(position: Int) {
        val preset = presetsView?.getItemViewModel(position) as SysaRiaSelectionItemViewModel?
        preset?.lightState?.let {
            selectedLightState = it
            if (LightControlUtils.isCircadianMode(it)) {
                locationRequiredListener?.onLocationRequired()
                selectedLightState?.mode = LightMode.CIRCADIAN
                clearLightValues()
                actionForAnalytics = "auto_white"
            } else {
                selectedLightState?.mode = LightMode.CUSTOMIZE_PRESET
                actionForAnalytics = "preset"
            }
        }
    }

    /**
     * Only RefreshPresets is handled; other preset events are ignored.
     */
    override fun onEvent(event: PresetAction) {
        when (event) {
            is PresetAction.RefreshPresets -> {
                selectDefaultPreset()
                schedule?.let {
                    applySchedule(it)
                } ?: let {
                    radioTurnOff?.isChecked = true
                }
            }
            else -> {}
        }
    }

    /**
     * The views must be found before the group is built, and the group must exist before listeners
     * and accessibility use it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        radioTurnOff = findViewById(ViewIds.checkbox_turn_off)
        radioTurnOn = findViewById(ViewIds.checkbox_turn_on)
        radioCurrent = findViewById(ViewIds.checkbox_current)
        radioPreset = findViewById(ViewIds.checkbox_preset)
        presetsView = findViewById(ViewIds.layout_preset_view)
        currentStateImageView = findViewById(ViewIds.iv_current_state)
        currentBrightnessText = findViewById(ViewIds.tv_current_brightness)
        currentSettingView = findViewById(ViewIds.layout_current_setting)
        currentSettingPresetInfoView = findViewById(ViewIds.layout_use_preset)
        clRadioTurnOn = findViewById(ViewIds.cl_turn_on)
        clRadioTurnOff = findViewById(ViewIds.cl_turn_off)
        checkableRadioGroup = SingleCheckGroup(this, radioTurnOff, radioTurnOn, radioCurrent, radioPreset)
        bindRadioListeners()
        setupAccessibility()
    }


    /**
     * bind must follow inflation, because setupPresets works through presetsView. The schedule is
     * not applied here; it waits for the RefreshPresets event.
     */
    open fun bind(deviceContext: DeviceContext,
                  schedule: Schedule?,
                  locationRequiredListener: LocationRequiredListener) {
        this.deviceContext = deviceContext
        this.schedule = schedule
        this.locationRequiredListener = locationRequiredListener
        setupPresets(deviceContext)
    }

    override fun onSelectionChanged(checkable: Checkable?, isChecked: Boolean) {
        // Every radio in the group is a CheckableImageView, so the cast holds for events from
        // checkableRadioGroup.
        onRadioChecked(checkable as CheckableImageView?, isChecked)
    }

    protected open fun loadPresets(deviceContext: DeviceContext) {
        // Preferred order
        val preferredOrder = LightControlUtils.getPreferredStates(deviceContext)
        val presetListBuilder: PresetListBuilder = DefaultSysaRiaProvider()

        // When the device yields no preferred states, the list is emptied rather than left with
        // old items.
        val data = preferredOrder?.let { presetListBuilder.getPresets(deviceContext, it) } ?: emptyList()

        presetsView?.setItems(data)
    }

    /**
     * Builds selectedLightState for the checked radio, then disables that radio's row so the
     * selected row cannot be clicked again.
     */
    protected open fun setDataForRadioButtonActions(buttonView: CheckableImageView?) {
        enableClickables()
        when (buttonView?.id) {
            ViewIds.checkbox_turn_off -> {
                // Turn off and turn on both use LAST_STATUS mode and differ only in relayState: 0
                // for off, 1 for on.
                selectedLightState = LightState().apply { mode = LightMode.LAST_STATUS }
                selectedLightState?.relayState = 0
                clearLightValues()
                clRadioTurnOff?.isClickable = false
            }
            ViewIds.checkbox_turn_on -> {
                selectedLightState = LightState().apply { mode = LightMode.LAST_STATUS }
                selectedLightState?.relayState = 1
                clearLightValues()
                clRadioTurnOn?.isClickable = false
            }
            ViewIds.checkbox_current -> {
                // Becomes null when the device state is not a LightDeviceState, and the mode
                // assignment is then skipped.
                selectedLightState = (deviceContext?.deviceState as? LightDeviceState)?.lightState
                selectedLightState?.mode = LightMode.CUSTOMIZE_PRESET
                currentSettingView?.isClickable = false
            }
            ViewIds.checkbox_preset -> {
                // Re-applies the preset already selected in the list, if there is one, so
                // switching back to the preset radio restores its state.
                val position = presetsView?.getSelectedItemPosition()
                if (position != null && position >= 0) {
                    applyPresetAt(position)
                }
                currentSettingPresetInfoView?.isClickable = false
            }
        }
    }

    /**
     * Unchecked events are ignored. The preset case leaves actionForAnalytics for applyPresetAt to
     * set, and content descriptions are refreshed after each choice.
     */
    open fun onRadioChecked(buttonView: CheckableImageView?,
                            isChecked: Boolean) {
        if (isChecked) {
            when (buttonView?.id) {
                ViewIds.checkbox_turn_off -> {
                    presetsView?.visibility = View.GONE
                    actionForAnalytics = "off"
                }
                ViewIds.checkbox_turn_on -> {
                    presetsView?.visibility = View.GONE
                    actionForAnalytics = "last_on_state"
                }
                ViewIds.checkbox_current -> {
                    presetsView?.visibility = View.GONE
                    actionForAnalytics = "current"
                }
                ViewIds.checkbox_preset -> presetsView?.visibility = View.VISIBLE
            }
            setDataForRadioButtonActions(buttonView)
            checkableRadioGroup?.updateContentDescriptions()
        }
    }


    /**
     * Maps a saved schedule onto the radios. With LAST_STATUS, relayState 0 checks turn-off and
     * any other value, including null, checks turn-on. With CIRCADIAN, the preset radio is checked
     * only once a device context is bound. With any other mode, the first matching preset is
     * selected by index; when none matches, the current-setting row is shown and tinted with the
     * schedule's state.
     */
    protected open fun applySchedule(schedule: Schedule) {
        val applied = schedule.lightState?.let { lightState ->
            selectedLightState = lightState
            when (lightState.mode) {
                LightMode.LAST_STATUS -> if (lightState.relayState?.toInt() == 0) {
                    radioTurnOff?.isChecked = true
                } else {
                    radioTurnOn?.isChecked = true
                }
                LightMode.CIRCADIAN -> {
                    deviceContext?.let {
                        presetsView?.updateCircadianSelection(it, LightControlUtils.isCircadianMode(lightState))
                        radioPreset?.isChecked = true
                        presetsView?.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Preferred order
                    val preferredOrder = LightControlUtils.getPreferredStates(deviceContext)
                    LightControlUtils.findMatchingState(deviceContext, lightState, preferredOrder)?.also {
                        presetsView?.setItemSelected(it.index.toInt(), true)
                        radioPreset?.isChecked = true
                        presetsView?.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        radioCurrent?.isChecked = true
                        currentSettingView?.visibility = View.VISIBLE
                        updateCurrentState(lightState)
                    }
                }
            }
        }
        // The let block yields Unit whenever the schedule has a light state, so applied is null
        // only when lightState is null.
        if (applied != null) {
            return
        }

        // Fall back to the schedule's action when no light state was applied
        if (schedule.action == Action.OFF) {
            // Actions other than OFF leave the radios as they are.
            radioTurnOff?.isChecked = true
        }
    }

    /**
     * Walks the image drawable to its current state, then a LayerDrawable, then the shape_fill
     * layer, then that layer's current GradientDrawable, and recolours it. Any step that finds a
     * different type returns quietly. mutate keeps the colour change from reaching other users of
     * the same drawable resource.
     */
    protected open fun tintCurrentState(deviceContext: DeviceContext, lightState: LightState) {
        val color = LightColorHelper.getColorForState(deviceContext, lightState)

        try {
            val drawable: Drawable = currentStateImageView?.drawable?.mutate()?.current ?: return
            val layerDrawable: LayerDrawable = drawable as? LayerDrawable ?: return
            val fill: Drawable = layerDrawable.findDrawableByLayerId(ViewIds.shape_fill) ?: return
            fill.mutate()
            val fillCurrent: Drawable = fill.current
            fillCurrent.mutate()
            val gradientDrawable: GradientDrawable? = fillCurrent as? GradientDrawable
            gradientDrawable?.setColor(color)
        } catch (e: ClassCastException) {
            // A ClassCastException anywhere in the walk is logged, and the image is left untinted.
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Implemented by the host so it can react when a circadian preset is chosen.
     */
    interface LocationRequiredListener {
        fun onLocationRequired()
    }

    companion object {
        private val TAG = ScheduleLightActionView::class.java.simpleName
    }

}
