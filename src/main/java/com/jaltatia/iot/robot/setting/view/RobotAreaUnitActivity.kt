/*
 * Lets the user choose between two area units for a robot and save the choice through the shared
 * general-settings view model. fetchAreaUnit runs on load, and the stored unit index comes back on
 * getVolumeLiveData, which selects that label in the adapter. Taps on list rows update the pending
 * index and enable the toolbar save button only when the pick differs from the stored unit. Saving
 * sends the index with setUnit and shows a loading dialog, and the outcome arrives on
 * getUnitLiveData. The back key and the toolbar home button ask for confirmation only while an
 * unsaved change exists.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel
import com.jaltatia.iot.databinding.ActivityRobotAreaUnitBinding
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import app.robot.ui.RobotUiUtils

class RobotAreaUnitActivity : RobotBaseSettingsActivity<ActivityRobotAreaUnitBinding, RobotGeneralSettingViewModel>(RobotGeneralSettingViewModel::class.java) {
    /**
     * Index last picked by the user or reported by the view model; this is what saveSelection
     * sends.
     */
    private var selectedIndex = 0

    private lateinit var singleChoiceAdapter: RobotSingleChoiceAdapter

    /**
     * True while the picked row differs from the stored unit; it drives the save button and the
     * leave confirmation.
     */
    private var changed: Boolean = false
    private var selectedUnit: String = AREA_UNIT_METERS
    /**
     * Holds localized labels, so a unit's position in this list is the index exchanged with the
     * view model, and the adapter matches rows by label.
     */
    private val units = listOf(AREA_UNIT_METERS, AREA_UNIT_FEET)

    companion object {
        // Resolved from string resources when the companion is first initialized, not per activity
        // instance.
        private val AREA_UNIT_METERS = ResourceUtils.getString(com.jaltatia.kasa_android.R.string.robot_area_unit_square_meters)
        private val AREA_UNIT_FEET = ResourceUtils.getString(com.jaltatia.kasa_android.R.string.robot_area_unit_square_feet)

        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotAreaUnitActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.jaltatia.kasa_android.R.layout.activity_robot_area_unit
    }

    override fun initView() {
        super.initView()
        binding.toolBar.setOnRightClickListener { saveSelection(it) }
        val decorator = RobotSettingsItemDecoration(this, 1)
        decorator.setDrawable(ColorDrawable(ContextCompat.getColor(this, com.jaltatia.kasa_android.R.color.common_iot_divider)))
        binding.locationList.addItemDecoration(decorator)
        // Starts with meters selected until the stored unit arrives in onUnitSelectionResult.
        singleChoiceAdapter = RobotSingleChoiceAdapter(units, selectedUnit, ::onItemSelected)
        binding.locationList.adapter = singleChoiceAdapter
    }

    override fun loadData() {
        viewModel.fetchAreaUnit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        viewModel.getVolumeLiveData().observe(this) { onUnitSelectionResult(it) }
        viewModel.getUnitLiveData().observe(this) { onSaveResult(it) }
    }

    private fun saveSelection(view: View) {
        viewModel.setUnit(selectedIndex)
        DialogUtils.showLoading(this)
    }

    private fun onItemSelected(index: Int) {
        // For example, with meters stored (index 0), a tap on index 1 sets changed and
        // selectedIndex to 1, and a later tap on index 0 clears changed but leaves selectedIndex
        // at 1 with save disabled.
        changed = units.indexOf(selectedUnit) != index
        if (changed) {
            selectedIndex = index
        }
        binding.toolBar.setRightEnabled(changed)
    }

    private fun handleBackPress() {
        if (changed) {
            RobotUiUtils.showLeaveConfirm(this) {
                finishActivity()
            }
        } else {
            finish()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun onUnitSelectionResult(result: Int) {
        selectedIndex = result
        // Any index outside 0 until units.size leaves the list and button untouched.
        if (result != -1 && result >= 0 && result < units.size) {
            selectedUnit = units[result]
            singleChoiceAdapter.selectItem(selectedUnit)
            singleChoiceAdapter.replaceItems(units)
            // A freshly loaded value matches the stored unit, so nothing is left to save.
            binding.toolBar.setRightEnabled(false)
        }
    }

    private fun onSaveResult(success: Boolean) {
        if (success) {
            DialogUtils.dismissLoadingDialog()
            finish()
        } else {
            DialogUtils.showTipRes(this, com.jaltatia.kasa_android.R.string.general_failed)
        }
    }
}
