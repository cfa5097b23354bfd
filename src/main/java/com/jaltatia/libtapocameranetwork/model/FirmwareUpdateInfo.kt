package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's firmware update info section of a reply.
 */
class FirmwareUpdateInfo
