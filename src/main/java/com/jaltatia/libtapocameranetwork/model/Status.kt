/*
 * Outcome values named success, unknown and failed, whose constructor string is not stored as a
 * property.
 */
package com.jaltatia.libtapocameranetwork.model

enum class Status(value: String) {
    success("success"),
    unknown("unknown"),
    failed("failed");
}
