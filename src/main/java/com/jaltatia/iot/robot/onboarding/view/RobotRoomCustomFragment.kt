/*
 * Lets the user type a custom room name for the robot or pick one from preset nickname tags, then
 * saves it and watches the shared setup view model for the outcome. A text watcher caps the name
 * field at 64 UTF-8 bytes and enables Save only while the field is not empty. Tapping Save stores
 * the text as the device alias, saves the device name and sends setDeviceRoom once. A later Wi-Fi
 * set event triggers tracking, BLE setup and device search. The finish event then routes to the
 * completion page on true or back to Wi-Fi pairing on false.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.logging2.AppLog
import app.analytics4.QuickSetupTracker
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentRobotRoomCustomBinding
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetRoomViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.widget.FlowTagLayout
import com.jaltatia.kasa_android.R

/**
 * 机器人自定义房间页面。
 */
class RobotRoomCustomFragment :
    RobotSetupBaseFragment<FragmentRobotRoomCustomBinding, RobotSetRoomViewModel>(RobotSetRoomViewModel::class.java),
    FlowTagLayout.OnTagSelectedListener {
    /**
     * Text as last seen by onTextChanged; afterTextChanged uses its length to choose which
     * character to drop, relying on TextWatcher calling onTextChanged first.
     */
    private var lastText: CharSequence? = null

    private val textWatcher: RoomNameWatcher = RoomNameWatcher()

    /**
     * 房间名输入监听，限制最大字节长度（64 字节）。
     */
    private inner class RoomNameWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lastText = s
        }

        override fun afterTextChanged(s: Editable?) {
            // Length is counted in UTF-8 bytes, so a CJK character weighs 3: 21 of them make 63
            // bytes, and a 22nd makes 66, which exceeds 64 and is trimmed.
            val len = s.toString().toByteArray(Charsets.UTF_8).size
            if (len > 64) {
                // Removes one character, the last one of the text, then writes the text back and
                // moves the cursor to its end.
                s!!.delete(
                    lastText!!.length - 1, lastText!!.length
                )
                mBinding.etRoomName.setText(s)
                mBinding.etRoomName.setSelection(s.length)
            }

            // Save is disabled whenever the field is empty, including right after a trim.
            mBinding.btnSave.isEnabled = !TextUtils.isEmpty(s)
        }
    }

    /**
     * Both observers are bound to the view lifecycle and ignore events whose content is null.
     */
    private fun observeViewModel() {
        // 监听设置无线网消息
        setupViewModel.getWifiSetLiveData().observe(viewLifecycleOwner) { event ->
            val booleanValue = event.getContent() as Boolean?
            if (booleanValue != null) {
                if (booleanValue) {
                    AppLog.logVerboseTagged(RobotRoomSelectFragment.getTag(), "设置成功")
                } else {
                    AppLog.logVerboseTagged(RobotRoomSelectFragment.getTag(), "设置失败")
                }
                // Tracking runs first; BLE setup and device search start on both success and
                // failure.
                reportSetupResult(booleanValue)

                setupViewModel.startBleSetup(setupViewModel.getBleMac())
                setupViewModel.startFindDevice()
            }
        }

        // 监听结束消息
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { event ->
            val booleanValue = event.getContent() as Boolean?
            if (booleanValue != null) {
                // Loading stops before either navigation, so the button is no longer busy on the
                // next page.
                mBinding.btnSave.hideLoading()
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
            // The Wi-Fi change flag acts as a sent marker: once set, further Save taps reach this
            // point but send nothing.
            if (!getWifiChangeFlag().get()) {
                // On the Save path the alias was just set from the text field, so the non-null
                // cast holds there.
                baseViewModel.setDeviceRoom(getDeviceAlias().get() as String, getDeviceId())
                getWifiChangeFlag().set(true)
            }
        }
    }

    /**
     * Returns the display string for every nickname type except CUSTOM, in enum declaration order,
     * for use as preset tags.
     */
    private fun buildNicknameTypes(): ArrayList<String> {
        val list = ArrayList<String>()
        val values = EnumDeviceNicknameType.values()
        for (element in values) {
            if (element == EnumDeviceNicknameType.CUSTOM) {
                continue
            }
            list.add(EnumDeviceNicknameType.fromType(element))
        }
        return list
    }

    private fun navigateToWifiPair() {
        navigator?.showFragment(RobotConnectWifiPairFragment.getTag(), null)
    }

    private fun navigateToComplete() {
        navigator?.showFragment(RobotCompleteFragment.getTag(), null)
    }

    override fun initData() {
        mBinding.btnSave.setText(getString(R.string.common_save))
        mBinding.etRoomName.addTextWatcher(textWatcher)
        mBinding.etRoomName.requestEditFocus()

        mBinding.flowTagLayoutFirst.setFlowTagLayout(buildNicknameTypes(), this@RobotRoomCustomFragment)

        observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_room_custom
    }

    companion object {
        private val TAG = "RobotRoomCustomFragment"

        fun getTag(): String = TAG
    }

    override fun onTagSelected(tag: String?) {
        // A picked tag fills the name field through the helper's default length limit, after which
        // quick setup is exited for the activity.
        DeviceIconUtils.setTextWithDefaultLimit(mBinding.etRoomName, tag)
        QuickSetupUtils.exitQuickSetup(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // The status code posted depends on whether a save is still in progress on the
                // button.
                if (mBinding.btnSave.isLoading()) {
                    setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
                } else {
                    setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
                }
                return
            }

            R.id.btn_save -> {
                // Onboarding is marked done before the name is read, saved and sent.
                navigator?.onOnboardingDone()
                val text = mBinding.etRoomName.text.toString()
                setupViewModel.getDeviceAlias().set(text)
                setupViewModel.saveDeviceName()
                submitRoomSetup()
                return
            }

            else -> {}
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        QuickSetupUtils.exitQuickSetup(activity)
    }
}
