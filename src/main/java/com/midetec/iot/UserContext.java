/*
 * Gives read access to the values tied to one user: account, app, client credentials, locale and
 * region data, geolocation, network, device and whitelist settings. The account token is the only
 * value this contract lets callers change, so implementations may keep every other value fixed
 * while the token is replaced.
 */
package com.midetec.iot;

import com.midetec.common.geo.Geolocation;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.Set;

public interface UserContext {

    public Long getAccountId();

    public String getAccountToken();

    public App getApp();

    public String getAppServerUrl();

    public String getClientId();

    public String getClientSecret();

    public String getCountryCode();

    public String getDcid();

    public String getEmail();

    public String getEnvironment();

    public Geolocation getGeolocation();

    public String getId();

    public String getLocale();

    public ExternalNetwork getNetwork();

    public String getPassword();

    public String getProfileId();

    public String getRegion();

    public String getTerminalId();

    public String getTimezoneId();

    public String getTitle();

    public String getUid();

    public UserDevice getUserDevice();

    /**
     * Interface methods are implicitly public, so these two are as public as the others despite
     * lacking the modifier.
     */
    Set<String> getWhitelistRoles();

    Integer getWhitelistStatus();

    public void setAccountToken(String accountToken);

}
