package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's resolution section of a reply.
 */
class Resolution
