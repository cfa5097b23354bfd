/*
 * Request bean carrying a device id, the sender's current time in milliseconds, and a list of
 * AppCommandSnapshot records. Each snapshot keeps its op code, payload and result as strings,
 * along with its own millisecond timestamp. AppCommandPayloadParams is a separate wrapper for an
 * arbitrary params object, and no field in this class refers to it.
 */
package com.jaltatia.nbu.bean.routerserver.command;

import java.util.List;

public class AppCommandsUploadParams {
    private String deviceId;
    /**
     * Primitive long, 0 when unset; because it and each snapshot's timestampInMs are both in
     * milliseconds, the gap between them is a plain subtraction, for example 10000 minus 4000
     * gives 6000 ms.
     */
    private long currentTimeInMs;
    /**
     * Starts null, and the setter and constructor store the given list reference, so later edits
     * to that list are visible here.
     */
    private List<AppCommandSnapshot> executionResultList;

    public AppCommandsUploadParams() {
    }

    public long getCurrentTimeInMs() {
        return currentTimeInMs;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<AppCommandSnapshot> getExecutionResultList() {
        return executionResultList;
    }

    public void setCurrentTimeInMs(long currentTimeInMs) {
        this.currentTimeInMs = currentTimeInMs;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExecutionResultList(List<AppCommandSnapshot> executionResultList) {
        this.executionResultList = executionResultList;
    }

    public AppCommandsUploadParams(String deviceId, long currentTimeInMs, List<AppCommandSnapshot> executionResultList) {
        this.deviceId = deviceId;
        this.currentTimeInMs = currentTimeInMs;
        this.executionResultList = executionResultList;
    }

    public static class AppCommandSnapshot {
        private String opCode;
        /**
         * The payload is a plain string, so any structured value, such as an
         * AppCommandPayloadParams, has to be converted to text before it is stored here.
         */
        private String payload;
        /**
         * Primitive long, so a snapshot built with the no-argument constructor reads 0 until
         * setTimestampInMs is called.
         */
        private long timestampInMs;
        private String result;

        public AppCommandSnapshot() {
        }

        public AppCommandSnapshot(String opCode, String payload, long timestampInMs, String result) {
            this.opCode = opCode;
            this.payload = payload;
            this.timestampInMs = timestampInMs;
            this.result = result;
        }

        public String getOpCode() {
            return opCode;
        }

        public String getPayload() {
            return payload;
        }

        public String getResult() {
            return result;
        }

        public long getTimestampInMs() {
            return timestampInMs;
        }

        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTimestampInMs(long timestampInMs) {
            this.timestampInMs = timestampInMs;
        }
    }

    /**
     * Wraps one untyped params value; as an Object field it accepts any type, so a reader must
     * check or cast it before use.
     */
    public static class AppCommandPayloadParams {
        /**
         * Null after the no-argument constructor; no type is enforced on assignment.
         */
        private Object params;

        public AppCommandPayloadParams() {
        }

        public AppCommandPayloadParams(Object params) {
            this.params = params;
        }

        public Object getParams() {
            return params;
        }

        public void setParams(Object params) {
            this.params = params;
        }
    }
}
