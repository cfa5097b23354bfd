package com.jaltatia.libtapocameranetwork.model

/**
 * One marked (preset) position of a camera, built from one index of a MarkedPositionListInfo.
 * fileOrBitmap holds the preset's thumbnail, a File under the app's files dir.
 */
data class MarkedPositionInfo(
    val id: Int,
    val name: String,
    val readOnly: String,
    val positionPan: String,
    val positionTilt: String,
    val fileOrBitmap: Any
)
