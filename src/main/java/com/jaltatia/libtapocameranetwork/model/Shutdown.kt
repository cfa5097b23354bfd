/*
 * Holds an optional shutdown delay as a mutable, nullable integer.
 */
package com.jaltatia.libtapocameranetwork.model

data class Shutdown(var delay: Int?)
