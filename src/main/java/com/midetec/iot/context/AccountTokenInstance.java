package com.midetec.iot.context;

/**
 * Singleton class that allows a token to be refreshed and read from any point.
 */
public class AccountTokenInstance {

  private static AccountTokenInstance singleton;

  private volatile String token;

  /**
   * Lazily created under synchronization, so concurrent first calls share a single instance.
   */
  public static synchronized AccountTokenInstance getInstance() {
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
