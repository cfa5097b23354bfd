/*
 * While map building is paused, stop returns to standby and buildMap resumes mapping; other
 * operations throw, a second pause included.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class BuildMapPauseState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    override fun stopClean() {
        mDevice.curRobotState = mDevice.standbyState
    }

    override fun buildMap() {
        mDevice.curRobotState = mDevice.buildMapState
    }

}
