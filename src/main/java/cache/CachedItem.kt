/*
 * Holds cached string data with an id and a timestamp that defaults to the creation time.
 */
package cache

import java.util.Date

class CachedItem(
    private val id: String = "",
    val data: String = "",
    private val date: Date = Date()
) {
    override fun toString(): String {
        return "CachedItem(id='$id', data='$data', date=$date)"
    }
}
