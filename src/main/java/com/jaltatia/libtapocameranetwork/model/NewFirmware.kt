package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's new firmware section of a reply.
 */
class NewFirmware
