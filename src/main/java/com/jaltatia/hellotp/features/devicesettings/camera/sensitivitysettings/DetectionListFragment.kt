/*
 * Lists a camera's four detection options (motion, person, sound and baby cry) as rows showing On,
 * Off or nothing, and passes row taps to the hosting activity. The device id and the settings JSON
 * travel in the fragment arguments. onCreateView reads them back before inflating, then
 * onViewCreated builds the rows, fills in their values and marks the two section titles as
 * headings. setSensitivitySettings lets the host push newer settings, which are also written back
 * into the arguments.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.camera2.CameraSettingsListener
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import app.core.AppController
import camera.intelligence.IntelligenceChecks
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * This fragment is used for displaying the different detection options: motion, person, sound and baby cry.
 */
class DetectionListFragment : TPFragment() {

    /**
     * Set only when the host context implements CameraSettingsListener; otherwise row taps are
     * ignored.
     */
    private var listener: CameraSettingsListener? = null
    private var deviceContext: DeviceContext? = null
    private var sensitivitySettings: TalriLixSettings? = null

    private var motionDetectionView: View? = null
    private var personDetectionView: View? = null
    private var soundDetectionView: View? = null
    private var babyCryDetectionView: View? = null


    private var motionRow: ControlRow? = null
    private var personRow: ControlRow? = null
    private var soundRow: ControlRow? = null
    private var babyCryRow: ControlRow? = null


    private fun loadArguments() {
        arguments?.let {
            // The device context is looked up by id through the device manager; without an id it
            // stays null.
            it.getString("EXTRA_KEY_DEVICE_ID")?.let { deviceId ->
                this.deviceContext = AppController.getInstance().deviceManager.getDeviceContext(deviceId)
            }

            // Settings are parsed from the arguments each time the view is created, so the JSON
            // kept there must be the latest copy.
            this.sensitivitySettings = Utils.fromJSON(it.getString("EXTRA_KEY_SENSITIVITY_SETTINGS"), TalriLixSettings::class.java)
        }
    }

    /**
     * Maps a nullable flag to row text: null gives an empty string so a missing setting shows no
     * value, true gives On and false gives Off.
     */
    private fun getToggleText(enabled: Boolean?): String {
        return if (enabled == null)
            ""
        else if (enabled)
            resources.getString(StringIds.common_on)
        else
            resources.getString(StringIds.common_off)
    }

    private fun setupAccessibility(view: View) {
        view.findViewById<View>(ViewIds.tv_image_detection).defaultDelegate().asHeading()
        view.findViewById<View>(ViewIds.tv_sound_detection).defaultDelegate().asHeading()
    }

    private fun setupRows(view: View) {
        // Each row is built only if its view is in the layout. A tap sends a fixed index to the
        // listener: 0 motion, 1 person, 2 sound, 3 baby cry.
        view.findViewById<View>(ViewIds.view_motion_detection)?.also { view ->
            this.motionDetectionView = view
            this.motionRow = ControlRow(view).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.mode_motion_detection))
                        .setClickListener {
                            listener?.onSensitivityChanged(0)
                        }
                        .build()
                )
                setStartImageResource(DrawableIds.detection_list_motion_detection)
            }
        }

        view.findViewById<View>(ViewIds.view_person_detection)?.also { view ->
            this.personDetectionView = view
            this.personRow = ControlRow(view).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.person_detection_ftt_person_detection_title))
                        .setClickListener {
                            listener?.onSensitivityChanged(1)
                        }
                        .build()
                )
                setStartImageResource(DrawableIds.detection_list_person_detection)
            }
        }

        view.findViewById<View>(ViewIds.view_sound_detection)?.also { view ->
            this.soundDetectionView = view
            this.soundRow = ControlRow(view).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.kc_camera_listen_for_sound))
                        .setClickListener {
                            listener?.onSensitivityChanged(2)
                        }
                        .build()
                )
                setStartImageResource(DrawableIds.detection_list_sound_detection)
            }
        }

        view.findViewById<View>(ViewIds.view_baby_cry_detection)?.also { view ->
            this.babyCryDetectionView = view
            this.babyCryRow = ControlRow(view).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.baby_cry_detection_setting_title))
                        .setClickListener {
                            listener?.onSensitivityChanged(3)
                        }
                        .build()
                )
                setStartImageResource(DrawableIds.detection_list_baby_cry)
            }
        }
    }

    private fun updateRows() {
        val capabilityChecker = IntelligenceChecks

        // These checks only ever set VISIBLE; when a feature is missing, its row keeps whatever
        // visibility the layout gave it.
        if (capabilityChecker.hasPersonFeature(deviceContext)) {
            personDetectionView?.visibility = View.VISIBLE
        }

        if (capabilityChecker.hasBabyCryFeature(deviceContext)) {
            babyCryDetectionView?.visibility = View.VISIBLE
        }

        // With no settings the rows keep their current text.
        sensitivitySettings?.also {
            motionRow?.setValueText(getToggleText(it.motionDetectEnabled))
            personRow?.setValueText(getToggleText(it.personDetectionEnabled))
            soundRow?.setValueText(getToggleText(it.soundDetectEnabled))
            babyCryRow?.setValueText(getToggleText(it.babyCryDetectionEnabled))
        }
    }

    fun setSensitivitySettings(cameraSensitivitySettings: TalriLixSettings) {
        this.sensitivitySettings = cameraSensitivitySettings
        // Written back so that loadArguments, which runs on every onCreateView, does not restore
        // older settings; if the fragment has no arguments, nothing is stored.
        arguments?.putString("EXTRA_KEY_SENSITIVITY_SETTINGS", Utils.toJSON(cameraSensitivitySettings))
        // Before the view exists the row fields are null, so this has no visible effect and
        // onViewCreated fills the rows from the stored settings.
        updateRows()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CameraSettingsListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are loaded before inflation so deviceContext and sensitivitySettings are ready
        // when onViewCreated calls updateRows.
        loadArguments()
        return inflater.inflate(LayoutRes2.detection_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRows must come first, because updateRows writes into the rows and views it creates.
        setupRows(view)
        updateRows()
        setupAccessibility(view)
    }

    companion object Factory2 {
        /**
         * The device travels only as its id, while the settings object is serialized to JSON, the
         * form loadArguments expects.
         */
        fun newInstance(deviceId: String, kcCameraSensitivitySettings: TalriLixSettings): DetectionListFragment {
            return DetectionListFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_KEY_DEVICE_ID", deviceId)
                    putString("EXTRA_KEY_SENSITIVITY_SETTINGS", Utils.toJSON(kcCameraSensitivitySettings))
                }
            }
        }
    }
}
