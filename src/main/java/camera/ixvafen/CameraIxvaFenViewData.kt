/*
 * Holds resource ids for a screen's title, text, image and buttons; the primary button defaults to
 * common_next.
 */
package camera.ixvafen

import com.jaltatia.kasa_android.R

data class CameraIxvaFenViewData(
    val titleId: Int,
    val descriptionId: Int? = null,
    val imageId: Int? = null,
    val primaryButtonTextId: Int = R.string.common_next,
    val secondaryButtonTextId: Int? = null,
    val thirdTextId: Int? = null,
)
