package com.midetec.iot.context;

/**
 * Singleton class that allows a token to be refreshed and read from any point.
 */
public class AccountTokenInstance {

  private static AccountTokenInstance singleton;

  private String token;

  /**
   * Lazily created without synchronization, so concurrent first calls may each build an instance.
   */
  public static AccountTokenInstance getInstance() {
    if (singleton == null) {
      singleton = new AccountTokenInstance();
    }
    return singleton;
  }

  public String getRefreshedToken() {
    return this.token;
  }

  /**
   * Overwrites the shared token for every reader of the singleton.
   */
  public void refreshToken(String token) {
    this.token = token;
  }
}
