package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's reset support info section of a reply.
 */
class ResetSupportInfo
