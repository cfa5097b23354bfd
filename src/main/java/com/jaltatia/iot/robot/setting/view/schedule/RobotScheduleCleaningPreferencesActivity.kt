package com.jaltatia.iot.robot.setting.view.schedule

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.databinding.ActivityRobotScheduleCleaningPreferencesBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanAttr
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

/**
 * Edits the cleaning attributes for a schedule and returns them as the activity result.
 */
class RobotScheduleCleaningPreferencesActivity :
    RobotBaseSettingsActivity<ActivityRobotScheduleCleaningPreferencesBinding, RobotScheduleViewModel>(
        RobotScheduleViewModel::class.java
    ) {

    private var saveEnabled = false

    private var cleanAttr: CleanAttr? = null

    private var mapManagementSupported: Boolean = false

    private var createMode: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_schedule_cleaning_preferences
    }

    override fun initData() {
        super.initData()
        // A missing extra is replaced by a default CleanAttr so later code never sees null.
        cleanAttr = intent?.getParcelableExtra(EXTRA_KEY_CLEAN_ATTR)
        if (cleanAttr == null) {
            cleanAttr = CleanAttr()
        }
        // Defaults to create mode when the flag is absent.
        createMode = intent?.getBooleanExtra(EXTRA_KEY_MODE_CREATE, true) ?: true
    }

    override fun initView() {
        super.initView()
        // The toolbar save button stays enabled only while the settings view reports that the
        // current values can be saved.
        binding.cleanSettingView.setSaveListener {
            saveEnabled = it
            binding.toolBar.rightEnabled = it
        }
        binding.toolBar.setOnRightClickListener {
            returnCleanAttr()
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackRequested()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        viewModel.getMapList().observe(this) {
            binding.cleanSettingView.setRobotMapShortCuts(it)
        }
        // The view data is set only after the component info arrives, because mop and map support
        // decide what the view shows.
        viewModel.componentLiveData.observe(this) {
            mapManagementSupported = it.isSupportMapManagement()
            binding.toolBar.setRightVisible(mapManagementSupported)
            binding.cleanSettingView.setRobotSupportMop(it.isSupportMopMode())
            val temp = cleanAttr
            if (temp != null) {
                binding.cleanSettingView.setData(
                    temp,
                    deviceIdMd5,
                    it.isSupportMapManagement()
                )
                binding.cleanSettingView.setRightSave(createMode)
            }
            if (it.isSupportMapManagement()) {
                viewModel.loadMapList()
                viewModel.loadCustomCleanRules()
                // Pushes any custom rules already cached, since the observer below only reacts to
                // later updates.
                viewModel.getCustomRuleLiveData().value?.let { customConfig ->
                    binding.cleanSettingView.setCustomCleanConfig(customConfig)
                }
            }
        }
        viewModel.getCustomRuleLiveData().observe(this) { customConfig ->
            if (customConfig.isNullOrEmpty()) {
                return@observe
            }
            binding.cleanSettingView.setCustomCleanConfig(customConfig)
        }
    }

    fun returnCleanAttr() {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_KEY_CLEAN_ATTR, binding.cleanSettingView.getCleanAttr())
        }
        setResult(RESULT_NOTIFY_CODE, resultIntent)
    }

    /**
     * Without map management there is no save button, so back returns the edited values directly.
     */
    private fun onBackRequested() {
        if (!mapManagementSupported) {
            returnCleanAttr()
            finish()
            return
        }
        val temp = binding.cleanSettingView.getCleanAttr()
        // Relies on CleanAttr equality to detect edits; in create mode or with no changes the
        // screen closes without a result and without asking.
        if (createMode || temp == cleanAttr) {
            finish()
        }else {
            RobotUiUtils.showLeaveConfirm(this) {
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_KEY_CLEAN_ATTR = "key_clean_attr"
        private const val EXTRA_KEY_MODE_CREATE = "key_mode_create"
        private const val REQUEST_CODE = 52517
        private const val RESULT_NOTIFY_CODE = 52518

        fun launch(context: Activity, deviceIdMD5: String, cleanAttr: CleanAttr?, createMode: Boolean) {
            Intent(context, RobotScheduleCleaningPreferencesActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra(EXTRA_KEY_CLEAN_ATTR, cleanAttr)
                putExtra(EXTRA_KEY_MODE_CREATE, createMode)
                context.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}
