/*
 * Three relay strategies, each holding an int code from 0 to 2.
 */
package com.jaltatia.libtpp2prelay.bean;

public enum RelayStrategy {
    MQTT(0), CIPC(1), NORMAL(2);
    int strategy;

    private RelayStrategy(int strategy) {
        this.strategy = strategy;
    }
}
