/*
 * Request that names its target only by the ppid string and reports deleteProductPlan as its
 * operation name. The ppid field stays null until it is set.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class DeleteProductPlanRequest extends Request {
    private String ppid;

    @Override
    public String getMethod() {
        return "deleteProductPlan";
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }


}
