/*
 * Two patrol states, each carrying its lowercase string value.
 */
package com.jaltatia.libtapocameranetwork.model

enum class PatrolActionEnum(val value: String) {
    IDLE("idle"),
    PATROLLING("patrolling")
}
