package com.jaltatia.iot.cloud.repository;

import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.iot.cloud.bean.common.IoTWebServiceIdParams;

import app.login.presenter.LoginPresenter;
import io.reactivex.Observable;
import cloud.CloudContext;
import environment.ServerEnvironment;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base for cloud repositories; each instance takes its id params and a web service client from the
 * callback it is built with.
 */
public abstract class AbstractIoTCloudRepository extends LoginPresenter {
    private static final Subject subject = PublishSubject.create();
    private static final AtomicBoolean initialized =  new AtomicBoolean(false);

    protected CloudContext context;

    protected IoTWebServiceIdParams idParams;

    protected WebServiceV2Api webServiceApi;

    public AbstractIoTCloudRepository(CloudContext context) {
        super(context);
        this.context = context;
        this.idParams = context.getIdParams();
        // The client is created once per repository through the callback's API provider, so
        // subclasses share it rather than making their own.
        webServiceApi = (WebServiceV2Api) context.getApiFactory().create(WebServiceV2Api.class);
        context.addReleaseListener(() -> {
            disconnectAll();
            reset();
        });
    }

    /** Closes what the repository keeps open for the account; run when the account is released. */
    protected void disconnectAll() {
    }

    /** Drops what the repository holds for the account; run when the account is released. */
    protected void reset() {
    }

    /**
     * Emits the IoT app server URL read at subscription build time, letting callers chain requests
     * that need the host.
     */
    protected Observable getSchedulerObservable() {
        return Observable.just(ServerEnvironment.getIotAppServerUrl());
    }
}
