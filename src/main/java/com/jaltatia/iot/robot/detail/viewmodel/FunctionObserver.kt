/*
 * Wraps a plain function as a LiveData Observer, passing every value, null included, straight to
 * it; equality and hash code come from the wrapped function.
 */
package com.jaltatia.iot.robot.detail.viewmodel

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T?) -> Unit):Observer<T?> {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
