/*
 * Carries two optional URL strings for Android app-to-app linking, read from XML by Simple XML: a
 * third-party linking URL and the location of an Android site association file. Both are stored as
 * plain strings with no format checks, and each getter returns null when its element is missing.
 */
package com.midetec.iot.config.apptoapplinking;

import org.simpleframework.xml.Element;

/**
 * This file contains Android App to App Linking configuration implementations
 */
public class AndroidApptoAppLinkingConfig {
    @Element(name = "ThirdPartyAppLinkingUrl", required = false)
    private String thirdPartyAppLinkingUrl;

    @Element(name = "AndroidAppSiteAssociationFileUrl", required = false)
    private String androidAppSiteAssociationFileUrl;

    public String getAndroidAppSiteAssociationFileUrl() {
        return androidAppSiteAssociationFileUrl;
    }

    public String getThirdPartyAppLinkingUrl() {
        return thirdPartyAppLinkingUrl;
    }

    public void setAndroidAppSiteAssociationFileUrl(String androidAppSiteAssociationFileUrl) {
        this.androidAppSiteAssociationFileUrl = androidAppSiteAssociationFileUrl;
    }

    public void setThirdPartyAppLinkingUrl(String thirdPartyAppLinkingUrl) {
        this.thirdPartyAppLinkingUrl = thirdPartyAppLinkingUrl;
    }
}
