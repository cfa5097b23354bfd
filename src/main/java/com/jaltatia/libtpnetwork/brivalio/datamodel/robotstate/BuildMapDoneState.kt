/*
 * Makes the finished-map state behave exactly like going to charge by forwarding every operation
 * to a private GotoChargeState built on the same device.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class BuildMapDoneState(device: RobotBaseDeviceInfo) : BaseRobotState(device) {
    /**
     * This is a separate instance from the device's own go-to-charge state, but it only writes the
     * same device's curRobotState, so transitions match.
     */
    private val mGotoChargeState = GotoChargeState(device)
    override fun pauseClean() {
        mGotoChargeState.pauseClean()
    }

    override fun arriveAtBaseStation() {
        // Arrival switches to atBaseState, and startClean and stopGotoCharge also move on; all
        // other forwarded calls throw from the base class.
        mGotoChargeState.arriveAtBaseStation()
    }

    override fun stopCollectDust() {
        mGotoChargeState.stopCollectDust()
    }

    override fun gotoCharge() {
        mGotoChargeState.gotoCharge()
    }

    override fun stopGotoCharge() {
        mGotoChargeState.stopGotoCharge()
    }

    override fun remoteMoveTo() {
        mGotoChargeState.remoteMoveTo()
    }

    override fun arriveAtPosition() {
        mGotoChargeState.arriveAtPosition()
    }

    override fun startCollectDust() {
        mGotoChargeState.startCollectDust()
    }

    override fun startClean() {
        mGotoChargeState.startClean()
    }

    override fun buildMap() {
        mGotoChargeState.buildMap()
    }

    override fun remoteMoving() {
        mGotoChargeState.remoteMoving()
    }

    override fun buildMapDone() {
        mGotoChargeState.buildMapDone()
    }
}
