/*
 * Lets the user pick where the robot is located from a single-choice list and saves the pick
 * through RobotSettingViewModel. initData reads the current location from the intent and swaps the
 * built-in names for the view model's rooms. initView hands locationNames and deviceLocation to
 * the adapter, and the indices it reports drive onLocationSelected. The toolbar's right button
 * sends locationNames[selectedIndex] and shows a loading dialog, and the locationResult observer
 * closes that dialog and acts on the result code.
 */
package com.jaltatia.iot.robot.setting.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import com.jaltatia.iot.databinding.ActivityRobotLocationBinding
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils

/**
 * 机回位置设置
 */
class RobotLocationActivity :
    RobotBaseSettingsActivity<ActivityRobotLocationBinding, RobotSettingViewModel>(
        RobotSettingViewModel::class.java
    ) {
    /**
     * Index into locationNames of the pending choice. It stays 0 until a row other than the
     * current location is tapped, so a save before that sends the first name.
     */
    private var selectedIndex = 0
    private var deviceLocation = ""
    private val locationNames = mutableListOf(
        ResourceUtils.getString(R.string.location_bedroom),
        ResourceUtils.getString(R.string.location_custom),
        ResourceUtils.getString(R.string.location_living_room)
    )
    private val rooms = arrayListOf<RoomInfo>()

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_location
    }

    override fun initData() {
        super.initData()
        // A missing extra keeps the empty default, which matches no name. indexOf in
        // onLocationSelected then returns -1, so every row enables saving.
        deviceLocation = intent?.getStringExtra("device_location") ?: deviceLocation

        // A non-empty room list replaces the three built-in names. Null entries are skipped, so
        // locationNames and rooms stay index-aligned.
        val remoteLocations = viewModel.getRooms()
        if (!remoteLocations.isNullOrEmpty()) {
            locationNames.clear()
            rooms.clear()
            for (item in remoteLocations) {
                if (item != null) {
                    rooms.add(item)
                    locationNames.add(item.name)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        this.binding.toolbar.setOnRightClickListener { view -> saveLocation(view) }
        val recyclerView = this.binding.locationList
        val robotSettingsItemDecoration = RobotSettingsItemDecoration(this, 1)
        robotSettingsItemDecoration.setDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this,
                    R.color.common_iot_divider
                )
            )
        )
        recyclerView.addItemDecoration(robotSettingsItemDecoration)
        recyclerView.adapter =
            RobotSingleChoiceAdapter(locationNames, deviceLocation) { i -> this.onLocationSelected(i) }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        this.viewModel.locationResult.observe(this) { result -> handleSaveResult(result) }
    }

    private fun saveLocation(view: View) {
        val robotSettingViewModel = this.viewModel
        robotSettingViewModel.saveLocation(locationNames[selectedIndex])
        DialogUtils.showLoading(this)
    }

    private fun onLocationSelected(i: Int) {
        // Tapping the row that already holds the device's location disables saving and leaves
        // selectedIndex at its previous value. Any other row records its index and enables saving.
        if (locationNames.indexOf(deviceLocation) == i) {
            this.binding.toolbar.setRightEnabled(false)
        } else {
            selectedIndex = i
            this.binding.toolbar.setRightEnabled(true)
        }
    }

    private fun handleSaveResult(result: Int?) {
        DialogUtils.dismissLoadingDialog()
        // 0 closes the page and -1012 goes to the auth error handler. Null or any other code shows
        // a retry tip and keeps the page open.
        if (result == 0) {
            finish()
        } else if (result == -1012) {
            AuthUtils.handleAuthError()
        } else {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }
}
