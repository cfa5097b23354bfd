/*
 * Request with the operation name retrieveProductPlan that carries three strings: ppid,
 * deviceModel and hardwareVersion. Each is set on its own and stays null until its setter runs.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class RetrieveProductPlanRequest extends Request {
    /**
     * The class enforces no rule between ppid and the deviceModel and hardwareVersion pair, so
     * callers may set any combination of the three, including none.
     */
    private String ppid;
    private String deviceModel;
    private String hardwareVersion;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public String getMethod() {
        return "retrieveProductPlan";
    }

    public String getPpid() {
        return ppid;
    }


    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }
}
