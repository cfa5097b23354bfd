/*
 * Holds one robot map as a list row, with its id, an editable name, icon and selection, and an
 * update time and saved flag fixed at creation. The companion factory fills it from a
 * RobotMapInfo, and getUpdateTimeText turns the stored time into a localized label on demand.
 */
package app.robot.model3

import android.content.Context
import android.graphics.drawable.Drawable
import app.clock.formatRelativeDateTime
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo

class TextSource(
    val mapId: String,
    var mapName: String,
    var mapIcon: Drawable?,
    private val updateTime: Long?,
    var selected: Boolean,
    private val saved: Boolean
) {

    fun getUpdateTimeText(context: Context): String? {
        updateTime ?: return null
        // The stored time is multiplied by 1000 before formatting, so it is read as seconds: 90
        // becomes 90000 ms. A null time or a null formatted result gives null instead of a label.
        val updateTimeStr = formatRelativeDateTime(context, updateTime * 1000)
        return if (updateTimeStr != null)
            context.getString(
                R.string.robot_map_manage_update_time,
                updateTimeStr
            )
        else null
    }

    val isSaved: Boolean
        get() = saved

    companion object RobotMapItemFactory {
        fun fromMapInfo(context: Context, mapInfo: RobotMapInfo, selected: Boolean): TextSource {
            // A null or empty map name falls back to the unnamed-map string for saved maps and to
            // the unsaved-map string otherwise. The icon always starts as null.
            val name = mapInfo.mapName?.takeIf { it.isNotEmpty() }
                ?: if (mapInfo.saved) {
                    context.getString(R.string.robot_unnamed_map)
                } else {
                    context.getString(R.string.robot_unsaved_map)
                }

            return TextSource(
                mapInfo.mapId.toString(),
                name,
                null,
                mapInfo.mapTimestamp,
                selected,
                mapInfo.saved
            )
        }
    }
}
