/*
 * Wraps a VideoClassificationModel as an IoTDevice. It takes the id from eventName and the name
 * from displayString, and adds two mutable flags kept only on the item.
 */
package app.classification

import app.iot.device.IoTDevice

class VideoClassificationItem constructor(private val model: VideoClassificationModel) : IoTDevice {
    private var selected: Boolean = false
    private var enabled: Boolean = true

    fun getBackingModel(): VideoClassificationModel {
        return model
    }

    fun getModel(): VideoClassificationModel {
        return model
    }

    override fun getId(): String {
        return model.eventName
    }

    override fun getName(): String {
        return model.displayString
    }

    fun getIsEnabled(): Boolean {
        return this.enabled
    }

    fun getIsSelectedFlag(): Boolean {
        return this.selected
    }

    fun setIsSelectedFlag(selected: Boolean) {
        this.selected = selected
    }

    /**
     * The IoTDevice enable pair writes and reads the selected flag, the same one setIsSelectedFlag
     * uses, while isOnline reports the separate enabled flag.
     */
    override fun setEnabled(b: Boolean) {
        this.selected = b
    }

    override fun isEnabled(): Boolean {
        return this.selected
    }

    override fun isOnline(): Boolean {
        return this.enabled
    }

    fun setIsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
