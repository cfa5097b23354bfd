/*
 * Wraps a plain function as a LiveData observer and delegates equality and hashing to that
 * function, so two wrappers around the same function compare equal for equality-based lookups.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TrvDetailFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
