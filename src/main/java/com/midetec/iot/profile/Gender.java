/*
 * Fixed set of three gender constants, including an unspecified value.
 */
package com.midetec.iot.profile;

public enum Gender {
  MALE,
  FEMALE,
  UNSPECIFIED;
}
