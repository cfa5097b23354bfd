/*
 * Sends camera requests through the cloud thing service "passthrough". Each request is wrapped in
 * PassThroughRequestData, turned into a JSON tree by a shared Gson, and passed to the repository
 * with the session's thing URL and device id. The returned JSON is decoded as a pass-through reply
 * holding a Response of MultipleResponse. sendPassThroughRequest applies the result transformer
 * and emits each inner response separately. sendPassThroughRequestWithoutRetry applies the
 * response transformer and emits the one Response. Both print error stack traces and still pass
 * the error on.
 */
package com.jaltatia.libtapocameranetwork.transport.iotremote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.PassThroughRequestData;
import com.jaltatia.libtapocameranetwork.model.PassThroughResponseData;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.TypeAdapter;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.repo.ThingCloudASyncRepository;

import app.login.presenter.PresenterProvider;
import app.camera.retry.ResponseTransformers;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import io.reactivex.Observable;

import camera.SessionBase;

public class IoTRemoteSession extends SessionBase {
    /**
     * Static and shared by every session, so the Wrapper and Wrappers adapters govern all request
     * encoding and reply decoding here.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Wrapper.class, TypeAdapter.getWrapperSerializer())
            .registerTypeAdapter(Wrapper.class, TypeAdapter.getWrapperDeserializer())
            .registerTypeAdapter(Wrappers.class, TypeAdapter.getWrapperListSerializer())
            .registerTypeAdapter(Wrappers.class, TypeAdapter.getWrapperListDeserializer())
            .create();

    private final ThingCloudASyncRepository repository;
    /**
     * Read once from the device context at construction, then passed as the methodName argument of
     * callThingService.
     */
    private String thingUrl;

    public IoTRemoteSession(String deviceId, TPCameraDeviceContext deviceContext) {
        super(deviceId);

        // The repository is looked up against the account context, not the device context.
        repository = PresenterProvider.providePresenter(deviceContext.getTcAccountContext(),
                ThingCloudASyncRepository.class);
        thingUrl = deviceContext.getThingUrl();
    }

    static Gson getGson() {
        return gson;
    }

    protected Observable sendPassThroughRequest(String deviceId, Request request) {
        ThingServiceParams params = new ThingServiceParams();
        params.setServiceId("passthrough");
        PassThroughRequestData requestData = new PassThroughRequestData(request, null);
        params.setInputParams(gson.toJsonTree(requestData));

        return repository.callThingService(thingUrl, this.deviceId, params)
                .map(new ThrowingFunction<JsonElement, Response>() {
                    @Override
                    public Response apply(JsonElement jsonElement) throws IoTCloudException {
                        // Gson would return null for a null tree, and getResponseData would then
                        // fail with a NullPointerException. This check raises code -11 instead.
                        if (jsonElement == null) {
                            throw new IoTCloudException(-11, "service result error");
                        }
                        // The anonymous TypeToken subclass keeps the full generic type, so the
                        // nested Response<MultipleResponse> is decoded as those classes and not as
                        // plain maps.
                        PassThroughResponseData<Response<MultipleResponse>> r = getGson()
                                .fromJson(jsonElement, new TypeToken<PassThroughResponseData<Response<MultipleResponse>>>() {
                                }.getType());
                        return r.getResponseData();
                    }
                })
                .compose(ResponseTransformers.resultTransformer(request))
                .flatMap(response -> Observable.fromIterable(((MultipleResponse) response).getResponses()))
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only prints the trace. The error still reaches the subscriber, because
                        // doOnError does not consume it.
                        throwable.printStackTrace();
                    }
                });
    }

    protected Observable sendPassThroughRequestWithoutRetry(String deviceId, Request request) {
        ThingServiceParams params = new ThingServiceParams();
        params.setServiceId("passthrough");
        PassThroughRequestData requestData = new PassThroughRequestData(request, null);
        params.setInputParams(gson.toJsonTree(requestData));

        return repository.callThingService(thingUrl, this.deviceId, params)
                .map(new ThrowingFunction<JsonElement, Response>() {
                    @Override
                    public Response apply(JsonElement jsonElement) throws IoTCloudException {
                        if (jsonElement == null) {
                            throw new IoTCloudException(-11, "service result error");
                        }
                        PassThroughResponseData<Response<MultipleResponse>> r = getGson()
                                .fromJson(jsonElement, new TypeToken<PassThroughResponseData<Response<MultipleResponse>>>() {
                                }.getType());
                        return r.getResponseData();
                    }
                })
                .compose(ResponseTransformers.responseTransformer(request))
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * The exception is thrown at call time, not delivered as an Observable error.
     */
    protected Observable sendUnsupportedRequest(Request request) {
        throw new UnsupportedOperationException();
    }

}
