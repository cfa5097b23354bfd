/*
 * Lets the user pick the device for an auto-off timer smart action inside LormeLorDetailActivity.
 * onCreateView captures the host activity, then onViewCreated fetches two activity-scoped view
 * models, builds the list and starts observing the device list. Each emitted list is narrowed to
 * cloud-capable Kasa devices that are not cameras before reaching the adapter. When the adapter
 * calls onSettingsClick, the matching device becomes the selected one. The shared SmartInfo then
 * gets a fresh trigger on the device turning on, and its action setting is cleared.
 */
package com.jaltatia.iot.view.smart.actionsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.smart.AutoOffTimerDeviceAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.viewmodel.smart.DeviceChooseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseFragment
import app.logging2.AppLog
import logutil.toLogString

class AutoOffTimerDeviceChooseFragment :
    BaseFragment(),
    AutoOffTimerDeviceAdapter.DeviceClickListener {
    private lateinit var rootView: View
    /**
     * Assigned in onCreateView, and read by onViewCreated and initView, so it must be set before
     * they run.
     */
    private lateinit var smartActivity: LormeLorDetailActivity
    /**
     * Taken from smartActivity's ViewModelProvider, so it is the instance every user of that
     * activity's provider sees.
     */
    private lateinit var actionSetupViewModel: ActionSetupViewModel
    private lateinit var deviceChooseViewModel: DeviceChooseViewModel
    /**
     * Created in initView, which onViewCreated calls before observeDevices, so every observed list
     * finds the adapter in place.
     */
    private var deviceAdapter: AutoOffTimerDeviceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_smart_task_item_add_list, container, false)
        // The local val shadows the activity property so that the is check below can smart-cast
        // it.
        val activity = activity
        // If the host activity is not a LormeLorDetailActivity, the fragment navigates back and
        // smartActivity stays unset.
        if (activity !is LormeLorDetailActivity) {
            navigateBack()
            return rootView
        }
        smartActivity = activity
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        QuickSetupUtils.fitStatusBar(smartActivity, rootView.findViewById(R.id.toolbar))
        setHasOptionsMenu(true)
        // Both view models must exist before initView and observeDevices use them.
        actionSetupViewModel = ViewModelProvider(smartActivity).get(ActionSetupViewModel::class.java)
        deviceChooseViewModel = ViewModelProvider(smartActivity).get(DeviceChooseViewModel::class.java)
        initView()
        observeDevices()
    }

    private fun observeDevices() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        actionSetupViewModel.getDeviceListLiveData().observe(viewLifecycleOwner) {
            deviceAdapter?.setDevices(filterDevices(it))
        }
    }

    private fun initView() {
        rootView.findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.smart_action_add_tasks_control_devices_choose)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar arrow goes through onBackPressed, the same path as the back action.
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        deviceAdapter = AutoOffTimerDeviceAdapter(smartActivity)
        deviceAdapter?.setListener(this)
        rootView.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(smartActivity)
            adapter = deviceAdapter
        }
    }

    /**
     * Null or empty input yields an empty list. Otherwise input order is kept, and any device
     * failing one of the three checks is dropped. For example, of a cloud-capable Kasa plug, a
     * Kasa camera and a non-Kasa device, only the plug remains. Both the raw and the filtered list
     * are logged.
     */
    private fun filterDevices(ioTDeviceList: List<BaseALIoTDevice>?): List<BaseALIoTDevice> {
        AppLog.logAlert("Smart", ioTDeviceList.toLogString())

        val devices = mutableListOf<BaseALIoTDevice>()
        if (!ioTDeviceList.isNullOrEmpty()) {
            ioTDeviceList.forEach {
                if (it.isSupportIoTCloud() && it.isKasa() && !it.isKasaCamera()) {
                    devices.add(it)
                }
            }
        }

        AppLog.logAlert("Smart", "AutoOffTimerDeviceList: ${devices.toLogString()}")
        return devices
    }

    override fun onSettingsClick(thingInfo: ThingInfo?) {
        // A null thingInfo passes a null name to getDevice, and whatever comes back is stored as
        // the selected device.
        val selectedDevice = actionSetupViewModel.getDevice(thingInfo?.thingName)

        actionSetupViewModel.setSelectedDevice(selectedDevice)
        AppLog.logAlert("Smart", "AutoOffTimerDeviceChoose Device: ${selectedDevice.toLogString()}")

        // The SmartInfo is changed in place and then handed to updateSmartInfo. Its trigger
        // setting is replaced by a list holding just this device, and any previously chosen action
        // is dropped.
        val smartInfo: SmartInfo = actionSetupViewModel.getSmartInfo()
        val triggerSetting =
            SmartTriggerSetting().apply {
                things = mutableListOf(buildTrigger(selectedDevice))
            }
        smartInfo.triggerSetting = triggerSetting
        smartInfo.actionSetting = null
        actionSetupViewModel.updateSmartInfo(smartInfo)
    }

    private fun buildTrigger(device: BaseALIoTDevice?): SmartThingTrigger {
        val trigger = SmartThingTrigger()
        // With no device, an empty trigger is returned, with no thing name, details or reported
        // state.
        if (device == null) return trigger

        // State
        val stateList =
            SmartThingTriggerState().apply {
                // Together with the lines below, the condition reads: key "on" EQ boolean "true",
                // that is, the trigger fires when the device is switched on.
                key = "on"
                dataType = StateValueDataType.BOOL
                op = StateOperator.EQ
                value = SmartThingTriggerStateValue("true")
            }

        trigger.apply {
            thingName = device.deviceId
            // Nickname, avatar, sub-thing flag, category, type, model and hardware version are
            // filled only when the view model has ThingInfo for the id. Otherwise only thingName
            // and the state are set.
            val thingInfo = actionSetupViewModel.getThingInfo(device.deviceId)
            if (thingInfo != null) {
                nickname = thingInfo.getNickname()
                avatarUrl = thingInfo.getAvatarUrl()
                isSubThing = thingInfo.isSubThing()
                category = thingInfo.category
                deviceType = thingInfo.deviceType
                model = thingInfo.model
                hwVer = device.deviceHwVer
            }
            stateReported = SmartThingStateReported().apply {
                // The right-hand stateList is the local SmartThingTriggerState built above,
                // wrapped in a list of one.
                this.stateList = listOf(stateList)
            }
        }

        return trigger
    }

    override fun onBackPressed(): Boolean {
        // The result of popBackStackImmediate is ignored, and true is returned whether or not an
        // entry was popped.
        parentFragmentManager.popBackStackImmediate()
        return true
    }
}
