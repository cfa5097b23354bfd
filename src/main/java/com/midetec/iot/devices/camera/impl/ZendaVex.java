package com.midetec.iot.devices.camera.impl;

/**
 * Zenda vex as read from or sent to a device or the cloud.
 */
public class ZendaVex {

    private int[] xCoordinates;
    private int[] yCoordinates;

    public int[] getXCoordinates() {
        return xCoordinates;
    }

    public void setXCoordinates(int[] xCoordinates) {
        this.xCoordinates = xCoordinates;
    }

    public int[] getYCoordinates() {
        return yCoordinates;
    }

    public void setYCoordinates(int[] yCoordinates) {
        this.yCoordinates = yCoordinates;
    }
}
