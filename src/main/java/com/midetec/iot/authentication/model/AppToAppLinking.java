/*
 * Pairs the Android and iOS app-to-app linking settings. The builder collects both parts and
 * writes them through the package-private static assigners rather than through the public setters.
 * Either part stays null when its builder method is never called.
 */
package com.midetec.iot.authentication.model;

public class AppToAppLinking {
  private AndroidAppToAppLinking android;
  private IOSAppToAppLinking ios;

  // Direct field setters used by the builder
  static void assignAndroid(AppToAppLinking linking, AndroidAppToAppLinking android) {
    linking.android = android;
  }

  /**
   * Package-private, so other classes in this package can set the ios part without going through
   * the public setter.
   */
  static void assignIos(AppToAppLinking linking, IOSAppToAppLinking ios) {
    linking.ios = ios;
  }

  public static Builder builder() {
    return new Builder();
  }

  public AndroidAppToAppLinking getAndroid() {
    return this.android;
  }

  public IOSAppToAppLinking getIos() {
    return this.ios;
  }

  public void setAndroid(AndroidAppToAppLinking android) {
    this.android = android;
  }

  public void setIos(IOSAppToAppLinking ios) {
    this.ios = ios;
  }

  public static final class Builder {
    private AndroidAppToAppLinking androidAppToAppLinking;
    private IOSAppToAppLinking iosAppToAppLinking;

    public Builder android(AndroidAppToAppLinking androidAppToAppLinking) {
      this.androidAppToAppLinking = androidAppToAppLinking;
      return this;
    }

    /**
     * The order of the two assignments does not matter, since each assigner writes a separate
     * field.
     */
    public AppToAppLinking build() {
      AppToAppLinking appToAppLinking = new AppToAppLinking();
      AppToAppLinking.assignIos(appToAppLinking, this.iosAppToAppLinking);
      AppToAppLinking.assignAndroid(appToAppLinking, this.androidAppToAppLinking);
      return appToAppLinking;
    }

    public Builder ios(IOSAppToAppLinking iosAppToAppLinking) {
      this.iosAppToAppLinking = iosAppToAppLinking;
      return this;
    }

    /**
     * Private, so builder() is the only entry point for building.
     */
    private Builder() {
    }
  }
}
