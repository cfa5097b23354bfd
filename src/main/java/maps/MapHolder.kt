/*
 * Creates fresh mutable hash maps and exposes a private insertion-ordered map through the
 * read-only Map type.
 */
package maps

class MapHolder {
    companion object {
        fun createMap() : MutableMap<Any?, Any?> {
            return HashMap<Any?, Any?>()
        }

        private val maps: MutableMap<String, Map<String, Any?>> = LinkedHashMap()

        fun getAll(): Map<String, Map<String, Any?>> = maps
    }
}
