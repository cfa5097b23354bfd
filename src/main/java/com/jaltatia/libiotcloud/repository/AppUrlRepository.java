/*
 * Repository built on a cloud context: the constructor asks the context's API factory for a video
 * API client, and getAppUrl gives callers a one-item Observable built directly, without calling
 * that client.
 */
package com.jaltatia.libiotcloud.repository;

import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libiotcloud.api.CloudVideoApiV2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

import environment.ServerEnvironment;
import cloud.CloudContext;
import io.reactivex.Observable;

public class AppUrlRepository extends AbstractIoTCloudRepository {
    private static final String appUrl = ServerEnvironment.getTapoCareBaseUrl();
    private static final AtomicBoolean started = new AtomicBoolean(false);
    private static final Subject<Boolean> subject2 = PublishSubject.create();
    private CloudVideoApiV2 videoApi;

    public AppUrlRepository(CloudContext apiProvider) {
        super(apiProvider);
        // The factory result is cast, so a factory that returns another type fails here with a
        // ClassCastException.
        this.videoApi = (CloudVideoApiV2) apiProvider.getApiFactory().create(CloudVideoApiV2.class);
    }

    public Observable<String> getAppUrl() {
        return Observable.just("");
    }
}
