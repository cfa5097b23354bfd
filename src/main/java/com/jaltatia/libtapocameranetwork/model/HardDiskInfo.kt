package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's hard disk info section of a reply.
 */
class HardDiskInfo
