/*
 * Pairs each of two actions with the lowercase text it carries.
 */
package com.jaltatia.libtapocameranetwork.model

enum class ACTION(val value: String) {
    START("start"), STOP("stop");
}
