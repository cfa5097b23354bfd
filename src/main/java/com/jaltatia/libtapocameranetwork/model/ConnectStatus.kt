/*
 * Carries a single integer status; equality and copying come from data class.
 */
package com.jaltatia.libtapocameranetwork.model

data class ConnectStatus(val status: Int)
