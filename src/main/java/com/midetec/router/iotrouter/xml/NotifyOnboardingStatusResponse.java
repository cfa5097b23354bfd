/*
 * Maps the notify_onboarding_statusResponse reply, whose only content is the optional
 * notify_onboarding_statusResult text. A reply without that element parses with the result null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "notify_onboarding_statusResponse")
public class NotifyOnboardingStatusResponse {

    /**
     * The result is kept as plain text, and nothing in this class interprets it.
     */
    @Element(name = "notify_onboarding_statusResult", required = false)
    private String notifyOnboardingStatusResult;

    public String getNotifyOnboardingStatusResult ( ) {
        return this.notifyOnboardingStatusResult;
    }

    public void setNotifyOnboardingStatusResult (String notifyOnboardingStatusResult ) {
        this.notifyOnboardingStatusResult = notifyOnboardingStatusResult;
    }

}
