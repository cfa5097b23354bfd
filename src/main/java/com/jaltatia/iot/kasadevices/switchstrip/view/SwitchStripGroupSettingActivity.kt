/*
 * Lists each device of a switch strip with the groups it belongs to, and opens a device's group
 * list when its row is tapped. The view model exposes child devices and group info as LiveData.
 * Each non-null emission replaces one of two cached lists and then rebuilds every adapter row from
 * both. mAdapter must be set in initView before either observer fires, or refreshAdapterItems
 * throws.
 */
package com.jaltatia.iot.kasadevices.switchstrip.view

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.ActivitySwitchStripGroupSettingKasauiBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel
import com.jaltatia.iot.kasadevices.switchstrip.adapter.SwitchStripGroupSettingAdapter
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class SwitchStripGroupSettingActivity : IoTMVVMBaseActivity<ActivitySwitchStripGroupSettingKasauiBinding>() {
    /**
     * Creation is deferred to first access because ViewModelProvider(this) needs the activity
     * attached to its application, which it is not during construction.
     */
    private val viewModelDelegate = lazy { this.createViewModel() }
    /**
     * Both lists are kept between emissions so that a change to either one can rebuild the rows
     * together with the latest copy of the other.
     */
    private val allDevices = mutableListOf<BaseALIoTDevice>()
    private val groupMembers = mutableListOf<GroupInfo>()
    lateinit var mAdapter: SwitchStripGroupSettingAdapter

    private val viewModel by viewModelDelegate

    companion object {
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, SwitchStripGroupSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    private fun createViewModel(): SwitchStripSettingsViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(
            SwitchStripSettingsViewModel::class.java
        )
    }

    private fun onAllDevicesLoaded(list: List<BaseALIoTDevice>?) {
        // A null emission leaves the previous list and rows untouched instead of clearing them.
        if (list != null) {
            allDevices.clear()
            allDevices.addAll(list)
            refreshAdapterItems()
        }
    }

    private fun onGroupMembersLoaded(list: List<GroupInfo>?) {
        if (list != null) {
            groupMembers.clear()
            groupMembers.addAll(list)
            refreshAdapterItems()
        }
    }

    // Pairs every device with its group info and hands the result to the adapter
    fun refreshAdapterItems() {
        val items = mutableListOf<SwitchStripGroupSettingAdapter.DeviceGroupInfo>()
        // If group info has not arrived yet, groupMembers is empty, so one row is still built per
        // device, with its count taken over an empty list.
        allDevices.forEach {
            items.add(SwitchStripGroupSettingAdapter.DeviceGroupInfo(it, viewModel.countDeviceGroups(groupMembers, it.deviceIdMD5)))
        }
        mAdapter.setDevices(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_strip_group_setting_kasaui
    }

    override fun initView() {
        setToolbarTitle(R.string.groups)
        mAdapter = SwitchStripGroupSettingAdapter(this)
        mAdapter.setListener(object : SwitchStripGroupSettingAdapter.DeviceClickListener {
            override fun onDeviceClicked(deviceId: String) {
                // The id reported by the adapter is passed on unchanged as the device whose groups
                // are listed.
                DeviceShowGroupListActivity.start(this@SwitchStripGroupSettingActivity, deviceId)
            }
        })
        mBinding.deviceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.deviceList.adapter = mAdapter
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.childDevices.observe(this) { this.onAllDevicesLoaded(it) }
        viewModel.getGroupInfoLiveData().observe(this) { this.onGroupMembersLoaded(it) }
    }

}
