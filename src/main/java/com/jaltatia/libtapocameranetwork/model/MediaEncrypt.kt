package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's media encrypt section of a reply.
 */
class MediaEncrypt
