/*
 * Endpoint kinds for a time range: Start, End, Sunrise and Sunset.
 */
package com.midetec.obvotec.model.conditions;

public enum TimeConditionRangeDescriptorType {
  Start,
  End,
  Sunrise,
  Sunset;
}
