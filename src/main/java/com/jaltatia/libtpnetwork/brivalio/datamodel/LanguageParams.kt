/*
 * Carries one language string, which Gson writes under the key language.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class LanguageParams(val language: String)
