package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

/** Request body naming a user (the account the inherited settings belong to). */
public class UserNameParams {
    private String name;

    public UserNameParams(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
