package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's intrusion detection region section of a reply.
 */
class IntrusionDetectionRegion
