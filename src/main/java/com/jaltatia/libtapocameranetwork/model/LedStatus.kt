package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's led status section of a reply.
 */
class LedStatus
