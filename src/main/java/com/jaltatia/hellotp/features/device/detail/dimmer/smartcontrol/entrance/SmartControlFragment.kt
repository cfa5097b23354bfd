/*
 * Shows and edits a dimmer's smart mode, switching between an empty placeholder with a create
 * button and a control panel with an edit button and a sensor alert indicator. The device id
 * passed through the arguments is resolved to a DeviceContext when the view is created. On each
 * resume the fragment shows a progress dialog and asks the presenter to load the device. The
 * presenter answers through updateSmartMode, or through setSmartModeEnabled and refreshView after
 * the switch is toggled. The fragment keeps smartMode, motionEnabled and lightEnabled as shared
 * state, which clicks and activity results forward to the create/edit, guide and trigger sensor
 * screens.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.AppController
import app.config.AppConfig
import app.dialog2.ProgressHelper
import app.prefs.SmartPlugPrefs
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.util3.SmartModeText

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.SmartControlView
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.triggersensor.TriggerSensorManagerActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail.CreateEditSmartModeActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.svg.AppSVGImageView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.smartplug.impl.model.SmartMode

/**
 * SmartControlFragment is a container for SmartControlView, handling SmartMode for Dimmer.
 */
class SmartControlFragment : AbstractMvpFragment<SmartControlPanel, SmartControlMvpView>(), SmartControlPanel, SmartControlView.SmartControlListener, View.OnClickListener {

    /**
     * These lateinit views are bound in onViewCreated, so any presenter callback that arrives
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var createBtn: TextView
    private lateinit var editBtn: TextView
    private lateinit var smartControlContainer: View
    private lateinit var smartControlView: SmartControlView

    private lateinit var sensorState: TextView

    private lateinit var emptyViewLayout: View

    /**
     * Both flags start as true and stay so until the presenter or the trigger sensor screen
     * supplies real values; they feed the alert computation and every create/edit launch.
     */
    private var motionEnabled = true
    private var lightEnabled = true

    /**
     * Stays null when the argument is missing or empty or the device is not found; then onResume
     * loads nothing and launches receive a null device id.
     */
    private var deviceContext: DeviceContext? = null
    private var smartMode: SmartMode? = null

