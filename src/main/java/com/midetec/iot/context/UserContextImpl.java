/*
 * Holds the caller's identity, credentials and locale data as plain mutable fields with getters
 * and setters. mergeFrom overlays another context field by field, skipping nulls, and clone builds
 * a fresh context from this one through that same merge. The Builder writes into a private
 * instance and returns a clone on each build, so later builder calls never change a context
 * already built. Of all the fields, only whitelistRoles is copied into a new collection during a
 * merge; every other object is shared by reference.
 */
package com.midetec.iot.context;

import com.midetec.common.geo.Geolocation;
import com.midetec.iot.App;
import com.midetec.iot.UserContext;
import com.midetec.iot.UserDevice;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutable user context: who calls the SDK (account, token, client, app) and from where.
 */
public class UserContextImpl extends ContextBase implements UserContext {


    /**
     * Boxed like the other non-string fields, because mergeFrom treats null as "not set" and a
     * primitive could never be left unset.
     */
    private Long accountId;
    private String accountToken;
    private App app;
    private String appServerUrl;
    private String clientId;
    private String clientSecret;
    private String countryCode;
    private String dcid;
    private String email;
    private String environment;
    private Geolocation geolocation;
    private String id;
    private String locale;
    private ExternalNetwork network;
    private String password;
    private String profileId;
    private String region;
    private String role;
    private String terminalId;
    private String timezoneId;
    private String title;
    private String uid;
    private UserDevice userDevice;
    /**
     * A setter stores the caller's set as is, so later changes to that set show through here; only
     * mergeFrom and clone copy it.
     */
    private Set<String> whitelistRoles;
    /**
     * Boxed, so null stays distinct from any status number and is skipped by mergeFrom.
     */
    private Integer whitelistStatus;

    /**
     * Leaves every field null; clone and the Builder start from this empty state.
     */
    public UserContextImpl() {
    }

    /**
     * Sets only the token, terminal id and user device; every other field stays null until it is
     * set or merged in.
     */
    public UserContextImpl(String accountToken, String terminalId, UserDevice userDevice) {
        this.accountToken = accountToken;
        this.terminalId = terminalId;
        this.userDevice = userDevice;
    }

    /**
     * Each call returns a new Builder with its own empty context, so separate builders never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    @Override
    public String getAccountToken() {
        return accountToken;
    }

    @Override
    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    @Override
    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    @Override
    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    @Override
    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public UserDevice getUserDevice() {
        return userDevice;
    }

    public void setUserDevice(UserDevice userDevice) {
        this.userDevice = userDevice;
    }

    @Override
    public Set<String> getWhitelistRoles() {
        return whitelistRoles;
    }

    public void setWhitelistRoles(Set<String> whitelistRoles) {
        this.whitelistRoles = whitelistRoles;
    }

    @Override
    public Integer getWhitelistStatus() {
        return whitelistStatus;
    }

    public void setWhitelistStatus(Integer whitelistStatus) {
        this.whitelistStatus = whitelistStatus;
    }

    /**
     * Copies every field that src has set over this one; a null src changes nothing.
     */
    public UserContextImpl mergeFrom(UserContextImpl src) {
        // A null source returns this unchanged, so callers can chain merges without checking for
        // null first.
        if (src == null) {
            return this;
        }
        // Every field follows one rule: a non-null value in src replaces this one, and a null
        // keeps this one, so a merge can never clear a field. For example, if this has region "eu"
        // and locale "fr" and src has region "us" and a null locale, the result has region "us"
        // and locale "fr".
        if (src.accountId != null) {
            accountId = src.accountId;
        }
        if (src.accountToken != null) {
            accountToken = src.accountToken;
        }
        if (src.app != null) {
            app = src.app;
        }
        if (src.appServerUrl != null) {
            appServerUrl = src.appServerUrl;
        }
        if (src.clientId != null) {
            clientId = src.clientId;
        }
        if (src.clientSecret != null) {
            clientSecret = src.clientSecret;
        }
        if (src.countryCode != null) {
            countryCode = src.countryCode;
        }
        if (src.dcid != null) {
            dcid = src.dcid;
        }
        if (src.email != null) {
            email = src.email;
        }
        if (src.environment != null) {
            environment = src.environment;
        }
        if (src.geolocation != null) {
            geolocation = src.geolocation;
        }
        if (src.id != null) {
            id = src.id;
        }
        if (src.locale != null) {
            locale = src.locale;
        }
        if (src.network != null) {
            network = src.network;
        }
        if (src.password != null) {
            password = src.password;
        }
        if (src.profileId != null) {
            profileId = src.profileId;
        }
        if (src.region != null) {
            region = src.region;
        }
        if (src.role != null) {
            role = src.role;
        }
        if (src.terminalId != null) {
            terminalId = src.terminalId;
        }
        if (src.timezoneId != null) {
            timezoneId = src.timezoneId;
        }
        if (src.title != null) {
            title = src.title;
        }
        if (src.uid != null) {
            uid = src.uid;
        }
        if (src.userDevice != null) {
            userDevice = src.userDevice;
        }
        if (src.whitelistRoles != null) {
            // Copied into a new HashSet so later changes to src's set do not reach this context;
            // the result is a HashSet whatever kind of set src held.
            whitelistRoles = new HashSet<>(src.whitelistRoles);
        }
        if (src.whitelistStatus != null) {
            whitelistStatus = src.whitelistStatus;
        }
        // Returns this so merges can be chained, which clone relies on.
        return this;
    }

    /**
     * Does not use Object.clone: it merges into a fresh instance, so only the fields declared in
     * this class are copied, whitelistRoles goes into a new set, and all other objects are shared.
     */
    @Override
    public UserContextImpl clone() {
        return new UserContextImpl().mergeFrom(this);
    }

    /**
     * Sets only seven fields; the rest remain null and must be set on the built context
     * afterwards.
     */
    public static final class Builder {

        /**
         * Reused by every build call; each setter method writes straight into it.
         */
        private final UserContextImpl context = new UserContextImpl();

        /**
         * Private, so a Builder can only be obtained through builder().
         */
        private Builder() {
        }

        /**
         * Returns a clone, so one builder can build many times. For example: build, then
         * role("admin"), then build again; the first context keeps its old role and only the
         * second has "admin".
         */
        public UserContextImpl build() {
            return context.clone();
        }

        /**
         * Passing null clears a value set earlier on this builder, unlike mergeFrom, which ignores
         * nulls.
         */
        public Builder accountToken(String accountToken) {
            context.accountToken = accountToken;
            return this;
        }

        public Builder app(App app) {
            context.app = app;
            return this;
        }

        public Builder clientId(String clientId) {
            context.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            context.clientSecret = clientSecret;
            return this;
        }

        public Builder email(String email) {
            context.email = email;
            return this;
        }

        public Builder password(String password) {
            context.password = password;
            return this;
        }

        public Builder role(String role) {
            context.role = role;
            return this;
        }
    }
}
