package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's light frequency capability section of a reply.
 */
class LightFrequencyCapability
