package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's wifi list section of a reply.
 */
class WifiList
