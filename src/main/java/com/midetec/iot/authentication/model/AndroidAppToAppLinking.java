/*
 * Holds the Android URL used for app-to-app linking, set either through the setter or through the
 * nested builder.
 */
package com.midetec.iot.authentication.model;

public class AndroidAppToAppLinking {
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
     * build copies the current URL into a new object, so later builder calls do not change objects
     * that are already built.
     */
    public AndroidAppToAppLinking build() {
      AndroidAppToAppLinking androidAppToAppLinking = new AndroidAppToAppLinking();
      androidAppToAppLinking.setAppToAppLinkingUrl(this.appToAppLinkingUrl);
      return androidAppToAppLinking;
    }

    /**
     * Private, so builder() is the only way to obtain a builder.
     */
    private Builder() {
    }
  }
}
