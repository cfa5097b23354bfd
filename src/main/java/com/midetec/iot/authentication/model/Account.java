/*
 * Mutable record of a cloud account, with plain accessors for each field and an update method that
 * merges another account in. The merge copies only fields that are non-null in the source, so a
 * partial account, for example one carrying just a new token, can refresh an existing one without
 * wiping the rest. A field can never be cleared back to null through the merge; only its setter
 * can do that.
 */
package com.midetec.iot.authentication.model;

import java.util.Set;

/**
 * Cloud account of a user: ids, e-mail, token, country and region, and whitelist state.
 */
public class Account {

    private Long id;
    private String uid;
    private String email;
    private String token;
    private String deviceId;
    private String country;
    private String region;
    private String dcid;
    private String locale;
    /**
     * Stored by reference, including when it is copied in update, so two accounts can end up
     * sharing and mutating the same set.
     */
    private Set<String> whitelistRoles;
    /**
     * A boxed Integer; null means unset and is skipped by update.
     */
    private Integer whitelistStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Set<String> getWhitelistRoles() {
        return whitelistRoles;
    }

    public void setWhitelistRoles(Set<String> whitelistRoles) {
        this.whitelistRoles = whitelistRoles;
    }

    public Integer getWhitelistStatus() {
        return whitelistStatus;
    }

    public void setWhitelistStatus(Integer whitelistStatus) {
        this.whitelistStatus = whitelistStatus;
    }

    /**
     * Copies every field that other has set over this one.
     */
    public void update(Account other) {
        // A null source is a no-op rather than an error, so callers need not check before merging.
        if (other == null) {
            return;
        }
        // Each field is tested on its own. For example, if this account has email "a" and region
        // null, and other has email null and region "eu", the result keeps email "a" and gains
        // region "eu".
        if (other.id != null) {
            id = other.id;
        }
        if (other.uid != null) {
            uid = other.uid;
        }
        if (other.email != null) {
            email = other.email;
        }
        if (other.token != null) {
            token = other.token;
        }
        if (other.deviceId != null) {
            deviceId = other.deviceId;
        }
        if (other.country != null) {
            country = other.country;
        }
        if (other.region != null) {
            region = other.region;
        }
        if (other.dcid != null) {
            dcid = other.dcid;
        }
        if (other.locale != null) {
            locale = other.locale;
        }
        // Only the reference is assigned, so afterwards both accounts point at the same set. An
        // empty but non-null set from other still replaces this one's roles.
        if (other.whitelistRoles != null) {
            whitelistRoles = other.whitelistRoles;
        }
        if (other.whitelistStatus != null) {
            whitelistStatus = other.whitelistStatus;
        }
    }
}
