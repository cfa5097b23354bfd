/*
 * Holds three router values (model, firmware version, last login) in fixed slots of the key and
 * value arrays inherited from StringArrays. The key at each index names the value at the same
 * index. Each accessor reads or writes one slot by index.
 */
package com.jaltatia.hellotp.model;

import app.core.StringArrays;

/**
 * Router device info kept as parallel key and value arrays.
 */
public class RouterDeviceInfo extends StringArrays {

    public RouterDeviceInfo(){
        keys = new String[3];
        // Values start as null until the setters fill them.
        values = new String[3];
        keys[0] = "com.jaltatia.routercontrol.router_model";
        keys[1] = "com.jaltatia.routercontrol.router_firmware";
        keys[2] = "com.jaltatia.routercontrol.router_last_login";
    }

    public String getFirmwareVersion(){
        return values[1];
    }
    public String getLastLogin(){
        return values[2];
    }
    public String getModel(){
        return values[0];
    }
    public void setFirmwareVersion(String t){
        values[1] = t;
    }
    public void setLastLogin(String t){
        values[2] = t;
    }
    public void setModel(String t){
        values[0] = t;
    }
}
