/*
 * Describes a getAccountInfo call. It says which account to look up, by id, email, device id,
 * dcid, token or external network, and which facets to return. Callers fill it either through the
 * setters or through the nested builder, which collects values and copies them into a fresh
 * request on build. No field is required here, so any field left unset stays null.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.AuthenticationConstants;
import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.List;

public class GetAccountInfoRequest extends Request {
    /**
     * Method name that getMethod returns; other code can read it without an instance.
     */
    public static final String METHOD = "getAccountInfo";
    private String dcid;
    private String deviceId;
    private String email;
    /**
     * Names of the facets to include; the builder's allFacets sets it to the shared ALL_FACETS
     * list.
     */
    private List<String> facets;
    private Long id;
    private ExternalNetwork network;
    private String token;

    /**
     * Works the same as GetAccountInfoRequestBuilder.aGetAccountInfoRequest; both return a new,
     * empty builder.
     */
    public static GetAccountInfoRequestBuilder builder() {
        return new GetAccountInfoRequestBuilder();
    }

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getFacets() {
        return this.facets;
    }

    public void setFacets(List<String> facets) {
        this.facets = facets;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds values until build is called. It does no validation, so building with nothing set
     * gives a request whose fields are all null.
     */
    public static final class GetAccountInfoRequestBuilder {
        private String dcid;
        private String deviceId;
        private String email;
        private List<String> facets;
        private Long id;
        private ExternalNetwork network;
        private String token;

        private GetAccountInfoRequestBuilder() {
        }

        public static GetAccountInfoRequestBuilder aGetAccountInfoRequest() {
            return new GetAccountInfoRequestBuilder();
        }

        public GetAccountInfoRequestBuilder dcid(String dcid) {
            this.dcid = dcid;
            return this;
        }

        public GetAccountInfoRequestBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public GetAccountInfoRequestBuilder email(String email) {
            this.email = email;
            return this;
        }

        /**
         * Stores the constant list itself, not a copy, so the built request holds that same list
         * object. A later facets call replaces it, since both methods write the same field.
         */
        public GetAccountInfoRequestBuilder allFacets() {
            this.facets = AuthenticationConstants.ALL_FACETS;
            return this;
        }

        public GetAccountInfoRequestBuilder facets(List<String> facets) {
            this.facets = facets;
            return this;
        }
        public GetAccountInfoRequestBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public GetAccountInfoRequestBuilder network(ExternalNetwork network) {
            this.network = network;
            return this;
        }

        public GetAccountInfoRequestBuilder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * Each call makes a new request, but lists and objects are passed by reference, so two
         * requests built from one builder share the same facets list.
         */
        public GetAccountInfoRequest build() {
            GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest();
            getAccountInfoRequest.setId(id);
            getAccountInfoRequest.setEmail(email);
            getAccountInfoRequest.setDeviceId(deviceId);
            getAccountInfoRequest.setToken(token);
            getAccountInfoRequest.setNetwork(network);
            getAccountInfoRequest.setDcid(dcid);
            getAccountInfoRequest.setFacets(facets);
            return getAccountInfoRequest;
        }
    }
}
