package app.featured

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The item in the page of choosing a featured action
 */
data class FeaturedActionChooseItem constructor(
    val id: String,
    val title: String,
    val description: String,
    @DrawableRes val sceneImgId: Int,
    val tipText: String?
) {
    /**
     * Kept outside the constructor so it is not part of equals/hashCode/toString.
     */
    @StringRes
    var titleId: Int? = null

    /**
     * titleId is omitted as it sits outside the constructor.
     */
    override fun toString(): String {
        return "FeaturedActionChooseItem(id=$id, title=$title, description=$description, sceneImgId=$sceneImgId, tipText=$tipText)"
    }
}
