package com.jaltatia.cloud.bean.passthrough.result;

import com.google.gson.g_2;

public class PassThroughResult {
    /**
     * Holds the response as a g_2 from the Gson package rather than a typed bean.
     */
    private g_2 responseData;

    public g_2 getResponseData() {
        return responseData;
    }

    public void setResponseData(g_2 responseData) {
        this.responseData = responseData;
    }
}
