/*
 * Time reference kinds: sunrise, sunset, or a plain time.
 */
package com.jaltatia.hellotp.shared;

public enum TimeEnum {
    SUNRISE,
    SUNSET,
    TIME,
}
