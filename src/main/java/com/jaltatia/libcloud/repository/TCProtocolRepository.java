/*
 * Sends a hello request to the cloud and turns the reply into a yes/no status about the cloud. The
 * constructor builds the request parameters once, from the pinned host registry, and every
 * queryCloudStatus call reuses them. Each result is also pushed into a BehaviorSubject so the
 * latest status is kept. isCloudAvailable asks the API object directly whether it has recorded a
 * cloud error.
 */
package com.jaltatia.libcloud.repository;

import com.jaltatia.cloud.api.ProtocolV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.protocol.params.HelloCloudParams;
import com.jaltatia.cloud.bean.protocol.result.HelloCloudResult;

import io.reactivex.subjects.BehaviorSubject;

import cloud.CloudContext;
import cloudconfig.PinnedHostRegistry;

import io.reactivex.Observable;

import app.login.presenter.LoginPresenter;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import cloud.valsarex.CloudApiClient;

public class TCProtocolRepository extends LoginPresenter {
    private final HelloCloudParams params;
    private ProtocolV2Api api;
    /**
     * Receives every value emitted by queryCloudStatus; as a BehaviorSubject it keeps the most
     * recent one and replays it to each new subscriber.
     */
    private BehaviorSubject stateSubject = BehaviorSubject.create();

    public TCProtocolRepository(CloudContext context) {
        super(context);
        api = (ProtocolV2Api) context.getApiFactory().create(ProtocolV2Api.class);
        PinnedHostRegistry pinnedHostRegistry = context.getPinnedHostRegistry();
        params = new HelloCloudParams();
        params.setTcspVer("1.1");
        params.setAppType(pinnedHostRegistry.getAppType());
        params.setAppPackageName(pinnedHostRegistry.getAppPackageName());
        params.setTerminalUUID(pinnedHostRegistry.getTerminalUUID());
    }

    public Observable queryCloudStatus() {
        // The request is lazy: nothing is sent until the caller subscribes, and each subscription
        // sends a fresh hello with the same params.
        return api.helloCloud(params).map(new ThrowingFunction<CloudResult<HelloCloudResult>, Boolean>() {
            @Override
            public Boolean apply(CloudResult<HelloCloudResult> s) {
                // Only a tcspStatus of 2 means unavailable: a status of 1 gives true and 2 gives
                // false. If getResult() is null, the exception thrown here becomes false through
                // onErrorReturnItem.
                return (s.getResult().getTcspStatus() != 2);
            }
        }).onErrorReturnItem(false).doOnNext(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // Because doOnNext comes after onErrorReturnItem, the subject also receives the
                // false fallback when a request fails, not only mapped replies.
                stateSubject.onNext(aBoolean);
            }
        });
    }

    public boolean isCloudAvailable() {
        if (api instanceof CloudApiClient) {
            return !((CloudApiClient) api).hasCloudError();
        }
        // Any API implementation other than CloudApiClient has no error flag to check, so it is
        // reported as available.
        return true;
    }
}
