/*
 * Error hook for the status request: posts false to the status LiveData but stores nothing through
 * SP, so a later fetchEnabledStatus is not answered from this failure.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import io.reactivex.functions.Consumer;

class StatusErrorConsumer implements Consumer {
    final GeofencingRepository repository;

    StatusErrorConsumer(GeofencingRepository repository) {
        this.repository = repository;
    }

    public void onError(Throwable throwable) {
        GeofencingRepository.getStatusLiveData(repository).postValue(false);
    }

    @Override
    public void accept(Object object) {
        onError((Throwable) object);
    }
}
