/*
 * Wraps a position and a label as an IoTDevice so they can be handled like a device entry. Only
 * the enabled flag changes after construction.
 */
package app.selection

import app.iot.device.IoTDevice

/**
 * [IoTDevice] with a fixed index and name. Its id is always empty.
 */
class SelectableItem(
    index: Int,
    name: String
) : IoTDevice {
    private var index: Int?
    private var name: String
    private var enabled: Boolean
    /**
     * online has no setter, so isOnline always reports true.
     */
    private var online: Boolean

    init {
        this.index = index
        this.name = name
        // Items start disabled until setEnabled is called.
        this.enabled = false
        this.online = true
    }

    override fun getId(): String? {
        return ""
    }

    override fun getName(): String? {
        return name
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isOnline(): Boolean {
        return online
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Returns the constructor's index, which is never null even though the type allows it.
     */
    fun getIndex(): Int? {
        return index
    }
}
