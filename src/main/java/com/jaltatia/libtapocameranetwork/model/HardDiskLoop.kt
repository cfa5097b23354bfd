package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's hard disk loop section of a reply.
 */
class HardDiskLoop
