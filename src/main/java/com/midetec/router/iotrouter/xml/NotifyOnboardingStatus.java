/*
 * Maps the notify_onboarding_status XML request, which pairs the MobileDeviceInfo block with a
 * status element holding one OnboardingStatus constant.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "notify_onboarding_status")
public class NotifyOnboardingStatus {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Like any Simple XML enum, this is read and written by constant name. Text that matches no
     * constant fails the read, and a missing element leaves status null.
     */
    @Element(name = "status", required = false)
    private OnboardingStatus status;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public OnboardingStatus getStatus ( ) {
        return this.status;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setStatus (OnboardingStatus status ) {
        this.status = status;
    }

}
