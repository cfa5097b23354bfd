/*
 * Names two kinds of power statistics call: energy use and runtime.
 */
package com.jaltatia.hellotp.features.powerstats;

public enum CallType {
    energy, runtime
}
