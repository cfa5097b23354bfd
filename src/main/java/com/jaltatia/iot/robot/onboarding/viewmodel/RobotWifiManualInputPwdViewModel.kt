/*
 * Backs manual Wi-Fi entry for robot setup, where the user types both the SSID and the password
 * into fields held by a shared RobotSetupViewModel. setOnBoardingViewModel must set that view
 * model first. The class checks the SSID length in UTF-8 bytes and the password through NetUtils.
 * fillWifiFields normalises the shared SSID and password so that neither is left null.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.libtapocameranetwork.model.Wifi
import app.netutil.NetUtils

class RobotWifiManualInputPwdViewModel(application: Application) : RobotSetupBaseViewModel(application) {
    private lateinit var onBoardingViewModel: RobotSetupViewModel
    private val passwordFlag = ObservableBoolean(false)

    // Without a password the entry is stored as an open network.
    fun fillWifiFields() {
        // Null or empty values become "" so the !! below cannot fail.
        var ssid = onBoardingViewModel.getSsid().get()
        if (TextUtils.isEmpty(ssid)) {
            ssid = ""
        }
        var password = onBoardingViewModel.getPassword().get()
        if (TextUtils.isEmpty(password)) {
            password = ""
        }
        var wifi = Wifi(ssid!!, "", 4, 3, 0, password!!)
        if (TextUtils.isEmpty(password)) {
            wifi = Wifi(ssid, "", 0, 0, 0, "")
        }
        // Writes the normalised values back, so a field that was null on entry ends up as "".
        onBoardingViewModel.getSsid().set(if (!TextUtils.isEmpty(wifi.ssid)) wifi.ssid else "")
        onBoardingViewModel.getPassword().set(if (!TextUtils.isEmpty(wifi.password)) wifi.password else "")
    }

    fun getPasswordFlag(): ObservableBoolean {
        return passwordFlag
    }

    fun isPasswordValid(password: String?): Boolean {
        // Unlike the scan-based step, an empty password rather than an open network decides the
        // early false.
        if (TextUtils.isEmpty(password)) {
            return false
        }
        return NetUtils.isValidWifiPassword(password)
    }

    /**
     * For example, 32 ASCII characters pass, but 17 copies of "é" (34 bytes) are rejected.
     */
    fun isSsidInvalid(ssid: String?): Boolean {
        // Empty or longer than 32 bytes is rejected; the length counts UTF-8 bytes, not
        // UTF-16 chars.
        return ssid == null || ssid.length == 0 || ssid.toByteArray(Charsets.UTF_8).size > 32
    }

    fun setOnBoardingViewModel(onBoardingViewModel: RobotSetupViewModel) {
        this.onBoardingViewModel = onBoardingViewModel
    }
}
