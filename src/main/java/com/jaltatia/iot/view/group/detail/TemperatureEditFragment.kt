/*
 * Lets the user pick one target temperature for all devices in a group, sends it to them and
 * reports the devices that failed. observeData must run before setupPicker, because it fills
 * groupId, which setupPicker uses to decide whether the picker allows decimals. Each picker drag
 * end bumps requestId, shows loading and posts a debounced syncTask to the view model, and sync
 * results whose requestReq no longer matches requestId are dropped. A groups observer sets the
 * picker's range and value from the online devices.
 */
package com.jaltatia.iot.view.group.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.util5.GroupInfoUtils
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel
import com.jaltatia.iot.widget.trv.TempCircleSlidePicker
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice

class TemperatureEditFragment : BaseFragment(), TempCircleSlidePicker.TempChangeListener {
    private val viewModel: GroupDetailViewModel by lazy { ViewModelProvider(this).get(
        GroupDetailViewModel::class.java) }
    private lateinit var tempPicker: TempCircleSlidePicker
    private var groupId: String = ""

    override fun onTempDragged(temp: Float, isDragEnd: Boolean) {
        onTempChanged(temp, isDragEnd)
    }

    override fun onChildProtectionClick() {
        // no op
    }

    override fun onWindowOpenClick() {
        // no op
    }

    override fun onTempSet(temp: Float, isDragEnd: Boolean) {
        onTempChanged(temp, isDragEnd)
    }

    private var requestId: Int = 0

    /**
     * Sends the latest targetTemp under the current requestId and clears failureDialogShown so
     * this request's result can show its dialog or snackbar.
     */
    private val syncTask = Runnable {
        failureDialogShown = false
        viewModel.setGroupLightLevel(groupId, targetTemp, requestId)
    }

    private var targetTemp: Float = 25f
    private var failureDialogShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.view_container_temp_circle_slide_picker, container, false)
        observeData()
        setupPicker(view!!)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a send still waiting out the debounce delay, so it cannot fire after the fragment
        // is destroyed, and stops the sync started in observeData.
        handler.removeCallbacks(syncTask)
        viewModel.cancelSync()
    }

    private fun setupPicker(view: View) {
        tempPicker = view.findViewById(R.id.tempPicker)

        tempPicker.setShowCurrentTempText(false)
        tempPicker.setTempChangeListener(this)

        // 根据设备决定是否开启小数点
        val device =
            GroupInfoUtils.getGroupInfo(groupId)
        val deviceList = GroupInfoUtils.getDevices(device)!!
        // Decimals stay off if any device lacks temperature control per DeviceFeatureChecker; an
        // empty list leaves them on.
        for (item in deviceList) {
            if (!DeviceFeatureChecker.hasTempControl(item.deviceIdMD5)) {
                tempPicker.setSupportFloatTemperature(false)
                return
            }
        }
        tempPicker.setSupportFloatTemperature(true)
    }

    private fun onTempChanged(temp: Float, isDragEnd: Boolean) {
        // Only the end of a drag or a set counts; positions in between are ignored.
        if (isDragEnd) {
            targetTemp = temp
            requestId++
            (activity as? GroupDetailActivity)?.showLoading()
            // Debounces sends: a new value within 500 ms replaces the pending one, so two drag
            // ends 300 ms apart send only the second temperature, under the second requestId.
            handler.removeCallbacks(syncTask)
            handler.postDelayed(syncTask, 500)
        }
    }

    private fun observeData() {
        groupId = arguments?.getString(KEY_GROUP_ID) ?: ""
        viewModel.startSync(groupId)
        viewModel.getSyncResultLiveData().observe(viewLifecycleOwner) {
            // A result for an older requestId is stale, because a newer value or a retry has been
            // sent since.
            if (activity !is GroupDetailActivity || it.requestReq != requestId) {
                return@observe
            }

            (activity as GroupDetailActivity).hideLoading()

            val sr = it.failedDeviceList
            // failureDialogShown guards both the failure dialog and the success snackbar once per
            // request; syncTask and the retry reset it.
            if (sr != null && !sr.isNullOrEmpty() && !failureDialogShown) {
                failureDialogShown = true
                // Choosing retry resends targetTemp only to the failed devices, under a fresh
                // requestId.
                GroupUtils.showFailedDevicesDialog(activity, sr) { dialog, which ->
                    (activity as GroupDetailActivity).showLoading()
                    requestId++
                    failureDialogShown = false
                    viewModel.setThingsLightLevel(
                        sr,
                        targetTemp,
                        requestId,
                    )
                }
            } else {
                if (!failureDialogShown) {
                    failureDialogShown = true
                    TSnackbar.make(requireActivity(), R.string.settings_sync_to_group_device_success, 2000).show()
                }
            }
        }

        viewModel.groupsLiveData.observe(viewLifecycleOwner) {
            val device = viewModel.findGroup(it, groupId)
            device?.let {
                // The range starts at 5 to 30 and only widens to fit online devices; with no
                // device online the picker gets 25 within 5 to 30.
                var min = 5
                var max = 30
                var temp = 25f
                var hasSet = false
                var allSame = true

                val deviceList = GroupInfoUtils.getDevices(device)
                for (item in deviceList) {
                    item.isOnline.let { online ->
                        if (online) {
                            val device = item.localIoTDevice as IoTSubDevice
                            if (min > device.minControlTemp) {
                                min = device.minControlTemp
                            }

                            if (max < device.maxControlTemp) {
                                max = device.maxControlTemp
                            }

                            // The first online device's target becomes temp, and any later device
                            // with a different target clears allSame. For targets 22 and 22 the
                            // picker shows 22; for 22 and 24 only the range-only setTemp is
                            // called.
                            if (temp != device.targetTemp) {
                                if (hasSet) {
                                    allSame = false
                                } else {
                                    temp = device.targetTemp
                                }
                            }
                            hasSet = true
                        }
                    }
                }
                if (allSame) {
                    tempPicker.setTemp(temp, min.toFloat(), max.toFloat())
                } else {
                    tempPicker.setTemp(min.toFloat(), max.toFloat())
                }
            }
        }
    }

    companion object Factory2 {
        private const val KEY_GROUP_ID = "group_id"

        fun newInstance(groupId: String?): TemperatureEditFragment {
            // groupId may be null; observeData then falls back to an empty id.
            val f = TemperatureEditFragment()
            f.arguments = Bundle().apply {
                putString(KEY_GROUP_ID, groupId)
            }
            return f
        }
    }
}
