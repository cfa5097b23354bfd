/*
 * Holds a single specs string, nested under extra_info in the quick-setup info request.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

public class QuickSetupExtraInfoParams {
    private String specs;

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }
}
