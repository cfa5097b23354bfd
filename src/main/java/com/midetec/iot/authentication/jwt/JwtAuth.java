/*
 * Contract for decoding, validating and generating JWT strings whose payloads are typed as T.
 */
package com.midetec.iot.authentication.jwt;

import com.midetec.iot.IOTRequest;

public interface JwtAuth<T>
{
    T decode(IOTRequest iotRequest, String jwt);

    T validate(IOTRequest iotRequest, String jwt);

    String generate(IOTRequest iotRequest, T payload);
}
