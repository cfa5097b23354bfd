/*
 * Firmware download status strings, which the upgrade agent compares ignoring case.
 */
package com.midetec.camera.linkie.api;

public class LinkieCameraConstants {
  public static final String STATE_IDLE = "idle";
  public static final String STATE_DONE = "done";
  public static final String STATE_DOWNLOADING = "downloading";
}
