package com.jaltatia.libtapocameranetwork.model

/**
 * delete user-defined audio
 */
data class DelUsrDefAudio(val id: Array<String>)
