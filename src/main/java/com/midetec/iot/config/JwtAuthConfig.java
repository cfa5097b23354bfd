/*
 * Carries JWT validation settings read from XML. Issuer is required, while the well-known URL, the
 * key section, the key-id check flag and the expiry in seconds are optional.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class JwtAuthConfig {

    /**
     * Issuer is the only required element, so a missing Issuer makes Simple XML fail to read the
     * section.
     */
    @Element(name = "Issuer")
    private String issuer;

    @Element(name = "WellKnownUrl", required = false)
    private String wellKnownUrl;

    @Element(name = "JwtKey", required = false)
    private JwtKeyConfig jwtKey;

    /**
     * VerifyKeyId and ExpirationInSecs are boxed types, so an absent element reads as null, and
     * callers decide what null means.
     */
    @Element(name = "VerifyKeyId", required = false)
    private Boolean verifyKeyId;

    @Element(name = "ExpirationInSecs", required = false)
    private Integer expirationInSecs;

    public String getIssuer() {
        return issuer;
    }

    public String getWellKnownUrl() {
        return wellKnownUrl;
    }

    public JwtKeyConfig getJwtKey() {
        return jwtKey;
    }

    public Boolean getVerifyKeyId() {
        return verifyKeyId;
    }

    public Integer getExpirationInSecs() {
        return expirationInSecs;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setWellKnownUrl(String wellKnownUrl) {
        this.wellKnownUrl = wellKnownUrl;
    }

    public void setJwtKey(JwtKeyConfig jwtKey) {
        this.jwtKey = jwtKey;
    }

    public void setVerifyKeyId(Boolean verifyKeyId) {
        this.verifyKeyId = verifyKeyId;
    }

    public void setExpirationInSecs(Integer expirationInSecs) {
        this.expirationInSecs = expirationInSecs;
    }
}
