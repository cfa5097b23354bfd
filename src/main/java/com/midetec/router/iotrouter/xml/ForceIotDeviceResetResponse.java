/*
 * Reply to force_iot_device_reset, with the single force_iot_device_resetResult element read into
 * a string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "force_iot_device_resetResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ForceIotDeviceResetResponse {

    /**
     * Not required, so absence yields null rather than a parse error, and callers must check for
     * null before using the text.
     */
    @Element(required = false, name = "force_iot_device_resetResult")
    private String forceIotDeviceResetResult;

    public String getForceIotDeviceResetResult() {
        return this.forceIotDeviceResetResult;
    }

    public void setForceIotDeviceResetResult(String forceIotDeviceResetResult) {
        this.forceIotDeviceResetResult = forceIotDeviceResetResult;
    }
}
