package com.midetec.iot.authentication.oauth2;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.util.CommonUtils;

import java.util.List;

/**
 * Adds and detects a region tag on refresh tokens, formed as version "01" plus the hex hashCode of
 * the region and "|".
 */
public class OAuth2Helper {

    private static final String SEPARATOR_FOR_REGION_AND_REFRESH_TOKEN = "|";
    private static final String VERSION = "01";

    private static final SDKLogger logger = SDKLogger.getLogger(OAuth2Helper.class);

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns encoded prefix.
     *
     * @param region region whose prefix is built
     * @return Example: 0158dab469|
     */
    private String getEncodedPrefixForRefreshToken(String region) {
        // String.hashCode is fixed by the Java spec, so prefixes stay stable across JVMs; two
        // distinct regions with the same hash would share one prefix.
        String hexHashCode = Integer.toHexString(region.hashCode());
        return getRegionalRefreshTokenVersion() + hexHashCode + SEPARATOR_FOR_REGION_AND_REFRESH_TOKEN;
    }

    private static String getRegionalRefreshTokenVersion() {
        return VERSION;
    }

    /**
     * Gets the region for refresh token.
     * <p>
     * If input refresh token is null/blank/does not start with the valid set of
     * regions - then, null is returned.
     *
     * @param refreshToken refresh token that may carry a region prefix
     * @return the matching region, or null
     */
    public String hasRegionInRefreshToken(String refreshToken) {
        if (Utils.isEmpty(refreshToken)) {
            return null;
        }
        List<String> countryCodes = CommonUtils.getAllRegions();
        if (Utils.isEmpty(countryCodes)) {
            return null;
        }
        for (String countryCode : countryCodes) {
            String encodedPrefixForRefreshToken = getEncodedPrefixForRefreshToken(countryCode);
            // The first region whose prefix matches wins; an untagged token yields null.
            if (refreshToken.startsWith(encodedPrefixForRefreshToken)) {
                return countryCode;
            }
        }
        return null;
    }

    /**
     * Does nothing if refresh token is null/empty/blank.
     *
     * @param refreshToken refresh token to prefix
     * @param region       region to encode into the prefix
     * @return the prefixed refresh token
     */
    public String prepareRegionalRefreshToken(String refreshToken, String region) {
        if (Utils.isEmpty(refreshToken)) {
            // Null and empty tokens are returned unchanged and are never tagged.
            return refreshToken;
        }
        return getEncodedPrefixForRefreshToken(region) + refreshToken;
    }

    /**
     * Removes the region prefix from the refresh token.
     *
     * @param refreshToken with region prefix.
     * @param region       region in which the token is to be used.
     * @return the refresh token without the region prefix
     */
    public String removeRegionPrefixFromRefreshToken(String refreshToken, String region) {
        // replace removes every occurrence of the prefix, not just the leading one; a null token
        // throws.
        return refreshToken.replace(getEncodedPrefixForRefreshToken(region), "");
    }

    private OAuth2Helper() {

    }

    /**
     * Builder exists only to create instances; the helper holds no state.
     */
    public final static class Builder {

        public OAuth2Helper build() {
            return new OAuth2Helper();
        }

        private Builder() {
        }
    }

}
