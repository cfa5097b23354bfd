/*
 * Shows and saves a camera's intelligence-detection notification switches for person detected,
 * baby cry and doorbell press, next to the general motion and sound item that comes from the base
 * fragment. initViews first reads which of these features the device has. It then builds a
 * ControlRow only for each supported feature and asks the presenter to load the person and
 * baby-cry feature state. The StateListener callbacks setOnline and setPowered later clear the row
 * spinners and force a row off when its feature is off. showSetting stores each incoming
 * intelligence setting by its event names and applies it to the matching switch, and saveSetting
 * sends one setting per supported feature, each built on the stored previous setting.
 */
package com.jaltatia.hellotp.features.device.notification.camera.intelligencedection

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import app.config.AppConfig
import app.resources4.ColorRes2
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.spans.SpanStyle
import app.spans.SpanTextHelper
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import camera.intelligence.IntelligenceChecks
import com.jaltatia.hellotp.databinding.FragmentCameraIntelligenceDetectionNotificationSettingsBinding
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType
import com.jaltatia.hellotp.features.device.notification.camera.CameraNotificationSettingFragment
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import iot.device.DeviceListener
import iot.device.NotificationSettingsPresenter
import iot.device.StateListener
import notificationsettings.NotificationSettingBuilder
import notificationsettings.NotificationSettingHelper
import com.jaltatia.hellotp.ui.SilentSwitch
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.events.EventType
import com.midetec.notifications.model.NotificationSetting

/**
 * Serves as its own StateListener, while the presenter it talks to is typed as DeviceListener and
 * is made in createPresenter.
 */
