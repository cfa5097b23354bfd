/*
 * Carries one step direction as a free-form string.
 */
package com.jaltatia.libtapocameranetwork.model

data class CloudTerraceMoveStepInfo(val direction: String)
