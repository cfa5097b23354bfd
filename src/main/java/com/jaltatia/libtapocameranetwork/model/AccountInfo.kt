package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's account info section of a reply.
 */
class AccountInfo
