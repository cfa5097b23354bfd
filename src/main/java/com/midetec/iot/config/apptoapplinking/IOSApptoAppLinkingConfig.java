/*
 * Carries two optional URL strings for iOS app-to-app linking: a third-party linking URL and the
 * location of an Apple site association file. They are stored exactly as read, with no format
 * checks, and each getter returns null when its element is missing.
 */
package com.midetec.iot.config.apptoapplinking;

import org.simpleframework.xml.Element;

/**
 * This file contains IOS App to App Linking configuration implementations
 */
public class IOSApptoAppLinkingConfig {

    @Element(name = "ThirdPartyAppLinkingUrl", required = false)
    private String thirdPartyAppLinkingUrl;

    @Element(name = "AppleAppSiteAssociationFileUrl", required = false)
    private String appleAppSiteAssociationFileUrl;

    public String getAppleAppSiteAssociationFileUrl() {
        return appleAppSiteAssociationFileUrl;
    }

    public String getThirdPartyAppLinkingUrl() {
        return thirdPartyAppLinkingUrl;
    }

    public void setAppleAppSiteAssociationFileUrl(String appleAppSiteAssociationFileUrl) {
        this.appleAppSiteAssociationFileUrl = appleAppSiteAssociationFileUrl;
    }

    public void setThirdPartyAppLinkingUrl(String thirdPartyAppLinkingUrl) {
        this.thirdPartyAppLinkingUrl = thirdPartyAppLinkingUrl;
    }
}
