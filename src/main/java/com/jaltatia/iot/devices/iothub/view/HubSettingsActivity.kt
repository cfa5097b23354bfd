/*
 * Hub settings screen built on the shared settings base: it inflates a feature section, which
 * hosts the LED status setting, and an other section that shows the hub's load level. The other
 * section stays hidden until the view model publishes load info, and loadData() adds a
 * fetchHttpTmp() request on top of the base loading.
 */
package com.jaltatia.iot.devices.iothub.view

import android.view.View
import android.widget.FrameLayout
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.iot.databinding.LayoutHubSettingsFeatureExtBinding
import com.jaltatia.iot.databinding.LayoutHubSettingsOtherExtBinding
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.devicecommon.view.IoTSettingsBaseActivity
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean

class HubSettingsActivity : IoTSettingsBaseActivity<HubSettingsViewModel>(HubSettingsViewModel::class.java) {

    private lateinit var mFeatureExtBinding: LayoutHubSettingsFeatureExtBinding
    private lateinit var mOtherExtBinding: LayoutHubSettingsOtherExtBinding

    /**
     * A null value is ignored, leaving the section as it was; otherwise the load level sets both
     * the item text and whether the high-load hint shows, and the section becomes visible.
     */
    private fun handleLoadInfo(loadInfo: LoadInfoBean?) {
        loadInfo?.let { info ->
            val loadLevel = info.loadLevel
            mOtherExtBinding.settingLayout.setItemInfo(getString(HubLoadHelper.getLoadLevelStringRes(loadLevel)))
            mOtherExtBinding.tvLoadHighHint.visibility = if (HubLoadHelper.isHighLoadLevel(loadLevel)) View.VISIBLE else View.GONE
            setOtherExtVisible(true)
        }
    }

    override fun inflateFeatureExt(flFeatureExt: FrameLayout) {
        mFeatureExtBinding = LayoutHubSettingsFeatureExtBinding.inflate(layoutInflater, flFeatureExt, true).also { bindExtLayout(it) }
        setFeatureExtVisible(true)
    }

    override fun inflateOtherExt(flOtherExt: FrameLayout) {
        mOtherExtBinding = LayoutHubSettingsOtherExtBinding.inflate(layoutInflater, flOtherExt, true).also { bindExtLayout(it) }
        // The other-ext section starts hidden, and handleLoadInfo() shows it once load info arrives.
        setOtherExtVisible(false)
    }

    override fun initView() {
        super.initView()
        // Reads the lateinit feature binding, so inflateFeatureExt() must already have run when
        // the base class calls initView(), or this access throws.
        KasaLedStatusFeature.instance.bindLed(this, mDeviceIdMD5, mFeatureExtBinding.settingLayout)
    }

    override fun loadData() {
        super.loadData()
        viewModel.fetchHttpTmp()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Observed with the activity as lifecycle owner, so updates only reach handleLoadInfo()
        // while the activity is active and stop once it is destroyed.
        viewModel.getLoadInfoLiveData2().observe(this, ::handleLoadInfo)
    }
}
