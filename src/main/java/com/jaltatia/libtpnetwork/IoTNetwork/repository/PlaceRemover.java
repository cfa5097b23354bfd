/*
 * Runs after a place delete completes: removes that place ID from the repository's placeMap and
 * leaves saving the cache to the caller.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import io.reactivex.functions.Action;

class PlaceRemover implements Action {
    final GeofencingRepository repository;

    final String placeId;

    PlaceRemover(GeofencingRepository repository, String placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }

    @Override
    public void run() {
        GeofencingRepository.getPlaceMap(repository).remove(placeId);
    }
}
