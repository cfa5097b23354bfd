/*
 * Checks a proposed robot name by its UTF-8 byte length and exposes a binding flag that starts
 * true and is not changed here.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import java.nio.charset.Charset

class RobotSetNameViewModel(application: Application) : RobotSetupBaseViewModel(application) {

    private val nameValid = ObservableBoolean(true)

    fun isValidDeviceName(deviceName: String): Boolean {
        // 合法的 deviceName 按 UTF-8 编码后的字节数计算，须为 1 - 32
        var length: Int
        try {
            val stringUTF8 =
                deviceName.toByteArray(Charset.forName("UTF-8"))
            length = stringUTF8.size
        } catch (e: Exception) {
            e.printStackTrace()
            length = 0
        }
        // For example, "Robo" is 4 bytes and passes. Eleven three-byte Chinese characters make 33
        // bytes and fail.
        return length in 1..32
    }

    fun getNameValid(): ObservableBoolean {
        return nameValid
    }
}
