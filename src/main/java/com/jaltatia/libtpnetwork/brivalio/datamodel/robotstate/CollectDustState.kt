/*
 * Only stopping dust collection is allowed, and it returns the robot to the at-base state;
 * anything else throws.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class CollectDustState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun stopCollectDust() {
        mDevice.curRobotState = mDevice.atBaseState
    }
}
