/*
 * Lists the child devices of a power strip, each paired with a group value from the view model,
 * and opens a device's group list when the user picks it. Child devices and group info arrive on
 * two separate LiveData streams. Each stream replaces its own cached list and then rebuilds the
 * whole adapter data from both caches. Because of this, the list reflects the latest of both
 * streams whichever one emits first.
 */
package com.jaltatia.iot.kasadevices.powerstrip.view

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.ActivityPowerStripGroupSettingKasauiBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripSettingsViewModel
import com.jaltatia.iot.kasadevices.powerstrip.adapter.PowerStripGroupSettingAdapter
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class PowerStripGroupSettingActivity : IoTMVVMBaseActivity<ActivityPowerStripGroupSettingKasauiBinding>() {
  companion object {
    fun start(context: Context, deviceIdMD5: String) {
      val intent = Intent(context, PowerStripGroupSettingActivity::class.java)
      intent.putExtra("device_id_md5", deviceIdMD5)
      context.startActivity(intent)
    }
  }

  /**
   * Built on first access through the factory, keyed by mDeviceIdMD5.
   */
  private val viewModel: PowerStripSettingsViewModel by lazy {
    ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[PowerStripSettingsViewModel::class.java]
  }

  /**
   * Latest snapshot of each stream, rewritten in place so updateAdapterList always reads the
   * newest of both.
   */
  private val childDevices: MutableList<BaseALIoTDevice> = arrayListOf()
  private val groupInfoList: MutableList<GroupInfo> = arrayListOf()

  lateinit var mAdapter: PowerStripGroupSettingAdapter

  override fun getLayoutId(): Int {
    return R.layout.activity_power_strip_group_setting_kasaui
  }

  override fun initView() {
    setToolbarTitle(R.string.groups)

    mAdapter = PowerStripGroupSettingAdapter(this)
    mAdapter.setListener(object : PowerStripGroupSettingAdapter.DeviceIdListener {
      // The adapter reports the chosen device's id, which is passed straight to the group list
      // screen.
      override fun onDeviceIdSelected(deviceId: String) {
        DeviceShowGroupListActivity.start(this@PowerStripGroupSettingActivity, deviceId)
      }
    })

    mBinding.rvDevice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    mBinding.rvDevice.adapter = mAdapter
  }

  override fun subscribeToViewModel() {
    super.subscribeToViewModel()
    // A null emission leaves the cached list and the adapter unchanged.
    viewModel.childDeviceListData.observe(this, Observer { devices ->
      devices?.let {
        childDevices.replace(it)
        updateAdapterList()
      }
    })

    viewModel.getGroupInfoLiveData().observe(this, Observer { groups ->
      groups?.let {
        groupInfoList.replace(it)
        updateAdapterList()
      }
    })
  }

  /**
   * Clears and refills the same list object, so an empty input leaves it empty.
   */
  private fun <C : MutableList<T>, T : Any> C.replace(list: List<T>) {
    this.clear()
    this.addAll(list)
  }

  fun updateAdapterList() {
    val data = mutableListOf<PowerStripGroupSettingAdapter.DeviceGroupInfo>()
    // Until group info arrives, groupInfoList is empty and every device is counted against an
    // empty list.
    childDevices.forEach { device ->
      val groupId = viewModel.countDeviceGroups(groupInfoList, device.deviceIdMD5)
      data.add(PowerStripGroupSettingAdapter.DeviceGroupInfo(device, groupId))
    }
    // Each call gives the adapter a complete new list built from both caches.
    mAdapter.replaceData(data)
  }
}
