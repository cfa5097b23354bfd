/*
 * Generic holder for a single responseData value of any type.
 */
package com.jaltatia.libtapocameranetwork.model

data class PassThroughResponseData<T> (val responseData: T)
