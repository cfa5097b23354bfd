/*
 * Pairs a ThingContext with an int type tag, where 0 marks the default type and -1 is the starting
 * value. Getters reach through the context for its IoT device and ID MD5, and return null while no
 * context is set.
 */
package app.device.discovery;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;

public class ThingDeviceHolder {
    private int type = -1;
    private ThingContext thingContext;

    public ThingDeviceHolder() {
    }

    /**
     * true stores 0 and false stores -1, so isDefaultType gives back the flag passed here.
     */
    public ThingDeviceHolder(boolean isDefaultType, ThingContext thingContext) {
        this.type = isDefaultType ? 0 : -1;
        this.thingContext = thingContext;
    }

    public ThingDeviceHolder(int type, ThingContext thingContext) {
        this.type = type;
        this.thingContext = thingContext;
    }

    public ThingContext getThingContext() {
        return thingContext;
    }

    /**
     * The cast throws ClassCastException if the context holds a device that is not an ALIoTDevice.
     */
    public ALIoTDevice getIoTDevice() {
        TPBaseDeviceContext baseDeviceContext = getThingContext();
        if (baseDeviceContext == null) return null;
        return (ALIoTDevice) baseDeviceContext.getIoTDevice();
    }

    public int getType() {
        return type;
    }

    public boolean isDefaultType() {
        return type == 0;
    }

    public String getDeviceIdMd5() {
        TPBaseDeviceContext baseDeviceContext = getThingContext();
        if (baseDeviceContext == null) {
            return null;
        }
        return baseDeviceContext.getDeviceIdMD5();
    }
}
