/*
 * Defines four shared device states, built once in a static initializer and read by
 * KasaDeviceActions when it attaches states to power, brightness, color-temperature and color
 * actions. The fields are public and non-final and hold null until initStates has run.
 */
package com.midetec.kasadevicecapability;

import com.midetec.devicecapability.state.State;

public class KasaDeviceState {

    public static State OnOffState;
    public static State ColorTemperatureState;
    public static State ColorHsbState;
    public static State BrightnessState;

    static {
        initStates();
    }

    /**
     * Every state gets an empty description, so only its id and title identify it.
     */
    private static void initStates() {
        OnOffState = State.builder()
                .id("device.state.OnOff")
                .title("On-Off device state")
                .description("")
                .build();

        BrightnessState = State.builder()
                .id("device.state.Brightness")
                .title("Brightness device state")
                .description("")
                .build();

        ColorTemperatureState = State.builder()
                .id("device.state.ColorTemperature")
                .title("Color Temperature device state")
                .description("")
                .build();

        ColorHsbState = State.builder()
                .id("device.state.ColorHSB")
                .title("ColorHSB device state")
                .description("")
                .build();
    }

}
