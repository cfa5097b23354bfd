/*
 * Bundles Int resource ids for one screen; titleId is required, others default to null except the
 * primary button text.
 */
package app.camera.install

import com.jaltatia.kasa_android.R

data class CameraC720IxvaFenViewData(
    val titleId: Int,
    val descriptionId: Int? = null,
    val imageId: Int? = null,
    val primaryButtonTextId: Int = R.string.common_next,
    val secondaryButtonTextId: Int? = null,
    val thirdTextId: Int? = null
)
