/*
 * Holds a longitude and latitude pair stored as integers.
 */
package com.jaltatia.libtapocameranetwork.model

data class LocationInfo(
    var longitude: Int,
    var latitude: Int
)
