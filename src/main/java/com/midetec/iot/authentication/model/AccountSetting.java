/*
 * Holds a country code, locale and region as nullable strings, with plain accessors and a minimal
 * builder. The builder creates one AccountSetting up front and has no setters, so build hands back
 * an object whose three fields are null until set on the result.
 */
package com.midetec.iot.authentication.model;

/**
 * Account setting as read from or sent to a device or the cloud.
 */
public class AccountSetting {

    private String countryCode;
    private String locale;
    private String region;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Final, with a private constructor, so builder() is the only way to get one.
     */
    public static final class Builder {

        /**
         * Created once per builder; every build call returns this same instance.
         */
        private final AccountSetting setting = new AccountSetting();

        private Builder() {
        }

        /**
         * Calling build twice returns the same object, so changes made through one result show in
         * the other.
         */
        public AccountSetting build() {
            return setting;
        }
    }
}
