/*
 * Adapts a LoginTerminalInfo for the picker list, with both flags starting true.
 */
package com.jaltatia.hellotp.features.accountmanagement.bean

import com.jaltatia.hellotp.ui.picker.list.PickerViewModel

class TrustedDevicesIteViewModel(
    override var isSelected: Boolean = true,
    override var isSelectable: Boolean = true,
    val trustedDevice: LoginTerminalInfo
) : PickerViewModel<LoginTerminalInfo> {

    override val data: LoginTerminalInfo
        get() = trustedDevice
    /**
     * Reads terminalUUID on each access, so it follows any later change to that var.
     */
    override val id: String
        get() = trustedDevice.terminalUUID
    override val name: String?
        get() = trustedDevice.terminalName
}
