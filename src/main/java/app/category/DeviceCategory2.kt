/*
 * Data class pairing a drawable avatar with a numeric category and its display name.
 */
package app.category

import androidx.annotation.DrawableRes

data class DeviceCategory2(
    @DrawableRes val avatarResId: Int,
    val category: Int,
    val categoryName: String
) {
    override fun toString(): String {
        return "DeviceCategory2(avatarResId=$avatarResId, category=$category, categoryName=$categoryName)"
    }
}
