package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotNameBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils

class RobotNameActivity : RobotBaseSettingsActivity<ActivityRobotNameBinding, RobotSettingViewModel>(RobotSettingViewModel::class.java) {

    private lateinit var robotNameField: ObservableField<String>
    private var deviceName = ""

    companion object {
        fun start(context: Activity, deviceIdMD5: String, deviceName: String?) {
            val starter = Intent(context, RobotNameActivity::class.java)
            starter.putExtra("device_id_md5", deviceIdMD5)
            starter.putExtra("device_name", deviceName)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_name
    }

    override fun initData() {
        super.initData()

        // Falls back to the empty string when the extra is missing, which also becomes the
        // baseline the save button compares against.
        deviceName = intent?.getStringExtra("device_name")?:deviceName
        robotNameField = ObservableField(deviceName)
    }

    override fun initView() {
        super.initView()

        binding.toolBar.setOnRightClickListener {
            // A null field value is sent as an empty string; the loading dialog is closed only by
            // the result observer.
            viewModel.renameDevice(robotNameField.get()?:"")
            DialogUtils.showLoading(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every exit from this screen also leaves quick setup, whether or not the rename
        // succeeded.
        QuickSetupUtils.exitQuickSetup(this)
    }

    override fun subscribeToViewModel() {
        viewModel.deviceNameResult.observe (this) {
            DialogUtils.dismissLoadingDialog()
            if (it == 0) {
                finish()
            } else if (it == -1012) {
                AuthUtils.handleAuthError()
            } else {
                DialogUtils.showTipRes (this, R.string.operation_failed_try_again)
            }
        }
    }

    override fun initBinding() {
        super.initBinding()

        binding.setNameField(robotNameField)
        binding.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Saving is enabled only for a non-empty name that differs from the name this
                // screen opened with.
                binding.toolBar.rightEnabled = s != null && s.isNotEmpty() && s.toString() != deviceName
            }
        })
        binding.layoutContainer.setOnClickListener {
            // Tapping the container clears the text, which also disables the save button through
            // the watcher.
            binding.etName.setText(null)
        }
    }
}
