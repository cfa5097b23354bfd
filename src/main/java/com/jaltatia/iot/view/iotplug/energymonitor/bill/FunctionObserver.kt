/*
 * Wraps a lambda as a LiveData Observer and compares wrappers by that lambda. Two wrappers of the
 * same function count as equal in observe and removeObserver.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?) = 
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    
    override fun hashCode() = getFunctionDelegate().hashCode()
}
