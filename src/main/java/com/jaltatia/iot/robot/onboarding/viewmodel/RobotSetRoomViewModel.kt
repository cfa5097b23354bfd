/*
 * Puts the robot into a room of the current family on the cloud during setup. setDeviceRoom
 * requires a family ID, room name and BLE address before calling saveRoomToCloud. saveRoomToCloud
 * reuses the ID of a room with the same name or flags the name as new, then sends the update
 * without observing its result.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import android.text.TextUtils
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import app.logging2.AppLog
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository

class RobotSetRoomViewModel(application: Application) : RobotSetupBaseViewModel(application) {

    private val iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager::class.java)
    /**
     * Provides the current family, its room list and the room update call.
     */
    private val dalleLioRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), DalleLioRepository::class.java)

    private fun getRoomList(): MutableList<RoomInfo>? {
        return dalleLioRepository.currentFamily?.rooms
    }

    private fun saveRoomToCloud(familyId: String?, roomNameSet: String?, bleInfoAddr: String?) {
        var roomId: String? = null
        var isNewRoom = true

        val roomList = getRoomList()
        // A family with no room list matches nothing, so the name is sent as a new room.
        roomList?.let {
            // The name match is exact and null-safe. Among duplicate names, the first room
            // supplies roomId.
            for (roomInfo in it) {
                if (TextUtils.equals(roomInfo.name, roomNameSet)) {
                    roomId = roomInfo.id
                    isNewRoom = false
                    break
                }
            }
        }

        // Without a match, roomId stays null and isNewRoom stays true. The last argument is true
        // in every case.
        dalleLioRepository.updateDeviceRoom(
            bleInfoAddr,
            familyId,
            roomId,
            roomNameSet,
            isNewRoom,
            true
        ).subscribe()
    }

    fun setDeviceRoom(roomNameSet: String?, bleInfoAddr: String?) {
        // 1. 尝试获取家庭信息
        val familyId = dalleLioRepository.currentFamily?.getId()

        // 2. 只要当前家庭的 ID 或 房间名为空，就无法进行云端操作，不设置房间名
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomNameSet)) {
            AppLog.logWarning("setDeviceFamilyAndRoom2Cloud return")
            return
        }

        // A missing BLE address skips the update with no log line.
        if (!TextUtils.isEmpty(bleInfoAddr)) {
            AppLog.logWarning("setDeviceFamilyAndRoom2Cloud set room")
            saveRoomToCloud(familyId, roomNameSet, bleInfoAddr)
        }
    }
}
