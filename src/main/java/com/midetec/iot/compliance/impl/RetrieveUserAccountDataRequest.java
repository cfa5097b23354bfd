/*
 * Request named "retrieveUserAccountData" that identifies an account by ID and email. Beyond the
 * record and correlation IDs, source, target region, timeout and JSON metadata, it carries an
 * S3Config and a URL. All fields are mutable, unvalidated properties whose setters store exactly
 * what they receive, null included.
 */
package com.midetec.iot.compliance.impl;

import com.google.gson.JsonObject;
import com.midetec.iot.common.Request;
import com.midetec.iot.compliance.model.S3Config;

public class RetrieveUserAccountDataRequest extends Request {

    private Long accountId;
    private String complianceRecordId;
    private String correlationId;
    private String email;
    /**
     * Kept by reference, so later edits to the JsonObject that was passed in are visible through
     * this request.
     */
    private JsonObject metadata;
    /**
     * Held by reference like metadata. Nothing here checks that it is set or consistent with url.
     */
    private S3Config s3Config;
    private String source;
    private String targetRegion;
    /**
     * Boxed Integer, so an unset timeout reads back as null rather than zero.
     */
    private Integer timeoutInSecs;
    private String url;

    public Long getAccountId() {
        return accountId;
    }

    public String getComplianceRecordId() {
        return complianceRecordId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getEmail() {
        return email;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    @Override
    public String getMethod() {
        return "retrieveUserAccountData";
    }

    public S3Config getS3Config() {
        return s3Config;
    }

    public String getSource() {
        return source;
    }

    public String getTargetRegion() {
        return targetRegion;
    }

    public Integer getTimeoutInSecs() {
        return timeoutInSecs;
    }

    public String getUrl() {
        return url;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setComplianceRecordId(String complianceRecordId) {
        this.complianceRecordId = complianceRecordId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public void setS3Config(S3Config s3Config) {
        this.s3Config = s3Config;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetRegion(String targetRegion) {
        this.targetRegion = targetRegion;
    }

    public void setTimeoutInSecs(Integer timeoutInSecs) {
        this.timeoutInSecs = timeoutInSecs;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
