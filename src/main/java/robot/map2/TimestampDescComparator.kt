/*
 * Sorts RobotMapInfo newest first by mapTimestamp, with a missing timestamp treated as 0.
 */
package robot.map2

import kotlin.comparisons.compareValues
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo

class TimestampDescComparator : Comparator<RobotMapInfo> {
    override fun compare(a: RobotMapInfo, b: RobotMapInfo): Int {
        // The arguments are swapped for descending order. For example, timestamp 200 sorts before
        // 100, and a null timestamp sorts after any positive one.
        return compareValues(b.mapTimestamp ?: 0L,a.mapTimestamp ?: 0L)
    }
}
