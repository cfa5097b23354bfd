/*
 * Reports whether something is linked and how. It holds a Boolean link flag, an authorization URL,
 * an integration state and list, app-to-app linking data, and the linked account, terminal or
 * entity. It is a plain holder made of getter and setter pairs.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppToAppLinking;
import com.midetec.iot.authentication.model.Integration;
import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.authentication.model.LinkedEntity;
import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Response;

import java.util.List;

public class IsLinkedResponse extends Response {
    private AppToAppLinking appToAppLinking;
    private String authorizationUrl;
    private String integrationState;
    private List<Integration> integrations;
    /**
     * A boxed Boolean, so it can be true, false, or null when never set; its accessors are named
     * getLinked and setLinked.
     */
    private Boolean isLinked;
    private LinkedAccount linkedAccount;
    /**
     * Marked transient, so Java serialization skips it, as does Gson under its default rule of
     * excluding transient fields. It can still be set and read in memory.
     */
    private transient LinkedEntity linkedEntity;
    private LinkedTerminal linkedTerminal;

    public AppToAppLinking getAppToAppLinking() {
        return appToAppLinking;
    }

    public void setAppToAppLinking(AppToAppLinking appToAppLinking) {
        this.appToAppLinking = appToAppLinking;
    }

    public String getAuthorizationUrl() {
        return this.authorizationUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public String getIntegrationState() {
        return integrationState;
    }

    public void setIntegrationState(String integrationState) {
        this.integrationState = integrationState;
    }

    public List<Integration> getIntegrations() {
        return integrations;
    }

    public void setIntegrations(List<Integration> integrations) {
        this.integrations = integrations;
    }

    public Boolean getLinked() {
        return isLinked;
    }

    public void setLinked(Boolean linked) {
        isLinked = linked;
    }

    /**
     * Only this getter is marked deprecated; the field and its setter are not.
     */
    @Deprecated
    public LinkedAccount getLinkedAccount() {
        return linkedAccount;
    }

    public LinkedEntity getLinkedEntity() {
        return linkedEntity;
    }

    public LinkedTerminal getLinkedTerminal() {
        return linkedTerminal;
    }

    public void setLinkedAccount(LinkedAccount linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public void setLinkedEntity(LinkedEntity linkedEntity) {
        this.linkedEntity = linkedEntity;
    }

    public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
        this.linkedTerminal = linkedTerminal;
    }

}
