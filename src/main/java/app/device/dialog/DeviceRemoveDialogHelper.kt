/*
 * Shows the Tapo device remove prompt for one device and runs the optional callback when the
 * fragment reports confirmation.
 */
package app.device.dialog

import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.kasahome.view.dialog.TapoDeviceRemoveKasaPromptFragment

/**
 * 显示 Tapo 设备移除确认对话框
 * @param deviceId 设备ID
 * @param fragmentManager FragmentManager
 * @param onConfirmed 用户确认后的回调
 */
fun showRemoveKasaPrompt(
    deviceId: String,
    fragmentManager: FragmentManager,
    onConfirmed: (() -> Unit)?,
) {
    val fragment = TapoDeviceRemoveKasaPromptFragment.newInstance(deviceId)
    // The fragment passes a string to its callback, but notifyConfirmed only invokes onConfirmed
    // and does nothing when that is null.
    fragment.setCallback { notifyConfirmed(onConfirmed, it) }
    fragment.showSingle(fragmentManager)
}

private fun notifyConfirmed(
    onConfirmed: (() -> Unit)?,
    it: String
) {
    onConfirmed?.invoke()
}
