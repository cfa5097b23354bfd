/*
 * Shows the display settings screen by giving its layout and toolbar title, with no data loading
 * or view model of its own.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting

import com.jaltatia.iot.databinding.ActivityKasaKe110ScreenSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R

class KasaKe110DisplaySettingActivity : IoTMVVMBaseActivity<ActivityKasaKe110ScreenSettingBinding>() {

    override fun getLayoutId() = R.layout.activity_kasa_ke110_screen_setting

    override fun initView() {
        setToolbarTitle(R.string.trv_display_settings_title)
    }

}
