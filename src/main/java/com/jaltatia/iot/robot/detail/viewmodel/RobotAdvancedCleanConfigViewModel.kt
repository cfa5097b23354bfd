/*
 * Builds and saves the advanced-clean rule for the current map. Room ids come from RobotMapApi's
 * room list for the map; clearCustomCleanRule orders them by a given list of clean item params,
 * gives defaults to rooms not in it and posts the result as a rule with id 0 to cleanRuleLiveData.
 * applyAdvancedCleanRule produces that rule from the shown, cached or stored rule, and
 * saveAdvancedCleanRules sends an edited room list to the repository. Both return early until
 * mapIdLiveData holds a numeric map id.
 */
package com.jaltatia.iot.robot.detail.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCustomCleanRepository
import io.reactivex.Completable
import io.reactivex.Observable
import app.logging2.AppLog
import app.robotmap.RobotMapApi
import app.dorrobex.RoomCleanItem

/**
 * 支持功能：房间选择，高级清扫功能设置保存
 */
class RobotAdvancedCleanConfigViewModel constructor(
    private val mApplication: Application,
    private val deviceContext: TPRobotDeviceContext
) :
    AndroidViewModel(mApplication) {

    /**
     * Repository for this robot, looked up on first use.
     */
    private val custRepository: RobotCustomCleanRepository
                by lazy {
                    RepositoryLookup.forRobotDevice(deviceContext, RobotCustomCleanRepository::class.java)
                }


    /**
     * Written with postValue, so setShowType works from any thread.
     */
    private val showTypeState: MutableLiveData<Int>  by lazy { MutableLiveData<Int>() }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setSelectedRoomId(mAdvancedCleanSelectedRoomId: String?) {
        selectedRoomIdState.value = mAdvancedCleanSelectedRoomId
    }

    fun setShowType(showType: Int) {
        showTypeState.postValue(showType)
    }

    /** 当前选择的房间ID */
    private val selectedRoomIdState: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /** 当前自定义清扫规则 */
    private val cleanRuleState: MutableLiveData<CustomCleanRuleData> by lazy {
        MutableLiveData<CustomCleanRuleData>()
    }
    /** 保存结果 */
    private val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /** 保存状态 */
    private val savingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * This device's map id from RobotMapApi; every method here works on that map.
     */
    private val mapIdState: LiveData<String> by lazy {
        RobotMapApi.getMapLiveData(deviceContext.deviceIdMD5)
    }

    val cleanRuleLiveData: LiveData<CustomCleanRuleData> get() = cleanRuleState
    val loadingLiveData: LiveData<Boolean> get() = loadingState
    val selectedRoomIdLiveData: LiveData<String?> get() = selectedRoomIdState
    val savingLiveData: LiveData<Boolean> get() = savingState
    val showTypeLiveData: LiveData<Int> get() = showTypeState

    val mapIdLiveData: LiveData<String> get() = mapIdState

    /**
     * Uses the rule already shown, else cached rule 0 for the map, and rebuilds the room list from
     * its items. Without either, it first posts a default list of all rooms, then fetches rule 0
     * from the repository and rebuilds from that.
     */
    fun applyAdvancedCleanRule() {
        val mapId = mapIdLiveData.value?.toIntOrNull() ?: return

        val cleanRule = cleanRuleLiveData.value
            ?: custRepository.getCachedRuleData(mapId, 0)
        if (cleanRule != null &&
            loadRoomsForMap(mapId, cleanRule.cleanItemList).subscribe() != null
        ) {
            return
        }

        loadRoomsForMap(mapId).flatMapCompletable {
            return@flatMapCompletable applyCleanRuleForMap(mapId)
        }.subscribe()
    }

    /**
     * Rooms with non-numeric ids are dropped; the rest keep their clean times, sweep and mop
     * levels.
     */
    fun saveAdvancedCleanRules(cleanRooms: List<RoomCleanItem>) {
        val mapId = mapIdLiveData.value?.toIntOrNull() ?: return

        //仅包含配置项
        val configItemList = cleanRooms.mapNotNull { roomCleanItem ->
            val config = roomCleanItem.cleanConfig
            roomCleanItem.roomId.toIntOrNull()?.let { id ->
                RobotCleanItemParams(
                    id,
                    cleanTimes = config.cleanTimes,
                    sweepLevel = config.sweepLevel,
                    mopLevel = config.mopLevel
                )
            }
        }

        // savingLiveData is true for the whole save; loadingLiveData becomes true on success and
        // false on error.
        loadRoomsForMap(mapId, configItemList).doOnSubscribe {
            savingState.postValue(true)
        }.flatMapCompletable { customCleanRule ->
            return@flatMapCompletable saveCustomCleanRule(customCleanRule)
        }.doOnComplete {
            loadingState.postValue(true)
        }.doOnError {
            AppLog.logErrorWithThrowable(TAG, it, "saveAdvancedCleanRule failed")
            loadingState.postValue(false)
        }.doFinally {
            savingState.postValue(false)
        }.subscribe()
    }

    // Helper methods
    private fun loadRoomsForMap(
        mapId: Int, cleanRoomList: List<RobotCleanItemParams>? = null
    ): Observable<CustomCleanRuleData> {
        // Each call also posts the rule it builds to cleanRuleLiveData.
        return loadAllRoomInfoList(mapId).map {
            clearCustomCleanRule(cleanRoomList, mapId, it)
        }
    }

    private fun loadAllRoomInfoList(mapId: Int): Observable<List<Pair<String, Any?>>> {
        // The map info stream is cast to pairs whose first value is the room id string.
        return RobotMapApi.loadMapListInfo(deviceContext.deviceIdMD5, mApplication, mapId.toString()) as Observable<List<Pair<String, Any?>>>
    }

    private fun clearCustomCleanRule(
        cleanRoomList: List<RobotCleanItemParams>?,
        mapId: Int,
        roomInfoList: List<Pair<String, Any?>>
    ): CustomCleanRuleData {
        // Sorting works on a copy, so roomInfoList keeps its order for the comparator.
        val arRoomInfoList = roomInfoList.toMutableList()
        if (arRoomInfoList.size > 1) {
            arRoomInfoList.sortWith(RoomOrderComparator(cleanRoomList, roomInfoList))
        }

        // Rooms with non-numeric ids are dropped; each room keeps its params from cleanRoomList or
        // gets new params carrying only its id.
        val cleanItemList = arRoomInfoList.mapNotNull { pair ->
            val roomId = pair.first.toIntOrNull()

            roomId?.let {
                cleanRoomList?.find { roomCleanItem ->
                    roomCleanItem.id == it
                } ?: RobotCleanItemParams(it)
            }
        }
        //默认仅需要设置cleanRules = cleanItemList
        val customCleanRuleData =
            CustomCleanRuleData(0, "", mapId = mapId, cleanItemList = cleanItemList)

        cleanRuleState.postValue(customCleanRuleData)
        return customCleanRuleData
    }

    private fun saveCustomCleanRule(cleanRule: CustomCleanRuleData): Completable {
        return custRepository.addCustomCleanRule2(cleanRule, false)
            .doOnError {
                AppLog.logErrorWithThrowable(TAG, it, "editCustomCleanRule()")
            }
    }

    private fun applyCleanRuleForMap(mapId: Int): Completable {
        return custRepository.getCustomCleanRuleData2(mapId, 0)
            .flatMapCompletable { cleanRule ->
                applyRoomsForRule(mapId, cleanRule)
            }
    }

    private fun applyRoomsForRule(mapId: Int, cleanRule: CustomCleanRuleData): Completable {
        return loadRoomsForMap(mapId, cleanRule.cleanItemList).ignoreElements()
    }

    /**
     * Orders rooms by the index of their id in cleanRoomList. A room not in the list gets -1 and
     * sorts ahead of listed rooms; a null list gives every room the same order, and the stable
     * sort keeps the original order. Example: ids [3, 1] and rooms "1", "2", "3" give indexes 1,
     * -1, 0, so the order becomes "2", "3", "1".
     */
    private class RoomOrderComparator(
        val cleanRoomList: List<RobotCleanItemParams>?,
        private val roomInfoList: List<Pair<String, Any?>>
    ) : Comparator<Pair<String, Any?>> {
        override fun compare(o1: Pair<String, Any?>, o2: Pair<String, Any?>): Int {
            val leftOrder = cleanRoomList?.indexOfFirst {
                it.id?.toString()  == o1.first
            } ?: roomInfoList.size
            val rightOrder = cleanRoomList?.indexOfFirst {
                it.id?.toString() == o2.first
            } ?: roomInfoList.size

            return leftOrder.compareTo(rightOrder)
        }
    }

    companion object {
        private const val TAG = "RobotAdvancedCleanConfigViewModel"
    }
}
