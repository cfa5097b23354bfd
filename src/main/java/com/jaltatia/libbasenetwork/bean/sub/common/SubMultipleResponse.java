package com.jaltatia.libbasenetwork.bean.sub.common;

import java.util.List;

/**
 * Result of a multipleRequest: one response per request.
 */
public class SubMultipleResponse {
    private List<IoTSubResponse> responses;

    public List<IoTSubResponse> getResponses() {
        return responses;
    }
}
