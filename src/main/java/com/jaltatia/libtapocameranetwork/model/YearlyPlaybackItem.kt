package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's yearly playback item section of a reply.
 */
class YearlyPlaybackItem
