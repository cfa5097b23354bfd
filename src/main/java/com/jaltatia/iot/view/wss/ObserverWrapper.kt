/*
 * Adapts a (Boolean?) -> Unit lambda to a LiveData Observer, passing each onChanged value straight
 * to it. equals and hashCode go through getFunctionDelegate, so two wrappers around the same
 * function instance compare equal.
 */
package com.jaltatia.iot.view.wss

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper(private val function: (Boolean?) -> Unit) : Observer<Boolean?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Boolean?) {
        function(value)
    }
}
