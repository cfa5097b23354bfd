/*
 * Declares only getters and no setters, so each implementation decides where every value comes
 * from and whether it can change.
 */
package com.midetec.kasa;

public interface IKasaDeviceInfo {

    public Integer getEndPoint();

    public String getDeviceId();

    public String getIPAddress();

    public String getDeviceModel();

    public String getDeviceAlias();

    public String getDeviceAddress();

    public String getSoftwareVersion();

    public String getUsername();

    public String getBoundEmail();

    public String getOnboardingSourceValue();

}
