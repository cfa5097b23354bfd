/*
 * Converts nested {module: {section: data}} JSON into Wrapper and Wrappers objects and back for
 * Gson, and encodes or decodes string values through HashUtil. The deserializers read a module
 * key, then a section key, and let Gson deserialize the innermost value into a target type. The
 * list serializer regroups wrappers that share a module under one object. map walks a whole JSON
 * tree so that encode or decode can be applied to every primitive.
 */
@file:JvmName("TypeAdapter")
@file:JvmMultifileClass

package com.jaltatia.libtapocameranetwork.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.jaltatia.libtapocameranetwork.util.HashUtil
import java.lang.reflect.ParameterizedType

/**
 * Non-string primitives, and strings for which HashUtil.decode throws, are returned unchanged
 * rather than failing the whole parse.
 */
fun JsonPrimitive.decode(): JsonPrimitive = if (isString) {
    try {
        JsonPrimitive(HashUtil.decode(asString))
    } catch (e: Exception) {
        this
    }
} else this

/**
 * Same fallback as decode: any exception from HashUtil.encode leaves the original primitive in
 * place.
 */
fun JsonPrimitive.encode(): JsonPrimitive = if (isString) {
    try {
        JsonPrimitive(HashUtil.encode(asString))
    } catch (e: Exception) {
        this
    }
} else this

val wrapperDeserializer = JsonDeserializer<Wrapper<Any?>> { json, typeOfT, context ->
    val obj = json.asJsonObject
    // The target type comes from the T in Wrapper<T>, so typeOfT must be parameterized or this
    // cast throws ClassCastException.
    val dataType = (typeOfT as ParameterizedType).actualTypeArguments[0]

    // Only the first module key and the first section key are read and any others are ignored; an
    // empty object makes first() throw NoSuchElementException.
    val module = obj.keySet().first()
    val innerObj = obj[module].asJsonObject
    val section = innerObj.keySet().first()
    val data = innerObj[section]

    Wrapper(module, section, context.deserialize(data, dataType))
}


val wrapperListDeserializer = JsonDeserializer<Wrappers> { json, _, context ->
    val obj = json.asJsonObject

    val list = ArrayList<Wrapper<Any?>>(0)
    val wrappers = Wrappers(list)

    // An object that has a Module.DATA key skips every branch, so the result is an empty Wrappers.
    if (!obj.keySet().contains(Module.DATA.value)) {
        // a matching top-level entry keeps the whole object as one wrapper
        obj.entrySet().find { it.value.isJsonPrimitive || it.value.isJsonArray }
            ?.let { list.add(Wrapper(Module.EMPTY, Section.EMPTY, obj)); return@JsonDeserializer Wrappers(list) }

        if (obj.keySet().contains(Module.RESPONSE_DATA.value)) {
            list.add(Wrapper(Module.EMPTY, Section.EMPTY, obj))
        } else if (obj.size() == 1 && obj.keySet().first() in Module.singles) {
            list.add(Wrapper(obj.keySet().first(), obj.keySet().first(), obj.entrySet().first().value))
        } else {
            obj.entrySet().forEach { (module, v) ->
                v.asJsonObject.entrySet().forEach { (section, v2) ->
                    try {
                        list.add(
                            Wrapper(
                                module, section, context.deserialize(
                                    v2, TypeDispatcher.getRawType(module, section)
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // If deserializing the section value fails, the whole module object is
                        // deserialized into that section's type instead.
                        list.add(
                            Wrapper(
                                module, section, context.deserialize(
                                    v, TypeDispatcher.getRawType(module, section)
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    return@JsonDeserializer wrappers
}

val wrapperListSerializer = JsonSerializer<Wrappers> { src, typeOfSrc, context ->
    JsonObject().apply {
        // Wrappers ("a","x",1) and ("a","y",2) merge into {"a":{"x":1,"y":2}}; an EMPTY section
        // puts the data directly under the module, replacing any earlier entry.
        src.wrapperList.forEach { item ->
            val combine = get(item.module)
            if (item.section == Section.EMPTY.value) {
                add(item.module, context.serialize(item.data))
            } else {
                (combine?.asJsonObject ?: JsonObject().also { add(item.module, it) }).apply {
                    add(item.section, context.serialize(item.data))
                }
            }
        }
    }
}

val wrapperSerializer = JsonSerializer<Wrapper<Any?>> { src, typeOfSrc, context ->
    JsonObject().apply {
        // An EMPTY section gives {module: data}; any other section gives {module: {section:
        // data}}.
        when (src.section) {
            Section.EMPTY.value -> add(src.module, context.serialize(src.data))
            else -> add(
                src.module, JsonObject().apply { add(src.section, context.serialize(src.data)) })
        }
    }
}
/**
 * Builds new arrays and objects and applies transform to each primitive; JsonNull falls to else
 * and is returned as is.
 */
fun JsonElement.map(transform: JsonPrimitive.() -> JsonElement): JsonElement {
    when (val self = this) {
        is JsonPrimitive -> return self.transform()
        is JsonArray -> JsonArray().let { array -> self.forEach { array.add(it.map(transform)) }; return array }
        is JsonObject -> JsonObject().apply { self.entrySet().forEach { (key, value) -> add(key, value.map(transform)) } }
            .let { return it }

        else -> return self
    }
}
