/*
 * Gives every robot state a default that rejects each of the thirteen operations by throwing a
 * RuntimeException with one shared message. A concrete state then overrides only the moves it
 * allows.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

/**
 * mDevice is the device whose curRobotState the subclasses overwrite to move to the next state;
 * nothing in this class changes it.
 */
open class BaseRobotState(protected val mDevice: RobotBaseDeviceInfo) : RobotState {

    companion object {
        /**
         * The exception is thrown before any state change, so a rejected operation leaves
         * curRobotState as it was and RobotState.operate returns false.
         */
        const val EXCEPTION_INFO = "当前状态无法执行此操作！"
    }

    override fun startClean() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun pauseClean() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun gotoCharge() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun stopGotoCharge() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun startCollectDust() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun stopCollectDust() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun arriveAtBaseStation() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun stopClean() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun buildMapDone() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun buildMap() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun remoteMoveTo() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun remoteMoving() {
        throw RuntimeException(EXCEPTION_INFO)
    }

    override fun arriveAtPosition() {
        throw RuntimeException(EXCEPTION_INFO)
    }
}
