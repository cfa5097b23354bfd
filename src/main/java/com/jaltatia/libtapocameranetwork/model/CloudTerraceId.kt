/*
 * Wraps a single string id in an immutable data class.
 */
package com.jaltatia.libtapocameranetwork.model

data class CloudTerraceId(val id: String) {
}
