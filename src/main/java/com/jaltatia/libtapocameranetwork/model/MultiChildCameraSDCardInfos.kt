package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's multi child camera sdcard infos section of a reply.
 */
class MultiChildCameraSDCardInfos
