package guidedata

/**
 * What a classic-style page of the Wi-Fi switch install guide shows: title and primary button text, an optional
 * subtitle (0 for none), secondary button and link texts, and the asset paths of its SVG image and animation (empty
 * for none).
 */
data class ActionCallback(
    val titleRes: Int,
    val descriptionRes: Int = 0,
    val primaryBtnText: Int,
    val secondaryText: Int? = null,
    val linkText: Int? = null,
    val imageUrl: String = "",
    val animationAsset: String = "",
)
