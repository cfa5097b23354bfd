/*
 * Turns a geofencing status response into a boolean, posts it to the status LiveData, stores it
 * through SP for the current user, and then completes.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.bean.smart.common.GeofencingStatus;
import com.jaltatia.libcloud.utils.SP;

import io.reactivex.functions.Function;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import com.midetec.common.utils.Utils;

class GeofencingStatusMapper implements Function {
    final GeofencingRepository repository;

    GeofencingStatusMapper(GeofencingRepository repository) {
        this.repository = repository;
    }

    public CompletableSource mapStatus(GeofencingStatus response) {
        Integer integer = response.getStatus();
        // Only a status that converts to 1 means enabled. Utils.toInteger is given 0 as its
        // fallback, so any other value gives false.
        boolean booleanValue = Utils.toInteger(integer, 0) == 1;
        GeofencingRepository.getStatusLiveData(repository).postValue(booleanValue);
        SP.getInstance().setGeofencingStatus(GeofencingRepository.getUserNameOf(repository), booleanValue);
        return Completable.complete();
    }

    @Override
    public Object apply(Object object) {
        return mapStatus((GeofencingStatus) object);
    }
}
