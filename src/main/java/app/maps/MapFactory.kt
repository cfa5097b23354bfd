/*
 * Returns a new, empty HashMap allowing null keys and values.
 */
package app.maps

class MapFactory {
    companion object {
        fun createMap(): MutableMap<Any?, Any?> {
            return HashMap<Any?, Any?>()
        }
    }
}
