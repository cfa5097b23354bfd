/*
 * Declares what a camera exposes: its ID, a stored preference value, and timezone reads and writes
 * as observables.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameranetwork.model.Timezone;

import io.reactivex.Observable;

public interface CameraApi {

    String getCameraId();

    void saveValue(String prefKey, String prefValue);

    Observable<Timezone> getTimeZone();

    Observable<Boolean> setTimeZone(final String timezone, final String zoneId);
}
