/*
 * Holds one nullable username that can be replaced after construction.
 */
package com.jaltatia.libtapocameranetwork.model

data class AccountInfoCache(var username: String?)
