package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's upnp status section of a reply.
 */
class UpnpStatus
