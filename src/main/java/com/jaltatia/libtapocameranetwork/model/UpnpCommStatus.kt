/*
 * Decoded form of the UPNPC COMMUNICATE section; both fields are nullable.
 */
package com.jaltatia.libtapocameranetwork.model

data class UpnpCommStatus(var status: Status?, var timestamp: String?)
