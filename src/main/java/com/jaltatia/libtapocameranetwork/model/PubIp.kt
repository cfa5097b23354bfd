/*
 * Holds one nullable IP address string in a mutable data class.
 */
package com.jaltatia.libtapocameranetwork.model

data class PubIp(var ip: String?)
