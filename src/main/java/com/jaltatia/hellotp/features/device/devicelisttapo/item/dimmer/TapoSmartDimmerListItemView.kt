/*
 * Renders one device-list row for a Wi-Fi switch dimmer, with a ViewFlipper that switches between
 * a status page and a page of up to five brightness presets. bindDevice runs bindDeviceState,
 * which sets the brightness colour and text, then the power button, then either shows the overheat
 * or cool-down banner or loads presets from the device's WiFiSwitchRepository and fills the preset
 * views asynchronously. The power button, smart-relay button, status layout and countdown ring
 * share visibility rules built from select mode, the online flag, the local device's smart switch
 * state and overheat. Views are looked up in onFinishInflate, so they stay null until inflation
 * finishes, and every access to them is null-safe. When the device supports auto-off, a countdown
 * ring shows the remaining time, and when it finishes the device is switched off through the
 * repository.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.dimmer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import app.device3.IotDevice
import app.logging2.AppLog
import app.lighting2.LightColorHelper
import app.providers.Providers
import app.resources4.AnimResources
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DevicePowerButtonView
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.item.NoMvpTapoDeviceListItemView
import com.jaltatia.hellotp.ui.BulbPreferredStateView
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.AutoOffUtils
import com.jaltatia.libbaseui.base.widget.CountdownRingView
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.getDevicePowerButtonResId
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.midetec.common.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Custom list item for Tapo Smart Dimmer.
 */
class TapoSmartDimmerListItemView : NoMvpTapoDeviceListItemView<TapoDeviceListItemViewModel>, View.OnClickListener {

    /**
     * Holds the status page and the preset page; showNextView moves to the presets and
     * showPreviousView moves back.
     */
    private var viewFlipper: ViewFlipper? = null

    /**
     * Round dot tinted with the colour for the current brightness; it is shown only while the
     * device is online and on.
     */
    private var statusColorView: ImageView? = null

    private var brightnessText: TextView? = null

    private var circadianIcon: ImageView? = null

    private var preset1View: BulbPreferredStateView? = null

    private var preset2View: BulbPreferredStateView? = null

    private var preset3View: BulbPreferredStateView? = null

    private var preset4View: BulbPreferredStateView? = null

    private var preset5View: BulbPreferredStateView? = null

    private var presetHintView: View? = null

    private var presetListView: View? = null

    private var closePresetButton: ImageView? = null

    private var statusLayout: View? = null

    private var presetContainer: View? = null

    private var overheatText: TextView? = null

    private var overheatIcon: ImageView? = null

    private var overheatView: View? = null

    /**
     * Brightness values from the last successful presets load; index i matches preset view i, and
     * selectPreset reads the value to send from here.
     */
    private var presetValues: List<Int>? = null

    private var countdownRingView: CountdownRingView? = null

    private var countdownCompleted: Boolean = false

    /**
     * Holds the on and off buttons and takes the power button's place while the device's smart
     * switch state is on.
     */
    private var smartRelayButton: View? = null
    private var powerOnButton: TextView? = null
    private var powerOffButton: TextView? = null
    private var powerButtonView5: DevicePowerButtonView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object

    /**
     * Besides the base offline UI, this hides both power controls and stops the countdown, and it
     * clears custom accessibility actions so the preset action added in hideOfflineState is not
     * offered while offline.
     */
    override fun showOfflineState() {
        super.showOfflineState()
        powerButtonView5?.visibility = View.GONE
        smartRelayButton?.visibility = View.GONE
        hideCountdownRing()

        defaultDelegate(this).clearCustomActions()
    }

