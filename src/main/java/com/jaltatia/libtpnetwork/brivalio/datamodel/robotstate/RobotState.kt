/*
 * Defines the thirteen operations a robot state must accept, plus a single entry point, operate,
 * that maps an enum value to the matching method. Each state either moves the device by
 * reassigning its curRobotState or rejects the call by throwing. operate turns that outcome into a
 * true or false result and logs both the attempt and any failure.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate

import android.util.Log

interface RobotState {
    fun startClean()
    fun pauseClean()
    fun gotoCharge()
    fun stopGotoCharge()
    fun startCollectDust()
    fun stopCollectDust()
    fun arriveAtBaseStation()
    fun stopClean()
    fun buildMapDone()
    fun buildMap()
    fun remoteMoveTo()
    fun remoteMoving()
    fun arriveAtPosition()

    /**
     * There is one constant per interface method, and operate needs a branch for each, so adding
     * an operation means changing both.
     */
    enum class RobotOperation {
        BUILD_MAP,
        BUILD_MAP_DONE,
        START_CLEAN,
        PAUSE_CLEAN,
        GOTO_CHARGE,
        REMOTE_MOVE_TO,
        REMOTE_MOVING,
        ARRIVE_AT_BASE_STATION,
        START_COLLECT_DUST,
        STOP_COLLECT_DUST,
        ARRIVE_AT_POSITION,
        STOP_GOTO_CHARGE,
        STOP_CLEAN
    }

    /**
     * For example, on a StandbyState, PAUSE_CLEAN reaches the base pauseClean, which throws, so
     * the state stays unchanged and false is returned. On a CleanState the same call switches to
     * pauseState and returns true.
     */
    fun operate(operation: RobotOperation): Boolean {
        try {
            Log.e(
                "RobotState",
                "operate: " + "current state = ${javaClass.simpleName} -> operation = $operation \n "
            )

            when (operation) {
                RobotOperation.START_CLEAN -> {
                    startClean()
                }
                RobotOperation.PAUSE_CLEAN -> {
                    pauseClean()
                }
                RobotOperation.GOTO_CHARGE -> {
                    gotoCharge()
                }
                RobotOperation.STOP_GOTO_CHARGE -> {
                    stopGotoCharge()
                }
                RobotOperation.START_COLLECT_DUST -> {
                    startCollectDust()
                }
                RobotOperation.STOP_COLLECT_DUST -> {
                    stopCollectDust()
                }
                RobotOperation.ARRIVE_AT_BASE_STATION -> {
                    arriveAtBaseStation()
                }
                RobotOperation.STOP_CLEAN -> {
                    stopClean()
                }
                RobotOperation.BUILD_MAP_DONE -> {
                    buildMapDone()
                }
                RobotOperation.BUILD_MAP -> {
                    buildMap()
                }
                RobotOperation.REMOTE_MOVE_TO -> {
                    remoteMoveTo()
                }
                RobotOperation.REMOTE_MOVING -> {
                    remoteMoving()
                }
                RobotOperation.ARRIVE_AT_POSITION -> {
                    arriveAtPosition()
                }
            }
            // This is reached only when the chosen method did not throw.
            return true
        } catch (e: Exception) {
            Log.e("RobotState", "operate failed: ${e.message} \n ")
        }

        return false
    }
}
