/*
 * Takes the subscription server URL from a server-info response, stores it in the repository, and
 * emits the repository's current URL.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.auth.result.ServerInfoResult;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

class ServerInfoUrlMapper implements Function {
    final GeofencingRepository repository;

    ServerInfoUrlMapper(GeofencingRepository repository) {
        this.repository = repository;
    }

    public ObservableSource extractServerUrl(ServerInfoResult response) {
        // When the response holds an empty URL, the previous serverUrl is kept and emitted
        // instead.
        if (!TextUtils.isEmpty(response.getSubSubscriptionServerUrlV2())) {
            GeofencingRepository.setServerUrl(repository, response.getSubSubscriptionServerUrlV2());
        }
        return Observable.just(GeofencingRepository.getServerUrl(repository));
    }

    @Override
    public Object apply(Object object) {
        return extractServerUrl((ServerInfoResult) object);
    }
}
