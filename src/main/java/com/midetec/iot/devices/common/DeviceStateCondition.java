/*
 * Pairs a device context with a list of JSON path conditions and a Result, and offers a builder
 * that sets the first two. build() copies only device and states, so result is not part of the
 * builder and stays null until setResult is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.common.eval.Result;
import com.midetec.common.json.JsonPathCondition;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class DeviceStateCondition {

    private Result result;

    private DeviceContextImpl device;

    /**
     * The list reference is kept as given and shared with the builder and the caller.
     */
    private List<JsonPathCondition> states;

    public static DeviceStateConditionBuilder builder() {
        return new DeviceStateConditionBuilder();
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public Result getResult() {
        return result;
    }

    public List<JsonPathCondition> getStates() {
        return states;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setStates(List<JsonPathCondition> states) {
        this.states = states;
    }

    public static final class DeviceStateConditionBuilder {

        private DeviceContextImpl device;

        private List<JsonPathCondition> states;

        private DeviceStateConditionBuilder() {
        }

        public static DeviceStateConditionBuilder aDeviceStateCondition() {
            return new DeviceStateConditionBuilder();
        }

        /**
         * Each call returns a new condition holding the builder's current device and states
         * references.
         */
        public DeviceStateCondition build() {
            DeviceStateCondition deviceStateCondition = new DeviceStateCondition();
            deviceStateCondition.setDevice(device);
            deviceStateCondition.setStates(states);
            return deviceStateCondition;
        }

        public DeviceStateConditionBuilder device(DeviceContextImpl device) {
            this.device = device;
            return this;
        }

        public DeviceStateConditionBuilder states(List<JsonPathCondition> states) {
            this.states = states;
            return this;
        }

    }

}
