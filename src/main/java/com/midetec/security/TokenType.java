/*
 * Credential kinds used as the Credentials tag. Ordinals follow declaration order, so inserting a
 * constant shifts every later ordinal.
 */
package com.midetec.security;

public enum TokenType {
  AppServerToken,

  AdminIotToken,
  AdminJwtToken,

  DeviceIotToken,
  DeviceRefreshIotToken,

  DeviceJwtToken,
  DeviceRefreshJwtToken,

  NewsletterSubscriberJwtToken,
  VideoSharingJwtToken,

  ClientIdAndSecret;
}
