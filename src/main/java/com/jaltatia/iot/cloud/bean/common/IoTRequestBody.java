package com.jaltatia.iot.cloud.bean.common;

/**
 * A cloud request body carrying parameters of type T.
 */
public class IoTRequestBody<T> {
}
