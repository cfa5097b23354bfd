package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's basic info section of a reply.
 */
class BasicInfo
