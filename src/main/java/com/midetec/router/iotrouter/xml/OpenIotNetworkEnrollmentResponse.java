/*
 * Maps the open_iot_network_enrollmentResponse reply to the text of its optional
 * open_iot_network_enrollmentResult element. When that element is missing, the reply still parses
 * and the result is null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "open_iot_network_enrollmentResponse")
public class OpenIotNetworkEnrollmentResponse {

    @Element(name = "open_iot_network_enrollmentResult", required = false)
    private String openIotNetworkEnrollmentResult;

    public String getOpenIotNetworkEnrollmentResult ( ) {
        return this.openIotNetworkEnrollmentResult;
    }

    public void setOpenIotNetworkEnrollmentResult (String openIotNetworkEnrollmentResult ) {
        this.openIotNetworkEnrollmentResult = openIotNetworkEnrollmentResult;
    }

}
