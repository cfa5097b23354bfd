/*
 * Holds a voice language by name, with no JSON key renaming.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class CurrentVoiceLanguage(val name: String)
