/*
 * Pairs a player id, read from the player_id key, with a playback type string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PlayBackInfo(
        @SerializedName("player_id")
        val playerId: String?,
        val type: String?
)
