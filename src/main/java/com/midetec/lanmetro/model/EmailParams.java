/*
 * Plain holder for an email subject and a template URL string, each read and written through its
 * own getter and setter.
 */
package com.midetec.lanmetro.model;

public class EmailParams {

    private String subject;

    private String templateUrl;

    public String getSubject() {
        return subject;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public static final class Builder {

        private Builder() {}

    }
}
