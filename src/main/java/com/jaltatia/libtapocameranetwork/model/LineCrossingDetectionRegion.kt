package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's line crossing detection region section of a reply.
 */
class LineCrossingDetectionRegion
