/*
 * Shows the robot's wireless networks and lets the user add one, reset the network or remove a
 * listed network, all through calls on BrivaLioViewModel. The view builds one adapter over the
 * mutable wirelessList, and loadData asks the view model for the Wi-Fi connection and the robot
 * state. The LiveData observers then rebuild that list in place, keeping the connected network in
 * the first row. A confirmed removal records the row in pendingRemovePosition, and the row is
 * dropped only when the status event reports success. Error codes are turned into dialogs or tips,
 * and code 0 opens robot setup instead.
 */
package com.jaltatia.iot.robot.setting.view.network

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.ActivityBrivaLioManagementBinding
import com.jaltatia.iot.robot.onboarding.view.RobotSetupActivity
import com.jaltatia.iot.robot.setting.adapter.RobotWirelessListAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.WirelessConnectedStatusEnum
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel
import com.jaltatia.iot.robot.widget.BrivaLioBottomFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedStatus

class BrivaLioManagementActivity : RobotBaseSettingsActivity<ActivityBrivaLioManagementBinding, BrivaLioViewModel>(BrivaLioViewModel::class.java), View.OnClickListener {

    /**
     * lateinit: it must be assigned in initView before any observer below calls setWirelessList,
     * or that access throws.
     */
    private lateinit var wirelessAdapter: RobotWirelessListAdapter
    /**
     * This is the only list the adapter is built with, and every observer changes it in place
     * before handing it to setWirelessList again.
     */
    private val wirelessList: MutableList<WirelessConnectedStatus> = mutableListOf()
    /**
     * Holds the last status reported as CONNECTED. The shown code only replaces it and never sets
     * it back to null, so it keeps the connected entry first whenever the enabled list is rebuilt.
     */
    private var connectedStatus: WirelessConnectedStatus? = null
    /**
     * A value of -1 means no removal is pending. It is set when a removal is confirmed and read by
     * the status observer.
     */
    private var pendingRemovePosition: Int = -1

    companion object Launcher {
        /**
         * The id goes in the "device_id_md5" extra.
         */
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, BrivaLioManagementActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_briva_lio_management
    }

