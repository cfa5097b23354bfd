/*
 * A fan device's row in a device list. It shows the device's online and power state, its fan speed
 * and any overheat condition, and it can slide over to a page of four speed presets.
 * onFinishInflate finds the child views and wires their click listeners, and onBindViewModel then
 * runs bindDeviceState on each bind. Tapping the status area flips a ViewFlipper forward to the
 * preset page. Picking a preset sends a speed level through the device's WiFiSwitchRepository and
 * flips back. The power toggle sends the button's checked state and, in one callback, flips the
 * button back. On/off and status texts are also passed to deviceItemState.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.fan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.device3.IotDevice
import app.providers.Providers
import app.resources4.AnimResources
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DevicePowerButtonView
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.item.NoMvpTapoDeviceListItemView
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class TapoSmartFanListItemView : NoMvpTapoDeviceListItemView<TapoDeviceListItemViewModel>, OnClickListener {

    /**
     * Holds the status page and the preset page: showNextPreset moves forward and
     * showPreviousPreset moves back, each with its own slide animations.
     */
    private var presetFlipper: ViewFlipper? = null

    /**
     * The four preset buttons map to fan speed levels 1 to 4 through onClick and setPresetAt.
     */
    private var preset0Image: ImageView? = null
    private var preset1Image: ImageView? = null
    private var preset2Image: ImageView? = null
    private var preset3Image: ImageView? = null
    private var closePresetView: ImageView? = null
    private var statusLayoutView: View? = null
    private var presetView: View? = null
    private var overheatView: View? = null
    private var overheatTextView: TextView? = null
    private var overheatIconView: ImageView? = null
    private var fanSpeedStatusView: TextView? = null
    private var powerButtonView: DevicePowerButtonView? = null
    private var statusColorView: ImageView? = null

    /**
     * Opens the preset page only while the bound device is online; with no view model bound, a tap
     * does nothing.
     */
    private val itemClickListener = OnClickListener {
        viewModel?.let {
            if (isOnline2(it)) {
                showNextPreset()

            }
        }
    }

    /**
     * Offline devices get their button reset without a request; online devices send the button's
     * current checked state as the wanted power state.
     */
    private val powerButtonClickListener = OnClickListener {
        if (!isOnline2(viewModel)) {
            setPowerButtonView(isOn = false, isProgress = false, isOnline = false)
            return@OnClickListener
        }

        powerButtonView?.let { powerButton ->
            powerButton.setLoading(true)
            // Loading stays on until one of the two callbacks runs; both clear it, and the one at
            // the inner block below also inverts the checked state, so the button shows the state
            // from before the tap.
            Providers.tapoIoTProvider.setDevicePowerState(viewModel.baseDevice, powerButton.isChecked)
                .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .m {
                    powerButton.setLoading(false)
                }
                .o {
                    powerButton.setLoading(false)
                    powerButton.setPowerState(!powerButton.isChecked)
                }
                .F()
        }

    }

    /**
     * Gives accessibility users a custom action that opens the preset page, the same as tapping
     * the status area; it is not added in select mode.
     */
    private fun addPresetAccessibilityAction() {
        if (this.selectMode) {
            return
        }

        this.defaultDelegate()
            .withCustomAction(getAdaViewId(2), this.context.getString(StringIds.text_preset)) {
                this.showNextPreset()
            }
    }

    private val statusClickListener = OnClickListener {
        viewModel?.let {
            if (isOnline2(it)) {
                showNextPreset()

            }
        }
    }

    private val closePresetClickListener = OnClickListener {
        showPreviousPreset()
    }

    /**
     * Only indices 0 to 3 are accepted; index 0 becomes speed level 1 and index 3 becomes level 4,
     * and the spoken confirmation uses the same one-based number.
     */
    private fun setPresetAt(index: Int) {
        if (index < 0 || index >= 4) {
            return
        }
        val wiFiSwitchRepository = getWiFiSwitchRepository()
        wiFiSwitchRepository.setFanSpeedLevel(index + 1).F()
        this.announceForAccessibilityIfEnabled(this.context.getString(StringIds.already_set_preset, index + 1))
        showPreviousPreset()
    }

    /**
     * Goes back to the status page with the slide mirrored from showNextPreset, then moves focus
     * to the row itself.
     */
    private fun showPreviousPreset() {
        presetFlipper?.let {
            it.setInAnimation(context, AnimResources.enter_from_right)
        }

        presetFlipper?.let {
            it.setOutAnimation(context, AnimResources.exit_to_left)
        }

        presetFlipper?.showPrevious()

        requestFocus()
    }

    private fun isDeviceOn() = viewModel.baseDevice.isDeviceOn

    /**
     * Finds the repository by the device's MD5 id; the cast expects the lookup to return a
     * WiFiSwitchRepository for this device.
     */
    private fun getWiFiSwitchRepository(): WiFiSwitchRepository =
            RepositoryLookup.forThingDeviceId(viewModel.baseDevice.deviceIdMD5, WiFiSwitchRepository::class.java) as WiFiSwitchRepository

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()

        statusImage?.setOnClickListener(itemClickListener)

        // The layout must hold these views with these types, because the non-null casts fail
        // otherwise.
        powerButtonView = findViewById<View>(ViewIds.power_button_view) as DevicePowerButtonView
        powerButtonView?.setOnClickListener(powerButtonClickListener)

        presetFlipper = findViewById<View>(ViewIds.view_flipper) as ViewFlipper

        statusLayoutView = findViewById(ViewIds.status_layout)
        statusLayoutView?.setOnClickListener(statusClickListener)
        statusColorView = findViewById<View>(ViewIds.view_device_lb_status_color) as ImageView
        statusColorView?.setOnClickListener(statusClickListener)

        preset0Image = findViewById<View>(ViewIds.view_device_lb_item_preferered_0) as ImageView
        // Each preset button sends its clicks to this class's onClick, and its spoken description
        // numbers 1 to 4 match the speed level it sets.
        preset0Image?.setOnClickListener(this)
        preset0Image?.run {
            defaultDelegate()?.asButton()?.description {
                this@TapoSmartFanListItemView.context.getString(StringIds.bulb_preset, 1)
            }
        }

        preset1Image = findViewById<View>(ViewIds.view_device_lb_item_preferered_1) as ImageView
        preset1Image?.setOnClickListener(this)
        preset1Image?.run {
            defaultDelegate()?.asButton()?.description {
                this@TapoSmartFanListItemView.context.getString(StringIds.bulb_preset, 2)
            }
        }

        preset2Image = findViewById<View>(ViewIds.view_device_lb_item_preferered_2) as ImageView
        preset2Image?.setOnClickListener(this)
        preset2Image?.run {
            defaultDelegate()?.asButton()?.description {
                this@TapoSmartFanListItemView.context.getString(StringIds.bulb_preset, 3)
            }
        }

        preset3Image = findViewById<View>(ViewIds.view_device_lb_item_preferered_3) as ImageView
        preset3Image?.setOnClickListener(this)
        preset3Image?.run {
            defaultDelegate()?.asButton()?.description {
                this@TapoSmartFanListItemView.context.getString(StringIds.bulb_preset, 4)
            }
        }
        // Both the close icon and the preset page background go back to the status page.
        closePresetView = findViewById<View>(ViewIds.close_preset) as ImageView
        closePresetView?.setOnClickListener(closePresetClickListener)
        presetView = findViewById(ViewIds.preset_view)
        presetView?.setOnClickListener(closePresetClickListener)

        overheatView = findViewById(ViewIds.overheat_view)
        overheatTextView = findViewById(ViewIds.tv_overheat)
        overheatIconView = findViewById(ViewIds.iv_overheat)
        fanSpeedStatusView = findViewById(ViewIds.view_device_fan_speed_status)
    }

    override fun onBindViewModel(viewModel: TapoDeviceListItemViewModel) {
        super.onBindViewModel(viewModel)

        bindDeviceState(viewModel)
    }

    /**
     * Order matters: the overheat check runs last, so updateOverheatState can hide the power
     * button, the status layout and the speed text after the earlier steps have shown them.
     */
    private fun bindDeviceState(viewModel: TapoDeviceListItemViewModel) {
        setLightStatusView(viewModel)
        // This two-argument call goes to the inherited setPowerButtonView, not to the
        // three-argument one in this class.
        setPowerButtonView(viewModel.baseDevice.isDeviceOn, viewModel.baseDevice.isOnline)
        if (viewModel.baseDevice.isOnline) {
            deviceItemState.setOnOrOff(
                    if (viewModel.baseDevice.isDeviceOn) {
                        resources.getString(StringIds.common_on)
                    } else {
                        resources.getString(StringIds.common_off)
                    }
            )
        }
        setOverheatViewIfNeeded(viewModel)
    }

    /**
     * Focus moves to the close icon so that screen readers land on the preset page.
     */
    private fun showNextPreset() {
        presetFlipper?.let {
            it.setInAnimation(context, AnimResources.enter_from_left)
        }

        presetFlipper?.let {
            it.setOutAnimation(context, AnimResources.exit_to_right)
        }

        presetFlipper?.showNext()
        closePresetView?.requestFocus()
    }

    /**
     * The speed text is shown only when the caller asks for it and the device is on; otherwise it
     * is removed from layout.
     */
    private fun setFanSpeedVisible(visible: Boolean) {
        fanSpeedStatusView?.run {
            if (visible && isDeviceOn()) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setLightStatusView(viewModel: TapoDeviceListItemViewModel) {
        // When the device is offline or off, the speed icon and text are hidden and nothing else
        // is set.
        if (!isOnline2(viewModel)) {
            statusColorView?.visibility = View.GONE
            setFanSpeedVisible(false)
            return
        }
        if (!isDeviceOn()) {
            statusColorView?.visibility = View.GONE
            setFanSpeedVisible(false)
            return
        }
        statusColorView?.visibility = View.VISIBLE

        setStatusColor(viewModel)

        // Example: at level 2 with sleep mode on, the text becomes the sleep-mode title, then ",
        // ", then the speed_level string for 2; with sleep mode off there is no prefix.
        var sleepModePrefix = ""
        if (viewModel.baseDevice.localIoTDevice is IoTWiFiSwitchDevice) {
            if ((viewModel.baseDevice.localIoTDevice as IoTWiFiSwitchDevice).isFanSleepModeOn) {
                sleepModePrefix = context.getString(StringIds.trv_shutdown_mode_title) + ", "
            }
        }
        // At level 0 the speed text and its status are left as they were.
        if (viewModel.baseDevice.fanSpeedLevel != 0) {
            setFanSpeedVisible(true)
            fanSpeedStatusView?.text = sleepModePrefix + context.getString(StringIds.speed_level, viewModel.baseDevice.fanSpeedLevel)
            deviceItemState.setStatus(fanSpeedStatusView?.text.toString())
        }
    }

    /**
     * Only devices that report isWiFiSwitchDevice get an overheat banner; offline rows always hide
     * it.
     */
    private fun setOverheatViewIfNeeded(viewModel: TapoDeviceListItemViewModel) {
        if (!viewModel.isOnline) {
            overheatView?.visibility = View.GONE
            return
        }
        if (viewModel.baseDevice.isWiFiSwitchDevice) {
            // Casts localIoTDevice to IoTWiFiSwitchDevice on the strength of the
            // isWiFiSwitchDevice flag.
            val state = (viewModel.baseDevice.localIoTDevice as IoTWiFiSwitchDevice).getOverheatStatus()
            when (state) {
                "overheated" -> {
                    // When overheated, the banner and warning icon are shown, and the power
                    // button, status layout and speed text are hidden.
                    overheatView?.visibility = View.VISIBLE
                    overheatTextView?.text = resources.getString(StringIds.card_tip_overheated)
                    overheatIconView?.visibility = View.VISIBLE
                    updateOverheatState(true)
                }
                "cool_down" -> {
                    // Cool-down shows the banner text without the icon and leaves the controls
                    // visible.
                    overheatView?.visibility = View.VISIBLE
                    overheatTextView?.text = resources.getString(StringIds.card_tip_cool_down)
                    overheatIconView?.visibility = View.GONE
                    updateOverheatState(false)
                }
                else -> {
                    overheatView?.visibility = View.GONE
                    updateOverheatState(false)
                }
            }
            // A visible banner's text replaces the speed text as the row's status.
            if (overheatView?.visibility == View.VISIBLE) {
                deviceItemState.setStatus(overheatTextView?.text.toString())
            }
        }
    }

    /**
     * Unlike the inherited version, this one also sets the loading spinner and enables the button
     * only while online.
     */
    private fun setPowerButtonView(isOn: Boolean, isProgress: Boolean, isOnline: Boolean) {
        super.setPowerButtonView(isOn, isOnline)
        setPowerButtonVisibility(isOnline)
        powerButtonView?.setPowerState(isOn)
        powerButtonView?.isEnabled = isOnline
        powerButtonView?.setLoading(isProgress)
        if (isOnline) {
            deviceItemState.setOnOrOff(
                    if (isOn) {
                        resources.getString(StringIds.common_on)
                    } else {
                        resources.getString(StringIds.common_off)
                    }
            )
        }
    }

    private fun setPowerButtonVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the row, and select mode always
        // hides it.
        powerButtonView?.visibility = if (!selectMode && isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Clears the old icon and makes the status background transparent, whether it is a
     * ShapeDrawable or a GradientDrawable, before picking the icon.
     */
    private fun setStatusColor(viewModel: TapoDeviceListItemViewModel) {
        statusColorView?.setImageDrawable(null)
        statusColorView?.setBackgroundResource(DrawableIds.view_device_lb_item_status_color)
        statusColorView?.run {
            background?.run {
                if (this is ShapeDrawable) {
                    this.paint.color = Color.TRANSPARENT
                } else if (this is GradientDrawable) {
                    this.setColor(Color.TRANSPARENT)
                }
            }
        }

        // Levels 1 to 4 each have an icon; any other level leaves the image empty.
        when (viewModel.baseDevice.fanSpeedLevel) {
            1 -> statusColorView?.setImageResource(DrawableIds.ic_fan_speed_status_1)
            2 -> statusColorView?.setImageResource(DrawableIds.ic_fan_speed_status_2)
            3 -> statusColorView?.setImageResource(DrawableIds.ic_fan_speed_status_3)
            4 -> statusColorView?.setImageResource(DrawableIds.ic_fan_speed_status_4)
        }
    }

    private fun setStatusLayoutVisible(visible: Boolean) {
        statusLayoutView?.run {
            if (visible && !selectMode) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Passing true hides all three views; passing false shows the power button and status layout
     * outside select mode, and the speed text only while the device is on.
     */
    private fun updateOverheatState(isOverheat: Boolean) {
        setPowerButtonVisibility(!isOverheat)
        setStatusLayoutVisible(!isOverheat)
        setFanSpeedVisible(!isOverheat)
    }

    /**
     * An offline row removes the power button, and its custom action takes the row's own id with
     * mDeviceDetailStr as the label.
     */
    override fun showOfflineState() {
        super.showOfflineState()

        powerButtonView?.run {
            this.visibility = View.GONE
        }

        this.defaultDelegate()
            .withCustomAction(this.id, this.mDeviceDetailStr) {
                // no-op
            }
    }

    /**
     * When the row comes back online, the toggle is restored to the device's power state, the
     * detail text is announced, and the preset accessibility action is added again.
     */
    override fun hideOfflineState() {
        super.hideOfflineState()
        powerButtonView?.run {
            this.setPowerState(viewModel.baseDevice.isDeviceOn)
        }

        this.announceStatus(this.mDeviceDetailStr)

        addPresetAccessibilityAction()
    }

    override fun bindSelectionState(viewModel: IotDevice) {
        super.bindSelectionState(viewModel)
        // In select mode the status layout is hidden, so the preset page cannot be opened from it.
        setStatusLayoutVisible(!selectMode)
    }

    /**
     * Preset ids map to indices 0 to 3; clicks from any other view fall through and are ignored.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            ViewIds.view_device_lb_item_preferered_0 -> setPresetAt(0)
            ViewIds.view_device_lb_item_preferered_1 -> setPresetAt(1)
            ViewIds.view_device_lb_item_preferered_2 -> setPresetAt(2)
            ViewIds.view_device_lb_item_preferered_3 -> setPresetAt(3)
        }
    }

    companion object

}
