/*
 * Holds a username, password and a hashed flag annotated Expose with serialization off.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.Expose

data class Account(
    val username: String,
    val password: String,
    @Expose(serialize = false, deserialize = false)
    val hashed: Boolean
)
{
}
