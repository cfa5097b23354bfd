/*
 * Redirect outcomes a response can carry; region_redirect is the only one.
 */
package com.midetec.iot;

public enum IOTRedirectResponseStatus {

  region_redirect
}
