/*
 * Reply describing light sensor configuration as a version string plus a list of Dev entries, each
 * keyed by its own hwId. Each Dev holds an enable flag, an ADC range given by minAdc and maxAdc, a
 * darkIndex, and a levelArray of LightLevel entries that pair a name with an adc number and a
 * value. Every field is a boxed Integer, a String or a List, so any of them may be null when
 * absent.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetLightSensorConfigResponse extends Response {

    private List<Dev> devs;
    private String ver;

    public List<Dev> getDevs() {
        return devs;
    }

    public String getVer() {
        return ver;
    }

    public void setDevs(List<Dev> devs) {
        this.devs = devs;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public static class Dev {

        private Integer darkIndex;
        /**
         * Held as an Integer rather than a boolean, so callers compare it against numbers and must
         * allow for null.
         */
        private Integer enable;
        private Integer hwId;
        private List<LightLevel> levelArray;
        private Integer maxAdc;
        private Integer minAdc;

        public Integer getDarkIndex() {
            return darkIndex;
        }

        public Integer getEnable() {
            return enable;
        }

        public Integer getHwId() {
            return hwId;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits made by the caller change
         * this Dev.
         */
        public List<LightLevel> getLevelArray() {
            return levelArray;
        }

        public Integer getMaxAdc() {
            return maxAdc;
        }

        public Integer getMinAdc() {
            return minAdc;
        }

        public void setDarkIndex(Integer darkIndex) {
            this.darkIndex = darkIndex;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setHwId(Integer hwId) {
            this.hwId = hwId;
        }

        public void setLevelArray(List<LightLevel> levelArray) {
            this.levelArray = levelArray;
        }

        public void setMaxAdc(Integer maxAdc) {
            this.maxAdc = maxAdc;
        }

        public void setMinAdc(Integer minAdc) {
            this.minAdc = minAdc;
        }

        /**
         * Pairs a name with an adc number and a value number; this class enforces no ordering or
         * range.
         */
        public static class LightLevel {
            private Integer adc;
            private String name;
            private Integer value;

            public Integer getAdc() {
                return adc;
            }

            public String getName() {
                return name;
            }

            public Integer getValue() {
                return value;
            }

            public void setAdc(Integer adc) {
                this.adc = adc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(Integer value) {
                this.value = value;
            }
        }

    }
}
