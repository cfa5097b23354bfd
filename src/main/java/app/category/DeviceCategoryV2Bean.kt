package app.category

import androidx.annotation.DrawableRes

data class DeviceCategoryV2Bean(
    @DrawableRes val avatarResId: Int,
    val category: Int,
    val categoryName: String
) {
    /**
     * Lists the constructor properties explicitly, matching the data class form.
     */
    override fun toString(): String {
        return "DeviceCategoryV2Bean(avatarResId=$avatarResId, category=$category, categoryName=$categoryName)"
    }
}
