/*
 * String constants for a message's type field: error, request, response and notification.
 * StreamControlRequest presets REQUEST.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StreamControlType {
    String ERROR = "error";
    String REQUEST = "request";
    String RESPONSE = "response";
    String NOTIFICATION = "notification";
}
