/*
 * Model with one optional name; the companion keeps a shared, reassignable instance.
 */
package com.jaltatia.libtapocameranetwork.model

data class EmptyModel (val name: String? = null) {
    companion object {
        var instance = EmptyModel(null)
    }
}
