/*
 * Heading to a pose ends in standby either by reaching the position or by a stop; everything else
 * throws.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class HeadToPoseState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun arriveAtPosition() {
        mDevice.curRobotState = mDevice.standbyState
    }

    override fun stopClean() {
        mDevice.curRobotState = mDevice.standbyState
    }
}
