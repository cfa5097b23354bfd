/*
 * Holds the router LED status in a single key/value slot of StringArrays; the getter reports "OFF"
 * when the value is null or empty.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import app.core.StringArrays;

public class RouterLedStatus extends StringArrays {
    public RouterLedStatus(){
        keys = new String[1];
        values = new String[1];

        keys[0] = "com.jaltatia.routercontrol.led_status";
    }

    public String getLedStatus(){
        if(TextUtils.isEmpty(values[0])) {
            return "OFF";
        }
        return values[0];
    }

    public void setLedStatus(String t){
        values[0] = t;
    }
}
