package com.jaltatia.iot.view.quicksetup.bulb.utils;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType;

/**
 * The quick setup info of the classic onboarding flows (soft AP, discovery, the newer smart setup): besides
 * the device, the access point it was reached through, how it is onboarded, whether its old settings
 * may be inherited, and where the setup started.
 */
public class QuickSetupInfoBundle extends QuickSetupInfoBean {
    private String bulbSSID;
    private KasaDeviceOnboardingType onBoardingType;
    private boolean needDisplayInherit;
    private boolean inheritAndSuccess;
    private boolean fromQuickDiscovery;
    private boolean fromTSS;
    private String ssidForTSS;
    private Integer longitude;
    private Integer latitude;

    public String getBulbSSID() {
        return bulbSSID;
    }

    public void setBulbSSID(String bulbSSID) {
        this.bulbSSID = bulbSSID;
    }

    public void setOnBoardingType(KasaDeviceOnboardingType onBoardingType) {
        this.onBoardingType = onBoardingType;
    }

    public boolean inNeedDisplayInherit() {
        return needDisplayInherit;
    }

    public void setNeedDisplayInherit(boolean needDisplayInherit) {
        this.needDisplayInherit = needDisplayInherit;
    }

    public void setInheritAndSuccess(boolean inheritAndSuccess) {
        this.inheritAndSuccess = inheritAndSuccess;
    }

    public boolean isFromQuickDiscovery() {
        return fromQuickDiscovery;
    }

    public void setFromQuickDiscovery(boolean fromQuickDiscovery) {
        this.fromQuickDiscovery = fromQuickDiscovery;
    }

    public void setFromTSS(boolean fromTSS) {
        this.fromTSS = fromTSS;
    }

    public void setSsidForTSS(String ssidForTSS) {
        this.ssidForTSS = ssidForTSS;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }
}
