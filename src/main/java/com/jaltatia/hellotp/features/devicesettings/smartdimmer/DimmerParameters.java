/*
 * Holds four dimmer timing values, two labelled gentle and two labelled fade. fromResponse copies
 * all four from a device response into a new mutable object. The presenter builds one on a
 * successful load and hands it to the view's showDimmerParameters.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;

public class DimmerParameters {
    /**
     * The fields are boxed Integer, so each can hold null, and nothing in this class substitutes a
     * default or checks a range.
     */
    private Integer gentleOnTime;
    private Integer gentleOffTime;
    private Integer fadeOnTime;
    private Integer fadeOffTime;

    /**
     * Each getter result from the response is stored unchanged. A value of 0 is kept as 0, and a
     * null is kept as null.
     */
    public static DimmerParameters fromResponse(GetDimmerParameterResponse response) {
        DimmerParameters smartDimmerModel = new DimmerParameters();
        smartDimmerModel.setGentleOnTime(response.getGentleOnTime());
        smartDimmerModel.setGentleOffTime(response.getGentleOffTime());
        smartDimmerModel.setFadeOnTime(response.getFadeOnTime());
        smartDimmerModel.setFadeOffTime(response.getFadeOffTime());

        return smartDimmerModel;
    }

    public Integer getFadeOffTime() {
        return fadeOffTime;
    }

    public Integer getFadeOnTime() {
        return fadeOnTime;
    }

    public Integer getGentleOffTime() {
        return gentleOffTime;
    }

    public Integer getGentleOnTime() {
        return gentleOnTime;
    }

    public void setFadeOffTime(Integer aFadeOffTime) {
        fadeOffTime = aFadeOffTime;
    }

    public void setFadeOnTime(Integer aFadeOnTime) {
        fadeOnTime = aFadeOnTime;
    }

    public void setGentleOffTime(Integer aGentleOffTime) {
        gentleOffTime = aGentleOffTime;
    }

    public void setGentleOnTime(Integer aGentleOnTime) {
        gentleOnTime = aGentleOnTime;
    }
}
