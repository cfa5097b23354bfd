/*
 * Opens the detail screen for one Wi-Fi switch, whose device id MD5 comes from the launching
 * intent built by start. onCreate runs three steps in order: it reads the id, sets the content
 * view through data binding, and then builds the view. The view step needs the binding's
 * container, so the binding must exist first. A brightness check on the id chooses between the
 * dimmer fragment and the plain switch fragment, and an app-upgrade dialog check then runs for the
 * same id.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.databinding.ActivityWifiSwitchDetailKasauiBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.BaseFragment
import app.sysaria.GroupLightPresets

class WifiSwitchDetailActivityKasaUi : BaseActivity() {

    private lateinit var mBinding: ActivityWifiSwitchDetailKasauiBinding

    private var deviceIdMd5: String = ""

    private lateinit var fragment: BaseFragment

    private fun getLayoutId(): Int {
        return R.layout.activity_wifi_switch_detail_kasaui
    }

    private fun initData() {
        // A missing extra or a null intent leaves an empty id, which is still passed to the
        // fragment and to the checks.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    private fun initView() {
        fragment = if (GroupLightPresets.supportsBrightness(deviceIdMd5)) {
            SmartDimmerWifiSwitchFragment.newInstance(deviceIdMd5)
        } else {
            SmartWifiSwitchFragment.newInstance(deviceIdMd5)
        }
        // Uses replace, so on recreation the new fragment takes the place of any fragment already
        // in the container.
        supportFragmentManager.beginTransaction().replace(mBinding.contentContainer.id, fragment)
            .commit()
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, deviceIdMd5)
    }

    private fun initBinding() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initBinding()
        initView()
    }

    companion object {
        fun start(context: Context, deviceIdMd5: String) {
            val intent = Intent(context, WifiSwitchDetailActivityKasaUi::class.java)
            // This key must match the one read in initData.
            intent.putExtra("device_id_md5", deviceIdMd5)
            context.startActivity(intent)
        }
    }
}
