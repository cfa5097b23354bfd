package vr

import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo

/** Told when a preset position is tapped in a preset list. */
interface ProvisioneeListener {
    fun onPresetPositionClick(info: MarkedPositionInfo)
}
