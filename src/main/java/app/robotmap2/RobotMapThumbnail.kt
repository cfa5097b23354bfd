/*
 * Pairs a map id and a private name with an optional bitmap.
 */
package app.robotmap2

import android.graphics.Bitmap

data class RobotMapThumbnail (
    val mapId: String,
    private val mapName: String,
    val mapBitmap: Bitmap?
)
