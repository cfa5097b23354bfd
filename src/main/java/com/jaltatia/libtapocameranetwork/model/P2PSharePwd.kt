/*
 * Holds a nullable username paired with a required, non-null sharepwd value.
 */
package com.jaltatia.libtapocameranetwork.model

data class P2PSharePwd (val username: String?,
                        val sharepwd: String
)
