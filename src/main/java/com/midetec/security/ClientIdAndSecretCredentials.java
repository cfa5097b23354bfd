/*
 * Holds a client id and secret pair, set through setters or through the nested builder. The
 * builder stages both values, and build copies them into a new instance; any value never given
 * stays null.
 */
package com.midetec.security;

public class ClientIdAndSecretCredentials {

  private String clientId;
  private String clientSecret;

  public static ClientIdAndSecretCredentialsBuilder builder() {
    return new ClientIdAndSecretCredentialsBuilder();
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setClientSecret(String clientSecret) {
    this.clientSecret = clientSecret;
  }


  public static final class ClientIdAndSecretCredentialsBuilder {

    private String clientId;
    private String clientSecret;

    /**
     * Private, so builders are only obtained through ClientIdAndSecretCredentials.builder().
     */
    private ClientIdAndSecretCredentialsBuilder() {
    }

    /**
     * Each call creates a new object from the current staged values, so one builder can produce
     * several instances. Changing the builder afterwards does not alter instances already built.
     */
    public ClientIdAndSecretCredentials build() {
      ClientIdAndSecretCredentials clientIdAndSecretCredentials = new ClientIdAndSecretCredentials();
      clientIdAndSecretCredentials.setClientId(clientId);
      clientIdAndSecretCredentials.setClientSecret(clientSecret);
      return clientIdAndSecretCredentials;
    }

    /**
     * Returns the same builder so calls chain, as in
     * builder().clientId(a).clientSecret(b).build().
     */
    public ClientIdAndSecretCredentialsBuilder clientId(String clientId) {
      this.clientId = clientId;
      return this;

    }

    public ClientIdAndSecretCredentialsBuilder clientSecret(String clientSecret) {
      this.clientSecret = clientSecret;
      return this;
    }
  }
}
