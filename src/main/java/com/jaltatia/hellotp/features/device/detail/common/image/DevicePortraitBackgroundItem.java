/*
 * Holds one row of the device background mapping JSON: a portrait name and the icon keys for its
 * on and off backgrounds, which DeviceDetailImageResolver reads.
 */
package com.jaltatia.hellotp.features.device.detail.common.image;

public class DevicePortraitBackgroundItem {

    /**
     * Key of the row in the resolver's shared map; a duplicate name replaces the earlier row.
     */
    private String portraitName;
    private String portraitBackGroundOff;
    private String portraitBackGroundOn;

    public String getPortraitBackGroundOff() {
        return portraitBackGroundOff;
    }

    public String getPortraitBackGroundOn() {
        return portraitBackGroundOn;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public void setPortraitBackGroundOff(String portraitBackGroundOff) {
        this.portraitBackGroundOff = portraitBackGroundOff;
    }

    public void setPortraitBackGroundOn(String portraitBackGroundOn) {
        this.portraitBackGroundOn = portraitBackGroundOn;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }
}
