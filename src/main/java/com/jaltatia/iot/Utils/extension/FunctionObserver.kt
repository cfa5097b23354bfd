/*
 * Equality and hash come from the wrapped function. Two FunctionObserver objects around the same
 * lambda instance therefore count as one observer, while two lambdas written separately do not.
 */
package com.jaltatia.iot.Utils.extension

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * This class wraps a function into androidx.lifecycle.Observer
 * Allows to use LiveData with lambdas
 */

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {

        // Any Observer that is also a FunctionAdapter, not just a FunctionObserver, compares equal
        // when its delegate function is equal.
        if (other !is androidx.lifecycle.Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function(t)
    }
}
