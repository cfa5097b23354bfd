package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

/**
 * A second pause keeps this state. Resume, stop and go-to-charge move on to their usual
 * states.
 */
class PauseState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun pauseClean() {
        mDevice.curRobotState = this
    }

    override fun startClean() {
        mDevice.curRobotState = mDevice.cleanState
    }

    override fun stopClean() {
        mDevice.curRobotState = mDevice.standbyState
    }

    override fun gotoCharge() {
        mDevice.curRobotState = mDevice.gotoChargeState
    }
}
