package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import com.google.gson.annotations.JsonAdapter;

/**
 * Cloud account handed to a device during quick setup; like the wireless credentials, both go Base64-encoded on the wire.
 */
public class LoginAccountParams {
    @JsonAdapter(Base64TypeAdapter.class)
    private String username;
    @JsonAdapter(Base64TypeAdapter.class)
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
