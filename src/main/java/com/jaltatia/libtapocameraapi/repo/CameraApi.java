package com.jaltatia.libtapocameraapi.repo;

import io.reactivex.Observable;

/**
 * Camera access operations; every call except saveValue and getCameraId returns an Observable2.
 */
public interface CameraApi {

    String getCameraId();

    void saveValue(String prefKey, String prefValue);

    Observable getTimeZone();

    Observable setTimeZone(final String timezone, final String zoneId);
}
