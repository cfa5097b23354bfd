package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's video quality section of a reply.
 */
class VideoQuality
