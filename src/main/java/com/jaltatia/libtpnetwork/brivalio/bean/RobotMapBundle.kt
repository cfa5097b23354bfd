/*
 * Bundles optional map data and path data in one mutable holder; each defaults to null.
 */
package com.jaltatia.libtpnetwork.brivalio.bean

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathData

data class RobotMapBundle(var mapData: RobotMapData? = null,
                          var pathData: RobotPathData? = null)
