/*
 * Shows a camera detection settings screen for one detection type (motion, person, sound or baby
 * cry) and turns its switches and sensitivity controls into a TalriLixSettings. newInstance packs
 * the device id, the settings as JSON and the type into arguments, and readArguments reads the
 * type back. initViews then binds views, checks device features, builds the person and baby-cry
 * rows, opens an activity-zone child screen and applies any loaded settings. Switch listeners and
 * applySensitivitySettings route into updateSectionVisibility, which shows only the section for
 * the current type, or into updateMotionPanelVisibility when no type was given.
 * buildSensitivitySettings reads the same controls back into a new settings object.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.v2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.camera2.CameraSettingsListener
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.common.AlertDialogs
import com.jaltatia.common.AlertDialogs.AlertDialogBuilder
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewFragmentV2
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overviewsinglearea.ActivityZoneOverViewSingleAreaFragmentV2
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraSensitivityChoiceView
import com.jaltatia.hellotp.ui.SilentSwitch
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import app.device.util.DeviceUtils
import camera.intelligence.IntelligenceChecks
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * Uses soundSwitch, soundSensitivityView, sensitivitySettings, deviceContext and the applySettings
 * and onSettingsLoaded hooks from the base class, so those must be ready before initViews and the
 * setting methods here run.
 */
class SDCardKCSensitivitySettingFragmentV2 : MultiLevelTalriLixSettingFragmentV2() {

    /**
     * Assigned in initViews; any method that reads this or motionDetectionSwitch before initViews
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var talriLixPanel: View
    private lateinit var motionDetectionSwitch: SilentSwitch
    private var personSensitivityPanel: View? = null
    private var soundSensitivityPanel: View? = null
    private var babyCrySensitivityPanel: View? = null
    private var activityZoneContainer: View? = null
    private var motionItem: View? = null
    private var personDetectionContainer: View? = null
    private var personDetectionView: View? = null
    private var personDetectionController: ControlRow? = null
    private var personDetectionSwitch: SilentSwitch? = null
    /**
     * Filled from IntelligenceChecks in initViews before setupPersonDetection runs; while false,
     * no person row controller is created and buildSensitivitySettings leaves the person flag
     * untouched.
     */
    private var isPersonDetectionSupported: Boolean = false
    private var soundDetectionContainer: View? = null

    private var allSoundDetectionContainer: View? = null
    private var soundDetectionView: View? = null
    private var babyCryDetectionView: View? = null
    private var babyCryController: ControlRow? = null
    private var babyCrySwitch: SilentSwitch? = null
    /**
     * Same role as isPersonDetectionSupported, for the baby-cry row and its sensitivity choice
     * view.
     */
    private var babyCrySupported: Boolean = false
    private var sensitivityChoiceView: CameraSensitivityChoiceView? = null
    private var activityZoneMsg: TextView? = null

    /**
     * Stays null when the fragment has no arguments, and is -1 when the arguments lack
     * DETECTION_TYPE; the null and -1 cases take different paths in several methods below.
     */
    private var detectionType: Int? = null

    /**
     * Set only in onAttach when the host activity implements CameraSettingsListener; otherwise the
     * title message in initViews is skipped.
     */
    private var callback: CameraSettingsListener? = null