    override fun hideOfflineState() {
        super.hideOfflineState()
        val isOn = viewModel.baseDevice.isDeviceOn
        // The image is reset before setAutoOffStatusIfNeeded runs, because that method may replace
        // it with the auto-off background.
        powerButtonView5?.setImageDrawable(context.getDrawable(getDevicePowerButtonResId(context)))
        if (isOn) {
            setAutoOffStatusIfNeeded(viewModel.baseDevice)
        } else {
            hideCountdownRing()
        }
        powerButtonView5?.setPowerState(viewModel.baseDevice.isDeviceOn)
        val localIoTDevice = viewModel?.baseDevice?.localIoTDevice
        // Only Wi-Fi switch devices carry a smart switch state; for other devices the two buttons
        // keep whatever visibility they already had.
        if (localIoTDevice is IoTWiFiSwitchDevice) {
            val isSmartSwitchOn = (viewModel.baseDevice.localIoTDevice as IoTWiFiSwitchDevice).smartSwitchState
            if (isSmartSwitchOn) {
                powerButtonView5?.visibility = View.GONE
                smartRelayButton?.visibility = View.VISIBLE
            } else {
                powerButtonView5?.visibility = View.VISIBLE
                smartRelayButton?.visibility = View.GONE
            }
        }

        announceStatus(customActionText)
        setupAccessibilityAction()
    }

    override fun bindSelectionState(stateProvider: IotDevice) {
        super.bindSelectionState(stateProvider)

        // Hide the status layout and the smart relay button while selecting
        setSmartRelayVisible(!isSelectMode)
        // Both helpers also check isSelectMode themselves, so outside select mode they still apply
        // their online and smart switch conditions.
        setSmartRelayButtonVisibility(!isSelectMode)
    }

    override fun bindDevice(viewModel: TapoDeviceListItemViewModel) {
        super.bindDevice(viewModel)

        bindDeviceState(viewModel)
    }

    /**
     * Order matters: bindOverheatState runs last, so an overheat banner replaces the brightness
     * status text set by setLightStatusView, and presets are loaded only when the device is not
     * overheated.
     */
    private fun bindDeviceState(viewModel: TapoDeviceListItemViewModel) {
        setLightStatusView(viewModel)
        // This two-argument call resolves to the inherited setPowerButtonView, not to the private
        // three-argument overload below.
        setPowerButtonView(viewModel.baseDevice.isDeviceOn, viewModel.baseDevice.isOnline)
        if (viewModel.baseDevice.isOnline) {
            deviceItemState.setOnOrOff(resources.getString(if (viewModel.baseDevice.isDeviceOn) StringIds.common_on else StringIds.common_off))
        }
        // bindOverheatState returns true only for "overheated", so a device in "cool_down" still
        // loads its presets.
        if (!bindOverheatState(viewModel)) {
            loadBrightnessPresets(viewModel)
        }
    }

    /**
     * Adds an accessibility action, labelled with the preset text, that flips to the preset page
     * in the same way tapping the status area does.
     */
    private fun setupAccessibilityAction() {
        defaultDelegate(this).addCustomAction(getAdaViewId(2), context.getString(StringIds.text_preset)) {
            showNextView()
        }
    }

    /**
     * Returns false when offline, where it hides the banner, and for non-Wi-Fi-switch devices,
     * where it leaves the overheat UI unchanged. For example, "cool_down" shows the banner without
     * the icon, returns false and re-enables the controls through setOverheatState(false).
     */
    private fun bindOverheatState(viewModel: TapoDeviceListItemViewModel): Boolean {
        if (!viewModel.isOnline) {
            overheatView?.visibility = View.GONE
            return false
        }
        var isOverheat: Boolean
        if (viewModel.baseDevice.isWiFiSwitchDevice) {
            val localIoTDevice = viewModel.baseDevice.localIoTDevice
            isOverheat = false
            when ((localIoTDevice as IoTWiFiSwitchDevice).overheatStatus) {
                "overheated" -> {
                    overheatView?.visibility = View.VISIBLE
                    overheatText?.text = resources.getString(StringIds.card_tip_overheated)
                    overheatIcon?.visibility = View.VISIBLE
                    isOverheat = true
                    setOverheatState(isOverheat)
                }
                "cool_down" -> {
                    overheatView?.visibility = View.VISIBLE
                    overheatText?.text = resources.getString(StringIds.card_tip_cool_down)
                    overheatIcon?.visibility = View.GONE
                    isOverheat = false
                    setOverheatState(isOverheat)
                }
                else -> {
                    isOverheat = false
                    overheatView?.visibility = View.GONE
                    setOverheatState(isOverheat)
                }
            }

            // While the banner is visible, its text also becomes the item's status, replacing the
            // brightness percentage.
            if (overheatView?.visibility == View.VISIBLE) {
                deviceItemState.setStatus(overheatText?.text.toString())
            }
        } else return false
        return isOverheat
    }

