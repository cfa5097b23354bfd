/*
 * Immutable holder of device-connection and authentication settings, created only through the
 * nested builder, which refuses to build without an account. Callers read settings through getters
 * and a few derived checks. buildBaseUrl composes the device URL from the https flag and the
 * account's address and port. hasCredentials, isAdmin and supportsSpake2 turn the nullable fields
 * into booleans, treating null as false. The authenticator wrapper uses these checks to choose its
 * access API, login credentials and protocol settings.
 */
package app.dalraria;

import com.jaltatia.libtapotpap.TpapAccessApi;

import java.util.List;

import unoc.data.UnocData;

public class TpapAuthConfig {
    private final TlaSessionStore sessionStore;
    private final Integer tlsVersion;
    private final boolean localAccess;
    private final Integer adminFlag;
    private final Integer port;
    /**
     * Raw list of Integer PAKE type codes; supportsSpake2 looks for the value 0, and the wrapper
     * casts it to List<Integer>.
     */
    private final List pakeTypes;
    private final Integer useHttps;
    private final TpapAccount account;
    private final TpapAccessApi accessApi;
    private final UnocData cloudInfo;
    private final String password;
    private final String salt;
    private final String username;
    private final String token;

    /**
     * Package-private and reached through build(), so account is never null here; every other
     * field may be null.
     */
    TpapAuthConfig(final TpapAuthConfigBuilder builder) {
        this.sessionStore = builder.sessionStore;
        this.password = builder.password;
        this.username = builder.username;
        this.port = builder.port;
        this.useHttps = builder.useHttps;
        this.tlsVersion = builder.tlsVersion;
        this.adminFlag = builder.adminFlag;
        this.salt = builder.salt;
        this.token = builder.token;
        this.pakeTypes = builder.pakeTypes;
        this.account = builder.account;
        this.accessApi = builder.accessApi;
        this.localAccess = builder.localAccess;
        this.cloudInfo = builder.cloudInfo;
    }

    public TlaSessionStore getSessionStore() {
        return this.sessionStore;
    }

    public Integer getTlsVersion() {
        return this.tlsVersion;
    }

    public Integer getAdminFlag() {
        return this.adminFlag;
    }

    public Integer getPort() {
        return this.port;
    }

    public List getPakeTypes() {
        return this.pakeTypes;
    }

    public Integer getUseHttps() {
        return this.useHttps;
    }

    public TpapAccessApi getAccessApi() {
        return this.accessApi;
    }

    public TpapAccount getAccount() {
        return this.account;
    }

    public UnocData getCloudInfo() {
        return this.cloudInfo;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSalt() {
        return this.salt;
    }

    public String getUsername() {
        return this.username;
    }

    public String getToken() {
        return this.token;
    }

    public String buildBaseUrl() {
        // Null and 0 both select plain http; any other value, such as 1, selects https.
        boolean useHttps = this.useHttps != null && this.useHttps != 0;
        String baseUrl = (useHttps ? "https://" : "http://") + account.getIp();

        // The port comes from the account, not from the port field set by setPort.
        Integer port = account.getPort();
        if (port != null && port > 0 && !baseUrl.contains(":" + port)) {
            baseUrl += ":" + port;
        }

        // Guarantees a trailing slash so that callers can append relative paths.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        return baseUrl;
    }

    public boolean hasSessionStore() {
        return this.sessionStore != null;
    }

    public boolean hasCredentials() {
        // True only when all three strings are non-null and non-empty; one missing or empty value
        // gives false.
        return this.username != null && !this.username.isEmpty() && this.password != null && !this.password.isEmpty() && this.token != null && !this.token.isEmpty();
    }

    public boolean isAdmin() {
        // Only the exact value 1 counts; null, 0 or 2 give false.
        return this.adminFlag != null && this.adminFlag == 1;
    }

    public boolean isLocalAccess() {
        return this.localAccess;
    }

    public boolean supportsSpake2() {
        // The null checks run first so that the Integer comparisons never unbox null. Example:
        // pake [0,2], useHttps 0, tlsVersion 1 gives true; useHttps 1 gives false.
        return this.pakeTypes != null && this.useHttps != null && this.tlsVersion != null && this.pakeTypes.contains(0) && this.useHttps == 0 && this.tlsVersion == 1;
    }

    /**
     * The setters return the builder for chaining. Username, password, salt, token and accessApi
     * have no setter here, so built configs carry null for them.
     */
    public static class TpapAuthConfigBuilder {
        private TlaSessionStore sessionStore;
        private Integer tlsVersion;
        private boolean localAccess;
        private Integer adminFlag;
        private Integer port;
        private List pakeTypes;
        private Integer useHttps;
        private TpapAccount account;
        private TpapAccessApi accessApi;
        private UnocData cloudInfo;
        private String username;
        private String password;
        private String salt;
        private String token;

        public TpapAuthConfigBuilder() {
        }

        public TpapAuthConfigBuilder setSessionStore(final TlaSessionStore sessionStore) {
            this.sessionStore = sessionStore;
            return this;
        }

        public TpapAuthConfigBuilder setTlsVersion(final int tlsVersion) {
            this.tlsVersion = tlsVersion;
            return this;
        }

        public TpapAuthConfigBuilder setLocalAccess(final boolean localAccess) {
            this.localAccess = localAccess;
            return this;
        }

        public TpapAuthConfigBuilder setAdminFlag(final int adminFlag) {
            this.adminFlag = adminFlag;
            return this;
        }

        public TpapAuthConfigBuilder setPort(final int port) {
            this.port = port;
            return this;
        }

        public TpapAuthConfigBuilder setPakeTypes(final List pakeTypes) {
            this.pakeTypes = pakeTypes;
            return this;
        }

        public TpapAuthConfigBuilder setUseHttps(final int useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public TpapAuthConfigBuilder setAccount(final TpapAccount account) {
            this.account = account;
            return this;
        }

        public TpapAuthConfigBuilder setCloudInfo(final UnocData cloudInfo) {
            this.cloudInfo = cloudInfo;
            return this;
        }

        /**
         * The account is the only required value; a missing account throws IllegalStateException
         * instead of building.
         */
        public TpapAuthConfig build() {
            if (account == null) {
                throw new IllegalStateException("tpapAccount is required");
            } else {
                return new TpapAuthConfig(this);
            }
        }
    }
}
