package com.jaltatia.libtapocameranetwork.model

import com.jaltatia.libtapocameranetwork.bean.CameraBasicInfo

/**
 * The camera's basic info section of a reply: the basic_info that CameraBasicInfo holds.
 */
class BasicInfo : CameraBasicInfo()
