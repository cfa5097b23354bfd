/*
 * Wraps a single nullable request payload of any type T.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class PassThroughRequestData<T>(val requestData: T?)
