package com.jaltatia.iot.view.smart.actionsetup.taskdevice.hub

import android.view.View
import app.logging2.AppLog
import com.google.gson.JsonObject
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.databinding.FragmentTaskDorviDorControlBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

/**
 * The ring action of a hub: ring its siren (its first supported alarm type, high volume, the
 * default duration) or mute it. Shares the camera hub page's layout, without the siren setting rows.
 */
class TaskHubControlFragment : DeviceControlBaseFragment<FragmentTaskDorviDorControlBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_task_camera_hub_control

    override fun initView() {
        mBinding.llSirenSetting.visibility = View.GONE
        // Both ring options are hidden when the hub's thing model has no "ring" service.
        val ringEnabled = getViewModel().hasThingService("ring")
        mBinding.rbMuteRing.visibility = if (ringEnabled) View.VISIBLE else View.GONE
        mBinding.rbRing.visibility = if (ringEnabled) View.VISIBLE else View.GONE
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    /**
     * The service is rebuilt from the checked radio button. With neither ring option checked, the
     * action's existing service is left untouched.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        when (mBinding.radioGroup.checkedRadioButtonId) {
            R.id.rb_ring -> {
                thingAction.service = buildRingParams(AlarmVolume.HIGH, SirenConfig.DEFAULT_DURATION_IN_SEC)
            }
            R.id.rb_mute_ring -> {
                thingAction.service = buildRingParams(AlarmVolume.MUTE, 0)
            }
            else -> {}
        }
    }

    /**
     * The "ring" service with the hub's first supported alarm type, or an empty type while that
     * list is not loaded.
     */
    private fun buildRingParams(volume: AlarmVolume, duration: Int): ThingServiceParams {
        val hubRepository = RepositoryLookup.forThingDeviceId(getDeviceIdMd5(), HubRepository::class.java)
        val params = JsonObject().apply {
            addProperty("type", hubRepository.supportAlarmTypeListLiveData.value?.firstOrNull() ?: "")
            addProperty("volume", volume.value)
            addProperty("duration", duration)
        }
        return ThingServiceParams("ring", params)
    }

    /** Only a "ring" service is read back: a muted ring checks mute, any other volume ring. */
    override fun initContent(thingAction: SmartThingAction?) {
        val service = thingAction?.service ?: return
        if (service.serviceId != "ring") return
        try {
            val volume = service.inputParams?.asJsonObject?.get("volume")?.asString
            if (AlarmVolume.fromString(volume) == AlarmVolume.MUTE) {
                mBinding.rbMuteRing.isChecked = true
            } else {
                mBinding.rbRing.isChecked = true
            }
        } catch (e: Exception) {
            AppLog.logDebugTagged("Smart", "Hub LormeLor Service JsonObject error: $e")
        }
    }

    companion object {
        fun newInstance(deviceIdMD5: String): TaskHubControlFragment {
            val fragment = TaskHubControlFragment()
            fragment.setDeviceIdArguments(deviceIdMD5)
            return fragment
        }
    }
}
