/*
 * Request for the link call, holding the result of an external linking step. It carries the
 * network and state, a success flag, the authorization code and the granted permissions, an error
 * code, and a flag for whether post-processing is needed. Fields are set one by one through
 * setters, and none of them is checked against the others.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.List;

public class LinkRequest extends Request {

    private ExternalNetwork network;
    private String state;
    /**
     * A primitive boolean, so it reads false until set and cannot be null.
     */
    private boolean postProcessingRequired;
    /**
     * Also a primitive, so an unset request reads as not successful. That cannot be told apart
     * from an explicit false.
     */
    private boolean success;
    private String authorizationCode;
    /**
     * The setter stores the caller's list reference, so later edits to that list show through this
     * getter.
     */
    private List<String> authorizedPermissions;
    /**
     * Independent of success; nothing here clears it when success is set to true.
     */
    private String errorCode;

    @Override
    public String getMethod() {
        return "link";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isPostProcessingRequired() {
        return postProcessingRequired;
    }

    public void setPostProcessingRequired(boolean postProcessingRequired) {
        this.postProcessingRequired = postProcessingRequired;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public List<String> getAuthorizedPermissions() {
        return authorizedPermissions;
    }

    public void setAuthorizedPermissions(List<String> authorizedPermissions) {
        this.authorizedPermissions = authorizedPermissions;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
