/*
 * Reply to close_iot_network_enrollment carrying only an optional result string, which is null
 * when the element is missing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "close_iot_network_enrollmentResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class CloseIotNetworkEnrollmentResponse {
    @Element(name = "close_iot_network_enrollmentResult", required = false)
    private String closeIotNetworkEnrollmentResult;

    public String getCloseIotNetworkEnrollmentResult() {
        return this.closeIotNetworkEnrollmentResult;
    }

    public void setCloseIotNetworkEnrollmentResult(String closeIotNetworkEnrollmentResult) {
        this.closeIotNetworkEnrollmentResult = closeIotNetworkEnrollmentResult;
    }
}
