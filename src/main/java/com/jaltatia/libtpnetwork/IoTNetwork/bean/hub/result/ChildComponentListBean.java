package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the component lists a parent device reports for its children. */
public class ChildComponentListBean {

    @SerializedName("child_component_list")
    private List<ChildComponentBean> childComponentList;

    @SerializedName("start_index")
    private int startIndex;

    private int sum;

    public List<ChildComponentBean> getChildComponentList() {
        return childComponentList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getSum() {
        return sum;
    }
}
