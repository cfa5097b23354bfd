package com.midetec.iot.discovery;

public enum DiscoveryType {
  LOCAL,
  CLOUD;
}
