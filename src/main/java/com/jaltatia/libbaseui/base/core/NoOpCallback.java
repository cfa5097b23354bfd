/*
 * Callback whose success and failure methods both do nothing, so any reported exception is
 * dropped.
 */
package com.jaltatia.libbaseui.base.core;

import inapp.messaging.Callback;

public final class NoOpCallback implements Callback {
  @Override
  public void onSuccess() {
    // noop
  }

  @Override
  public void onFailure(Exception e) {
    // noop
  }
}