    /**
     * Kept as one listener instance and attached to the motion switch in initViews, separate from
     * the base-class listener used for the sound switch.
     */
    private val motionCheckedListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onMotionSwitchChanged(button, isChecked)
        }

    override fun getLayoutId(): Int {
        return LayoutRes2.fragment_sdcard_kc_sensitivity_setting_v2
    }

    /**
     * Copies the current UI state into a fresh settings object. applySettings(this) runs after the
     * two switch flags and before the sensitivity values. The baby-cry sensitivity is null when no
     * choice view was found, clip audio is always written as false, and the person and baby-cry
     * flags are written only when the device supports them; a missing controller counts as
     * disabled through the == true check.
     */
    override fun buildSensitivitySettings(): TalriLixSettings {
        return TalriLixSettings.SettingsBuilder()
            .apply {
                withMotionDetectEnabled(motionDetectionSwitch.isChecked)
                withSoundDetectEnabled(soundSwitch.isChecked)
                applySettings(this)
                withSoundSensitivity(soundSensitivityView.getSensitivityMode())
                withBabyCrySensitivity(sensitivityChoiceView?.getSensitivityMode())
                withClipAudioSupported(false)
                if (isPersonDetectionSupported) {
                    this.withPersonDetectionEnabled(personDetectionController?.isSwitchEnabled() == true)
                }
                if (babyCrySupported) {
                    this.withBabyCryDetectionEnabled(babyCryController?.isSwitchEnabled() == true)
                }
            }
            .build()
    }

    /**
     * The base arguments are read first. getInt falls back to -1 when DETECTION_TYPE is absent,
     * and when arguments is null detectionType stays null.
     */
    override fun readArguments() {
        super.readArguments()
        arguments?.apply {
            detectionType = getInt("DETECTION_TYPE", -1)
        }
    }

    /**
     * This hook wires the base-class switch to onSoundSwitchChanged. The motion switch gets its
     * own motionCheckedListener in initViews, so changes here do not affect motion handling.
     */
    override fun getCheckedChangeListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onSoundSwitchChanged(
                button,
                isChecked
            )
        }
    }

    /**
     * Each of the three rows (motion, person, sound/baby cry) becomes one accessibility node. The
     * container is marked important while its inner title or switch is hidden from accessibility,
     * the delegate reports the switch's checked state and disables its own click action, and a tap
     * on the container is forwarded to the switch only while TalkBack is on.
     */
    override fun setupAccessibility(view: View) {
        super.setupAccessibility(view)

        motionItem?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.findViewById<View>(ViewIds.tv_motion_switch_title)
            .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        motionDetectionSwitch.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        motionItem?.defaultDelegate()?.disableClick()
            ?.checkedState {
                isMotionSwitchChecked()
            }

        // Without TalkBack, tapping the row does nothing here; the switch itself still takes the
        // touch.
        motionItem?.setOnClickListener {
            if (motionItem?.context?.let { isTalkBackEnabled(it) } == true) {
                motionDetectionSwitch.performClick()
            }
        }

        personDetectionContainer?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        personDetectionView?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        personDetectionContainer?.defaultDelegate()?.disableClick()
            ?.checkedState {
                isPersonSwitchChecked()
            }

        // personDetectionSwitch is null when person detection is unsupported or detectionType is
        // -1, so this tap then does nothing and the reported checked state is false.
        personDetectionContainer?.setOnClickListener {
            if (personDetectionContainer?.context?.let { isTalkBackEnabled(it) } == true) {
                personDetectionSwitch?.performClick()
            }
        }

        view.findViewById<View>(ViewIds.tv_person_sensitivity)
            .defaultDelegate().asHeading()

        soundDetectionContainer?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.findViewById<View>(ViewIds.view_detect_baby_cry)
            .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        soundDetectionContainer?.defaultDelegate()?.disableClick()
            ?.checkedState {
                isBabyCrySwitchChecked()
            }

        // The sound container's tap is forwarded to the baby-cry switch, and its reported state
        // comes from isBabyCrySwitchChecked.
        soundDetectionContainer?.setOnClickListener {
            if (soundDetectionContainer?.context?.let { isTalkBackEnabled(it) } == true) {
                babyCrySwitch?.performClick()
            }
        }

        view.findViewById<View>(ViewIds.tv_baby_cry_sensitivity)
            .defaultDelegate().asHeading()

        view.findViewById<View>(ViewIds.tv_activity_zone_msg)
            .defaultDelegate().asHeading()
    }

    /**
     * Turning motion detection off while sensitivitySettings.extraFlag is set first shows a
     * smart-night-vision dialog, and the visibility update waits until OK is pressed. Every other
     * change updates visibility at once. A null detectionType passes the != -1 test but is then
     * ignored by updateSectionVisibility; only an explicit -1 reaches updateMotionPanelVisibility.
     */
    private fun onMotionSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked && sensitivitySettings.extraFlag) {
            val builder = AlertDialogBuilder()
                .setTitle(getString(StringIds.smart_night_vision_deactivated))
                .setMessage(getString(StringIds.smart_night_vision_deactivated_msg))
                .setPositiveText(getString(StringIds.button_ok))
                .setPositiveListener { _: DialogInterface?, _: Int -> onSmartNightVisionConfirmed(isChecked) }
            activity?.let {
                AlertDialogs.show(it, builder, "SMART_VISION_DEACTIVATED_DIALOG")
            }
        } else {
            if (detectionType != -1) {
                updateSectionVisibility(isChecked)
            } else {
                updateMotionPanelVisibility(isChecked)
            }

        }
    }

    private fun isMotionSwitchChecked(): Boolean {
        return motionDetectionSwitch.isChecked
    }

    private fun isPersonSwitchChecked(): Boolean {
        return personDetectionSwitch?.isChecked == true
    }

    private fun isBabyCrySwitchChecked(): Boolean {
        return babyCrySwitch?.isChecked == true
    }

    /**
     * Repeats the visibility branch of onMotionSwitchChanged, using the switch state captured when
     * the dialog was built.
     */
    private fun onSmartNightVisionConfirmed(isChecked: Boolean) {
        if (detectionType != -1) {
            updateSectionVisibility(isChecked)
        } else {
            updateMotionPanelVisibility(isChecked)
        }
    }

    /**
     * True when the device context has the traits.devices.PatrolMode trait; it selects both the
     * activity-zone text and the activity-zone screen that is opened.
     */
    private fun isPatrolModeSupported(deviceContext: DeviceContext): Boolean {
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode")
    }

    private fun isPersonDetectionType(): Boolean {
        return detectionType == 1
    }

    /**
     * Patrol-mode devices get a fixed overview text. Other devices get the activity-zone
     * description filled with a feature title: for example, detectionType 1 inserts the person
     * detection title, while 0, 2, 3, -1 or null insert the motion detection title.
     */
    private fun updateActivityZoneDescription() {
        if (isPatrolModeSupported(deviceContext)) {
            activityZoneMsg?.setText(StringIds.activity_zone_overview_text)
        } else {
            if (isPersonDetectionType()) {
                activityZoneMsg?.text = (getString(
                    StringIds.spot_activity_zone_description,
                    getString(StringIds.person_detection_ftt_person_detection_title)
                ))
            } else {
                activityZoneMsg?.text = (getString(
                    StringIds.spot_activity_zone_description,
                    getString(StringIds.activity_center_filter_motion_detection)
                ))
            }
        }
    }

    /**
     * Used only when detectionType is -1. The person container is shown only when the device
     * supports person detection and motion is on; for example, a supported device with motion off
     * hides both the person container and the motion sensitivity panel.
     */
    private fun updateMotionPanelVisibility(isChecked: Boolean) {
        personDetectionContainer?.visibility = if (isPersonDetectionAvailable() && isChecked) View.VISIBLE else View.GONE
        talriLixPanel.visibility =
            if (isChecked) View.VISIBLE else View.GONE
    }

    // Detection types: 0 motion, 1 person, 2 sound, 3 baby cry; -1 when none is given
    private fun updateSectionVisibility(isChecked: Boolean) {
        // A missing or -1 type leaves every view as it is.
        if (detectionType == null || detectionType == -1) {
            return
        }
        when (detectionType) {
            // Motion: the motion row stays visible, and its sensitivity panel and the activity
            // zone follow the switch. The zone uses INVISIBLE rather than GONE, so it keeps its
            // space in the layout while hidden.
            0 -> {
                motionItem?.visibility = View.VISIBLE
                talriLixPanel.visibility = if (isChecked) View.VISIBLE else View.GONE
                activityZoneContainer?.visibility =
                    if (isChecked) View.VISIBLE else View.INVISIBLE
                updateActivityZoneDescription()
                personDetectionContainer?.visibility = View.GONE
                personSensitivityPanel?.visibility = View.GONE
                allSoundDetectionContainer?.visibility = View.GONE
                return
            }

            // Person: the same pattern as motion, with the person container and person sensitivity
            // panel in place of the motion views.
            1 -> {
                personDetectionContainer?.visibility = View.VISIBLE
                personSensitivityPanel?.visibility = if (isChecked) View.VISIBLE else View.GONE
                activityZoneContainer?.visibility =
                    (if (isChecked) View.VISIBLE else View.INVISIBLE)
                updateActivityZoneDescription()
                motionItem?.visibility = View.GONE
                talriLixPanel.visibility = View.GONE
                allSoundDetectionContainer?.visibility = View.GONE
                return
            }

            // Sound: isChecked is not used; the outer sound section is shown, and the inner sound
            // container, the motion and person views and the baby-cry panel are hidden.
            2 -> {
                allSoundDetectionContainer?.visibility = View.VISIBLE
                soundDetectionContainer?.visibility = View.GONE
                motionItem?.visibility = View.GONE
                talriLixPanel.visibility = View.GONE
                personSensitivityPanel?.visibility = View.GONE
                personDetectionContainer?.visibility = View.GONE
                babyCrySensitivityPanel?.visibility = View.GONE
                return
            }

            // Baby cry: the outer and inner sound containers are shown, and only the baby-cry
            // sensitivity panel follows the switch; the plain sound view, its panel and all motion
            // and person views are hidden.
            3 -> {
                allSoundDetectionContainer?.visibility = View.VISIBLE
                soundDetectionContainer?.visibility = View.VISIBLE
                babyCrySensitivityPanel?.visibility =
                    if (isChecked) View.VISIBLE else View.GONE

                soundDetectionView?.visibility = View.GONE
                soundSensitivityPanel?.visibility = View.GONE
                motionItem?.visibility = View.GONE
                talriLixPanel.visibility = View.GONE

                personSensitivityPanel?.visibility = View.GONE
                personDetectionContainer?.visibility = View.GONE
                return
            }

            else -> return
        }
    }

    /**
     * Supplies the title passed to the callback in initViews; a type outside 0 to 3, null
     * included, gives an empty string.
     */
    private fun getDetectionTypeTitle(): String {
        return when (detectionType) {
            0 -> getString(StringIds.mode_motion_detection)
            1 -> getString(StringIds.person_detection_ftt_person_detection_title)
            2 -> getString(StringIds.kc_camera_listen_for_sound)
            3 -> getString(StringIds.baby_cry_detection_setting_title)
            else -> ""
        }
    }

    /**
     * Returned by getCheckedChangeListener, so it runs for the base-class sound switch; the sound
     * sensitivity panel follows that switch.
     */
    private fun onSoundSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        soundDetectionContainer?.visibility = View.GONE
        soundSensitivityPanel?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun onBabyCrySwitchChanged(button: CompoundButton, isChecked: Boolean) {
        updateSectionVisibility(isChecked)
    }

    /**
     * Binds the person row to a ControlRow titled with the person detection name and makes it
     * visible. Its switch listener is attached only when detectionType is not -1, because in that
     * case person visibility comes from the motion switch through updateMotionPanelVisibility.
     */
    private fun setupPersonDetection() {
        if (isPersonDetectionSupported) {
            personDetectionController = ControlRow(personDetectionView).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.person_detection_ftt_person_detection_title))
                        .build()
                )
            }
            personDetectionView?.visibility = View.VISIBLE
            if (detectionType != -1) {
                personDetectionSwitch =
                    personDetectionView?.findViewById<SilentSwitch>(ViewIds.switch_view)?.apply {
                        setOnCheckedChangeListener { button, isChecked ->
                            onPersonSwitchChanged(
                                button,
                                isChecked
                            )
                        }
                    }
            }

        }
    }

    private fun onPersonSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        updateSectionVisibility(isChecked)
    }

    /**
     * The controller must exist before onSettingsLoaded runs at the end of initViews, or
     * applyBabyCrySettings has no controller to set.
     */
    private fun setupBabyCryDetection(view: View) {
        if (babyCrySupported) {
            babyCryController = ControlRow(babyCryDetectionView).apply {
                bind(
                    ControlRowModel.Builder()
                        .setName(getString(StringIds.baby_cry_detection_setting_title))
                        .build()
                )
            }
            babyCryDetectionView?.visibility = View.VISIBLE
            setupBabyCrySwitch(view)
        }
    }

    /**
     * The choice view is put into seek-bar mode before any sensitivity is applied to it. Unlike
     * the person switch, the baby-cry switch listener is attached for every detection type.
     */
    private fun setupBabyCrySwitch(view: View) {
        sensitivityChoiceView =
            view.findViewById<CameraSensitivityChoiceView>(ViewIds.baby_cry_sensitivity_choice_box)
                ?.apply {
                    setToSeekBarMode(true)
                }
        babyCrySwitch =
            babyCryDetectionView?.findViewById<SilentSwitch>(ViewIds.switch_view)
                ?.apply {
                    setOnCheckedChangeListener { button, isChecked ->
                        onBabyCrySwitchChanged(
                            button,
                            isChecked
                        )
                    }
                }
    }

    /**
     * Sound and baby-cry types, and a null type, open nothing. Any other value, -1 included, opens
     * a zone screen: patrol-mode devices get the multi-area overview when their firmware check
     * passes and a firmware message when it fails, while other devices get the single-area
     * overview.
     */
    private fun openActivityZone() {
        if (detectionType == null) {
            return
        }
        when (detectionType) {
            2, 3 -> return
            else -> if (isPatrolModeSupported(deviceContext)) {
                if (DeviceUtils.isKc110FirmwareValid(deviceContext)) {
                    showActivityZoneFragment(
                        ActivityZoneOverviewFragmentV2.newInstance(deviceContext, detectionType),
                        ActivityZoneOverviewFragmentV2::class.java.simpleName
                    )
                } else {
                    showFirmwareUpdateRequired()
                }
            } else {
                showActivityZoneFragment(
                    ActivityZoneOverViewSingleAreaFragmentV2.newInstance(
                        deviceContext,
                        detectionType
                    ),
                    ActivityZoneOverViewSingleAreaFragmentV2::class.java.simpleName
                )
            }
        }
    }

    /**
     * A fragment that is already added is only shown again. Otherwise it is added into
     * activity_zone_content under the given tag and pushed on the back stack with that tag, so
     * Back removes it. Nothing happens when the fragment is not attached to an activity.
     */
    fun showActivityZoneFragment(fragment: Fragment, tag: String) {
        val manager = activity?.supportFragmentManager
        manager?.also {
            if (fragment.isAdded) {
                fragment?.apply {
                    manager.beginTransaction()
                        .show(this)
                        .commit()
                }
            } else {
                manager.beginTransaction()
                    .add(ViewIds.activity_zone_content, fragment, tag)
                    .addToBackStack(tag).commit()
            }
        }
    }

    private fun isPersonDetectionAvailable(): Boolean {
        return isPersonDetectionSupported
    }

    /**
     * Needs the fragment's view as the Snackbar anchor and does nothing without one. The message
     * may wrap to four lines, and the Snackbar is shown only when its material text view is found.
     */
    private fun showFirmwareUpdateRequired() {
        view?.also {
            val scbar = Snackbar.make(it, getString(StringIds.firmware_update_required), Snackbar.LENGTH_LONG)
            val snackBarView = scbar.view
            val snackTextView: TextView? = snackBarView.findViewById(R.id.snackbar_text)
            if (snackTextView != null) {
                snackTextView.maxLines = 4
                scbar.show()
            }
        }
    }

    /**
     * Order matters here: views are bound first, feature support is read next, and only then are
     * the person and baby-cry rows built, because their setup checks those flags. After that the
     * activity zone is opened and the title is sent to the callback.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        talriLixPanel = view.findViewById(ViewIds.motion_sensitivity_panel)

        motionDetectionSwitch = view.findViewById(ViewIds.kc_motion_detection_switch)
        // The motion switch uses its own listener here rather than the one from
        // getCheckedChangeListener.
        motionDetectionSwitch.setOnCheckedChangeListener(motionCheckedListener)
        motionItem = view.findViewById(ViewIds.detection_motion_item)
        personDetectionContainer = view.findViewById(ViewIds.container_person_detection)
        personDetectionView = view.findViewById(ViewIds.view_detect_people)
        soundDetectionContainer = view.findViewById(ViewIds.container_sound_detection)
        personSensitivityPanel = view.findViewById(ViewIds.person_sensitivity_panel)
        soundSensitivityPanel = view.findViewById(ViewIds.sound_sensitivity_panel)
        allSoundDetectionContainer = view.findViewById(ViewIds.container_all_sound_detection)
        babyCryDetectionView = view.findViewById(ViewIds.view_detect_baby_cry)
        babyCrySensitivityPanel = view.findViewById(ViewIds.baby_cry_sensitivity_panel)
        activityZoneContainer = view.findViewById(ViewIds.view_activity_zone_container)
        soundDetectionView = view.findViewById(ViewIds.sound_detection_view)

        activityZoneMsg = view.findViewById(ViewIds.activity_zone_msg)

        IntelligenceChecks.apply {
            isPersonDetectionSupported = hasPersonFeature(deviceContext)
            babyCrySupported = hasBabyCryFeature(deviceContext)
        }

        setupPersonDetection()
        setupBabyCryDetection(view)
        openActivityZone()
        callback?.showMessage(getDetectionTypeTitle())
        // Settings are bound last, after the controllers and switches exist. applySensitivitySettings and
        // applyBabyCrySettings reach them through nullable references and silently skip any that
        // are still null.
        sensitivitySettings?.let { onSettingsLoaded(it) }
    }

    /**
     * Any host activity that does not implement CameraSettingsListener leaves callback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CameraSettingsListener) {
            callback = context
        }
    }

    /**
     * Null settings turn motion and person detection off. After both switches are set, visibility
     * follows the switch that matches the type: motion for 0, the person controller for 1, the
     * base sound switch for 2 and the baby-cry controller for 3. When the matching controller or
     * switch is null, no visibility update happens.
     */
    override fun applySensitivitySettings(sensitivitySettings: TalriLixSettings?) {
        motionDetectionSwitch.setChecked(
            sensitivitySettings?.motionDetectEnabled ?: false,
            false
        )
        personDetectionController?.setSwitchEnableState(
            sensitivitySettings?.personDetectionEnabled ?: false,
            false
        )
        when (detectionType) {
            0 -> updateSectionVisibility(motionDetectionSwitch.isChecked)
            1 -> personDetectionController?.isSwitchEnabled()?.let { updateSectionVisibility(it) }
            2 -> soundSwitch?.let {
                updateSectionVisibility(
                    it.isChecked
                )
            }
            3 -> babyCryController?.let { updateSectionVisibility(it.isSwitchEnabled()) }
            else -> {}
        }
    }

    /**
     * After the base handling, sets the baby-cry row and its sensitivity choice. Null settings
     * turn the row off and pass a null sensitivity, and either step is skipped when its view was
     * not created.
     */
    override fun applyBabyCrySettings(sensitivitySettings: TalriLixSettings?) {
        super.applyBabyCrySettings(sensitivitySettings)
        babyCryController?.setSwitchEnableState(
            sensitivitySettings?.babyCryDetectionEnabled ?: false,
            false
        )
        sensitivityChoiceView?.setSensitivityMode(sensitivitySettings?.babyCrySensitivity)
    }

    companion object {
        private val TAG: String = SDCardKCSensitivitySettingFragmentV2::class.java.simpleName

        /**
         * Packs the device id, the settings serialized to JSON by Utils.toJSON, and the detection
         * type into the arguments bundle; the DETECTION_TYPE key must match the one readArguments
         * reads.
         */
        fun newInstance(
            deviceContext: DeviceContext,
            kcCameraSensitivitySettings: TalriLixSettings,
            detectionType: Int
        ): SDCardKCSensitivitySettingFragmentV2 {
            val args = Bundle().apply {
                putString("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
                putString("EXTRA_KEY_SENSITIVITY_SETTINGS", Utils.toJSON(kcCameraSensitivitySettings))
                putInt("DETECTION_TYPE", detectionType)
            }

            val fragment = SDCardKCSensitivitySettingFragmentV2()
            fragment.arguments = args

            return fragment
        }

    }
}
