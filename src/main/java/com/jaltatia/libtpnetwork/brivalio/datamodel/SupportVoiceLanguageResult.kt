/*
 * Gson result listing supported voice languages under the lang_list key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SupportVoiceLanguageResult(
    @SerializedName("lang_list")
    val langList: List<String>
)
