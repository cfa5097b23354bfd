/*
 * Holds a device's time-zone setting: an index, a zone name, an offset string and a second offset
 * stored as an int.
 */
package com.jaltatia.hellotp.model;

public class DeviceTimeZone {

    /**
     * Starts at 5 until setIndex is called.
     */
    private int     index       = 0x05;
    private String  zoneStr     = "";
    private String  offsetStr   = "";
    /**
     * 0xFFFFFFFF as an int literal equals -1, which is the starting value until setDes_offset is
     * called.
     */
    private int     desOffset   = 0xFFFFFFFF;

    /**
     * The accessor names use "Des_offset" while the field is desOffset, so code that finds
     * properties by name sees "des_offset".
     */
    public int getDes_offset () {
        return desOffset;
    }

    public int getIndex () {
        return index;
    }

    public String getOffsetStr () {
        return offsetStr;
    }

    public String getZoneStr () {
        return zoneStr;
    }

    public void setDes_offset ( int desOffset ) {
        this.desOffset = desOffset;
    }

    public void setIndex ( int index ) {
        this.index = index;
    }

    public void setOffsetStr ( String offsetStr ) {
        this.offsetStr = offsetStr;
    }

    public void setZoneStr ( String zoneStr ) {
        this.zoneStr = zoneStr;
    }
}
