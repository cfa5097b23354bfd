/*
 * Delegates a property whose writes first pass an overridable check, then are stored and reported
 * to the subclass. Reads return the stored value directly, starting from initialValue.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    /**
     * 设置值
     *
     * 由 [canChange] 确定是否设置成功
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        val oldValue = value
        // When canChange refuses, the old value stays and setValue returns before afterChange, so
        // subclasses are told only about accepted writes.
        if (canChange(property, oldValue, newValue))
            this.value = newValue
        else
            return
        afterChange(property, oldValue, newValue)
    }

    /**
     * 是否可以设置
     */
    protected open fun canChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = true

    /**
     * 在值改变之后
     */
    protected abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun toString(): String = "ObservableProperty(value=$value)"
}
