/*
 * Backs the Wi-Fi password step for a network picked from a scan list, reading the selected
 * network, SSID, password and validity flag from a shared RobotSetupViewModel.
 * setOnBoardingViewModel must provide that view model before any other call. The class decides
 * whether a password is acceptable, and on submit either stores the credentials in WirelessStorage
 * or removes the stored entry for that SSID.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean
import app.util5.WirelessStorage
import app.netutil.NetUtils

class RobotWifiInputPwdViewModel(application: Application) : RobotSetupBaseViewModel(application) {
    private lateinit var onBoardingViewModel: RobotSetupViewModel
    private val passwordFlag = ObservableBoolean(false)

    fun isOpenNetwork(): Boolean {
        val selectedWifi: WirelessScanInfoBean? = onBoardingViewModel.getSelectedWifi()
        // True only for a key type of exactly "none"; with no selected network the result is
        // false.
        return selectedWifi?.getKeyType() == "none"
    }

    fun getPasswordFlag(): ObservableBoolean {
        return passwordFlag
    }

    fun isPasswordValid(password: String?): Boolean {
        // An open network never has a valid password, so any input returns false here.
        if (isOpenNetwork()) {
            return false
        }
        return NetUtils.isValidWifiPassword(password)
    }

    fun submitWifiSettings() {
        val robotSetupViewModel = onBoardingViewModel
        if (robotSetupViewModel.getWifiValid().get()) {
            // Stored with key type "wpa2_psk" whatever key type the scanned network had.
            WirelessStorage.saveWirelessInfo(WirelessInfoParams(robotSetupViewModel.getSsid().get(), robotSetupViewModel.getPassword().get(), "wpa2_psk"))
        } else {
            // Only the SSID identifies the entry to remove; password and key type are left empty.
            WirelessStorage.removeWirelessInfo(WirelessInfoParams(robotSetupViewModel.getSsid().get(), "", ""))
        }
    }

    fun setOnBoardingViewModel(onBoardingViewModel: RobotSetupViewModel) {
        this.onBoardingViewModel = onBoardingViewModel
    }
}
