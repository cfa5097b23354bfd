/*
 * Handles the robot at its base: dust collection, cleaning and map building each switch the device
 * to that state, and every other operation throws.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class AtBaseState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {

    override fun startCollectDust() {
        mDevice.curRobotState = mDevice.collectDustState
    }

    override fun startClean() {
        mDevice.curRobotState = mDevice.cleanState
    }

    override fun buildMap() {
        mDevice.curRobotState = mDevice.buildMapState
    }
}
