/*
 * Keeps a web-service client built from the context's API factory, plus relay URL state held in
 * static fields and so shared by every instance: the host read from the server environment once at
 * class load, a request flag and a publish subject.
 */
package com.jaltatia.libtpnetwork.TPCloudNetwork.repository;

import com.jaltatia.cloud.api.WebServiceV2Api;

import app.login.presenter.LoginPresenter;

import environment.ServerEnvironment;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

import cloud.CloudContext;

public class AppRelayUrlRepository extends LoginPresenter {
    private WebServiceV2Api webService;

    private static final String relayUrl = ServerEnvironment.getCipcHost();

    /**
     * Starts false; as a static atomic value it is one flag for all instances and can be read and
     * set from different threads.
     */
    private static final AtomicBoolean relayUrlRequested = new AtomicBoolean(false);

    private static final Subject relayUrlSubject = PublishSubject.create();

    public AppRelayUrlRepository(CloudContext context) {
        super(context);
        webService = (WebServiceV2Api) context.getApiFactory().create(WebServiceV2Api.class);
    }

}
