/*
 * Decoded form of the UPNPC UPNPC_INFO section, with both fields kept as nullable strings.
 */
package com.jaltatia.libtapocameranetwork.model

data class UpnpInfo(var enabled: String?, var mode: String?)
