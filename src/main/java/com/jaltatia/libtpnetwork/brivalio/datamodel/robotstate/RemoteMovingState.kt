/*
 * Reaching the target position during a remote move leaves the robot paused; other operations
 * throw.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class RemoteMovingState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun arriveAtPosition() {
        mDevice.curRobotState = mDevice.pauseState
    }
}
