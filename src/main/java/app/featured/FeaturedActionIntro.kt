/*
 * Holds a featured action as resource ids and resolves them through a Context into a
 * FeaturedActionChooseItem.
 */
package app.featured

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FeaturedActionIntro(
    val id: String,
    @StringRes val titleId: Int,
    @StringRes val smartNameId: Int,
    @StringRes val descriptionId: Int,
    @DrawableRes val sceneImgId: Int,
    @StringRes val tipTextId: Int? = null
) {

    /**
     * Each id becomes text through getString; a null tipTextId gives a null tipText instead of a
     * lookup.
     */
    fun toChooseItem(context: Context): FeaturedActionChooseItem {
        return FeaturedActionChooseItem(
            id = id,
            title = context.getString(titleId),
            description = context.getString(descriptionId),
            sceneImgId = sceneImgId,
            tipText = tipTextId?.let { context.getString(it) }
        ).apply {
            // titleId is a body property of the item, so it must be set after construction.
            this.titleId = this@FeaturedActionIntro.titleId
        }
    }

    override fun toString(): String {
        return "FeaturedActionIntro(id=$id, titleId=$titleId, smartNameId=$smartNameId, descriptionId=$descriptionId, sceneImgId=$sceneImgId, tipTextId=$tipTextId)"
    }
}