class IntelligenceDetectionNotificationSettingFragment : CameraNotificationSettingFragment<StateListener, DeviceListener>(),
    StateListener {

    /**
     * Set in onCreateView, so reading binding before that throws a NullPointerException.
     */
    private var _binding: FragmentCameraIntelligenceDetectionNotificationSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Both flags start true, so a switch can be turned on before setOnline or setPowered report
     * the feature state; after a false report, turning that switch on is refused.
     */
    private var personDetectionEnabled = true
    private var babyCryEnabled = true

    /**
     * Last setting received for each event, kept so a save can pass it as the previous setting;
     * stays null until showSetting meets a matching event name.
     */
    private var personDetectionSetting: NotificationSetting? = null
    private var babyCrySetting: NotificationSetting? = null
    private var doorbellPressSetting: NotificationSetting? = null

    /**
     * Filled by loadFeatureSupport during initViews; each lateinit row below is assigned only when
     * its matching flag is true.
     */
    private var personDetectionSupported = false
    private var babyCrySupported = false
    private var doorbellPressSupported = false
    private var doorbellPressEnabled: Boolean = true

    /**
     * Reading one of these before its setup method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var personDetectionViewDelegate: ControlRow
    private lateinit var babyCryDetectionViewDelegate: ControlRow
    private lateinit var doorbellPressDetectionViewDelegate: ControlRow

    override fun getLayoutResId(): Int {
        return LayoutRes2.fragment_camera_intelligence_detection_notification_settings
    }

    override fun createPresenter(): DeviceListener {
        // The notification API comes from the app-wide dependency container and is cast to its
        // interface before the presenter is built with it.
        val api = AppController.getInstance().dependencyContainer.get(NotificationSettingsApi::class.java) as NotificationSettingsApi
        return NotificationSettingsPresenter(AppConfig.getOrCreateInstance(activity), api)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it.
        _binding = FragmentCameraIntelligenceDetectionNotificationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Must run before the checks below, because the supported flags it sets decide which rows
        // are built and loaded.
        loadFeatureSupport()

        // The general item only refreshes the frequency tips; it has no feature-off guard like the
        // detection rows.
        enableNotificationItem.bind(
            ControlRowModel.Builder()
                .setName(getString(StringIds.app_wide_notification_setting_all_other_motion_sound))
                .setCheckedChangeListener { _, _ -> refreshContainerVisibility() }.build()
        )

        if (personDetectionSupported) {
            setupPersonView()
            // The spinner stays until setOnline hides it, which is the callback that updates the
            // person row.
            personDetectionViewDelegate.setProgressVisible(true)
            presenter.loadPersonDetection(deviceContext)
        }
        if (babyCrySupported) {
            setupBabyCryView()
            babyCryDetectionViewDelegate.setProgressVisible(true)
            presenter.loadBabyCryDetection(deviceContext)
        }
        if(doorbellPressSupported) {
            setupDoorbellPressView()
        }

        val tvNotificationTips: TextView = view.findViewById(ViewIds.notification_frequency_tv)
        // Highlights the first occurrence of the "each notification" text inside the details
        // string, which embeds that same text as its format argument.
        tvNotificationTips.text = SpanTextHelper.spanFirstMatches(
            context, SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build(),
            getString(StringIds.app_wide_notification_settings_notification_frequency_details_new, getString(StringIds.each_notification)),
            getString(StringIds.each_notification)
        )
    }

    override fun setupAccessibility(view: View) {
        super.setupAccessibility(view)
        // Announces the "notify about" label as a button to accessibility services.
        binding.tvNotifyAbout.defaultDelegate().asButton()

        // With TalkBack on, tapping a row toggles its switch
        val viewIds = listOf(
            binding.viewNotifyPeople to binding.viewNotifyPeople.findViewById<SilentSwitch>(ViewIds.switch_view),
            binding.viewNotifyBabyCry to binding.viewNotifyBabyCry.findViewById<SilentSwitch>(ViewIds.switch_view),
            binding.viewNotifyDoorbellPress to binding.viewNotifyDoorbellPress.findViewById<SilentSwitch>(
                ViewIds.switch_view
            )
        )

        // Clicking a row container forwards the click to its switch only when TalkBack is on;
        // without TalkBack the container click does nothing.
        viewIds.forEach { (view, s) ->
            view.setOnClickListener {
                if (isTalkBackEnabled(it.context)) {
                    s.performClick()
                }
            }
        }
    }

    override fun isNotificationEnabled(): Boolean {
        // Counts only the person row and the general item; baby cry and doorbell press are not
        // part of this check.
        return (personDetectionSupported && personDetectionViewDelegate.isSwitchEnabled()) || enableNotificationItem.isSwitchEnabled()
    }

    // True when the general item or any supported detection switch is on
    override fun isAnyNotificationEnabled(): Boolean {
        return enableNotificationItem.isSwitchEnabled()
            || (personDetectionSupported && personDetectionViewDelegate.isSwitchEnabled())
            || (babyCrySupported && babyCryDetectionViewDelegate.isSwitchEnabled())
            || (doorbellPressSupported && doorbellPressDetectionViewDelegate.isSwitchEnabled())
    }

    private fun loadFeatureSupport() {
        personDetectionSupported = IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext)
        babyCrySupported = IntelligenceChecks.IntelligenceChecker.hasBabyCryFeature(deviceContext)
        // Doorbell press support comes from the isKd110 device check rather than from a feature
        // check like the other two.
        doorbellPressSupported = IntelligenceChecks.IntelligenceChecker.isKd110(deviceContext)
    }

    private fun setupPersonView() {
        personDetectionViewDelegate = ControlRow(binding.viewNotifyPeople).apply {
            bind(
                ControlRowModel.Builder().setName(getString(StringIds.app_wide_notification_setting_person_detected))
                    .setCheckedChangeListener { _, isChecked ->
                        if (!personDetectionEnabled && isChecked) {
                            val snackbar = Snackbar.make(
                                binding.viewNotifyPeople,
                                getString(StringIds.turn_on_detect_person_msg),
                                4000
                            )
                            // Allows up to three lines of snackbar text so the longer message is
                            // not cut off.
                            snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.maxLines =
                                3
                            snackbar.show()
                            setSwitchEnableState(false, true)
                        } else {
                            refreshContainerVisibility()
                        }
                    }.build()
            )
        }.also {
            // The row and its divider are shown together; since this method runs only when the
            // feature is supported, both end up VISIBLE.
            binding.viewNotifyPeople.visibility = if (personDetectionSupported) VISIBLE else GONE
            binding.personDivider.visibility = if (personDetectionSupported) VISIBLE else GONE
        }
    }

    private fun setupBabyCryView() {
        babyCryDetectionViewDelegate = ControlRow(binding.viewNotifyBabyCry).apply {
            bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.app_wide_notification_setting_baby_cry_detected))
                    .setCheckedChangeListener { _, isChecked ->
                        if (!babyCryEnabled && isChecked) {
                            Snackbar.make(
                                binding.viewNotifyBabyCry,
                                getString(StringIds.baby_cry_detection_feature_off_error_msg),
                                Snackbar.LENGTH_LONG
                            ).show()
                            setSwitchEnableStateWhileProgress(false, true)
                        } else {
                            refreshContainerVisibility()
                        }
                    }.build()
            )
        }.also {
            binding.viewNotifyBabyCry.visibility = if (babyCrySupported) VISIBLE else GONE
            binding.babyCryDivider.visibility = if (babyCrySupported) VISIBLE else GONE
        }
    }

    /**
     * Each row is read only behind its supported flag, so unbuilt lateinit rows are never touched
     * here. For example, with the general item off and a supported person switch on, the container
     * is shown; with every switch off it is hidden.
     */
    private fun refreshContainerVisibility() {
        if (
            enableNotificationItem.isSwitchEnabled()
            || (personDetectionSupported && personDetectionViewDelegate.isSwitchEnabled())
            || (babyCrySupported && babyCryDetectionViewDelegate.isSwitchEnabled())
            || (doorbellPressSupported && doorbellPressDetectionViewDelegate.isSwitchEnabled())
        ) {
            binding.frequencyContainer.visibility = VISIBLE
        } else {
            binding.frequencyContainer.visibility = GONE
        }
    }

    override fun setPowered(isEnabled: Boolean) {
        // Ends the baby-cry loading spinner. A false value also switches the row off and rechecks
        // the container, while true only clears the guard and leaves the switch as it was.
        babyCryDetectionViewDelegate.setProgressVisible(false)
        babyCryEnabled = isEnabled
        if (!isEnabled) {
            babyCryDetectionViewDelegate.setSwitchEnableState(false, true)
            refreshContainerVisibility()
        }
    }

    override fun setOnline(isEnabled: Boolean) {
        // Mirrors setPowered for the person row: the spinner ends, and a false value forces the
        // switch off and refreshes the container.
        personDetectionViewDelegate.setProgressVisible(false)
        this.personDetectionEnabled = isEnabled
        if (!isEnabled) {
            personDetectionViewDelegate.setSwitchEnableState(false, true)
            refreshContainerVisibility()
        }
    }

    override fun showSetting(notificationSetting: NotificationSetting?) {
        super.showSetting(notificationSetting)

        // Settings of other types are handled only by the base class.
        if (NotificationSettingHelper.isIntelligenceDetection(notificationSetting)) {
            // One setting may list several event names; it is then stored as the previous setting
            // for every feature it matches.
            notificationSetting?.run {
                if (event.names.contains(EventType.DEVICE_PERSON_DETECTED.getName())) {
                    personDetectionSetting = this
                }
                if (event.names.contains(EventType.DEVICE_BABY_CRY_DETECTED.getName())) {
                    babyCrySetting = this
                }
                if (event.names.contains(EventType.DEVICE_RING.getName())) {
                    doorbellPressSetting = this
                }
            }
            applySetting(notificationSetting)
        }
    }

    private fun applySetting(notificationSetting: NotificationSetting?) {
        notificationSetting?.run {
            // The enabled value goes to every matching row; the doorbell row uses the plain setter
            // while the two detection rows use the progress-aware one.
            if (this.event.names.contains(EventType.DEVICE_PERSON_DETECTED.getName())) {
                personDetectionViewDelegate.setSwitchEnableStateWhileProgress(this.enabled, true)
            }
            if (this.event.names.contains(EventType.DEVICE_BABY_CRY_DETECTED.getName())) {
                babyCryDetectionViewDelegate.setSwitchEnableStateWhileProgress(this.enabled, true)
            }
            if (this.event.names.contains(EventType.DEVICE_RING.getName())) {
                doorbellPressDetectionViewDelegate.setSwitchEnableState(this.enabled, true)
            }

        }
        // Runs even for a null setting, so the container always reflects the current switches.
        refreshContainerVisibility()
    }

    override fun saveSetting(): Boolean {
        // If the base save fails, no detection setting is sent and false is returned.
        if (!super.saveSetting()) return false

        // Submit Person setting if supported
        if (personDetectionSupported) {
            submitPersonDetectionSetting()
        }

        // Submit Baby Cry setting if supported
        if (babyCrySupported) {
            submitBabyCrySetting()
        }

        if (doorbellPressSupported) {
            submitDoorbellPressSetting()
        }
        return true
    }

    private fun submitPersonDetectionSetting() {
        val eventNames = listOf(EventType.DEVICE_PERSON_DETECTED.getName())
        submit(eventNames) {
            this.setEnabled(personDetectionViewDelegate.isSwitchEnabled())
                .setDeviceContext(deviceContext)
                .setPreviousSetting(personDetectionSetting)
        }
    }

    private fun submitBabyCrySetting() {
        val eventNames = listOf(EventType.DEVICE_BABY_CRY_DETECTED.getName())
        submit(eventNames) {
            this.setEnabled(babyCryDetectionViewDelegate.isSwitchEnabled())
                .setDeviceContext(deviceContext)
                .setPreviousSetting(babyCrySetting)
        }
    }

    private fun submitDoorbellPressSetting() {
        val eventNames = listOf(EventType.DEVICE_RING.getName())
        submit(eventNames) {
            this.setEnabled(doorbellPressDetectionViewDelegate.isSwitchEnabled())
                .setDeviceContext(deviceContext)
                .setPreviousSetting(doorbellPressSetting)
        }
    }

    // Builds the intelligence detection setting for the given events, tracks the request and sends it
    private fun submit(
        eventNames: List<String>,
        configure: NotificationSettingBuilder.() -> NotificationSettingBuilder
    ) {
        // When the base builder is null, this feature is skipped silently, yet saveSetting still
        // returns true.
        val builder = buildSetting() ?: return
        val type = DeviceNotificationSettingType.INTELLIGENCE_DETECTION
        // The caller's block adds the switch state, device and previous setting before the setting
        // is built for the intelligence type and its event list.
        val setting = builder.configure().buildForType(type, eventNames)
        // The key for this type and event list is recorded in pendingSettings before the presenter
        // call is made.
        pendingSettings.add(buildSettingKey(type, eventNames))
        presenter.saveSetting(setting)
    }

    companion object {

        fun newInstance(bundle: Bundle) : IntelligenceDetectionNotificationSettingFragment {
            // The given Bundle becomes the fragment arguments; no other state is passed when the
            // fragment is created.
            return IntelligenceDetectionNotificationSettingFragment().apply { arguments = bundle }
        }
    }

    /**
     * Unlike the person and baby-cry rows, the doorbell row has no feature-off guard, so every
     * change just refreshes the frequency container.
     */
    private fun setupDoorbellPressView() {
        doorbellPressDetectionViewDelegate = ControlRow(binding.viewNotifyDoorbellPress).apply {
            bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.app_wide_notification_setting_doorbell_press_detected))
                    .setCheckedChangeListener { _, _ -> refreshContainerVisibility()
                    }.build()
            )
        }.also {
            binding.viewNotifyDoorbellPress.visibility = if (doorbellPressSupported) VISIBLE else GONE
            binding.doorbellPressDivider.visibility = if (doorbellPressSupported) VISIBLE else GONE
        }
    }
}
