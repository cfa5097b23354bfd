package com.midetec.common.media;

import java.util.Date;

/**
 * Common fields of a stored media item (image, video, link) and the builder its kinds extend.
 */
public class Media implements Cloneable {
    private Date createdOn;
    private Date deletedOn;
    private Boolean isPublic;
    private Status status;
    private Integer statusCode;
    private String title;
    private String url;

    public enum Status {
        preparing, uploading, ready, failed, expired, deleted, not_available
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Date getDeletedOn() {
        return deletedOn;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public Status getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeletedOn(Date deletedOn) {
        this.deletedOn = deletedOn;
    }

    public void setPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Media clone() {
        try {
            return (Media) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public abstract static class Builder<B extends Builder<B>> {
        protected Date createdOn;
        protected Date deletedOn;
        protected Boolean isPublic;
        protected Status status;
        protected Integer statusCode;
        protected String title;
        protected String url;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return self();
        }

        public B deletedOn(Date deletedOn) {
            this.deletedOn = deletedOn;
            return self();
        }

        public B isPublic(Boolean isPublic) {
            this.isPublic = isPublic;
            return self();
        }

        public B status(Status status) {
            this.status = status;
            return self();
        }

        public B statusCode(Integer statusCode) {
            this.statusCode = statusCode;
            return self();
        }

        public B title(String title) {
            this.title = title;
            return self();
        }

        public B url(String url) {
            this.url = url;
            return self();
        }

        public abstract Media build();
    }
}
