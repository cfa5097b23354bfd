/*
 * Pairs request data of any type with an optional deviceId.
 */
package com.jaltatia.libtapocameranetwork.model

data class PassThroughRequestData<T> (val requestData: T, val deviceId: String?)
