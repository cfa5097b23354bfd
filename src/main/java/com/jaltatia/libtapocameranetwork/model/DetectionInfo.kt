package com.jaltatia.libtapocameranetwork.model

/**
 * @ClassName:      DetectionInfo
 * @Description:    DetectionInfo
 */
data class DetectionInfo(val enabled: String?)
