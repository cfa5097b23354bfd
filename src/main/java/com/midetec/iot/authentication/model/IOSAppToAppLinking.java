/*
 * Holds the iOS URL used for app-to-app linking, set either through the setter or through the
 * nested builder.
 */
package com.midetec.iot.authentication.model;

public class IOSAppToAppLinking {
  private String appToAppLinkingUrl;

  public static Builder builder() {
    return new Builder();
  }

  public String getAppToAppLinkingUrl() {
    return this.appToAppLinkingUrl;
  }

  public void setAppToAppLinkingUrl(String appToAppLinkingUrl) {
    this.appToAppLinkingUrl = appToAppLinkingUrl;
  }

  public static final class Builder {
    private String appToAppLinkingUrl;

    public Builder appToAppLinkingUrl(String appToAppLinkingUrl) {
      this.appToAppLinkingUrl = appToAppLinkingUrl;
      return this;
    }

    /**
     * Each build call makes a new object that holds the URL as it stands at that moment.
     */
    public IOSAppToAppLinking build() {
      IOSAppToAppLinking iosAppToAppLinking = new IOSAppToAppLinking();
      iosAppToAppLinking.setAppToAppLinkingUrl(this.appToAppLinkingUrl);
      return iosAppToAppLinking;
    }

    /**
     * Private, so builder() is the only way to get a builder.
     */
    private Builder() {
    }
  }
}
