/*
 * Wraps one boolean that Gson writes as is_inherit; the annotation fixes the JSON key, so renaming
 * the field or its accessors leaves the wire format unchanged.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import com.google.gson.annotations.SerializedName;

public class InheritInfoParams {
    @SerializedName("is_inherit")
    private boolean isInherit;

    public InheritInfoParams(boolean isInherit) {
        this.isInherit = isInherit;
    }

    public boolean isInherit() {
        return isInherit;
    }

    public void setInherit(boolean inherit) {
        isInherit = inherit;
    }
}
