package com.jaltatia.iot.robot.mapmanage.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

//Observer that forwards every value to the wrapped function; two adapters are equal when they wrap equal functions.
internal class SourceObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value);
    }

    /**
     * Equality and hash both depend only on the wrapped function, so two adapters around the same
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
