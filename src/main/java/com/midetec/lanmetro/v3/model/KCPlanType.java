/*
 * Plan scope, account or device; the trailing comma is legal Java.
 */
package com.midetec.lanmetro.v3.model;

public enum KCPlanType {
  account,
  device,

}
