package com.jaltatia.libtapoiotnetwork.bean.common.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;

import java.io.Serializable;

/**
 * One entry of a device's component list: the component and its version.
 */
public class ComponentBean implements Serializable {
    private EnumIoTComponent id;
    @SerializedName("ver_code")
    private int version;

    public ComponentBean() {
    }

    /** The component of a cloud thing, by its component name and version code. */
    public ComponentBean(ThingComponent thingComponent) {
        this.id = EnumIoTComponent.fromComponentName(thingComponent.getId());
        this.version = thingComponent.getVerCode();
    }

    public EnumIoTComponent getId() {
        return id;
    }

    public void setId(EnumIoTComponent id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
