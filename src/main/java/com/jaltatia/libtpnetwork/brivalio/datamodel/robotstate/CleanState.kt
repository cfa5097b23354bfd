/*
 * While cleaning, the robot may head to charge, pause, or stop to standby; starting another clean
 * or any other operation throws.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class CleanState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun gotoCharge() {
        mDevice.curRobotState = mDevice.gotoChargeState
    }

    override fun pauseClean() {
        mDevice.curRobotState = mDevice.pauseState
    }

    override fun stopClean() {
        mDevice.curRobotState = mDevice.standbyState
    }

}
