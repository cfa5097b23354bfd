/*
 * Reset kinds, each holding the string it sends as its value, either wifi or factory.
 */
package com.jaltatia.libtapocameranetwork.model

enum class SoftResetType(val value: String) {
    WIFI("wifi"),
    FACTORY("factory")
}
