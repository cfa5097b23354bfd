/*
 * Groups the per-platform app-to-app linking settings into an Android section and an IOS section.
 * Both are optional, so either getter may return null when that platform's element is absent from
 * the XML.
 */
package com.midetec.iot.config.apptoapplinking;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AppToAppLinkingConfig {

    @Element(name = "Android", required = false)
    private AndroidApptoAppLinkingConfig android;

    @Element(name = "IOS", required = false)
    private IOSApptoAppLinkingConfig ios;

    public AndroidApptoAppLinkingConfig getAndroid() {
        return android;
    }


    public IOSApptoAppLinkingConfig getIos() {
        return ios;
    }

    public void setAndroid(AndroidApptoAppLinkingConfig android) {
        this.android = android;
    }

    public void setIos(IOSApptoAppLinkingConfig ios) {
        this.ios = ios;
    }
}
