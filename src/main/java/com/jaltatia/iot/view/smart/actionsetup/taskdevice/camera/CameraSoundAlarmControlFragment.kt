/*
 * Configures a camera sound-alarm action from an alarm sound type and a duration, both held in the
 * view model. The sound is picked in AlarmSoundV2Activity and returned through onActivityResult.
 * The duration is picked in CameraSoundAlarmDurationFragment and arrives through
 * onDurationSelected, while getCurrentDuration reports the current value. setupObservers asks the
 * view model to refresh the alarm settings. setupListeners observes the view model's events and
 * passes them to handleResult, which updates the sound text once the dialog is confirmed.
 * initContent restores both values from a saved action, and onThingActionChanged writes them back.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraSoundAlarmControlBinding
import com.jaltatia.iot.view.ipcamera.setting.AlarmSoundV2Activity
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.alarm.CameraSoundAlarmDurationFragment
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.utils.getDuration
import com.jaltatia.iot.view.smart.utils.getSoundAlarmType
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setSoundAlarm
import com.jaltatia.kasa_android.R
import app.belvilor.handleResult
import event.Event2
import callback.ActivityZoneOverviewPresenterApi

class CameraSoundAlarmControlFragment : CameraControlBaseFragment<FragmentCameraSoundAlarmControlBinding>()
    , ActivityZoneOverviewPresenterApi, View.OnClickListener {

    companion object {
        /**
         * Only results carrying this code and RESULT_OK are read as a sound choice.
         */
        private const val REQUEST_CODE_SOUND_ALARM_SOUND = 0x25
    }

    override fun getLayoutId(): Int = R.layout.fragment_camera_sound_alarm_control

    override fun initView() {
        super.initView()
        // The layout binds straight to the view model, so changes to the sound type or duration
        // show up without manual view updates.
        mBinding.viewModel = getViewModel()
        mBinding.clickListener = this
    }

    override fun setupListeners() {
        // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed.
        getViewModel().liveData.observe(viewLifecycleOwner) {
            it.showAlarmSoundDialog()
        }
    }

    /**
     * Does nothing if the fragment is not attached to an activity; the sound text is refreshed
     * only from the confirm path.
     */
    private fun Event2<Int>.showAlarmSoundDialog() {
        activity?.let {
            it.handleResult(this) {
                onAlarmSoundDialogConfirmed()
            }
        }
    }

    private fun onAlarmSoundDialogConfirmed() {
        getViewModel().updateAlarmSoundText()
    }

    override fun setupObservers() {
        // Triggers the view model's settings refresh each time observers are set up.
        getViewModel().refreshAlarmSettings()
    }

    override fun onDurationSelected(duration: Int) {
        // The duration is kept only in the view model; it reaches the action when
        // onThingActionChanged runs.
        getViewModel().setAlarmDuration(duration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SOUND_ALARM_SOUND) {
                // A cancelled pick, another request code or a missing extra leaves the current
                // sound type unchanged.
                data?.getStringExtra("SmartExtra.CameraAlarmSoundType")?.let {
                    setAlarmSoundType(it)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_sound -> {
                // The current sound type is passed in so the picker opens on it; the slide-in
                // animation is applied right after the launch.
                startActivityForResult(AlarmSoundV2Activity.createIntent(requireActivity(), getDeviceIdMd5(), 4, getAlarmSoundType())
                    , REQUEST_CODE_SOUND_ALARM_SOUND)
                activity?.overridePendingTransition(R.anim.translate_between_interface_bottom_in,
                    R.anim.anim_fake_out)
            }
            R.id.item_duration -> {
                CameraSoundAlarmDurationFragment.newInstance(getDeviceIdMd5()).showSingle(childFragmentManager)
            }
        }
    }

    private fun getAlarmSoundType() = getViewModel().getAlarmSoundType()

    private fun setAlarmSoundType(type: String) {
        getViewModel().setAlarmSoundType(type)
    }

    override fun onThingActionChanged(thingAction: SmartThingAction) {
        // Reads both values at write time, so the latest dialog or picker changes are always
        // included.
        thingAction.setSoundAlarm(getViewModel().getAlarmSoundType(), getViewModel().getAlarmDuration())
    }

    override fun getCurrentDuration(): Int {
        return getViewModel().getAlarmDuration()
    }

    /**
     * Type and duration are restored independently, and a missing value keeps the view model's
     * current one. Other action types restore nothing.
     */
    override fun initContent(thingAction: SmartThingAction?) {
        when (resolveActionType(thingAction)) {
            CameraActionType.SOUND_ALARM -> {
                getSoundAlarmType(thingAction)?.let {
                    getViewModel().setAlarmSoundType(it)
                }
                getDuration(thingAction)?.toInt()?.let {
                    getViewModel().setAlarmDuration(it)
                }
            }
            else -> {

            }
        }
    }
}
