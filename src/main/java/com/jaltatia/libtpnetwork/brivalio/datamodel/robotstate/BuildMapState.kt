/*
 * During map building, pause goes to the map-building pause state, stop goes to standby and
 * buildMapDone goes to the finished-map state; everything else throws.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class BuildMapState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun pauseClean() {
        mDevice.curRobotState = mDevice.buildMapPauseState
    }

    override fun stopClean() {
        mDevice.curRobotState = mDevice.standbyState
    }

    override fun buildMapDone() {
        mDevice.curRobotState = mDevice.buildMapDoneState
    }
}
