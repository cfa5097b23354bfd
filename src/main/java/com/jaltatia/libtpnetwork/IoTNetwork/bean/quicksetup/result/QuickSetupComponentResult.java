/*
 * Gathers the component list and extra info of a quick-setup component response, read from
 * component_list and extra_info. Both fields stay null when their keys are absent, so check them
 * before iterating.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuickSetupComponentResult implements Serializable {
    /**
     * Each element is one QuickSetupComponentBean carrying an id and a ver_code.
     */
    @SerializedName("component_list")
    private List<QuickSetupComponentBean> componentList;
    @SerializedName("extra_info")
    private QuickSetupComponentExtraInfoBean extraInfo;

    public List<QuickSetupComponentBean> getComponentList() {
        return componentList;
    }

    public QuickSetupComponentExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setComponentList(List<QuickSetupComponentBean> componentList) {
        this.componentList = componentList;
    }

    public void setExtraInfo(QuickSetupComponentExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }
}
