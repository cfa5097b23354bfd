/*
 * Lists the onboarding steps from WELCOME through FINISHED in declaration order, written into XML
 * as the constant name.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "OnboardingStatus")
public enum  OnboardingStatus {
    WELCOME,
    CONNECTING_MOBILE,
    CONNECTING_CLOUD,
    BUILDING_NETWORK,
    NETWORK_CREATED,
    CONGRATULATION,
    FINISHED;
}
