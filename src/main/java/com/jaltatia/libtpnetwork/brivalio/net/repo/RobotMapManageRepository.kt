/*
 * Builds map-editing requests for a robot device and sends them through the inherited
 * sendRequestForClass. Each public method packs its arguments into a params object, wraps it in a
 * Request with a Method constant, and passes the reply through a RobotResultMapper transformer.
 * Any error is logged with AppLog and then still reaches the subscriber. Forbidden zones, virtual
 * walls and rooms all go through setAreaInfo, which sends SET_AREA_INFO, while room merge and
 * split both send SET_AUTO_AREA_DATA with an operation string. The methods share no mutable state,
 * so calls need no particular order.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import android.graphics.Point
import app.logging2.AppLog
import io.reactivex.Completable
import io.reactivex.Observable
import app.util2.Codec
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.EditRoomDataExtraParam
import com.jaltatia.libtpnetwork.brivalio.datamodel.EditRoomDataParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapIdParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RoomIdParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SetAreaInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SetRobotMapInfoParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.SetSingleRobotMapInfoParams
import brivalio.RobotResultMapper

class RobotMapManageRepository(mDeviceContext: TPRobotDeviceContext) :
    RobotRepository(mDeviceContext) {

    private val deviceContext = mDeviceContext

    /**
     * Sends a "merge" edit with the two room ids in the last two slots of EditRoomDataExtraParam
     * and the first three left null. Unlike the other methods, it keeps the result and emits the
     * RoomIdParams that comes out of defaultResultTransformer instead of reducing it to a
     * Completable.
     */
    fun mergeRooms(mapId: Int, roomId1: Int, roomId2: Int): Observable<RoomIdParams> {
        val requestParams =
            EditRoomDataParams(mapId, "merge", EditRoomDataExtraParam(null, null, null, roomId1, roomId2))
        return sendRequestForClass(Request(Method.SET_AUTO_AREA_DATA, requestParams), RoomIdParams::class.java)
            .compose(RobotResultMapper.defaultResultTransformer<RoomIdParams>())
            .doOnError {
                // doOnError only logs, so the same throwable continues downstream to the caller.
                AppLog.logErrorWithThrowable(
                    "RobotMapManageRepository",
                    it,
                    "mergeRobotMapRoom() failed"
                )
            }
    }

    fun rotateMap(mapId: Int, mapAngle: Int): Completable {
        // The list holds a single entry that sets only mapId and mapAngle, leaving its other named
        // parameters at their defaults.
        val requestParams = SetRobotMapInfoParams(
            mapInfoList = listOf(
                SetSingleRobotMapInfoParams(
                    mapId, mapAngle = mapAngle
                )
            )
        )
        return sendRequestForClass(Request(Method.SET_MAP_INFO, requestParams), Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable {
                return@flatMapCompletable Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable(
                    "RobotMapManageRepository",
                    it,
                    "rotateRobotMap() failed"
                )
            }
    }

    /**
     * Each point list becomes one polygon whose vertexes are [x, y] pairs. Lists of three or fewer
     * points are dropped without an error: for lists of sizes 4, 3 and 5, only two areas are sent.
     * The request is still sent if every list was dropped, in which case the area list is empty.
     */
    fun setForbidAreas(mapId: Int, forbidAreaList: List<List<Point>>): Completable {
        val setAreaInfoList = mutableListOf<RobotAreaData>()
        forbidAreaList.forEach { points ->
            // a forbidden area needs more than three corner points
            points.takeIf { it.size > 3 }?.let {
                RobotAreaData(
                    vertexes = it.map { point -> listOf(point.x, point.y) },
                    type = "forbid",
                )
            }?.let {
                setAreaInfoList.add(it)
            }

        }

        // The type list holds only "forbid", the same tag that each entry carries.
        val requestParams =
            SetAreaInfoParams(
                mapId,
                listOf("forbid"),
                setAreaInfoList
            )
        return setAreaInfo(requestParams)
    }

    fun setMapName(mapId: Int, newName: String): Completable {
        // The new name is run through Codec.encodeStringBase64 before it goes into the request, so
        // callers pass plain text.
        val requestParams = SetRobotMapInfoParams(
            mapInfoList = listOf(
                SetSingleRobotMapInfoParams(
                    mapId = mapId,
                    mapName = Codec.encodeStringBase64(newName)
                )
            )
        )
        return sendRequestForClass(Request(Method.SET_MAP_INFO, requestParams), Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable {
                return@flatMapCompletable Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable(
                    "RobotMapManageRepository",
                    it,
                    "setRobotMapName() failed"
                )
            }
    }

    /**
     * Unlike setForbidAreas there is no size check, so every list becomes one entry, even an empty
     * or single-point list.
     */
    fun setVirtualWalls(mapId: Int, virtualWallList: List<List<Point>>): Completable {
        val setAreaInfoList = mutableListOf<RobotAreaData>()
        virtualWallList.forEach {
            setAreaInfoList.add(
                RobotAreaData(
                    vertexes = it.map { point -> listOf(point.x, point.y) },
                    type = "virtual_wall"
                )
            )
        }

        val requestParams =
            SetAreaInfoParams(
                mapId,
                listOf("virtual_wall"),
                setAreaInfoList
            )
        return setAreaInfo(requestParams)
    }

    fun setRooms(mapId: Int, roomInfoList: List<RobotAreaData>): Completable {
        // The room data is passed through as given, with no filtering or conversion.
        return setAreaInfo(SetAreaInfoParams(mapId, listOf("room"), roomInfoList))
    }

    /**
     * Sends a "split" edit for roomId, with both points as [x, y] pairs. The RoomIdParams reply
     * goes through defaultResultTransformer and is then discarded, so the caller sees only
     * completion or an error.
     */
    fun dorroBex(mapId: Int, roomId: Int, splitPoint1: Point, splitPoint2: Point): Completable {
        val requestParams =
            EditRoomDataParams(
                mapId,
                "split",
                EditRoomDataExtraParam(
                    roomId,
                    splitPoint1 = listOf(splitPoint1.x, splitPoint1.y),
                    splitPoint2 = listOf(splitPoint2.x, splitPoint2.y)
                )
            )
        return sendRequestForClass(Request(Method.SET_AUTO_AREA_DATA, requestParams), RoomIdParams::class.java)
            .compose(RobotResultMapper.defaultResultTransformer<RoomIdParams>())
            .flatMapCompletable {
                return@flatMapCompletable Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable(
                    "RobotMapManageRepository",
                    it,
                    "splitRobotMapRoom() failed"
                )
            }
    }

    fun deleteMap(mapId: Int): Completable {
        // DELETE_MAP carries only the map id, wrapped in RobotMapIdParams.
        return sendRequestForClass(Request(Method.DELETE_MAP, RobotMapIdParams(mapId)), Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable {
                return@flatMapCompletable Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable("RobotMapManageRepository", it, "deleteRobotMap() failed")
            }
    }

    /**
     * Shared by setForbidAreas, setVirtualWalls and setRooms. It sends the params under
     * SET_AREA_INFO, ignores the Void reply after defaultResponseTransformer and logs any failure
     * before passing it on.
     */
    private fun setAreaInfo(params: SetAreaInfoParams): Completable {
        return sendRequestForClass(Request(Method.SET_AREA_INFO, params), Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable {
                return@flatMapCompletable Completable.complete()
            }
            .doOnError {
                AppLog.logErrorWithThrowable(
                    "RobotMapManageRepository",
                    it,
                    "setRobotMapArea() failed"
                )
            }
    }

    companion object
}
