/*
 * Data types a state value may take: integer, floating-point, text or boolean.
 */
package com.jaltatia.iot.cloud.enumerate;

public enum StateValueDataType {
    INT, LONG, FLOAT, DOUBLE, STRING, BOOL;
}
