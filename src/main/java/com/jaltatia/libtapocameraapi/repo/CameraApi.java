package com.jaltatia.libtapocameraapi.repo;

import app.rx.Observable2;

/**
 * Camera access operations; every call except saveValue and getCameraId returns an Observable2.
 */
public interface CameraApi {

    String getCameraId();

    void saveValue(String prefKey, String prefValue);

    Observable2 getTimeZone();

    Observable2 queryByKey(final String key, final String sType);
}
