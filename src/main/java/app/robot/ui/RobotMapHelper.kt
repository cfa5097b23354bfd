/*
 * Derives map display settings from a robot clean mode and pushes per-room clean settings into a
 * map view through RobotMapApi. The view-item methods return new lists of map layers, built from
 * the same base layers. getEditOperation picks the edit mode for the same clean mode.
 * getCleanConfigPairs turns rule data into id/config pairs, and updateCleanItems hands those pairs
 * to the map twice: first as room configs, then by id alone as the room selection order.
 */
package app.robot.ui

import android.view.ViewGroup
import app.robotmap.RobotMapApi
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem

object RobotMapHelper {
    /**
     * Returns null when data or its item list is null. Items whose id is null are dropped, and the
     * rest keep their order, keyed by the id as a string. Example: ids 3, null, 5 give keys "3"
     * and "5".
     */
    fun getCleanConfigPairs(data: CustomCleanRuleData?): List<Pair<String, RobotCleanConfig>>? {
        return data?.cleanItemList?.mapNotNull { params ->
            params.id?.let {
                it.toString() to RobotCleanConfig(
                    params.cleanTimes,
                    params.sweepLevel,
                    params.mopLevel
                )
            }
        }
    }

    fun getViewItemsForCleanMode(cleanMode: RobotCleanModeType): List<RobotMapViewItem> {
        val items = mutableListOf<RobotMapViewItem>()
        items.add(RobotMapViewItem.ROBOT)
        items.add(RobotMapViewItem.BASE_STATION)
        items.add(RobotMapViewItem.PATH)
        items.add(RobotMapViewItem.VIRTUAL_WALL)
        items.add(RobotMapViewItem.EXCLUSION_AREA)
        items.add(RobotMapViewItem.ROOM)
        // Standard, pose and wall modes add nothing beyond the base six layers. Custom mode adds
        // the config layer before the order layer, and area mode adds the clean area layer.
        when (cleanMode) {
            RobotCleanModeType.RoomType -> items.add(RobotMapViewItem.ROOM_CLEAN_ORDER)
            is RobotCleanModeType.CustomType -> {
                items.add(RobotMapViewItem.ROOM_CLEAN_CONFIG)
                items.add(RobotMapViewItem.ROOM_CLEAN_ORDER)
            }
            RobotCleanModeType.AreaType -> items.add(RobotMapViewItem.CLEAN_AREA)
            else -> Unit
        }
        return items
    }

    fun getDefaultViewItems(): List<RobotMapViewItem> {
        return mutableListOf<RobotMapViewItem>().apply {
            add(RobotMapViewItem.ROBOT)
            add(RobotMapViewItem.BASE_STATION)
            add(RobotMapViewItem.PATH)
            add(RobotMapViewItem.VIRTUAL_WALL)
            add(RobotMapViewItem.EXCLUSION_AREA)
            add(RobotMapViewItem.ROOM)
        }
    }

    /**
     * Same layers as getDefaultViewItems minus ROBOT, though here ROOM comes before
     * EXCLUSION_AREA.
     */
    fun getItemsWithoutRobot(): List<RobotMapViewItem> {
        return mutableListOf<RobotMapViewItem>().apply {
            add(RobotMapViewItem.BASE_STATION)
            add(RobotMapViewItem.PATH)
            add(RobotMapViewItem.VIRTUAL_WALL)
            add(RobotMapViewItem.ROOM)
            add(RobotMapViewItem.EXCLUSION_AREA)
        }
    }

    fun getItemsWithoutPath(): List<RobotMapViewItem> {
        return mutableListOf<RobotMapViewItem>().apply {
            add(RobotMapViewItem.ROBOT)
            add(RobotMapViewItem.BASE_STATION)
            add(RobotMapViewItem.VIRTUAL_WALL)
            add(RobotMapViewItem.EXCLUSION_AREA)
            add(RobotMapViewItem.ROOM)
        }
    }

    fun getEditOperation(cleanMode: RobotCleanModeType): RobotMapEditOperation {
        // There is no else branch, so this when must cover every clean mode type; a new subtype
        // fails to compile until it is given an operation here.
        return when (cleanMode) {
            RobotCleanModeType.StandardType,
            RobotCleanModeType.PoseType,
            RobotCleanModeType.WallType -> RobotMapEditOperation.OPERATION_NONE

            RobotCleanModeType.RoomType -> RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
            RobotCleanModeType.AreaType -> RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA
            is RobotCleanModeType.CustomType -> RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN
        }
    }

    fun updateCleanItems(deviceIdMD5: String, viewGroup: ViewGroup?, cleanItems: List<Pair<String, RobotCleanConfig>>?) {
        // Without a host view nothing is sent to the map.
        if (viewGroup == null) {
            return
        }

        // Configs are sent first, then the room order built from the pair keys in list order. A
        // null cleanItems passes null to both calls.
        RobotMapApi.updateCleanRoomConfig(deviceIdMD5, viewGroup, cleanItems)
        RobotMapApi.updateRoomSelectOrder(deviceIdMD5, viewGroup, cleanItems?.map { it.first })
    }

}
