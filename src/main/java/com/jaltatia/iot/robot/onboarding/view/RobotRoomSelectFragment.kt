/*
 * Shows the current family's rooms as a list so the user can pick where the robot lives, with one
 * extra entry that opens the custom room page. The first room is preselected when the list loads,
 * and each tap on a room replaces the selection. Save stores the selected name as the device
 * alias, saves the device name and sends setDeviceRoom once, guarded by the Wi-Fi change flag. Two
 * setup-view-model observers then log and track the Wi-Fi result and start BLE setup and device
 * search. They route to completion or back to Wi-Fi pairing when the finish event arrives.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.QuickSetupTracker
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import com.jaltatia.iot.databinding.FragmentRobotRoomSelectBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetRoomViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import appcontext.AppContextHolder

/**
 * 机器人房间选择页面。
 */
class RobotRoomSelectFragment :
    RobotSetupBaseFragment<FragmentRobotRoomSelectBinding, RobotSetRoomViewModel>(RobotSetRoomViewModel::class.java) {

    /**
     * Null when there is no current family; read by both loadRooms and the list click listener.
     */
    private var rooms: List<RoomInfo>? = null
    /**
     * Name that Save stores as the alias; it stays null if the family has no rooms.
     */
    private var selectedRoomName: String? = null

    private fun observeViewModel() {
        // 监听设置无线网消息
        setupViewModel.getWifiSetLiveData().observe(viewLifecycleOwner) { event ->
            val booleanValue = event.getContent() as Boolean?
            if (booleanValue != null) {
                if (booleanValue) {
                    AppLog.logVerboseTagged(TAG, "设置成功")
                } else {
                    AppLog.logVerboseTagged(TAG, "设置失败")
                }
                // Tracking runs first; BLE setup and device search start whether the Wi-Fi result
                // was success or failure.
                reportSetupResult(booleanValue)

                setupViewModel.startBleSetup(setupViewModel.getBleMac())
                setupViewModel.startFindDevice()
            }
        }

        // 监听结束消息
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { event ->
            val booleanValue = event.getContent() as Boolean?
            if (booleanValue != null) {
                // The confirm button's refresh stops before navigating on either result.
                mBinding.confirmButton.stopRefresh()
                if (booleanValue) {
                    navigateToComplete()
                } else {
                    navigateToWifiPair()
                }
            }
        }
    }

    /**
     * 上报扫地机设置结果。
     */
    private fun reportSetupResult(isSuccess: Boolean) {
        with(setupViewModel) {
            if (isSuccess) {
                QuickSetupTracker.trackSetupSucceeded(
                    getRobotDeviceType(), getDeviceModel().value, getDeviceIdMd5()
                )
            } else {
                QuickSetupTracker.trackSetupFailed(
                    getRobotDeviceType(), getDeviceModel().value, getDeviceIdMd5()
                )
            }
        }
    }

    /**
     * 发起 setDeviceRoom，只发送一次。
     */
    private fun submitRoomSetup() {
        setupViewModel.run {
            // Once the flag is set, repeated Save taps send nothing more.
            if (!getWifiChangeFlag().get()) {
                // A null alias, left by an empty room list, becomes an empty name here instead of
                // failing the cast.
                baseViewModel.setDeviceRoom((getDeviceAlias().get() as String?).orEmpty(), getDeviceId())
                getWifiChangeFlag().set(true)
            }
        }
    }

    private fun loadRooms() {
        // The repository presenter is obtained from the application context, and its current
        // family supplies the room list.
        val client = PresenterProvider.providePresenter(
            AppContextHolder.getContext(), DalleLioRepository::class.java
        )
        // 获取当前家庭的房间列表
        val tpFamily = client.currentFamily
        this.rooms = tpFamily?.rooms

        // Preselects the first room so Save works without a tap; an empty or missing list leaves
        // the selection null.
        rooms?.let {
            if (!it.isEmpty()) {
                selectedRoomName = it.get(0).name
            }
        }
    }

    override fun initData() {
        loadRooms()
        val roomLocationAdapter = RoomLocationAdapter(activity, rooms, 0)
        mBinding.devicePlaceList.setLayoutManager(LinearLayoutManager(activity))
        mBinding.devicePlaceList.setAdapter(roomLocationAdapter)

        roomLocationAdapter.setListener { _: View?, position: Int ->
            rooms?.let {
                // Positions below the room count select a room, and the position equal to it opens
                // the custom page: with 3 rooms, taps 0 to 2 select and tap 3 navigates. With no
                // room list, taps do nothing.
                if (position < it.size) {
                    selectedRoomName = it.get(position).name
                } else if (position == it.size) {
                    navigator?.showFragment(RobotRoomCustomFragment.getTag(), null)
                }
            }
        }

        observeViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // The status code posted depends on whether the confirm button is still loading.
                if (mBinding.confirmButton.isLoading()) {
                    setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
                } else {
                    setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
                }
                return
            }

            R.id.btn_save -> {
                // Onboarding is marked done before the selected name is stored and sent.
                navigator?.onOnboardingDone()
                // selectedRoomName can be null when the family has no rooms; setDeviceRoom then
                // gets an empty name and sends nothing.
                setupViewModel.getDeviceAlias().set(selectedRoomName)
                setupViewModel.saveDeviceName()
                submitRoomSetup()
                return
            }

            else -> {}
        }
    }

    private fun navigateToWifiPair() {
        navigator?.showFragment(RobotConnectWifiPairFragment.getTag(), null)
    }

    private fun navigateToComplete() {
        navigator?.showFragment(RobotCompleteFragment.getTag(), null)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_room_select
    }

    companion object {
        private val TAG = "RobotRoomSelectFragment"

        fun getTag(): String = TAG
    }
}
