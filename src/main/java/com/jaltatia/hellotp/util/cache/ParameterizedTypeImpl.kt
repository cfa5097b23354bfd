package com.jaltatia.hellotp.util.cache

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A [ParameterizedType] with a single type argument and no owner type, used to describe
 * generic types such as a raw class parameterized by one other class.
 */
class ParameterizedTypeImpl(
    private val parameter: Class<*>, private val rawClass: Class<*>
) : ParameterizedType {
    /**
     * Returns a fresh one-element array on every call, so callers that change it cannot alter this
     * type's argument.
     */
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(parameter)
    }

    /**
     * Null marks a top-level type, which has no enclosing owner.
     */
    override fun getOwnerType() = null
    override fun getRawType() = rawClass
}
