/*
 * Carries the description of a cloud upload target: a URL and method, header and form-field lists
 * of CloudMapEntryBean, a digest name and type, an upload type and an expiry. Each field is
 * written and read unchanged through its own setter and getter; none is derived from another, and
 * nothing here validates them.
 */
package com.jaltatia.nbu.bean;

import com.jaltatia.nbu.bean.routerserver.backup.CloudMapEntryBean;

import java.util.List;

public class CloudUploadResult {

    private String digestName;
    private String digestType;
    private String formDataFieldFileName;
    /**
     * Both lists are stored by reference, so changing a list after calling its setter changes what
     * the getter returns; either list is null if it was never set.
     */
    private List<CloudMapEntryBean> formDataFields;
    private List<CloudMapEntryBean> headers;
    private String method;
    /**
     * A primitive long, so an unset expiry reads back as 0 rather than null.
     */
    private long uploadExpireAt;
    private String uploadType;
    private String url;

    public String getDigestName() {
        return digestName;
    }

    public String getDigestType() {
        return digestType;
    }

    public String getFormDataFieldFileName() {
        return formDataFieldFileName;
    }

    public List<CloudMapEntryBean> getFormDataFields() {
        return formDataFields;
    }

    public List<CloudMapEntryBean> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public long getUploadExpireAt() {
        return uploadExpireAt;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUrl() {
        return url;
    }

    public void setDigestName(String digestName) {
        this.digestName = digestName;
    }

    public void setDigestType(String digestType) {
        this.digestType = digestType;
    }

    public void setFormDataFieldFileName(String formDataFieldFileName) {
        this.formDataFieldFileName = formDataFieldFileName;
    }

    public void setFormDataFields(List<CloudMapEntryBean> formDataFields) {
        this.formDataFields = formDataFields;
    }

    public void setHeaders(List<CloudMapEntryBean> headers) {
        this.headers = headers;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUploadExpireAt(long uploadExpireAt) {
        this.uploadExpireAt = uploadExpireAt;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
