package com.jaltatia.iot.robot.setting.view

import app.robot.ui.RobotUiUtils
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.jaltatia.iot.databinding.ActivityRobotSpotCleaningBinding
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView
import com.jaltatia.iot.robot.widget.RobotMopLevelGuidanceBottomFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

/**
 * Screen for editing the spot-cleaning clean times, sweep level and mop level; Save stays disabled
 * until a value differs from the loaded config.
 */
class RobotSpotCleaningActivity : RobotBaseSettingsActivity<ActivityRobotSpotCleaningBinding, RobotSettingViewModel>(RobotSettingViewModel::class.java) {

    private var dirty = false
    private var cleanTimes = 1
    private var sweepLevel = 2
    private var mopLevel = 2

    private var cleanConfig: RobotCleanConfig? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_spot_cleaning
    }

    override fun initBinding() {
        super.initBinding()
        binding.viewModel = viewModel
    }

    override fun initView() {
        super.initView()

        binding.cleanConfigView.setRobotCleanConfigChangedListener(
            object: RobotMapCleanConfigView.RobotCleanConfigChangedListener {
                override fun onCleanConfigItemChanged(
                    configType: RobotCleanConfigType,
                    cleanValue: Int
                ) {
                    when (configType) {
                        RobotCleanConfigType.TYPE_SWEEP_LEVEL -> {
                            sweepLevel = cleanValue
                        }
                        RobotCleanConfigType.TYPE_MOP_LEVEL -> {
                            mopLevel = cleanValue
                        }
                        RobotCleanConfigType.TYPE_CLEAN_TIMES -> {
                            cleanTimes = cleanValue
                        }
                    }
                    // Compared against the last config from mapLiveData; while that is still null
                    // every comparison is true, so any change before loading marks the screen
                    // dirty.
                    dirty = cleanConfig?.cleanTimes != cleanTimes
                            || cleanConfig?.mopLevel != mopLevel
                            || cleanConfig?.sweepLevel != sweepLevel
                    binding.toolbar.rightEnabled = dirty
                }

                override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {}
            }
        )
        binding.cleanConfigView.setCleanTimesSettingTipsVisibility(false)
        binding.cleanConfigView.setShowMopQuestionIcon(true, object: RobotMapCleanConfigView.QuestionIconListener {
            override fun onQuestionIconClick() {
                RobotMopLevelGuidanceBottomFragment.create().showGuidance(supportFragmentManager)
            }
        })

        binding.toolbar.setOnRightClickListener {
            // Sends the three current values together, so fields the user did not touch keep the
            // values last loaded into them.
            viewModel.saveCleanConfig(RobotCleanConfig(cleanTimes, sweepLevel, mopLevel), "pose")
        }
        // The spinner stays until the first mapLiveData value arrives and hides it.
        binding.loadingView.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here so unsaved edits go through the leave confirmation rather than
        // closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleExit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation before leaving when there are unsaved changes.
    private fun handleExit() {
        if (dirty) {
            RobotUiUtils.showLeaveConfirm(this) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.mapLiveData.observe(this, Observer { map ->
            binding.loadingView.hide()
            // Loading overwrites local edits and resets the baseline; dirty is not recomputed
            // here, so it keeps its previous value until the next change.
            cleanTimes = map.cleanTimes
            sweepLevel = map.sweepLevel
            mopLevel = map.mopLevel
            cleanConfig = map
            // A fresh config object is passed rather than the observed one, built from the fields
            // just copied.
            binding.cleanConfigView.setRobotCleanConfig(RobotCleanConfig(cleanTimes, sweepLevel, mopLevel))
        })
        viewModel.configSavedLiveData.observe(this, Observer { saved ->
            if (saved) {
                // On a successful save the screen closes without a leave prompt, even though dirty
                // is still true.
                finish()
            } else {
                DialogUtils.showTipRes(this@RobotSpotCleaningActivity, R.string.operation_failed_try_again)
            }
        })
        viewModel.componentLiveData.observe(this, Observer { comp: RobotComponent ->
            binding.cleanConfigView.setRobotSupportMop(comp.isSupportMopMode())
        })
        viewModel.cleanStatusLiveData.observe(this, Observer {
            // Throws if the status value is null.
            binding.cleanConfigView.setRobotInCleanTask(it!!)
        })
    }

    companion object Launcher {

        fun launch(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotSpotCleaningActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }
}
