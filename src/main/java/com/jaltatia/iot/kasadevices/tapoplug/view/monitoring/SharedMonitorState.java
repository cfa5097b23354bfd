/*
 * Holds two integer values, both starting at 0, in one process-wide instance reached through
 * getInstance.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring;

public class SharedMonitorState {

    private int firstValue = 0;
    private int secondValue = 0;
    /**
     * The holder class is initialised on the first getInstance call, and class initialisation runs
     * once, so exactly one instance is created.
     */
    private static abstract class InstanceHolder {
        private static final SharedMonitorState INSTANCE = new SharedMonitorState();

        static SharedMonitorState getInstance() {
            return INSTANCE;
        }
    }
    public static SharedMonitorState getInstance() {
        return InstanceHolder.getInstance();
    }
    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(int secondValue) {

        this.secondValue = secondValue;
    }

}
