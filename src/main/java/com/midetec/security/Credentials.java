/*
 * Holds one credential: a TokenType tag plus three payload fields, a ClientIdAndSecretCredentials
 * pair, a raw token string and a JwtToken. The class does not tie the tag to which payload is
 * filled, so a reader must pick the field that matches the tag the writer set.
 */
package com.midetec.security;

import com.midetec.jwt.auth.token.JwtToken;

public class Credentials {

  private TokenType tokenType;
  private ClientIdAndSecretCredentials clientIdAndSecret;
  private String token;
  private JwtToken jwtToken;

  public ClientIdAndSecretCredentials getClientIdAndSecret() {
    return clientIdAndSecret;
  }

  public JwtToken getJwtToken() {
    return jwtToken;
  }

  public String getToken() {
    return token;
  }

  public TokenType getTokenType() {
    return tokenType;
  }

  public void setClientIdAndSecret(ClientIdAndSecretCredentials clientIdAndSecret) {
    this.clientIdAndSecret = clientIdAndSecret;
  }

  public void setJwtToken(JwtToken jwtToken) {
    this.jwtToken = jwtToken;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setTokenType(TokenType tokenType) {
    this.tokenType = tokenType;
  }


  public static final class CredentialsBuilder {
  }
}
