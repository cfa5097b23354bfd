/*
 * Loads a set of properties from a classpath resource or a file and serves lookups. Every returned
 * value is passed through EnvironmentUtils.applyGlobalEnvironmentVariables before being handed
 * back. A key judged empty by Utils.isEmpty yields null.
 */
package com.midetec.common.helpers;

import com.midetec.common.utils.EnvironmentUtils;
import com.midetec.common.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public class ConfigHelper {

  protected Properties properties;

  public ConfigHelper(String fileName) throws IOException {
    ClassLoader classLoader = ConfigHelper.class.getClassLoader();
    properties = new Properties();
    // If the resource is not found, getResourceAsStream returns null and Properties.load throws
    // NullPointerException. Try-with-resources closes the stream when one exists.
    try (InputStream input = classLoader.getResourceAsStream(fileName)) {
      properties.load(input);
    }
  }

  public ConfigHelper(File propertyFile) throws IOException {
    // Reads the whole file as text using the platform default charset, then parses it from a
    // reader.
    String contents = FileUtils.readFileToString(propertyFile);
    properties = new Properties();
    properties.load(new StringReader(contents));
  }

  public Properties getProperties() {
    return properties;
  }

  public String getProperty(String key) {
    if (Utils.isEmpty(key)) {
      return null;
    }
    String propertyValue = properties.getProperty(key);
    return EnvironmentUtils.applyGlobalEnvironmentVariables(propertyValue);
  }

  public Enumeration list() {
    return properties.propertyNames();
  }

  /**
   * The default is substituted before expansion, so variables inside a default are expanded as
   * well. An empty key returns null rather than the default.
   */
  public String getProperty(String key, String defaultValue) {
    if (Utils.isEmpty(key)) {
      return null;
    }
    return EnvironmentUtils.applyGlobalEnvironmentVariables(properties.getProperty(key, defaultValue));
  }
}
