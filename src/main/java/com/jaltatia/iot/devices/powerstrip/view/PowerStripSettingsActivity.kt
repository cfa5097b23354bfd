/*
 * Shows the settings screen for a power strip in one of two modes, chosen by the start_position
 * extra. A value of -1 means the whole strip: socket-only rows and the location row are hidden,
 * and the child-device list and LED row are shown. Any other value means one socket: the list and
 * third row are hidden, and the view model gets the socket index. initData must read startPosition
 * before initView and the childDeviceListData observer branch on it. Both also use the lateinit
 * mFeatureExtBinding, so inflateFeatureExt must have run first.
 */
package com.jaltatia.iot.devices.powerstrip.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.adapter.iotplug.PowerStripSettingsAdapter
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsFeatureExtBinding
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripSettingsViewModel
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState

class PowerStripSettingsActivity :
    IoTSettingsBaseActivity<PowerStripSettingsViewModel>(PowerStripSettingsViewModel::class.java) {

    /**
     * Gets its rows from childDeviceListData through updateAdapter; it is attached to the list
     * only in whole-strip mode.
     */
    private val settingsAdapter = PowerStripSettingsAdapter()

    /**
     * -1 marks whole-strip mode; any other value is the socket position passed to
     * DeviceUtils2.isSocketAtPosition and setSelectedIndex.
     */
    private var startPosition: Int = -1
    private lateinit var mFeatureExtBinding: LayoutPowerStripSettingsFeatureExtBinding

    companion object {
        /**
         * Pass -1 as startPosition for the whole strip, or a socket position to open that socket's
         * settings.
         */
        fun start(context: Context, parentDeviceIdMD5: String, startPosition: Int) {
            val intent = Intent(context, PowerStripSettingsActivity::class.java)
            intent.putExtra("device_id_md5", parentDeviceIdMD5)
            intent.putExtra("start_position", startPosition)
            context.startActivity(intent)
        }
    }

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_power_strip_settings_feature_ext,
            flFeatureExt,
            true
        )
        bindExtLayout(mFeatureExtBinding)
    }

    override fun initData() {
        super.initData()
        // A missing extra or a null intent both fall back to -1, so the screen opens in
        // whole-strip mode.
        startPosition = intent?.getIntExtra("start_position", -1) ?: -1
    }

    override fun initView() {
        super.initView()
        if (startPosition == -1) {
            getSettingsBinding().socketOnlySection.visibility = View.GONE
            getSettingsBinding().socketOnlyEntry.visibility = View.GONE
            getSettingsBinding().itemPowerStripLocation.visibility = View.GONE
            // 添加滑动列表item
            mFeatureExtBinding.itemList.layoutManager = LinearLayoutManager(this)
            mFeatureExtBinding.itemList.adapter = settingsAdapter
            // The LED row is bound only for the whole strip; the per-socket branch leaves it
            // untouched.
            KasaLedStatusFeature.instance.bindLed(this, mDeviceIdMD5, mFeatureExtBinding.secondItem)
        } else {
            mFeatureExtBinding.itemList.visibility = View.GONE
            mFeatureExtBinding.thirdItem.visibility = View.GONE
            // Tells the view model which socket this screen edits before any data is observed.
            getViewModel().setSelectedIndex(startPosition)

        }
    }


    /**
     * The second argument to setDevices is true only when the unsupported flag is known to be
     * false.
     */
    private fun updateAdapter(devices: List<BaseALIoTDevice?>?) {
        if (devices.isNullOrEmpty()) {
            settingsAdapter.setDevices(ArrayList<BaseALIoTDevice>(), false)
        } else {
            val unsupportedProtect =
                getViewModel().getUnsupportedLiveData().value ?: true
            settingsAdapter.setDevices(devices, !unsupportedProtect)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_power_strip_location -> {
                val currentDevice = getViewModel().alIoTDeviceLiveData.value
                if (currentDevice != null) {
                    currentDevice.deviceId?.let {
                        KasaIoTSettingLocationSelectActivity.start(this, it)
                    }
                }
            }

            R.id.item_device_info -> {
                val currentDevice = getViewModel().alIoTDeviceLiveData.value
                // Role-type devices and a device not loaded yet use the first child's MD5 instead.
                // With no children, the MD5 is an empty string.
                val deviceIdMD5 = if (currentDevice == null || currentDevice.isUserRoleTypeDevice) {
                    val childDevices =
                        getViewModel().childDeviceListData.value
                    childDevices?.firstOrNull()?.deviceIdMD5 ?: ""
                } else {
                    mDeviceIdMD5
                }
                gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java, deviceIdMD5)
            }

            R.id.item_default_state2 -> {
                PowerStripDefaultStatesActivity.start(this, mDeviceIdMD5)
            }

            else -> super.onClick(v)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val listLiveData =
            getViewModel().childDeviceListData

        // Each emission refreshes the list, the location text from the first child and, in socket
        // mode, the default-state text of the first row.
        listLiveData.observe(this) {
            updateAdapter(it)
            if (!it.isNullOrEmpty()) {
                getSettingsBinding().itemPowerStripLocation.setItemInfo(DeviceIconUtils.getDeviceRoomText(this, it[0]))
                if (startPosition == -1) {
                    // In whole-strip mode the first row shows no value.
                    mFeatureExtBinding.firstItem.setItemInfo("")
                } else {
                    // Takes the first child at startPosition whose local device is an
                    // IoTPowerStripDevice. If none matches, the observer returns early and the
                    // first row keeps its old text.
                    val ipc = it.firstNotNullOfOrNull { childDevice ->
                        val localDevice = childDevice.localIoTDevice
                        if (DeviceUtils2.isSocketAtPosition(
                                childDevice,
                                startPosition
                            ) && localDevice is IoTPowerStripDevice
                        ) {
                            localDevice
                        } else {
                            null
                        }
                    } ?: return@observe

                    val defaultStates = ipc.defaultStates
                    // Null default states and the LAST_STATES type both show the last-on label.
                    // Otherwise a present lightState shows on or off. A non-LAST type with no
                    // lightState also falls back to the last-on label.
                    val state =
                        if (defaultStates == null || EnumPowerOnState.LAST_STATES.type == defaultStates.type) ResourceUtils.getString(
                            R.string.last_on_state
                        ) else if (defaultStates.lightState != null) if (defaultStates.lightState.isOn) ResourceUtils.getString(
                            R.string.status_on
                        ) else ResourceUtils.getString(R.string.status_off) else ResourceUtils.getString(
                            R.string.last_on_state
                        )
                    mFeatureExtBinding.firstItem.setItemInfo(state)
                }
            } else {
                // With no children, the location text is cleared.
                getSettingsBinding().itemPowerStripLocation.setItemInfo("")
            }
        }
    }

}
