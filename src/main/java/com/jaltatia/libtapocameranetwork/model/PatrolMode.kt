/*
 * Lists three patrol modes, each paired with its lowercase string value.
 */
package com.jaltatia.libtapocameranetwork.model

enum class PatrolMode(val value: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    PRESET("preset")
}
