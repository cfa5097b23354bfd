/*
 * Holds the icon, name, category and web address shown for a placeholder device entry.
 */
package app.featured

import androidx.annotation.DrawableRes
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

data class DevicePlaceholder(
    @DrawableRes val iconRes: Int,
    val name: String,
    val category: EnumIoTCategory, // placeholder device must have a type
    val url: String = "https://www.smart-home.example/us/"
) {
    override fun toString(): String {
        return "DevicePlaceholder(iconRes=$iconRes, name=$name, category=$category, url=$url)"
    }
}
