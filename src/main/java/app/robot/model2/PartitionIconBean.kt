/*
 * Holds one selectable icon: a display name, a drawable resource id, and a mutable selected flag.
 */
package app.robot.model2

import androidx.annotation.DrawableRes

data class PartitionIconBean(
    val iconName: String,
    @DrawableRes val iconRes: Int,
    var iconSelected: Boolean = false
) {
    override fun toString(): String {
        return "RobotPartitionIconBean(iconName=$iconName, iconRes=$iconRes, iconSelected=$iconSelected)"
    }
}
