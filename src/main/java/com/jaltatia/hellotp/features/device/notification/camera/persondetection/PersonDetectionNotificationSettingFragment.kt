/*
 * Runs the camera notification screen that adds a person-detection switch next to the inherited
 * row, which is relabelled "all other motion". onViewCreated binds both rows and only then calls
 * presenter.onDeviceReady. showSetting keeps the intelligence-detection setting and moves the
 * person switch to match it. setPowerEnabled, the PowerControl callback, records whether detection
 * is on and stops the switch from being turned on while it is off. saveSetting saves the base
 * settings first and then queues the person-detection setting. The settings section is shown while
 * either switch is on.
 */
package com.jaltatia.hellotp.features.device.notification.camera.persondetection

import app.core.AppController
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType
import com.jaltatia.hellotp.features.device.notification.camera.CameraNotificationSettingFragment
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import com.midetec.notifications.model.NotificationSetting
import app.config.AppConfig
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import notificationsettings.NotificationSettingHelper
import app.device.control.DeviceControl2
import app.device.control.PersonDetectionPresenter
import app.device.control.PowerControl
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

class PersonDetectionNotificationSettingFragment :
    CameraNotificationSettingFragment<PowerControl, DeviceControl2>(), PowerControl {

    /**
     * Assigned in onViewCreated, so isNotificationEnabled, setPowerEnabled and
     * updateSectionVisibility throw UninitializedPropertyAccessException if they run before the
     * view exists.
     */
    private lateinit var personDetectionViewDelegate: ControlRow
    private var settingsSectionView2: View? = null
    /**
     * Starts true, so the person switch can be turned on until setPowerEnabled(false) arrives.
     */
    private var detectionEnabled = true
    /**
     * Last intelligence-detection setting received; it is passed as the previous setting when
     * saving and stays null until one arrives.
     */
    private var notificationSetting3: NotificationSetting? = null
    override fun createPresenter(): DeviceControl2 {
        // The lookup is cast to a nullable type and then forced with !!, so a missing
        // NotificationSettingsApi throws NullPointerException when the presenter is created.
        val api = AppController.getInstance().dependencyContainer.get(NotificationSettingsApi::class.java) as NotificationSettingsApi?
        return PersonDetectionPresenter(AppConfig.getOrCreateInstance(activity), api!!)
    }

    override fun getLayoutResId(): Int {
        return LayoutRes2.fragment_camera_person_detection_notification_settings
    }

    override fun isNotificationEnabled(): Boolean {
        // Notifications count as enabled if either the person switch or the all-other-motion
        // switch is on.
        return personDetectionViewDelegate.isSwitchEnabled || (enableNotificationItem.isSwitchEnabled)
    }


    override fun setPowerEnabled(isEnabled: Boolean) {
        detectionEnabled = isEnabled
        if (!isEnabled) {
            // Only the off state is forced; when detection turns back on, the switch keeps
            // whatever state it has.
            personDetectionViewDelegate.setSwitchEnableState(false, true)
        }
    }

    override fun saveSetting(): Boolean {
        // If the base save fails, the detection setting is not saved and false is returned.
        if (!super.saveSetting()) {
            return false
        }
        saveDetectionSetting()
        return true
    }

    private fun saveDetectionSetting() {
        // When buildSetting returns null, nothing is queued or saved, but saveSetting still
        // returns true.
        buildSetting()?.let { builder ->
            val notificationSettings = builder
                .setEnabled(personDetectionViewDelegate.isSwitchEnabled)
                .setDeviceContext(deviceContext)
                .setPreviousSetting(notificationSetting3)
                .buildForType(DeviceNotificationSettingType.INTELLIGENCE_DETECTION)
            // The key is added to pendingSettings before the presenter is asked to save, so the
            // request is already tracked when the save starts.
            pendingSettings.add(buildSettingKey(DeviceNotificationSettingType.INTELLIGENCE_DETECTION, null))
            presenter.saveSetting(notificationSettings)
        }
    }

    override fun showSetting(notificationSetting: NotificationSetting?) {
        super.showSetting(notificationSetting)
        // Only intelligence-detection settings reach the person switch; other settings go to the
        // base class alone.
        if (NotificationSettingHelper.isIntelligenceDetection(notificationSetting)) {
            notificationSetting3 = notificationSetting
            updateFromSetting(notificationSetting)
        }
    }

    private fun updateFromSetting(notificationSetting: NotificationSetting?) {
        // A null setting leaves the switch as it is but still refreshes the section visibility.
        if (notificationSetting != null) {
            val enableFeature: Boolean = notificationSetting.getEnabled()
            personDetectionViewDelegate.setSwitchEnableState(enableFeature, true)
        }
        updateSectionVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the inherited enableNotificationItem row under the "all other motion" label;
        // toggling it only changes visibility.
        enableNotificationItem.bind(
            ControlRowModel.Builder().setName(getString(StringIds.app_wide_notification_setting_all_other_motion_sound))
                .setCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onAllOtherMotionChecked(buttonView, isChecked) }
                .build())
        this.settingsSectionView2 = view.findViewById(ViewIds.notification_settings_section_view)
        val notifyPeopleView = view.findViewById<View>(ViewIds.view_notify_people)
        this.personDetectionViewDelegate = ControlRow(notifyPeopleView)
        this.personDetectionViewDelegate.bind(
            ControlRowModel.Builder().setName(getString(StringIds.app_wide_notification_setting_person_detected))
                .setCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onPersonDetectedChecked(notifyPeopleView, buttonView, isChecked) }
                .build())
        // Called last, after both rows are bound and the section view is found, so any settings
        // the presenter delivers have views to update.
        presenter.onDeviceReady(deviceContext)
    }

    private fun onAllOtherMotionChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateSectionVisibility()
    }

    private fun onPersonDetectedChecked(view: View, buttonView: CompoundButton, isChecked: Boolean) {
        // Example: detection is off and the user turns the switch on, so a snackbar asks them to
        // turn on person detection and the switch is set back to off.
        if (!detectionEnabled && isChecked) {
            // Person detection is off, so the switch is turned back off
            Snackbar.make(view, getString(StringIds.turn_on_detect_person_msg), Snackbar.LENGTH_LONG).show()
            personDetectionViewDelegate.setSwitchEnableState(false, true)
        } else {
            updateSectionVisibility()
        }
    }

    private fun updateSectionVisibility() {
        // Example: person switch off and other-motion switch on shows the section; with both off
        // it becomes GONE.
        if (personDetectionViewDelegate.isSwitchEnabled || enableNotificationItem.isSwitchEnabled) {
            settingsSectionView2?.visibility = View.VISIBLE
        } else {
            settingsSectionView2?.visibility = View.GONE
        }
    }

    companion object
}
