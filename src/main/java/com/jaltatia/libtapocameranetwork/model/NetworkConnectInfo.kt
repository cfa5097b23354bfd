package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's network connect info section of a reply.
 */
class NetworkConnectInfo
