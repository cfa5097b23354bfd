/*
 * Shows a robot's general settings menu and opens a separate screen for each entry. loadData asks
 * the view model to load settings info, and the component data it then emits decides three things.
 * These are which entries are marked as supported, whether network management is shown at all, and
 * whether the language entry is enabled.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.jaltatia.iot.databinding.ActivityRobotGeneralSettingsBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.view.network.BrivaLioManagementActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

class RobotGeneralSettingsActivity :
    RobotBaseSettingsActivity<ActivityRobotGeneralSettingsBinding, RobotGeneralSettingViewModel>(
        RobotGeneralSettingViewModel::class.java
    ), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_robot_general_settings

    override fun loadData() {
        super.loadData()
        // Results come back through componentData, observed in subscribeToViewModel.
        viewModel.loadSettingsInfo()
    }

    override fun initBinding() {
        super.initBinding()
        binding.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Every entry passes this screen's deviceIdMd5 on, so the opened screen acts on the
            // same device.
            binding.itemLedControls.id -> RobotLedControlsActivity.start(this, deviceIdMd5)
            binding.itemVolume.id -> RobotVolumeActivity.launch(this, deviceIdMd5)
            binding.itemLanguage.id -> RobotLanguageActivity.start(this, deviceIdMd5)
            binding.itemAreaUnit.id -> RobotAreaUnitActivity.start(this, deviceIdMd5)
            binding.itemNetworkManagement.id -> BrivaLioManagementActivity.start(this, deviceIdMd5)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.componentData.observe(this, Observer {
            onComponentLoaded(it as RobotComponent)
        })
    }

    private fun onComponentLoaded(component: RobotComponent) {
        // Language support goes to setToggleOneOn and volume support to setToggleTwoOn.
        binding.setToggleOneOn(component.isSupportLanguage())
        binding.setToggleTwoOn(component.isSupportAdjustVolume())

        // GONE rather than INVISIBLE, so an unsupported row takes no space in the layout.
        binding.itemNetworkManagement.visibility =
            if (component.isSupportManageNetwork()) View.VISIBLE else View.GONE

        // Enabled only when isUserRoleDevice is false and isSupportIoTCloud is true; for example,
        // a device where isUserRoleDevice is true keeps the language entry disabled whatever the
        // cloud support.
        binding.itemLanguage.setItemEnabled(
            !viewModel.isUserRoleDevice && viewModel.isSupportIoTCloud
        )
    }

    companion object {
        fun start(context: Context, deviceIdMD5: String) {
            Intent(context, RobotGeneralSettingsActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
