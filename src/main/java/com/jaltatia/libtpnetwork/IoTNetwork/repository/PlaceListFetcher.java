/*
 * Builds the request for one page of places from a token, using the page number and page size held
 * in the shared ThingListPageParams.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.libiotcloud.bean.ThingListPageParams;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

class PlaceListFetcher implements Function {
    final GeofencingRepository repository;

    final ThingListPageParams params;

    PlaceListFetcher(GeofencingRepository repository, ThingListPageParams params) {
        this.repository = repository;
        this.params = params;
    }

    private ObservableSource requestPlaceList(String token, ThingListPageParams params, ThingListPageParams listData) {
        // Reads the page from the params field, which is the same object as listData. The page is
        // read when the request is built, so the increments made by loadPlacePage apply on each
        // retry.
        return GeofencingRepository.getGeofencingApi(repository).getPlaceList(token, params.getPage(), params.getPageSize(), null);
    }

    @Override
    public Object apply(Object object) {
        return fetchPlaceListPage((String) object);
    }

    public ObservableSource fetchPlaceListPage(String token) {
        // Deferred through just, so the request is created only on subscription and runs on the io
        // scheduler.
        return Observable.just(params)
            .flatMap(pageParams -> requestPlaceList(token, params, (ThingListPageParams) pageParams))
            .subscribeOn(Schedulers.io());
    }
}
