/*
 * Static helpers callable from Java: one passes a nullable string through Codec.md5Hex, and one
 * converts any value to a Gson tree.
 */
package app.util5

import app.support.GsonUtils
import app.util2.Codec
import com.google.gson.JsonElement

class JsonUtils2 {

    companion object {

        /**
         * Null input gives an empty string.
         */
        @JvmStatic
        fun getStringOrEmpty(p : String?) : String = p?.let { Codec.md5Hex(it) } ?: ""

        @JvmStatic
        fun toJsonTree2(s: Any?): JsonElement = GsonUtils.toJsonTree(s)
    }
}
