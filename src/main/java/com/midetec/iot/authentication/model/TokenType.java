/*
 * Lists eight token kinds, named in lowercase with underscores exactly as name() returns them.
 */
package com.midetec.iot.authentication.model;

public enum TokenType {
  platform_device_token,
  device_token,
  device_jwt_token,
  parent_device_token,
  parent_device_jwt_token,
  platform_token,
  admin_token,
  admin_jwt_token
}
