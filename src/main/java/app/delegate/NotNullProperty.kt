/*
 * Delegates a non-null property whose reads throw IllegalStateException naming the property until
 * the first write. Writes replace the stored value and cannot clear it, since T excludes null.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 空安全属性代理
 *
 * 属性为空时抛出异常
 */
internal class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T> {

    /**
     * Null marks the not-yet-set state.
     */
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return if (value != null) value as T
        else error("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString() =
        "NotNullProperty(" + (if (value != null) "value=$value" else "value not initialized yet") + ")"
}
