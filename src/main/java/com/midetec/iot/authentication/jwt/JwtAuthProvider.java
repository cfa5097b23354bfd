/*
 * Request/response form of the JWT contract: each operation takes the caller's IOTRequest plus a
 * request object from the impl package, and returns a typed response object.
 */
package com.midetec.iot.authentication.jwt;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.jwt.impl.DecodeJwtTokenRequest;
import com.midetec.iot.authentication.jwt.impl.DecodeJwtTokenResponse;
import com.midetec.iot.authentication.jwt.impl.GenerateJwtTokenRequest;
import com.midetec.iot.authentication.jwt.impl.GenerateJwtTokenResponse;
import com.midetec.iot.authentication.jwt.impl.ValidateJwtTokenRequest;
import com.midetec.iot.authentication.jwt.impl.ValidateJwtTokenResponse;

public interface JwtAuthProvider<T> {
  DecodeJwtTokenResponse<T> decodeJwtToken(IOTRequest iotRequest, DecodeJwtTokenRequest request);

  ValidateJwtTokenResponse<T> validateJwtToken(IOTRequest iotRequest, ValidateJwtTokenRequest request);

  /**
   * Only generation puts the payload type T on its request; decode and validate carry T on their
   * responses instead.
   */
  GenerateJwtTokenResponse generateJwtToken(IOTRequest iotRequest, GenerateJwtTokenRequest<T> request);
}
