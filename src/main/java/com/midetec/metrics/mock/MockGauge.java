/*
 * Mock SDKGauge holding only a static logger; its constructor does nothing.
 */
package com.midetec.metrics.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.types.SDKGauge;

public class MockGauge implements SDKGauge {

  private static final SDKLogger logger = SDKLogger.getLogger(MockGauge.class);

  public MockGauge() {
  }
}
