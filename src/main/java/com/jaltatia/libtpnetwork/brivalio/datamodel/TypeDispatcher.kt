/*
 * Singleton holding a private map from names to Types and a Gson instance.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.Gson
import java.lang.reflect.Type

object TypeDispatcher {

    private val typeMap = mutableMapOf<String, Type>()
    private val gson = Gson()

}
