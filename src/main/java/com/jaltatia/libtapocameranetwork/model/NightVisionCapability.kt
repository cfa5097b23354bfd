package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's night vision capability section of a reply.
 */
class NightVisionCapability
