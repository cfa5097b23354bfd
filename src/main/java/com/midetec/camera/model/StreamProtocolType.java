/*
 * Lists four streaming protocols as lowercase constants, so valueOf("hls") works and
 * valueOf("HLS") throws IllegalArgumentException.
 */
package com.midetec.camera.model;

public enum StreamProtocolType {
  rtsp, rtsps, hls, dash
}
