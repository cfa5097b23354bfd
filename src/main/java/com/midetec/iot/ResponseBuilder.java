/*
 * Describes a builder that produces a T from build() and exposes the response parts it holds:
 * identifiers, status and codes, messages, data, timing and any exception.
 */
package com.midetec.iot;

import com.midetec.iot.common.Response;

public interface ResponseBuilder<T> {

    T build();

    String getCorrelationId();

    Response getData();

    String getDescription();

    Integer getErrorCode();

    Exception getException();

    String getMethod();

    String getModule();

    String getMsg();

    String getRequestId();

    Long getResponseTime();

    IOTResponseStatus getStatus();

    Integer getStatusCode();
}
