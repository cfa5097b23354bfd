package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's lens mask info section of a reply.
 */
class LensMaskInfo
