/*
 * Holds the fields of an outbound referral link, with a Builder that collects them before
 * construction.
 */
package referral

data class OutBoundLinkConfig(
    val key: String,
    val attribute: String,
    val country: String,
    var utmContent: String?,
) {
    class Builder {
        private lateinit var key: String
        private lateinit var attribute: String
        private lateinit var country: String
        private var utmContent: String? = null

        fun key(key: String) = apply { this.key = key }
        fun attribute(attribute: String) = apply { this.attribute = attribute }
        fun country(country: String) = apply { this.country = country }
        /**
         * Throws UninitializedPropertyAccessException if key, attribute or country was never set.
         * The Builder has no utmContent setter, so this always passes null.
         */
        fun build(): OutBoundLinkConfig {
            return OutBoundLinkConfig(key, attribute, country, utmContent)
        }
    }
}
