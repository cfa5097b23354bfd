/*
 * Pairs a voice language name with a URL and MD5 string.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class VoiceLanguageParams(
    val name: String,
    val url: String,
    val md5: String
)
