/*
 * Immutable pair of a placeID string and an Int eventType. Data-class equality compares both
 * fields.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.geofence

data class GeofenceCache(
        val placeID: String,
        val eventType: Int
)
