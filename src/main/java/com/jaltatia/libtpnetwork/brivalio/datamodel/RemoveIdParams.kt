/*
 * Carries one nullable id, which Gson writes under the property name id.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class RemoveIdParams(val id: String?)
