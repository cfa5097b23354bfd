package com.jaltatia.nbu.bean.routerserver.ata;

import com.google.gson.g_2;

/**
 * Holds the passthrough reply payload; responseData stays null until it is set.
 */
public class PassthroughCommandResult {
    private g_2 responseData;

    public g_2 getResponseData() {
        return responseData;
    }

    public void setResponseData(g_2 responseData) {
        this.responseData = responseData;
    }

}
