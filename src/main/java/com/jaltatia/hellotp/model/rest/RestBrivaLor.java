/*
 * Carries one device record: its name, address, MAC and model, link rates per band, uplink status
 * and time, and client counts per band. Each band's MAC is stored in one field but can be reached
 * under two JSON names, so either naming scheme fills it.
 */
package com.jaltatia.hellotp.model.rest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson maps the public fields by their own names; only the MAC values get custom JSON names
 * (for Gson too, which the discovery reads it with).
 */
public class RestBrivaLor {

    public String name;
    public String ip;
    public String mac;
    public String model;

    public Integer downlink2G;
    public Integer downlink5G;
    public Integer uplink2G;
    public Integer uplink5G;

    public String uplinkStatus2G;

    public String uplinkStatus5G;

    public Integer clientNum2G;

    public Integer clientNum5G;

    /**
     * Gson writes the W-prefixed name and also accepts the shorter name when reading.
     */
    @SerializedName(value = "W2.4G Mac", alternate = "2G Mac")
    public String mac2G;

    @SerializedName(value = "W5G Mac", alternate = "5G Mac")
    public String mac5G;

    /**
     * Because each field has two getters, Jackson output carries each MAC twice, once under each
     * name.
     */
    @JsonProperty("2G Mac")
    public String get2GMac() {
        return mac2G;
    }

    @JsonProperty("5G Mac")
    public String get5GMac() {
        return mac5G;
    }

    @JsonProperty("W2.4G Mac")
    public String getMac2G() {
        return mac2G;
    }

    @JsonProperty("W5G Mac")
    public String getMac5G() {
        return mac5G;
    }

    public Integer uplinkTime2G;

    public Integer uplinkTime5G;

    /**
     * Both pairs of setters write the same fields, so the value set last wins.
     */
    public void set2GMac(String mac2G) {
        this.mac2G = mac2G;
    }

    public void set5GMac(String mac5G) {
        this.mac5G = mac5G;
    }

    public void setMac2G(String mac) {
        this.mac2G = mac;
    }

    public void setMac5G(String mac) {
        this.mac5G = mac;
    }
}
