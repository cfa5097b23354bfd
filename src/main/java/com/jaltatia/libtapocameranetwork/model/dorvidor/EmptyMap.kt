package com.jaltatia.libtapocameranetwork.model.dorvidor

/**
 *  Singleton representing an empty object
 */
object EmptyMap
