/*
 * Mock SDKMeter holding only a static logger; its constructor does nothing.
 */
package com.midetec.metrics.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.types.SDKMeter;

public class MockMeter implements SDKMeter {

  private static final SDKLogger logger = SDKLogger.getLogger(MockMeter.class);

  public MockMeter() {
  }
}
