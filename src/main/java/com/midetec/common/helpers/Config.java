package com.midetec.common.helpers;

public interface Config {

  String getProperty(String name);
}
