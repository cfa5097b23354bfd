/*
 * Maps the labels ETHERNET, 2G and 5G to constants. getNetworkType prefixes NETWORK_ and falls
 * back to NETWORK_ETHERNET for an unknown, lower-case or null label. toString returns the label,
 * so getNetworkType(t.toString()) gives t back.
 */
package com.jaltatia.hellotp.model;

/**
 * Helper class to identify the network type
 */
public enum NetworkType {
  NETWORK_ETHERNET("ETHERNET"), NETWORK_2G("2G"), NETWORK_5G("5G");
  private final String mNetworkType;

  NetworkType(String networkType) {
    mNetworkType = networkType;
  }

  public static NetworkType getNetworkType(String string) {
    try {
      return valueOf("NETWORK_" + string);
    } catch (Exception e) {
      return NETWORK_ETHERNET;
    }
  }

  @Override
  public String toString() {
    return mNetworkType;
  }
}
