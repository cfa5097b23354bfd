package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration

import app.robot.ui.RobotUiUtils

import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotEmptyingSettingsBinding
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceWithExplainAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.AutoEmptyingType
import com.jaltatia.iot.robot.setting.viewmodel.RobotEmptyingSettingsViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.EmptyingSettings

class RobotEmptyingSettingsActivity :
    RobotBaseSettingsActivity<ActivityRobotEmptyingSettingsBinding, RobotEmptyingSettingsViewModel>(
        RobotEmptyingSettingsViewModel::class.java
    ), View.OnClickListener {

    private var emptyingSettings: EmptyingSettings? = null
    private var autoDustCollection = true
    private var selectedType = AutoEmptyingType.SMART
    private lateinit var robotAdapter: RobotSingleChoiceWithExplainAdapter
    private var settingsChanged = false

    private val typeList = listOf(
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            AutoEmptyingType.SMART.getLabel(),
            AutoEmptyingType.SMART.getExplain()
        ),
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            AutoEmptyingType.LIGHT.getLabel(),
            AutoEmptyingType.LIGHT.getExplain()
        ),
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            AutoEmptyingType.BALANCED.getLabel(),
            AutoEmptyingType.BALANCED.getExplain()
        ),
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            AutoEmptyingType.MAX.getLabel(),
            AutoEmptyingType.MAX.getExplain()
        )
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_emptying_settings
    }

    override fun initView() {
        super.initView()

        // 右侧点击保存
        binding.toolBar.setOnRightClickListener {
            saveSettings(it)
        }

        // 分隔线
        val itemDecoration = RobotSettingsItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.common_iot_divider)))
        binding.recyclerAutoEmptying.addItemDecoration(itemDecoration)

        robotAdapter = RobotSingleChoiceWithExplainAdapter(typeList) { position ->
            selectedType = AutoEmptyingType.fromLabel(typeList[position].itemName)
            updateSaveState()
        }
        binding.recyclerAutoEmptying.adapter = robotAdapter

        binding.switchAutoEmpty.isChecked = autoDustCollection
        // Shows the defaults (auto-empty on, SMART) until the device settings arrive through the
        // LiveData.
        refreshTypeList(selectedType)
    }

    override fun initBinding() {
        super.initBinding()
        binding.setClickListener(this)
        binding.setViewModel(viewModel)
    }

    override fun initData() {
        super.initData()
        // Clears every checkmark before data arrives; refreshTypeList later sets the single
        // checked row.
        typeList.forEach {
            it.checked = false
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.deviceNameLiveData.observe(this, Observer {
            onEmptyingSettingsLive(it as EmptyingSettings)
        })

        viewModel.statusLiveData.observe(
            this,
            Observer { onStatusLive(it as Int?) }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.switchAutoEmpty.id -> {
                // Reads the switch state after the click has toggled it, then re-evaluates whether
                // Save is enabled.
                autoDustCollection = binding.switchAutoEmpty.isChecked
                updateSaveState()
                VibratorUtils.vibrateIfEnabled(this, 100L)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 点击 Toolbar 返回按钮
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 硬件返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBack() {
        // Asks for confirmation only when the current choices differ from the loaded ones;
        // otherwise it closes at once.
        if (settingsChanged) {
            RobotUiUtils.showLeaveConfirm(this) { finish() }
        } else {
            finish()
        }
    }

    private fun saveSettings(view: View) {
        // Only the mode value is sent; the screen closes only when a status of 0 comes back.
        viewModel.setAutoEmptying(autoDustCollection, selectedType.value)
    }

    private fun updateSaveState() {
        // With no settings loaded yet, any edit counts as a change, so Save stays enabled even if
        // the values match the defaults.
        settingsChanged = if (emptyingSettings == null) {
            true
        } else {
            autoDustCollection != emptyingSettings!!.autoDustCollection ||
                selectedType.value != emptyingSettings!!.dustCollectionMode
        }
        binding.toolBar.rightEnabled = settingsChanged
    }

    private fun refreshTypeList(selectedType: AutoEmptyingType) {
        // Each ExplainItem's checked flag is set in place, and the same list is handed back to the
        // adapter.
        typeList.forEach {
            it.checked = it.itemName == selectedType.getLabel()
        }
        robotAdapter.replaceItems(typeList)
    }

    private fun onEmptyingSettingsLive(settings: EmptyingSettings) {
        emptyingSettings = settings
        // A missing autoDustCollection from the device is treated as on, matching the field's
        // initial value.
        autoDustCollection = settings.autoDustCollection ?: true
        binding.switchAutoEmpty.isChecked = autoDustCollection

        // 根据 value 获取对应的类型
        this.selectedType = when (settings.dustCollectionMode) {
            AutoEmptyingType.SMART.value -> AutoEmptyingType.SMART
            AutoEmptyingType.LIGHT.value -> AutoEmptyingType.LIGHT
            AutoEmptyingType.BALANCED.value -> AutoEmptyingType.BALANCED
            AutoEmptyingType.MAX.value -> AutoEmptyingType.MAX
            else -> AutoEmptyingType.SMART
        }
        refreshTypeList(selectedType)
    }

    private fun onStatusLive(status: Int?) {
        // Status 0 means the save succeeded and closes the screen; -1012 ends the session; 9999
        // and every other code show a failure tip and keep the screen open.
        when (status) {
            0 -> {
                finish()
            }

            -1012 -> {
                AuthUtils.handleAuthError()
            }

            9999 -> {
                DialogUtils.showTipRes(this, R.string.common_operation_failed)
            }

            else -> {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one the base activity reads into deviceIdMd5.
         */
        fun start(activity: Activity, deviceIdMD5: String) {
            Intent(activity, RobotEmptyingSettingsActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }.let { activity.startActivity(it) }
        }
    }
}
