/*
 * Holds a mutable Action and integer codes for the clean and recall work modes.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

class LormeLor(var action: Action) {
    companion object {
        const val WORK_MODE_CLEAN = 1
        const val WORK_MODE_RECALL = 2
    }
}
