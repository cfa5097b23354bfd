package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotCarpetCleaningBinding
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceWithExplainAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.CarpetCleanType
import com.jaltatia.iot.robot.setting.viewmodel.RobotCarpetCleaningViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent

class RobotCarpetCleaningActivity : RobotBaseSettingsActivity<ActivityRobotCarpetCleaningBinding, RobotCarpetCleaningViewModel>(
    RobotCarpetCleaningViewModel::class.java
) {
    private lateinit var adapter: RobotSingleChoiceWithExplainAdapter

    /**
     * Order here fixes the list positions reported by the adapter callback.
     */
    private val choices = listOf(
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            CarpetCleanType.BOOST.getLabel(),
            CarpetCleanType.BOOST.getExplain()
        ),
        RobotSingleChoiceWithExplainAdapter.ExplainItem(
            CarpetCleanType.NORMAL.getLabel(),
            CarpetCleanType.NORMAL.getExplain()
        )
    )

    private var savedMode: CarpetCleanType? = null
    /**
     * Starts as NORMAL until the view model reports the stored mode.
     */
    private var selectedMode: CarpetCleanType = CarpetCleanType.NORMAL
    private var hasChanges: Boolean = false
    
    override fun getLayoutId(): Int {
        return R.layout.activity_robot_carpet_cleaning
    }

    override fun initView() {
        super.initView()
        binding.toolBar.setOnRightClickListener { onSaveClicked() }

        binding.cleaningModeList.also { list ->
            val decoration = RobotSettingsItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(this@RobotCarpetCleaningActivity, R.color.common_iot_divider)))
            }
            list.addItemDecoration(decoration)
        }

        adapter = RobotSingleChoiceWithExplainAdapter(choices) { position ->
            onItemSelected(position)
        }

        binding.cleaningModeList.adapter = adapter
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here so the unsaved-changes check runs instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same unsaved-changes check as the back key.
        if (item.itemId == android.R.id.home) {
            handleBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.carpetCleanTypeLiveData.observe(this) { applyMode(it) }
        viewModel.statusLiveData.observe(this) { handleResult(it) }
        viewModel.componentLiveData.observe(this) { updateMopSupport(it) }
    }

    override fun initBinding() {
        super.initBinding()
        binding.viewModel = viewModel
    }

    private fun onSaveClicked() {
        viewModel.setCarpetClean(selectedMode)
    }

    private fun onItemSelected(position: Int) {
        // Assumes every label in choices maps back through fromLabel; the position indexes the
        // same list the adapter was built from.
        selectedMode = CarpetCleanType.fromLabel(choices[position].itemName)
        updateSaveButton()
    }

    private fun handleBackPress() {
        if (hasChanges) {
            // Unsaved changes require confirmation before leaving; without them the screen closes
            // at once.
            RobotUiUtils.showLeaveConfirm(this) { finishActivity() }
            return
        }
        finish()
    }

    private fun finishActivity() {
        finish()
    }

    private fun updateSaveButton() {
        // Compares the underlying values, so before any saved mode arrives savedMode is null and
        // any selection counts as a change.
        hasChanges = selectedMode.value != savedMode?.value
        binding.toolBar.rightEnabled = hasChanges
    }

    private fun updateChoices(mode: CarpetCleanType) {
        // Marks exactly the item whose label matches, clearing the rest, before the adapter is
        // refreshed.
        choices.forEach { it.checked = it.itemName == mode.getLabel() }
        adapter.replaceItems(choices)
    }

    /**
     * A value from the view model resets both saved and selected mode, so any pending local choice
     * is dropped.
     */
    private fun applyMode(mode: CarpetCleanType) {
        savedMode = mode
        selectedMode = mode
        updateChoices(mode)
    }

    private fun handleResult(result: Int?) {
        DialogUtils.dismissLoadingDialog()
        when (result) {
            // A successful save closes the screen; other codes keep it open so the user can retry.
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

    private fun updateMopSupport(component: RobotComponent) {
        binding.setCarpetEnabled(component.isSupportMopMode())
    }

    companion object {
        fun start(context: Activity, deviceIdMD5: String) {
            val intent = Intent(context, RobotCarpetCleaningActivity::class.java).apply {
                // The settings base reads the device id from this extra key.
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }
}
