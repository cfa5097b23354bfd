/*
 * From standby the robot can start cleaning, build a map or head to charge; every other operation
 * throws, stop and pause included.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class StandbyState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun startClean() {
        mDevice.curRobotState = mDevice.cleanState
    }

    override fun buildMap() {
        mDevice.curRobotState = mDevice.buildMapState
    }

    override fun gotoCharge() {
        mDevice.curRobotState = mDevice.gotoChargeState
    }
}
