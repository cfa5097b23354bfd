package com.jaltatia.libbasenetwork.bean.sub.common;

import java.util.List;

/**
 * Params of a control_child_list call: one request per child device.
 */
public class ControlChildListParams {
    private List<ChildRequestData> requests;

    public ControlChildListParams(List<ChildRequestData> requests) {
        this.requests = requests;
    }

    public List<ChildRequestData> getRequests() {
        return requests;
    }
}
