/*
 * On the way to charge, arrival switches to at-base, startClean resumes cleaning and
 * stopGotoCharge drops to standby; other operations throw.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class GotoChargeState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun arriveAtBaseStation() {
        mDevice.curRobotState = mDevice.atBaseState
    }

    override fun startClean() {
        mDevice.curRobotState = mDevice.cleanState
    }

    override fun stopGotoCharge() {
        mDevice.curRobotState = mDevice.standbyState
    }
}