    /**
     * The list and the hint are mutually exclusive: true shows presetListView and hides
     * presetHintView, and false does the reverse.
     */
    private fun setPresetVisible(visible: Boolean) {
        presetListView?.visibility = if (visible) View.VISIBLE else View.GONE
        presetHintView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * The animations are set before every flip because showPreviousView installs the opposite
     * pair.
     */
    private fun showNextView() {
        viewFlipper?.setInAnimation(context, AnimResources.enter_from_left)
        viewFlipper?.setOutAnimation(context, AnimResources.exit_to_right)
        viewFlipper?.showNext()
    }

    /**
     * Looked up again on every read from the device's MD5 id; the cast throws ClassCastException
     * if the lookup returns another repository type.
     */
    private val wiFiSwitchRepository: WiFiSwitchRepository
        get() {
            val repository: ThingRepositoryBase = RepositoryLookup.forThingDeviceId(
                viewModel.baseDevice.deviceIdMD5,
                WiFiSwitchRepository::class.java
            )
            return repository as WiFiSwitchRepository
        }

    /**
     * An out-of-range position returns without flipping back. Example: with presets [10, 50, 100],
     * position 1 sends brightness 50 and returns to the status page, while position 4 does
     * nothing. When presetValues is null, nothing is sent but the page still flips back.
     */
    private fun selectPreset(position: Int) {
        val values = presetValues
        if (values != null && (position < 0 || position >= values.size)) {
            return
        }
        val brightness = presetValues?.get(position)
        if (presetValues != null && brightness != null) {
            // The request is subscribed without handlers, so the page flips back without waiting
            // for the device to respond.
            wiFiSwitchRepository.setBrightness(brightness)?.subscribe()
        }
        showPreviousView()
    }

    /**
     * Registered on the parent of each preset view; the preset is identified by the id of the
     * parent's first child. The cast assumes the clicked view is a ViewGroup, and clicks on
     * disabled parents are ignored.
     */
    override fun onClick(v: View?) {
        val group = v as ViewGroup
        val child = group.getChildAt(0)
        if (group.isEnabled && child != null) {
            val id = child.id
            if (id == ViewIds.view_device_lb_item_preferered_0) {
                selectPreset(0)
            } else if (id == ViewIds.view_device_lb_item_preferered_1) {
                selectPreset(1)
            } else if (id == ViewIds.view_device_lb_item_preferered_2) {
                selectPreset(2)
            } else if (id == ViewIds.view_device_lb_item_preferered_3) {
                selectPreset(3)
            } else if (id == ViewIds.view_device_lb_item_preferered_4) {
                selectPreset(4)
            }
        }
    }

    /**
     * Mirrors showNextView, with the animation directions reversed.
     */
    private fun showPreviousView() {
        viewFlipper?.setInAnimation(context, AnimResources.enter_from_right)
        viewFlipper?.setOutAnimation(context, AnimResources.exit_to_left)
        viewFlipper?.showPrevious()
    }

    // checks whether the smart switch button is on
    private fun isSmartSwitchOn(): Boolean {
        // Returns false when there is no view model, no local device, or a device that is not a
        // Wi-Fi switch.
        val localIoTDevice = viewModel?.baseDevice?.localIoTDevice
        if (localIoTDevice is IoTWiFiSwitchDevice) {
            return (viewModel.baseDevice.localIoTDevice as IoTWiFiSwitchDevice).smartSwitchState
        }
        return false
    }

    private fun isDeviceOn(): Boolean {
        return viewModel.baseDevice.isDeviceOn
    }

    /**
     * The text also needs the device to be on, so passing true for a device that is off still
     * hides it.
     */
    private fun setBrightnessVisible(visible: Boolean) {
        brightnessText?.let {
            if (visible && isDeviceOn()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The status layout is hidden in select mode and while the smart switch state is on, because
     * the smart-relay button is used in its place.
     */
    private fun setSmartRelayVisible(visible: Boolean) {
        statusLayout?.let {
            if (visible && !isSelectMode && !isSmartSwitchOn()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Overheat hides the smart-relay button, the power button, the status layout and the
     * brightness text; passing false lets each helper re-apply its own conditions instead of
     * forcing views visible.
     */
    private fun setOverheatState(isOverheat: Boolean) {
        setSmartRelayButtonVisibility(!isOverheat)
        setPowerButtonVisibility(!isOverheat)
        setSmartRelayVisible(!isOverheat)
        setBrightnessVisible(!isOverheat)
    }

    /**
     * When the device is online and on, this shows the colour dot and text such as "75%" for
     * brightness 75, and uses that text as the item status; otherwise it hides both.
     */
    private fun setLightStatusView(viewModel: TapoDeviceListItemViewModel) {
        if (isOnline(viewModel)) {
            if (isDeviceOn()) {
                statusColorView?.visibility = View.VISIBLE
                setBrightnessVisible(true)
                setStatusColor(viewModel)
                brightnessText?.text = viewModel.baseDevice.brightness.toString() + "%"
                deviceItemState.setStatus(brightnessText?.text.toString())
            } else {
                statusColorView?.visibility = View.GONE
                setBrightnessVisible(false)
            }
        } else {
            statusColorView?.visibility = View.GONE
            setBrightnessVisible(false)
        }
    }

    /**
     * Unlike the inherited two-argument version, this also sets the loading spinner. It is called
     * only from powerButtonListener's offline branch, with all flags false.
     */
    private fun setPowerButtonView(isOn: Boolean, isProgress: Boolean, isOnline: Boolean) {
        super.setPowerButtonView(isOn, isOnline)
        setPowerButtonVisibility(isOnline)
        powerButtonView5?.setPowerState(isOn)
        powerButtonView5?.isEnabled = isOnline
        powerButtonView5?.setLoading(isProgress)
        if (isOnline) deviceItemState.setOnOrOff(resources.getString(if (isOn) StringIds.common_on else StringIds.common_off))
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space. Callers pass either the online
     * flag or !isOverheat.
     */
    private fun setPowerButtonVisibility(isOnline: Boolean) {
        powerButtonView5?.visibility = if (!isSelectMode && isOnline && !isSmartSwitchOn()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * When the list is null or empty, or while in select mode, this calls setPresetVisible(true)
     * and returns. When the device is offline, nothing changes. Otherwise it shows one view per
     * preset and hides the rest, for example [20, 60, 100] shows views 1 to 3 and hides views 4
     * and 5.
     */
    private fun setPresetView(presetList: List<Int>?) {
        if (presetList == null || presetList.isEmpty() || isSelectMode) {
            setPresetVisible(true)
            return
        }
        if (isOnline(viewModel)) {
            setPresetVisible(false)
            val views: Array<BulbPreferredStateView?> =
                arrayOf(preset1View, preset2View, preset3View, preset4View, preset5View)
            for (i in presetList.indices) {
                val view = views[i]
                view?.visibility = View.VISIBLE
                // The clickable parent, not the preset view itself, is what accessibility services
                // focus on, so its importance follows the preset's visibility.
                if (view != null) {
                    (view.parent as View).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                val b = presetList[i]
                view?.setColor(LightColorHelper.getBrightnessColor(b))
                view?.setCurrentBrightness(Utils.get(b, 1))
            }
            // Unused slots are hidden and their parents are removed from accessibility, so screen
            // readers announce only the configured presets.
            if (presetList.size < 5) {
                for (i in presetList.size..4) {
                    val view = views[i]
                    view?.visibility = View.GONE
                    (views[i]?.parent as View).importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }
    }

    /**
     * Mirrors setPowerButtonVisibility, but shows the button only while the smart switch state is
     * on, so at most one of the two buttons is visible.
     */
    private fun setSmartRelayButtonVisibility(isOnline: Boolean) {
        smartRelayButton?.visibility = if (!isSelectMode && isOnline && isSmartSwitchOn()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The image is cleared so the background dot shows. The background is set again from the
     * resource and then tinted according to its drawable type; a background of any other type is
     * left untinted.
     */
    private fun setStatusColor(viewModel: TapoDeviceListItemViewModel) {
        statusColorView?.setImageDrawable(null)
        statusColorView?.setBackgroundResource(DrawableIds.view_device_lb_item_status_color)
        val drawable = statusColorView?.background
        if (drawable is ShapeDrawable) {
            drawable.paint.color = LightColorHelper.getBrightnessColor(viewModel.baseDevice.brightness)
        } else if (drawable is GradientDrawable) {
            drawable.setColor(
                LightColorHelper.getBrightnessColor(
                    viewModel.baseDevice.brightness
                )
            )
        }
    }

    /**
     * Runs asynchronously, applying the result on the main thread. The subscription is not kept,
     * and an error is only logged, leaving the preset views as they were.
     */
    private fun loadBrightnessPresets(viewModel: TapoDeviceListItemViewModel) {
        wiFiSwitchRepository.loadPresets()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { presets: BrightnessPresetsBean? ->
                presetValues = presets?.presets?.brightness
                if (presetValues != null) {
                    setPresetView(presetValues)
                }
            }
            .doOnError { AppLog.logError("load presets error") }
            .subscribe()
    }

    /**
     * Hides the ring, stops it and sets the remaining amount to zero. It is called for offline,
     * for off, when auto-off is disabled and when the countdown finishes.
     */
    fun hideCountdownRing() {
        countdownRingView?.visibility = View.GONE
        countdownRingView?.stopCountdown()
        countdownRingView?.setRemainPercent(0f)
    }

    /**
     * Finds every child view and attaches the listeners. The preset parents use this view's
     * onClick, and each gets a button role with a numbered description only if its preset view is
     * visible at inflation time.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // statusImage belongs to the base class; tapping it opens the preset page under the same
        // conditions as the status layout.
        statusImage?.setOnClickListener(showNextListener)

        smartRelayButton = findViewById(ViewIds.smart_switch_button_control)
        powerOnButton = findViewById(ViewIds.power_button_on)
        powerOnButton?.setOnClickListener(powerOnListener)
        powerOffButton = findViewById(ViewIds.power_button_off)
        powerOffButton?.setOnClickListener(powerOffListener)
        powerButtonView5 = findViewById<View>(ViewIds.power_button_view) as DevicePowerButtonView
        powerButtonView5?.setOnClickListener(powerButtonListener)

        viewFlipper = findViewById<View>(ViewIds.view_flipper) as ViewFlipper

        statusLayout = findViewById(ViewIds.status_layout)
        statusLayout?.setOnClickListener(statusClickListener)
        statusColorView = findViewById<View>(ViewIds.view_device_lb_status_color) as ImageView
        statusColorView?.setOnClickListener(statusClickListener)
        brightnessText = findViewById<View>(ViewIds.view_device_lb_status_brightness) as TextView
        circadianIcon = findViewById<View>(ViewIds.view_device_lb_status_circadian) as ImageView
        // The circadian icon is hidden here, and nothing else in this class shows it again.
        circadianIcon?.visibility = View.GONE

        preset1View = findViewById<View>(ViewIds.view_device_lb_item_preferered_0) as BulbPreferredStateView
        (preset1View?.parent as View).setOnClickListener(this)
        if (preset1View?.visibility == View.VISIBLE) {
            defaultDelegate(preset1View?.parent as View).asButton().description { preset1Description }
        }
        preset2View = findViewById<View>(ViewIds.view_device_lb_item_preferered_1) as BulbPreferredStateView
        (preset2View?.parent as View).setOnClickListener(this)
        if (preset2View?.visibility == View.VISIBLE) {
            defaultDelegate(preset2View?.parent as View).asButton().description { preset2Description }
        }
        preset3View = findViewById<View>(ViewIds.view_device_lb_item_preferered_2) as BulbPreferredStateView
        (preset3View?.parent as View).setOnClickListener(this)
        if (preset3View?.visibility == View.VISIBLE) {
            defaultDelegate(preset3View?.parent as View).asButton().description { preset3Description }
        }
        preset4View = findViewById<View>(ViewIds.view_device_lb_item_preferered_3) as BulbPreferredStateView
        (preset4View?.parent as View).setOnClickListener(this)
        if (preset4View?.visibility == View.VISIBLE) {
            defaultDelegate(preset4View?.parent as View).asButton().description { preset4Description }
        }
        preset5View = findViewById<View>(ViewIds.view_device_lb_item_preferered_4) as BulbPreferredStateView
        (preset5View?.parent as View).setOnClickListener(this)
        if (preset5View?.visibility == View.VISIBLE) {
            defaultDelegate(preset5View?.parent as View).asButton().description { preset5Description }
        }
        closePresetButton = findViewById<View>(ViewIds.close_preset) as ImageView
        closePresetButton?.setOnClickListener(previousListener)
        closePresetButton?.let { closePreset ->
            defaultDelegate(closePreset)?.asButton()
        }
        presetContainer = findViewById(ViewIds.preset_view)
        presetContainer?.setOnClickListener(previousListener)
        overheatView = findViewById(ViewIds.overheat_view)
        overheatText = findViewById(ViewIds.tv_overheat)
        overheatIcon = findViewById(ViewIds.iv_overheat)
        countdownRingView = findViewById(ViewIds.countdown_ring_view)
        // When the ring runs out, it is hidden and an off request is sent. doOnSubscribe updates
        // the power button and status image as soon as the request is subscribed, before the
        // device confirms.
        countdownRingView?.setCallback(object : CountdownRingView.Callback {
            override fun onCountdownFinished() {
                hideCountdownRing()
                wiFiSwitchRepository.setDeviceOnState(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        powerButtonView5?.setImageDrawable(context.getDrawable(getDevicePowerButtonResId(context)))
                        countdownCompleted = true
                        powerButtonView5?.setPowerState(false)
                        statusImage.isActivated = false
                    }
                    .l {
                        countdownCompleted = false
                    }
                    .subscribe()
            }
        })
    }

    /**
     * Each description formats the shared preset string with the slot's 1-based number.
     */
    private val preset1Description: String
        get() = context.getString(StringIds.bulb_preset, 1)

    private val preset2Description: String
        get() = context.getString(StringIds.bulb_preset, 2)

    private val preset3Description: String
        get() = context.getString(StringIds.bulb_preset, 3)

    private val preset4Description: String
        get() = context.getString(StringIds.bulb_preset, 4)

    private val preset5Description: String
        get() = context.getString(StringIds.bulb_preset, 5)

    /**
     * Opens the preset page only while online and while the smart switch state is off.
     */
    private val showNextListener = View.OnClickListener {
        viewModel?.let {
            if (isOnline(it) && !isSmartSwitchOn()) {
                showNextView()
            }
        }
    }

    /**
     * Same rule as showNextListener, shared by the status layout and the colour dot.
     */
    private val statusClickListener = View.OnClickListener {
        viewModel?.let {
            if (isOnline(it) && !isSmartSwitchOn()) {
                showNextView()
            }
        }
    }

    /**
     * When offline, this hides the relay button and sends nothing. When online, it sends the
     * controlled-devices status true, but only for devices whose isTapoProtocolSwitch is set.
     */
    private val powerOnListener = View.OnClickListener {
        if (!isOnline(viewModel)) {
            smartRelayButton?.visibility = View.GONE
            return@OnClickListener
        }
        val localIoTDevice = viewModel.baseDevice
        if (localIoTDevice.isTapoProtocolSwitch) {
        (RepositoryLookup.forThingDeviceId(
            viewModel.baseDevice.deviceIdMD5,
            WiFiSwitchRepository::class.java
        ) as WiFiSwitchRepository).setControlledDevicesStatus(true).subscribe()
        }
    }

    /**
     * Same as powerOnListener, but it sends the controlled-devices status false.
     */
    private val powerOffListener = View.OnClickListener {
        if (!isOnline(viewModel)) {
            smartRelayButton?.visibility = View.GONE
            return@OnClickListener
        }
        val localIoTDevice = viewModel.baseDevice
        if (localIoTDevice.isTapoProtocolSwitch) {
        (RepositoryLookup.forThingDeviceId(
            viewModel.baseDevice.deviceIdMD5,
            WiFiSwitchRepository::class.java
        ) as WiFiSwitchRepository).setControlledDevicesStatus(false).subscribe()
        }
    }

    /**
     * When offline, this shows the button as off, disabled and invisible through the
     * three-argument overload. When online, it shows loading and sends the isChecked state. On
     * error it stops loading and sets the button to the inverse of isChecked.
     */
    private val powerButtonListener = View.OnClickListener {
        if (!isOnline(viewModel)) {
            setPowerButtonView(false, false, false)
            return@OnClickListener
        }
        powerButtonView5?.also{ powerButtonView ->
            powerButtonView.setLoading(true)
            Providers.setPowerState(viewModel.baseDevice, powerButtonView.isChecked)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                powerButtonView.setLoading(false)
            }
            .doOnError {
                powerButtonView.setLoading(false)
                powerButtonView.setPowerState(!powerButtonView.isChecked)
            }
            .subscribe()
        }
    }

    /**
     * Shared by the close button and the preset container, so tapping either returns to the status
     * page.
     */
    private val previousListener = View.OnClickListener { showPreviousView() }

    /**
     * Hides the ring first, then returns early for devices that are not an ALIoTDevice, lack the
     * AUTO_OFF component, or are not a Wi-Fi switch. When auto-off is on, it starts the ring with
     * the remaining time and the total delay; for example, a cached delay of 30 minutes gives 30 *
     * 60 * 1000 = 1,800,000 ms.
     */
    fun setAutoOffStatusIfNeeded(baseALIoTDevice: BaseALIoTDevice) {
        countdownRingView?.visibility = View.GONE
        if (baseALIoTDevice !is ALIoTDevice
            || !baseALIoTDevice.isSupportIoTComponent(EnumIoTComponent.AUTO_OFF)
        ) {
            return
        }

        val iotBaseDevice = baseALIoTDevice.localIoTDevice
        if (iotBaseDevice !is IoTWiFiSwitchDevice) {
            return
        }

        val iotDevice = iotBaseDevice as IoTWiFiSwitchDevice
        val isAutoOnOff = AutoOffUtils.isSwitchAutoOffOn(iotDevice)
        AppLog.logDebugTagged("TapoSmartDimmerListItemView", "autoOffEndTime = ${iotDevice.autoOffEndTime}, autoOffRemainTime = ${iotDevice.autoOffRemainTime}")
        if (!isAutoOnOff) {
            hideCountdownRing()
        }

        if (isAutoOnOff) {
            val remainMillis =
                AutoOffUtils.getSwitchAutoOffRemainMillis(iotDevice)
            AppLog.logDebugTagged("TapoSmartDimmerListItemView", "remainMillis = $remainMillis")
            val repository = wiFiSwitchRepository
            val delayMinutes = repository.autoOffDelayMinutes
            if (delayMinutes != null) {
                // The cached delay is in minutes, so it is converted to milliseconds to match
                // remainMillis.
                countdownRingView?.startCountdown(remainMillis, delayMinutes.toLong() * 60 * 1000)
                // In this cached-delay path the ring also stays hidden while the smart switch
                // state is on; the loading path below checks only select mode.
                countdownRingView?.visibility = if (!isSelectMode && !isSmartSwitchOn()) View.VISIBLE else View.GONE
                powerButtonView5?.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_device_auto_off_bg))
                return
            } else {
                // the delay isn't cached yet, so load the auto-off config first
                repository.autoOffObservable.observeOn(AndroidSchedulers.mainThread()).doOnNext { autoOffConfig: AutoOffConfig ->
                    val delayTime = autoOffConfig.delayMin * 60 * 1000L
                    countdownRingView?.startCountdown(remainMillis, delayTime)
                    countdownRingView?.visibility = if (isSelectMode) View.GONE else View.VISIBLE
                    // As in the cached-delay path, the power button shows the auto-off background;
                    // hideOfflineState and the countdown finish reset it to the default image.
                    powerButtonView5?.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_device_auto_off_bg))
                }.subscribe()
            }
        }
    }
}
