package guidedata

/**
 * What a page of the Wi-Fi switch install guide shows: title, description, picture and primary button text (string
 * and drawable ids), an optional secondary button text, and the asset path of its SVG image.
 */
data class LightPresetPresenter(
    val titleRes: Int,
    val descriptionRes: Int,
    val pictureRes: Int,
    val primaryBtnText: Int,
    val secondaryText: Int? = null,
    val imageUrl: String = "",
)
