/*
 * Carries the inputs of the login operation: account credentials, device identity, token options
 * and app details, all held in nullable fields. Callers either call the setters on a new instance
 * or go through builder(), collect values on the Builder and call build(), which creates a fresh
 * request and copies every builder field into it through the matching setter. getMethod always
 * returns the fixed name login, so each instance stands for that one operation whatever fields are
 * filled.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.DeviceTokenType;
import com.midetec.iot.common.Request;

public class LoginRequest extends Request {

    private String clientId;

    private String email;

    private String password;

    private String deviceId;

    private String parentDeviceId;

    private String deviceAddress;

    private String hardwareId;

    /**
     * Boxed Boolean rather than boolean, so it can stay null when the caller gives no choice,
     * apart from an explicit false; the same holds for refreshTokenNeeded and
     * useAppServerAuthProvider.
     */
    private Boolean validateDevice;

    /**
     * Kind of device token asked for; left null unless a setter or the builder supplies one.
     */
    private DeviceTokenType tokenType;

    private Boolean refreshTokenNeeded;

    private String appType;

    private String terminalId;

    private Boolean useAppServerAuthProvider;

    /**
     * Only way for code outside this class to get a Builder, since the Builder constructor is
     * private; each call returns a new, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAppType() {
        return appType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * Fixed operation name; it does not depend on any field, so a request with no fields set still
     * reports login.
     */
    @Override
    public String getMethod() {
        return "login";
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getRefreshTokenNeeded() {
        return refreshTokenNeeded;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public DeviceTokenType getTokenType() {
        return tokenType;
    }

    public Boolean getUseAppServerAuthProvider() {
        return useAppServerAuthProvider;
    }

    public Boolean getValidateDevice() {
        return validateDevice;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRefreshTokenNeeded(Boolean refreshTokenNeeded) {
        this.refreshTokenNeeded = refreshTokenNeeded;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTokenType(DeviceTokenType tokenType) {
        this.tokenType = tokenType;
    }

    public void setUseAppServerAuthProvider(Boolean useAppServerAuthProvider) {
        this.useAppServerAuthProvider = useAppServerAuthProvider;
    }

    public void setValidateDevice(Boolean validateDevice) {
        this.validateDevice = validateDevice;
    }

    /**
     * Collects login fields by chained calls, each one storing a single value and returning the
     * same builder; build() checks nothing, so any field never set arrives in the request as null.
     */
    public static final class Builder {

        /**
         * Mirrors the request's fields one for one; a field added to LoginRequest must also be
         * added here and copied in build(), or the builder can never set it.
         */
        private String clientId;

        private String email;

        private String password;

        private String deviceId;

        private String parentDeviceId;

        private String deviceAddress;

        private String hardwareId;

        private Boolean validateDevice;

        private DeviceTokenType tokenType;

        private Boolean refreshTokenNeeded;

        private String appType;

        private String terminalId;

        private Boolean useAppServerAuthProvider;

        private Builder() {
        }

        public Builder appType(String appType) {
            this.appType = appType;
            return this;
        }

        /**
         * Creates a new LoginRequest on each call and copies all thirteen builder fields into it
         * through its setters, so one builder can yield several requests and later setter calls on
         * a built request do not reach the builder or the other requests.
         */
        public LoginRequest build() {
            LoginRequest request = new LoginRequest();
            request.setClientId(this.clientId);
            request.setEmail(this.email);
            request.setPassword(this.password);
            request.setDeviceId(this.deviceId);
            request.setParentDeviceId(this.parentDeviceId);
            request.setDeviceAddress(this.deviceAddress);
            request.setHardwareId(this.hardwareId);
            request.setValidateDevice(this.validateDevice);
            request.setTokenType(this.tokenType);
            request.setRefreshTokenNeeded(this.refreshTokenNeeded);
            request.setAppType(this.appType);
            request.setTerminalId(this.terminalId);
            request.setUseAppServerAuthProvider(this.useAppServerAuthProvider);
            return request;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder deviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder hardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public Builder parentDeviceId(String parentDeviceId) {
            this.parentDeviceId = parentDeviceId;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Stored as given, null included; passing null clears an earlier choice on this builder.
         */
        public Builder refreshTokenNeeded(Boolean refreshTokenNeeded) {
            this.refreshTokenNeeded = refreshTokenNeeded;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder tokenType(DeviceTokenType tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Builder useAppServerAuthProvider(Boolean useAppServerAuthProvider) {
            this.useAppServerAuthProvider = useAppServerAuthProvider;
            return this;
        }

        public Builder validateDevice(Boolean validateDevice) {
            this.validateDevice = validateDevice;
            return this;
        }
    }
}
