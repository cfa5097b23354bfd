/*
 * Base sync message holding an HTTP method, a URL and an untyped payload through plain accessors.
 * Its nested builder has only a protected constructor and no build method, and
 * RegionalSyncMessageBuilder extends it.
 */
package com.midetec.message.router.model;

public class SyncMessage {
    public static class SyncMessageBuilder {
        protected SyncMessageBuilder() {
        }
    }

    private String httpMethod;
    private Object payload;
    private String url;

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public Object getPayload() {
        return this.payload;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
