/*
 * Holds one scheduled rule of a device as nullable properties. The start is given by timeOption
 * with min and soffset, and an optional end by endTimeOption with endMin and eoffset. It also
 * holds the action, an optional light state or lighting effect, and date, wday and repeat data.
 * The nested TimeOption enum maps start and end kinds to protocol codes. No field is derived from
 * another and nothing is checked, so consistency is left to whoever fills the object.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import java.io.Serializable;
import java.util.List;

/**
 * A scheduled rule of a device: when it runs (time option, minutes, days) and what it does.
 */
public class Schedule implements Serializable {

    private String id;
    private String name;
    /**
     * Boxed, so null means unset rather than false, and unboxing a null in a condition throws.
     */
    private Boolean enabled;
    /**
     * The enum constant itself is stored; its integer code is reached only through getValue.
     */
    private TimeOption timeOption;
    private Integer min;
    private Integer soffset;
    private TimeOption endTimeOption;
    private Integer endMin;
    private Integer eoffset;
    private Action action;
    /**
     * LightState is Serializable and is written out with the schedule. The action and
     * lightingEffect objects are written too, so serializing a Schedule succeeds only if their
     * classes are serializable as well.
     */
    private LightState lightState;
    private DeviceLightingEffect lightingEffect;
    private Boolean repeating;
    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * The same list object is stored and returned, so edits through either reference change this
     * schedule.
     */
    private List<Integer> wday;
    private Integer remain;
    private Integer frequency;
    private Integer duration;
    private Integer lastFor;
    private Integer force;
    private Integer latitude;
    /**
     * Latitude and longitude here are Integers, unlike the Double values of
     * SetDeviceLocationRequest, so no fractional part is held.
     */
    private Integer longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public TimeOption getTimeOption() {
        return timeOption;
    }

    public void setTimeOption(TimeOption timeOption) {
        this.timeOption = timeOption;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getSoffset() {
        return soffset;
    }

    public void setSoffset(Integer soffset) {
        this.soffset = soffset;
    }

    public TimeOption getEndTimeOption() {
        return endTimeOption;
    }

    public void setEndTimeOption(TimeOption endTimeOption) {
        this.endTimeOption = endTimeOption;
    }

    public Integer getEndMin() {
        return endMin;
    }

    public void setEndMin(Integer endMin) {
        this.endMin = endMin;
    }

    public Integer getEoffset() {
        return eoffset;
    }

    public void setEoffset(Integer eoffset) {
        this.eoffset = eoffset;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public LightState getLightState() {
        return lightState;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }

    public DeviceLightingEffect getLightingEffect() {
        return lightingEffect;
    }

    public void setLightingEffect(DeviceLightingEffect lightingEffect) {
        this.lightingEffect = lightingEffect;
    }

    public Boolean getRepeating() {
        return repeating;
    }

    public void setRepeating(Boolean repeating) {
        this.repeating = repeating;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public List<Integer> getWday() {
        return wday;
    }

    public void setWday(List<Integer> wday) {
        this.wday = wday;
    }

    public Integer getRemain() {
        return remain;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getLastFor() {
        return lastFor;
    }

    public void setLastFor(Integer lastFor) {
        this.lastFor = lastFor;
    }

    public Integer getForce() {
        return force;
    }

    public void setForce(Integer force) {
        this.force = force;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    /**
     * When a schedule starts or ends, by its protocol code.
     */
    public enum TimeOption {
        /**
         * NONE carries -1, so it is a real protocol code, unlike a null TimeOption.
         */
        NONE(-1),
        TIME(0),
        SUNRISE(1),
        SUNSET(2);

        /**
         * Fixed per constant, and fromValue relies on these codes being distinct.
         */
        private final int value;

        TimeOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A linear scan over the constants: 2 gives SUNSET and -1 gives NONE. A null or unknown
         * code such as 5 gives null, not NONE as NextAction.Type.fromValue would, so callers must
         * check for null.
         */
        public static TimeOption fromValue(Integer value) {
            for (TimeOption option : values()) {
                if (value != null && option.value == value) {
                    return option;
                }
            }
            return null;
        }
    }
}
