/*
 * Shows and edits a camera's motion, person, sound and baby-cry detection settings by overriding
 * the hooks of MultiLevelTalriLixSettingFragment. initViews looks up the views and reads the
 * device's person and baby-cry features, and those features decide whether the two extra rows are
 * bound at all. applySensitivitySettings and applyBabyCrySettings push stored values into the
 * switches, and buildSensitivitySettings reads them back into a TalriLixSettings. Two
 * checked-change listeners show or hide the motion and sound sub-panels as their switches flip.
 * Under TalkBack, whole rows act as their switch and forward clicks to it.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.jaltatia.common.AlertDialogs
import com.jaltatia.hellotp.ui.SilentSwitch
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import camera.intelligence.IntelligenceChecks
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel

class SDCardKCSensitivitySettingFragment : MultiLevelTalriLixSettingFragment() {

    private var peopleDetectionItem: ControlRow? = null

    private var babyCryDetectionItem: ControlRow? = null

    /**
     * Set in initViews from the device's features and false until then, so the row init calls must
     * come after it.
     */
    private var hasPeopleDetection = false

    private var hasBabyCryDetection = false

    /**
     * Lateinit and assigned in initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var motionDetectionSwitch: SilentSwitch

    private lateinit var talriLixPanel: View

    private var soundDetectionContainer: View? = null

    private var personDetectionContainer: View? = null

    private var soundSensitivityPanel: View? = null

    /**
     * Read-only views of the feature flags, used by the visibility listeners.
     */
    private val isPeopleDetectionSupported: Boolean
        get() = hasPeopleDetection

    private val isBabyCryDetectionSupported: Boolean
        get() = hasBabyCryDetection

    private var peopleDetectionSwitch: SilentSwitch? = null

    private var babyCryDetectionSwitch: SilentSwitch? = null

    /**
     * Attached to the motion switch. Turning it on updates the panels at once, as does turning it
     * off when extraFlag is not true. Turning it off with extraFlag true updates them only after
     * OK is pressed. Example: extraFlag true and the switch going from on to off shows the dialog;
     * extraFlag null hides the panels immediately.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked || sensitivitySettings?.extraFlag != true) {
            updateMotionPanel(isChecked)
        } else {
            // Turning motion detection off disables smart night vision, so confirm first
            AlertDialogs.AlertDialogBuilder()
                .setTitle(getString(StringIds.smart_night_vision_deactivated))
                .setMessage(getString(StringIds.smart_night_vision_deactivated_msg))
                .setPositiveText(getString(StringIds.button_ok))
                .setPositiveListener { _, _ ->
                    updateMotionPanel(isChecked)
                }
                .let {
                    // When the fragment has no activity no dialog is shown, so the panels stay as
                    // they were.
                    activity?.let { activity ->
                        AlertDialogs.show(
                            activity,
                            it,
                            "SMART_VISION_DEACTIVATED_DIALOG"
                        )
                    }
                }
        }
    }

    /**
     * Does nothing unless the person feature was found, which leaves peopleDetectionItem and
     * peopleDetectionSwitch null; the rest of the class reads them null-safely.
     */
    private fun initPeopleDetection(view: View) {
        if (hasPeopleDetection) {
            // Inside apply, `it` is still the row view from let, so the visibility change and the
            // switch lookup act on the row view, not on the ControlRow.
            peopleDetectionItem = view.findViewById<View>(ViewIds.view_detect_people).let {
                ControlRow(it).apply {
                    bind(
                        ControlRowModel.Builder().setName(
                            getString(StringIds.detect_person)
                        ).build()
                    )

                    it.visibility = View.VISIBLE
                    peopleDetectionSwitch = it.findViewById(ViewIds.switch_view)
                }
            }
        }
    }

    /**
     * Same pattern as initPeopleDetection, applied to the baby-cry row.
     */
    private fun initBabyCryDetection(view: View) {
        if (hasBabyCryDetection) {
            babyCryDetectionItem = view.findViewById<View>(ViewIds.view_detect_baby_cry).let {
                ControlRow(it).apply {
                    bind(
                        ControlRowModel.Builder().setName(
                            getString(StringIds.baby_cry_detection_setting_title)
                        ).build()
                    )

                    it.visibility = View.VISIBLE
                    babyCryDetectionSwitch = it.findViewById(ViewIds.switch_view)
                }
            }
        }
    }

    /**
     * The person container needs both the feature and the switch on. Having the feature with the
     * switch off hides it, and so does the switch on without the feature.
     */
    private fun updateMotionPanel(isChecked: Boolean) {
        personDetectionContainer?.isVisible = isPeopleDetectionSupported && isChecked
        talriLixPanel.isVisible = isChecked
    }

    /**
     * Person detection is written only when the device has the feature, and it is true only if
     * both the row switch and the motion switch are on; row on with motion off gives false.
     * Baby-cry follows the same rule with the sound switch. Clip audio is always reported
     * unsupported.
     */
    override fun buildSensitivitySettings(): TalriLixSettings {
        return TalriLixSettings.SettingsBuilder().apply {
            withMotionDetectEnabled(motionDetectionSwitch.isChecked)
            withSoundDetectEnabled(soundSwitch.isChecked)
            applySettings(this)
            withSoundSensitivity(soundSensitivityView.getSensitivityMode())
            withClipAudioSupported(false)
            if (hasPeopleDetection)
                withPersonDetectionEnabled(peopleDetectionItem?.isSwitchEnabled == true && motionDetectionSwitch.isChecked)
            if (hasBabyCryDetection)
                withBabyCryDetectionEnabled(babyCryDetectionItem?.isSwitchEnabled == true && soundSwitch.isChecked)
        }.build()
    }

    override fun getLayoutId(): Int = LayoutRes2.fragment_sdcard_kc_sensitivity_setting

    /**
     * Mirrors updateMotionPanel for the sound side. The baby-cry container needs the feature and
     * the switch on, while the sound sensitivity panel follows the switch alone.
     */
    override fun getCheckedChangeListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            soundDetectionContainer?.isVisible = isBabyCryDetectionSupported && isChecked
            soundSensitivityPanel?.isVisible = isChecked
        }
    }

    /**
     * Reads the lateinit motionDetectionSwitch, so this must run after initViews.
     */
    override fun setupAccessibility(view: View) {
        super.setupAccessibility(view)

        view.findViewById<View>(ViewIds.tv_motion_detection).defaultDelegate().asHeading()

        // The whole row stands in for the switch so that TalkBack announces a single control
        val motionDetectionItem = view.findViewById<View>(ViewIds.detection_motion_item)
        // The row becomes the single accessible node while its title and switch are hidden, and it
        // reports the motion switch's checked state as its own.
        motionDetectionItem.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        view.findViewById<View>(ViewIds.tv_motion_switch_title)
            .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        motionDetectionSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        motionDetectionItem.defaultDelegate().asSwitch()
            .checkedState { motionDetectionSwitch.isChecked }
        // A click on the row toggles the switch only when TalkBack is on; otherwise the row click
        // does nothing.
        motionDetectionItem.setOnClickListener(MotionRowClickListener(motionDetectionItem, this))

        view.findViewById<View>(ViewIds.tv_smart_motion_detection).defaultDelegate().asHeading()

        // The listener is attached even without the person feature; the switch is then null and
        // the click is ignored.
        view.findViewById<View>(ViewIds.view_detect_people).also {
            it.setOnClickListener(PeopleRowClickListener(it, this))
        }

        view.findViewById<View>(ViewIds.tv_sound_detection).defaultDelegate().asHeading()
        view.findViewById<View>(ViewIds.tv_smart_sound_detection).defaultDelegate().asHeading()

        view.findViewById<View>(ViewIds.view_detect_baby_cry).also {
            it.setOnClickListener(BabyCryRowClickListener(it, this))
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        talriLixPanel = view.findViewById(ViewIds.motion_sensitivity_panel)
        motionDetectionSwitch = view.findViewById<SilentSwitch>(ViewIds.kc_motion_detection_switch)
        motionDetectionSwitch.setOnCheckedChangeListener(onCheckedChangeListener)

        // These flags must be set before the two init calls, which read them.
        hasPeopleDetection = IntelligenceChecks.hasPersonFeature(deviceContext)
        hasBabyCryDetection = IntelligenceChecks.hasBabyCryFeature(deviceContext)
        initPeopleDetection(view)
        initBabyCryDetection(view)

        soundDetectionContainer = view.findViewById(ViewIds.container_sound_detection)
        personDetectionContainer = view.findViewById(ViewIds.container_person_detection)
        soundSensitivityPanel = view.findViewById(ViewIds.sound_sensitivity_panel)
    }

    override fun applySensitivitySettings(sensitivitySettings: TalriLixSettings?) {
        // A null settings object, or a null field in it, turns motion and person detection off.
        motionDetectionSwitch.setChecked(sensitivitySettings?.motionDetectEnabled ?: false, false)

        peopleDetectionItem?.setSwitchEnableState(
            sensitivitySettings?.personDetectionEnabled ?: false,
            false
        )
    }

    override fun applyBabyCrySettings(sensitivitySettings: TalriLixSettings?) {
        // Base handling runs first, then the baby-cry row is set; null settings turn it off.
        super.applyBabyCrySettings(sensitivitySettings)
        babyCryDetectionItem?.setSwitchEnableState(
            sensitivitySettings?.babyCryDetectionEnabled ?: false,
            false
        )
    }

    /**
     * A nested class, not an inner one, so it holds the fragment explicitly. It clicks the motion
     * switch only when TalkBack is enabled for the row's context.
     */
    class MotionRowClickListener(
        private val rowView: View,
        private val fragment: SDCardKCSensitivitySettingFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (isTalkBackEnabled(rowView.context)) {
                fragment.motionDetectionSwitch.performClick()
            }
        }
    }

    /**
     * Same TalkBack-only forwarding for the person switch, null-safe because the switch is absent
     * without the feature.
     */
    class PeopleRowClickListener(
        private val rowView: View,
        private val fragment: SDCardKCSensitivitySettingFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (isTalkBackEnabled(rowView.context)) {
                fragment.peopleDetectionSwitch?.performClick()
            }
        }
    }

    /**
     * Same TalkBack-only forwarding for the baby-cry switch, null when the feature is absent.
     */
    class BabyCryRowClickListener(
        private val rowView: View,
        private val fragment: SDCardKCSensitivitySettingFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (isTalkBackEnabled(rowView.context)) {
                fragment.babyCryDetectionSwitch?.performClick()
            }
        }
    }

    companion object {
        private val TAG = SDCardKCSensitivitySettingFragment::class.java.simpleName

        /**
         * Packs the device id and the settings, serialized to JSON by Utils.toJSON, into the
         * fragment's arguments under fixed string keys.
         */
        fun newInstance(
            deviceContext: DeviceContext,
            kcCameraSensitivitySettings: TalriLixSettings
        ): SDCardKCSensitivitySettingFragment {
            val args = Bundle().apply {
                putString("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
                putString(
                    "EXTRA_KEY_SENSITIVITY_SETTINGS",
                    Utils.toJSON(kcCameraSensitivitySettings)
                )
            }
            return SDCardKCSensitivitySettingFragment().apply {
                arguments = args
            }
        }
    }
}
