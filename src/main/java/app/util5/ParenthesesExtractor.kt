package app.util5

/**
 * Returns the text inside the parenthesised group that ends the string, or null.
 */
object ParenthesesExtractor {
    fun extractParenthesized(input: String?): String? {
        if (input.isNullOrEmpty()) return null

        // The greedy prefix picks the last usable "(", so "a(b)(c)" gives "c"; input without a
        // final ")" gives null.
        val pattern = Regex(".*\\((.*)\\)$")
        return if (input.matches(pattern)) {
            val match = pattern.find(input)
            match?.groupValues?.getOrNull(1)
        } else {
            null
        }
    }
}
