/*
 * Declares four logging levels in order: NONE, BASIC, HEADERS, BODY.
 */
package com.jaltatia.libtapoiotnetwork.transport.http;

public enum NHttpLoggingInterceptor$Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
