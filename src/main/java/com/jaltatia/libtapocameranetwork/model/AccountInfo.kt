package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's account info section of a reply: the third-party account's user name.
 */
data class AccountInfo(var username: String?)
