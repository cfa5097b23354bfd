/*
 * Adapts a one-argument lambda into a LiveData Observer that passes each changed value to it;
 * equals and hashCode follow the wrapped function, so wrappers of one lambda match.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun equals(other: Any?): Boolean {
        // Any other adapter is compared by its delegate too.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }


}
