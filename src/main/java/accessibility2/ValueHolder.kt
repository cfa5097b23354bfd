/*
 * Holds one nullable value, settable only at construction, compares and hashes by it, and prints
 * it directly only when it is a String.
 */
package accessibility2

class ValueHolder {

    var value: Any? = null
        private set

    constructor(value: Any? = null) {
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolder) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Null hashes to 0; otherwise the result equals the value's own hash.
        val mValue = value ?: return result
        result = 31 * result + mValue.hashCode()
        return result
    }

    override fun toString(): String {
        if (value is String) {
            return value.toString()
        }
        return super.toString()
    }

}