    /**
     * Reads the key that newInstance writes; a missing bundle or an empty id leaves deviceContext
     * unchanged.
     */
    private fun loadDeviceContext() {
        val args = arguments
        if (args != null) {
            val deviceId = args.getString("EXTRA_DEVICE_ID")
            if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance()?.appManager?.findDeviceContext(deviceId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_layout_smart_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the views are bound and again whenever the view is recreated, so the context
        // is looked up fresh each time.
        loadDeviceContext()
        // Load empty background drawable SVG
        view.findViewById<AppSVGImageView>(ViewIds.image_smart_mode_empty_background)?.apply {
            setImageDrawable(this@SmartControlFragment.resources.getDrawable(DrawableIds.ic_smart_mode_empty))
        }
        createBtn = view.findViewById(ViewIds.create_btn)
        createBtn.setOnClickListener(this)
        createBtn.defaultDelegate().asButton()

        smartControlContainer = view.findViewById(ViewIds.smart_control_container)
        smartControlView = view.findViewById(ViewIds.smart_control_view)
        smartControlView.setSmartControlListener(this)
        editBtn = view.findViewById(ViewIds.edit_btn)
        editBtn.setOnClickListener(this)
        editBtn.defaultDelegate().asButton()

        sensorState = view.findViewById(ViewIds.state_indicator)
        sensorState.setOnClickListener(this)
        sensorState.defaultDelegate().asButton()

        emptyViewLayout = view.findViewById(ViewIds.empty_view_layout)
    }

    /**
     * Reloads on every resume so that changes made in the create/edit or sensor screens show up on
     * return; the progress dialog stays until updateSmartMode hides it.
     */
    override fun onResume() {
        super.onResume()
        deviceContext?.let {
            toggleDialog(true)
            presenter.showDevice(it)
        }
    }

    /**
     * The presenter calls this when an edit request fails; it only reports the error and leaves
     * every view as it is.
     */
    override fun refreshView() {
        view?.let {
            Snackbar.make(it, getString(StringIds.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The presenter passes the requested value on success and the opposite value on error, which
     * flips the control back. When enabled and the alert type is 0, sensorState keeps whatever
     * visibility it already had.
     */
    override fun setSmartModeEnabled(enable: Boolean) {
        smartControlView.setSmartModeEnabled(enable)
        if (enable) {
            editBtn.visibility = View.VISIBLE
            // 0 means no sensor alert
            if (SmartModeText.computeAlertType(smartMode, motionEnabled, lightEnabled) != 0) {
                sensorState.visibility = View.VISIBLE
                // The flag key is suffixed with the device id, so each device keeps its own
                // indicator flag.
                SmartPlugPrefs.getInstance(context).putFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext?.deviceId, true)
            }
        } else {
            editBtn.visibility = View.GONE
            sensorState.visibility = View.GONE
        }
    }

    /**
     * No request is sent until both a device and a loaded smart mode exist.
     */
    override fun onSwitchToggled(isChecked: Boolean) {
        deviceContext?.let {
            smartMode?.let { smartMode ->
                presenter.showSmartMode(it, isChecked, smartMode)
            }
        }
    }

    /**
     * A null argument keeps the previously stored value, so a failed load (all nulls) shows the
     * empty view but does not clear smartMode or the sensor flags.
     */
    override fun updateSmartMode(smartMode: SmartMode?, motionEnabled: Boolean?, lightEnabled: Boolean?) {
        toggleDialog(false)
        smartMode?.let { this.smartMode = it }
        motionEnabled?.let { this.motionEnabled = it }
        lightEnabled?.let { this.lightEnabled = it }
        smartMode?.apply {
            setEmptyViewVisible(false)
            this@SmartControlFragment.smartMode = this
            // Only isEnable 0 hides the edit button; any other value shows it.
            if (isEnable == 0) {
                editBtn.visibility = View.GONE
            } else {
                editBtn.visibility = View.VISIBLE
            }
            // Runs after the sensor flags have been updated above, so the alert text uses the
            // newest values.
            updateSensorState(this)

            smartControlView.setSmartMode(this)
        } ?: run {
            setEmptyViewVisible(true)
        }
    }

    private fun setEmptyViewVisible(show: Boolean) {
        if (show) {
            emptyViewLayout.visibility = View.VISIBLE
            smartControlContainer.visibility = View.GONE
        } else {
            emptyViewLayout.visibility = View.GONE
            smartControlContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The position indexes routineList directly, so an out-of-range position throws; a missing
     * mode or list passes null to the view.
     */
    override fun onRoutineSelected(position: Int) {
        val routine = smartMode?.routineList?.get(position)
        smartControlView.updatePeriodDescription(routine)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The guide returns the index of a preset. For example, with three presets an index of 2
        // opens presets[2] as a predefined mode, while an index of 3 opens the editor with no
        // preset. In both cases the host activity is then finished.
        if (resultCode == Activity.RESULT_OK && requestCode == SmartModeGuideActivity.REQUEST_CODE) {
            // It is from SmartModeGuideActivity.
            data?.run {
                if (hasExtra("KEY_SELECTED_MODE_POS")) {
                    val selectedPos =
                            getIntExtra("KEY_SELECTED_MODE_POS", 0)
                    val presetModes = SmartModeText.getPresetModes()
                    if (presetModes != null && selectedPos < presetModes.size) {
                        CreateEditSmartModeActivity.startPredefined(activity, deviceContext?.deviceId, false,
                                presetModes[selectedPos] as SmartMode, true, motionEnabled, lightEnabled)
                    } else {
                        CreateEditSmartModeActivity.startPredefined(activity, deviceContext?.deviceId, false,
                                null, false, motionEnabled, lightEnabled)
                    }

                    activity?.finish()
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == TriggerSensorManagerActivity.REQUEST_CODE) {
            // The sensor screen returns which sensor it handled and its new state; a missing state
            // keeps the current flag. Any other code changes neither flag, but the indicator is
            // still recomputed.
            data?.run {
                if (hasExtra("KEY_EXTRA_FRAGMENT_CODE")) {
                    val selectedPos =
                            getIntExtra("KEY_EXTRA_FRAGMENT_CODE", 0)
                    // 16: motion sensor, 17: ambient light sensor
                    when (selectedPos) {
                        16 -> {
                            motionEnabled = getBooleanExtra("KEY_EXTRA_RETURN_STATE", motionEnabled)
                        }
                        17 -> {
                            lightEnabled = getBooleanExtra("KEY_EXTRA_RETURN_STATE", lightEnabled)
                        }
                    }
                    updateSensorState(smartMode)
                }
            }
        }
    }

    /**
     * Empty alert text hides the indicator. Otherwise the indicator is shown, and the per-device
     * flag is set, only when the mode's isEnable is exactly 1.
     */
    private fun updateSensorState(smartMode: SmartMode?) {
        SmartModeText.getAttractiveAlertText(context, smartMode, motionEnabled, lightEnabled).run {
            if (TextUtils.isEmpty(this)) {
                sensorState.visibility = View.GONE
            } else {
                sensorState.text = this
                smartMode?.apply {
                    if (isEnable == 1) {
                        SmartPlugPrefs.getInstance(context).putFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext?.deviceId, true)
                        sensorState.visibility = View.VISIBLE
                    } else {
                        sensorState.visibility = View.GONE
                    }
                } ?: run {
                    sensorState.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            if (id == ViewIds.create_btn) {
                // A hidden empty view means a mode is loaded, so the create button then edits that
                // mode exactly as the edit button does.
                if (emptyViewLayout.visibility != View.VISIBLE) {
                    CreateEditSmartModeActivity.start(activity, deviceContext?.deviceId, true, smartMode, motionEnabled, lightEnabled)
                } else {
                    CreateEditSmartModeActivity.start(activity, deviceContext?.deviceId, false, null, motionEnabled, lightEnabled)
                    // If there is not any existing routine, finish the Activity.
                    activity?.finish()
                }
            } else if (id == ViewIds.edit_btn) {
                CreateEditSmartModeActivity.start(activity, deviceContext?.deviceId, true, smartMode, motionEnabled, lightEnabled)
            } else if (id == ViewIds.state_indicator) {
                // Alert types 1 and 3 open the motion sensor (16), 2 opens the ambient light sensor (17)
                when (SmartModeText.computeAlertType(smartMode, motionEnabled, lightEnabled)) {
                    1,
                    3 -> {
                        TriggerSensorManagerActivity.launch(activity, 16, deviceContext?.deviceId)
                    }
                    2 -> {
                        TriggerSensorManagerActivity.launch(activity, 17, deviceContext?.deviceId)
                    }
                }
            }
        }
    }

    companion object {
        val TAG = SmartControlFragment::class.java.simpleName

        /**
         * Stores the device id under the same key that loadDeviceContext reads.
         */
        fun newInstance(deviceId: String): SmartControlFragment {
            val args = Bundle()
            args.putString("EXTRA_DEVICE_ID", deviceId)
            val fragment = SmartControlFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The dialog is shown or hidden only while the fragment is active and attached; the cast
     * requires the host to be an AppCompatActivity.
     */
    private fun toggleDialog(show: Boolean) {
        if (isFragmentActive && activity != null) {
            if (show) {
                ProgressHelper.showProgressWithIndicator(
                        activity as AppCompatActivity,
                        ProgressHelper.TAG, true)
            } else {
                ProgressHelper.hideMessage(activity as AppCompatActivity,
                        ProgressHelper.TAG)
            }
        }
    }

    override fun createPresenter(): SmartControlMvpView {
        // The !! throws if no config can be obtained; the presenter and its interactor share the
        // same config.
        val appConfig = AppConfig.getOrCreateInstance(context)!!
        return SmartControlPresenterImpl(appConfig, SmartControlAndSensorStateInteractorImpl(appConfig))
    }
}
