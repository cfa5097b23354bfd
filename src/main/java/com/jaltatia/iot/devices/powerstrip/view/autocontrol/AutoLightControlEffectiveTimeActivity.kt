/*
 * Lets the user choose when automatic light control is in effect, reusing EffectiveTimeActivity's
 * time editor and saving the result into the device's auto light config. start passes the period
 * setting as JSON under "json" and the device id under "device_id_md5". loadData reads the id
 * back, and the lazily built view model needs it. saveSetting copies the edited period onto the
 * current config and applies it. The setConfigResult observer then closes the screen on success,
 * or after a failure tip.
 */
package com.jaltatia.iot.devices.powerstrip.view.autocontrol

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import app.support.GsonUtils

import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.devices.powerstrip.viewmodel.autocontrol.BulbAutoControlViewModel
import com.jaltatia.iot.view.iotcommon.EffectiveTimeActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2

class AutoLightControlEffectiveTimeActivity: EffectiveTimeActivity() {

    companion object {
        fun start(activity: Activity, periodSetting: SmartPeriodSettingV2, deviceIdMD5: String) {
            val intent = Intent(activity, AutoLightControlEffectiveTimeActivity::class.java).apply {
                putExtra("json", GsonUtils.toJson2(periodSetting))
                putExtra("device_id_md5", deviceIdMD5)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Built on first access with whatever deviceIdMD5 holds at that moment. If it is touched
     * before loadData runs, the factory gets an empty id.
     */
    val viewModel: BulbAutoControlViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMD5))[BulbAutoControlViewModel::class.java]
    }

    private var deviceIdMD5: String = ""

    override fun saveSetting() {
        // Without a loaded config there is nothing to update, so the screen just closes.
        val orignalConfig = viewModel.autoLightLiveData.value ?: return finish()
        // The period fields are copied onto the current config object in place. daysOfWeek is a
        // byte in the period setting and an Int in the config, e.g. 127 stays 127.
        orignalConfig.daysOfWeek = getCurrentPeriodSetting().daysOfWeek.toInt()
        orignalConfig.startType = getCurrentPeriodSetting().startType
        orignalConfig.endType = getCurrentPeriodSetting().endType
        orignalConfig.periodType = getCurrentPeriodSetting().periodType
        orignalConfig.customTime = getCurrentPeriodSetting().customTime
        DialogUtils.showLoading(this)
        viewModel.applyConfig(orignalConfig)
    }

    override fun getDefaultPeriodType(): String {
        return "ALL_DAY"
    }

    /**
     * Times are in minutes after midnight: 22 * 60 = 1320 and 7 * 60 = 420.
     */
    override fun getDefaultPeriodSetting(): SmartPeriodSettingV2 {
        // Every day of the week, 22:00 to 07:00
        return SmartPeriodSettingV2("ALL_DAY", 127.toByte(), SmartTimeSetting(22 * 60, 7 * 60))
    }

    override fun loadData() {
        super.loadData()
        deviceIdMD5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    override fun subscribeToViewModel() {
        viewModel.setConfigResult.observe(this) {
            it ?: return@observe
            onOperationResult(it.getContent())
        }
    }

    private fun onOperationResult(result: Boolean?) {
        // Null is ignored. True closes the screen; false shows a failure tip whose listener then
        // closes it.
        result ?: return
        if (result) {
            finish()
        } else {
            DialogUtils.showTipResWithListener(this, R.string.common_operation_failed) {
                finish()
            }
        }
    }
}
