/*
 * Supplies the avatar choices for robot setup and puts the device into a room of the current
 * family on the cloud. setDeviceFamilyAndRoom checks for a family ID, room name and BLE address.
 * saveRoomToCloud then looks up the room by name and sends either the found room ID or a new-room
 * request through the repository.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import android.text.TextUtils
import app.hub2.AvatarItem
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import app.logging2.AppLog
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType

class RobotSetAvatarViewModel(application: Application) : RobotSetupBaseViewModel(application) {

    private val iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager::class.java)
    /**
     * Source of the current family and its rooms, and the call that sends the room update.
     */
    private val dalleLioRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), DalleLioRepository::class.java)

    private fun getRoomList(): MutableList<RoomInfo>? {
        return dalleLioRepository.currentFamily?.rooms
    }

    private fun saveRoomToCloud(familyId: String?, roomNameSet: String?, bleInfoAddr: String?) {
        var roomId: String? = null
        var isNewRoom = true

        val roomList = getRoomList()
        // If the current family has no room list, no room matches, though the caller checked only
        // that the family ID is not empty.
        roomList?.let {
            // Names are compared exactly and null-safely, and the first match wins. With two rooms
            // named "Kitchen", the first one's ID is sent and isNewRoom becomes false.
            for (roomInfo in it) {
                if (TextUtils.equals(roomInfo.name, roomNameSet)) {
                    roomId = roomInfo.id
                    isNewRoom = false
                    break
                }
            }
        }

        // Subscribing with no callbacks starts the request and ignores its result. roomId is null
        // whenever isNewRoom is true.
        dalleLioRepository.updateDeviceRoom(bleInfoAddr, familyId, roomId, roomNameSet, isNewRoom, true).subscribe()
    }

    fun getAvatarOptions(): List<AvatarItem> {
        val productList = mutableListOf<AvatarItem>()
        // Builds one item per enum constant, in declaration order, each with its flag false, as a
        // new list on every call.
        for (avatarItem in EnumIoTAvatarType.values()) {
            val product = AvatarItem(avatarItem.getName(), false)
            productList.add(product)
        }
        return productList
    }

    fun setDeviceFamilyAndRoom(roomNameSet: String?, bleInfoAddr: String?) {
        // 1. 尝试获取家庭信息
        val familyId = dalleLioRepository.currentFamily?.getId()

        // 2. 只要当前家庭的 ID 或 房间名为空，就无法进行云端操作，不设置房间名
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomNameSet)) {
            AppLog.logWarning("setDeviceFamilyAndRoom2Cloud return")
            return
        }

        // An empty BLE address ends the call with no log line.
        if (!TextUtils.isEmpty(bleInfoAddr)) {
            AppLog.logWarning("setDeviceFamilyAndRoom2Cloud set room")
            saveRoomToCloud(familyId, roomNameSet, bleInfoAddr)
        }
    }
}
