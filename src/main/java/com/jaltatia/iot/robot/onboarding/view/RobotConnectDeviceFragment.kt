/*
 * Runs the Bluetooth connection step of robot onboarding and moves to the next step or an error
 * page based on what the shared setup view model reports. initData shows a search animation with
 * the device image, then connects at once if Bluetooth is ready; otherwise it schedules the error
 * page. The results form a chain: connect code 0 queries components, a true component result
 * starts the scan animation, that animation's state 3 starts a Wi-Fi scan, and a true Wi-Fi result
 * opens the Wi-Fi list. Every failure goes through showErrorPage, which stops the connect timer,
 * opens the not-found page with a message and reports the error. The three result observers are
 * bound to viewLifecycleOwner in postInit.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.jaltatia.iot.Utils.ErrorReporter
import com.jaltatia.iot.databinding.FragmentRobotConnectDeviceBinding
import com.jaltatia.iot.robot.common.RobotDeviceModel
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiListFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker
import com.jaltatia.kasa_android.R
import app.analytics4.QuickSetupTracker
import app.logging2.AppLog
import robotimage.RobotImageUtils
import event.Event2

class RobotConnectDeviceFragment :
    RobotSetupBaseFragment<FragmentRobotConnectDeviceBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {
    /**
     * Used only to defer the Bluetooth-disabled error; it is created in preInit, and because
     * checkBleEnabled calls it with a safe call, a null handler would drop that error silently.
     */
    private var handler: Handler? = null

    override fun preInit() {
        super.preInit()
        handler = Handler()
    }

    override fun initData() {
        navigator?.onOnboardingDone()
        val deviceModel = setupViewModel.getDeviceModel().value
        AppLog.logDebugTagged(TAG, "scan device Model=$deviceModel")
        // The model string is mapped through RobotDeviceModel.fromValue to choose the device
        // picture; the second image is null and the third is the bluetooth icon.
        mBinding.searchAnimView.setDeviceImages(
            RobotImageUtils.getDeviceImageRes(
                RobotDeviceModel.fromValue(
                    deviceModel
                )
            ), null, R.mipmap.bluetooth
        )
        // The animation reports numeric text states; only 1 (analytics) and 3 (start the Wi-Fi
        // scan whose result arrives on getWifiScanLiveData) are acted on, and any other state is
        // ignored.
        mBinding.searchAnimView.setOnSearchDeviceCallback { textState ->
            when (textState) {
                1 -> trackConnectDevice()
                3 -> setupViewModel.scanWifi()
            }
        }
        mBinding.searchAnimView.restartSearch()
        checkBleEnabled()
    }

    private fun trackConnectDevice() {
        val robotDeviceType = setupViewModel.getRobotDeviceType()
        val currentDeviceModel = setupViewModel.getDeviceModel().value
        val deviceIdMd5 = setupViewModel.getDeviceIdMd5()
        // A missing device id hash is sent as an empty string, so the tracking call always
        // receives a non-null id.
        QuickSetupTracker.trackConnectDevice(
            robotDeviceType,
            currentDeviceModel,
            deviceIdMd5 ?: ""
        )
    }

    private fun checkBleEnabled() {
        // When Bluetooth is ready, the connect result comes back later on getConnectStateLiveData;
        // when it is not, the error page is posted 5 ms later instead of being opened from inside
        // initData.
        if (BleEnvironmentChecker.isBleReady(activity)) {
            setupViewModel.connectDevice()
        } else {
            handler?.postDelayed({ notifyBleDisabled() }, 5)
        }
    }

    private fun notifyBleDisabled() {
        // The posted runnable can run after the fragment is detached, so navigation is skipped in
        // that case.
        if (isDetached) {
            return
        }
        showErrorPage("ble disable")
    }

    override fun postInit() {
        super.postInit()
        setupViewModel.getConnectStateLiveData().observe(viewLifecycleOwner) {
            onConnectResult(it)
        }
        setupViewModel.getComponentLiveData().observe(viewLifecycleOwner) {
            onComponentResult(it)
        }
        setupViewModel.getWifiScanLiveData().observe(viewLifecycleOwner) {
            onWirelessListResult(it)
        }
    }

    /**
     * A null event or null content is ignored; the content is cast to Int. For example, 0
     * continues setup, -1500 reports that no device was found, and any other code such as 7
     * reports a connect failure.
     */
    private fun onConnectResult(result: Event2<*>?) {
        result?.content?.let {
            when (it as Int) {
                // 扫描未发现设备
                -1500 -> {
                    showErrorPage("ble scan, no find device")
                }

                0 -> {
                    QuickSetupTracker.trackConnectSuccess()

                    // 搜索动画仍在进行时，延迟后再查询组件
                    if (mBinding.searchAnimView.isSearching()) {
                        mBinding.searchAnimView.postDelayed({ retryScan() }, 2000L)
                    } else {
                        setupViewModel.queryComponents()
                    }
                }

                else -> {
                    showErrorPage("ble connect device fail")
                }
            }
        }
    }

    /**
     * Only queries components; it is called from the delayed branch of onConnectResult.
     */
    private fun retryScan() {
        setupViewModel.queryComponents()
    }

    private fun onComponentResult(result: Event2<*>?) {
        result?.content?.let {
            if (it as Boolean) {
                // The scan animation started here later raises the text states handled by the
                // callback in initData.
                mBinding.searchAnimView.startScanAnimation()
            } else {
                showErrorPage("get component fail")
            }
        }
    }

    private fun onWirelessListResult(result: Event2<*>?) {
        result?.content?.let {
            if (it as Boolean) {
                navigator?.showFragment(RobotWifiListFragment.getTag(), null)
            } else {
                showErrorPage("get wireless list fail")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_connect_device

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_close) {
            // Ignores the close tap when the fragment is not attached to an activity, so postEvent
            // is never sent from a detached fragment.
            if (!isAdded) {
                return
            }
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
        }
    }

    /**
     * The connect timer is cancelled before navigating. The same message is passed to
     * RobotNotFoundFragment under the key "errorMsg" and sent to ErrorReporter.
     */
    private fun showErrorPage(errorMsg: String) {
        setupViewModel.cancelConnectTimer()
        val bundle = Bundle()
        bundle.putString("errorMsg", errorMsg)
        navigator?.showFragment(
            RobotNotFoundFragment.getTag(),
            bundle,
        )

        QuickSetupTracker.trackConnectFail()
        ErrorReporter.report(
            RobotConnectDeviceFragment::class.java,
            RobotNotFoundFragment::class.java,
            errorMsg,
        )
    }

    override fun onDestroyView() {
        // Animators are cancelled and the bitmap released before super.onDestroyView, while
        // mBinding is still usable.
        mBinding.searchAnimView.cancelAllAnimators()
        mBinding.searchAnimView.recycleBitmap()
        super.onDestroyView()
    }

    companion object TagProvider {
        /**
         * The simple class name serves as both the log tag and the tag that other steps pass to
         * navigator.showFragment.
         */
        private val TAG = RobotConnectDeviceFragment::class.java.simpleName

        fun getTag(): String = TAG
    }
}
