/*
 * Converts size strings with GB, MB, KB or B suffixes to one numeric scale and compares two such
 * strings by that value.
 */
package app.util5

object StorageSize {

    private const val GB_SUFFIX = "GB"
    private const val MB_SUFFIX = "MB"
    private const val KB_SUFFIX = "KB"
    private const val B_SUFFIX = "B"

    /**
     * The result is in kilobytes: "2GB" gives 2×1024×1024 = 2097152.0, "1.5MB" gives 1536.0 and
     * "512B" gives 0.5.
     */
    @JvmStatic
    fun toBytes(space: String) : Double {
        // Longer suffixes are tested first because each of them also ends in B, and that test
        // would otherwise catch them.
        if (space.endsWith(GB_SUFFIX)) {
            return space.replace(GB_SUFFIX, "").toDouble() * 1024 * 1024
        }

        if (space.endsWith(MB_SUFFIX)) {
            return space.replace(MB_SUFFIX, "").toDouble() * 1024
        }

        if (space.endsWith(KB_SUFFIX)) {
            return space.replace(KB_SUFFIX, "").toDouble()
        }

        // An unrecognised suffix, including an empty string, yields 0.0; a non-numeric remainder
        // throws NumberFormatException.
        if (space.endsWith(B_SUFFIX)) {
            return space.replace(B_SUFFIX, "").toDouble()/1024
        }

        return 0.0
    }

    @JvmStatic
    fun compareSizes(space1: String, space2: String) : Int {
        // Equal values on this scale, such as "1MB" and "1024KB", give 0.
        val firstBytes = toBytes(space1)
        val secondBytes = toBytes(space2)

        return if (firstBytes > secondBytes) {
            1
        } else if (firstBytes == secondBytes) {
            0
        } else {
            -1
        }
    }
}