    override fun initView() {
        super.initView()

        val divider = RobotSettingsItemDecoration(this, LinearLayout.VERTICAL)
        divider.setDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.common_iot_divider)))
        binding.recyclerWireless.addItemDecoration(divider)
        // The adapter passes this callback the position of the row the user acted on.
        wirelessAdapter = RobotWirelessListAdapter(this, wirelessList) {
            showRemoveConfirmDialog(it)
        }
        binding.recyclerWireless.setAdapter(wirelessAdapter)
        // When a network is connected, the observers put it in row 0, and that row cannot be
        // swiped.
        binding.recyclerWireless.setFirstItemCanSwipe(false)
    }

    override fun loadData() {
        super.loadData()
        viewModel.checkWifiConnection()
        viewModel.refreshRobotState()
    }

    /**
     * Clicks arrive here because initBinding registers this activity as the click handler. Each
     * item opens a bottom sheet and acts only when the user confirms it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.itemAddWifiNetwork.id -> {
                val bottomFragment = BrivaLioBottomFragment.create(
                    getString(R.string.robot_add_wifi_networks),
                    getString(R.string.robot_network_add_msg),
                    getString(R.string.robot_network_add_now)
                )
                bottomFragment.setOnConfirmListener {
                    addWifiNetwork()
                }
                bottomFragment.showSheet(supportFragmentManager)
            }

            binding.itemSettingSecond.id -> {
                val bottomFragment = BrivaLioBottomFragment.create(
                    getString(R.string.robot_reset_network),
                    getString(R.string.robot_network_reset_msg),
                    getString(R.string.robot_network_reset_and_add_new)
                )
                bottomFragment.setOnConfirmListener {
                    resetNetwork()
                }
                bottomFragment.showSheet(supportFragmentManager)
            }
        }
    }

    private fun showRemoveConfirmDialog(position: Int) {
        // The position must be a valid index into wirelessList, or this lookup throws.
        val ssid = wirelessList[position].ssid
        TPMaterialDialogV2.Builder(this)
            .setTitle(R.string.robot_network_remove)
            .setMessage(R.string.robot_network_remove_msg)
            .setNegativeButton(R.string.common_cancel) {
            }
            .setPositiveButton(R.string.common_remove) {
                // The network is the one shown in the chosen row when the dialog was opened, and
                // its row is looked up again in the list as it stands when the user confirms.
                viewModel.connectWifi(ssid)
                // The result is -1 if that ssid has left the list in the meantime, and the range
                // check in the status observer then skips the removal.
                pendingRemovePosition = wirelessList.indexOfFirst { item -> item.ssid == ssid }
            }
            .show()
    }

    private fun addWifiNetwork() {
        viewModel.toggleRobotWifi()
    }

    private fun resetNetwork() {
        viewModel.loadBrivaLioInfo()
    }

    override fun subscribeToViewModel() {
        viewModel.alIoTDeviceLiveData.observe(this) {
            // A null device counts as not a user role, so both items stay enabled.
            val isUserRole = it?.isUserRoleTypeDevice ?: false
            binding.itemAddWifiNetwork.setItemEnabled(!isUserRole)
            binding.itemSettingSecond.setItemEnabled(!isUserRole)
        }
        viewModel.componentData.observe(this) {
            binding.itemAddWifiNetwork.visibility = if (it.isSupportManageNetwork()) View.VISIBLE else View.GONE
        }
        // The connected network is always shown first in the list
        viewModel.wifiStatusLiveData.observe(this) {
            // Statuses that are null or not CONNECTED are ignored. Example: with the list [A, B]
            // and B reported connected, B is removed from index 1 and inserted at 0, giving [B,
            // A].
            if (it != null && it.status == WirelessConnectedStatusEnum.CONNECTED.value) {
                connectedStatus = it
                val index = wirelessList.indexOfFirst { item -> item.ssid == it.ssid }
                if (index != -1) {
                    wirelessList.removeAt(index)
                }
                wirelessList.add(0, it)
                wirelessAdapter.setWirelessList(wirelessList)
            }
        }

        viewModel.wifiEnabledLiveData.observe(this) {
            // A null or empty result leaves the current list untouched rather than clearing it.
            if (!it.isNullOrEmpty()) {
                wirelessList.clear()
                // Example: with connectedStatus B and incoming [A, null, B], the list becomes [B,
                // A]. Null entries are filtered out, and B is skipped because it is already first.
                if (connectedStatus?.status == WirelessConnectedStatusEnum.CONNECTED.value) {
                    wirelessList.add(connectedStatus!!)
                }
                for (wirelessStatus in it.filterNotNull()) {
                    if (wirelessStatus.ssid != connectedStatus?.ssid) {
                        wirelessList.add(wirelessStatus)
                    }
                }
                wirelessAdapter.setWirelessList(wirelessList)
            }
        }

        viewModel.status.observe(this) {
            // A null event or null content returns without any change.
            val success = it?.content ?: return@observe
            if (success) {
                // The bounds check protects against a -1 or stale position, for example after the
                // list was rebuilt by another observer.
                if (pendingRemovePosition >= 0 && pendingRemovePosition < wirelessList.size) {
                    wirelessList.removeAt(pendingRemovePosition)
                    wirelessAdapter.setWirelessList(wirelessList)
                }
            } else {
                DialogUtils.showTipRes(this, R.string.general_failed)
            }
        }

        viewModel.errorCode.observe(this) {
            val code = it?.content ?: return@observe
            // Six negative codes open message dialogs, with -3006 and -3007 sharing one message,
            // and -1 shows a short tip. Any unlisted code shows a generic retry tip.
            when (code) {
                -3001 -> {
                    showMessageDialog(getString(R.string.robot_operation_start_clean_failed_low_battery))
                }

                -3002 -> {
                    showMessageDialog(getString(R.string.robot_unable_to_change_wifi))
                }

                -3003 -> {
                    showMessageDialog(getString(R.string.robot_operation_start_clean_failed_emptying))
                }

                -3005 -> {
                    showMessageDialog(getString(R.string.robot_operation_start_clean_failed_upgrading))
                }

                -3006, -3007 -> {
                    showMessageDialog(getString(R.string.robot_something_wrong))
                }

                -3008 -> {
                    showMessageDialog(getString(R.string.robot_power_switch_turn_off))
                }

                -1 -> {
                    DialogUtils.showTipRes(this, R.string.common_operation_failed)
                }

                // Code 0 opens robot setup, but only when the view model holds a device model.
                // Otherwise nothing is shown.
                0 -> {
                    val robotDevice = viewModel.deviceModel
                    if (robotDevice != null) {
                        RobotSetupActivity.start(this, robotDevice)
                    }
                }

                else -> {
                    DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
                }
            }
        }
    }

    override fun initBinding() {
        super.initBinding()
        // This registration is what routes the two item clicks to onClick.
        binding.setClickHandler(this)
        binding.setViewModel(viewModel)
    }

    private fun showMessageDialog(content: String) {
        // The OK listener is empty, so the dialog only reports a message and starts no action.
        TPMaterialDialogV3.Builder(this)
            .setMessageText(content)
            .setPositiveButtonResListener(R.string.common_ok) {}
            .create()
            .show()
    }
}
