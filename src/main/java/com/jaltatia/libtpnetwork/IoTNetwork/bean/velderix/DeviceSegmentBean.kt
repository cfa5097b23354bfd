/*
 * Mutable data class with one Int segment, compared and copied by value.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix

data class DeviceSegmentBean(var segment: Int)
