/*
 * Wraps a single nullable response payload of any type T.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class PassThroughResponseData<T>(val responseData: T?)
