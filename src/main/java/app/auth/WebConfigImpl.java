package app.auth;

/**
 * Configs for web authentication.
 */
public class WebConfigImpl implements WebConfig {
    private String baseUrl;
    private String endPoint;
    private String suffix;

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getEndPoint() {
        return endPoint;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    /**
     * Copies the builder fields once, so later builder changes do not affect a built config; unset
     * fields stay null.
     */
    private WebConfigImpl(WebConfigBuilder builder) {
        baseUrl = builder.baseUrl;
        endPoint = builder.endPoint;
        suffix = builder.suffix;
    }

    /**
     * Builds WebConfigImpl instances
     */
    public static final class WebConfigBuilder {

        private String baseUrl;
        private String endPoint;
        private String suffix;

        /**
         * Sets the baseUrl of the WebConfigBuilder instance.
         *
         * @param baseUrl
         * @return builder instanace
         */
        public WebConfigBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Builds WebConfig instance.
         */
        public WebConfigImpl build() {
            return new WebConfigImpl(this);
        }

        /**
         * Sets the endPoint of the WebConfigBuilder instance.
         *
         * @param endPoint
         * @return builder instance
         */
        public WebConfigBuilder setEndPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        /**
         * Sets the suffix of the WebConfigBuilder instance.
         *
         * @param suffix
         * @return builder instance
         */
        public WebConfigBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }
    }
}
