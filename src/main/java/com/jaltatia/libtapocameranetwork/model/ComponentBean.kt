/*
 * Pairs a mutable name with an integer version; as a plain class, it compares by identity.
 */
package com.jaltatia.libtapocameranetwork.model

class ComponentBean(var name: String, var version: Int) {
}
