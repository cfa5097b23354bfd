/*
 * Contract for an authentication backend. Each operation takes a typed request object and returns
 * a matching response, covering login, registration, password change and reset, token
 * authentication, logout, resending the registration email and access-token issue.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.authentication.impl.AccessTokenRequest;
import com.midetec.iot.authentication.impl.AccessTokenResponse;
import com.midetec.iot.authentication.impl.AuthenticateRequest;
import com.midetec.iot.authentication.impl.AuthenticateResponse;
import com.midetec.iot.authentication.impl.ChangePasswordRequest;
import com.midetec.iot.authentication.impl.ChangePasswordResponse;
import com.midetec.iot.authentication.impl.ForgotPasswordRequest;
import com.midetec.iot.authentication.impl.ForgotPasswordResponse;
import com.midetec.iot.authentication.impl.LoginRequest;
import com.midetec.iot.authentication.impl.LoginResponse;
import com.midetec.iot.authentication.impl.LogoutRequest;
import com.midetec.iot.authentication.impl.RegisterUserRequest;
import com.midetec.iot.authentication.impl.RegisterUserResponse;
import com.midetec.iot.authentication.impl.ResendRegistrationEmailRequest;
import com.midetec.iot.authentication.impl.ResendRegistrationEmailResponse;

public interface AuthenticationProvider {

  /**
   * Interface fields are implicitly public static final. These two values tag token versions: 1
   * for normal tokens and 2 for JWT.
   */
  Integer NORMAL_TOKEN_VERSION = 1;

  Integer JWT_TOKEN_VERSION = 2;

  LoginResponse login(LoginRequest loginRequest) throws Exception;

  RegisterUserResponse register(RegisterUserRequest createAccountRequest) throws Exception;

  ChangePasswordResponse changePassword(ChangePasswordRequest getAccountInfoRequest) throws Exception;

  /**
   * Unlike the other operations, authenticate declares no checked exception, so callers need no
   * try block and implementations cannot throw checked exceptions from it.
   */
  AuthenticateResponse authenticate(AuthenticateRequest authenticateRequest);

  ForgotPasswordResponse forgotPassword(ForgotPasswordRequest forgotPasswordRequest) throws Exception;

  /**
   * Returns nothing, so failure can only be signalled by throwing.
   */
  void logout(LogoutRequest logoutRequest) throws Exception;

  ResendRegistrationEmailResponse resendRegistrationEmail(ResendRegistrationEmailRequest resendRegistrationEmailRequest) throws Exception;

  AccessTokenResponse accessToken(AccessTokenRequest accessTokenRequest) throws Exception;
}
