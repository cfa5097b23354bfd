package com.jaltatia.libbasenetwork.bean.sub.common;

import java.util.List;

/**
 * Params of a multipleRequest: several requests sent to a device in one call.
 */
public class SubMultipleRequest {
    private List<IoTSubRequest> requests;

    public SubMultipleRequest(List<IoTSubRequest> requests) {
        this.requests = requests;
    }
}
