/*
 * Sends robot requests through the cloud: each request is wrapped as input to the thing service
 * named passthrough and sent through ThingCloudASyncRepository to the thing given by its URL and
 * name. sendRequestWithType wraps one request in a MULTIPLE_REQUEST batch, calls sendRequest, then
 * unpacks the first sub-response and converts its result to the requested class. Malformed or
 * empty cloud replies become IoTCloudException with code -11, and a failed sub-response becomes
 * RobotException with its own error code. updateConfig can replace the name and URL later.
 */
package com.jaltatia.libtpnetwork.brivalio.net.transport.iot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libtapocameranetwork.repo.ThingCloudASyncRepository;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method;
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest;
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse;
import com.jaltatia.libtpnetwork.brivalio.datamodel.PassThroughRequestData;
import com.jaltatia.libtpnetwork.brivalio.datamodel.PassThroughResponseData;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;

import app.robot.RobotTransport;

import java.util.ArrayList;
import java.util.List;

import brivalio.RobotResultMapper;

import io.reactivex.Observable;

import app.login.presenter.PresenterProvider;

public class RobotIoTTransport extends RobotTransport {

    private String thingName;
    private String thingUrl;
    private final ThingCloudASyncRepository cloudRepository;
    /**
     * One Gson is shared by all instances. HTML escaping is off, so characters such as <, > and &
     * stay literal in the JSON that is sent.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public RobotIoTTransport(IoTTransportConfig config) {
        // The repository is looked up once per transport from the account context; updateConfig
        // changes the name and URL but keeps this repository.
        cloudRepository = (ThingCloudASyncRepository) PresenterProvider.providePresenter(config.getContext().getTcAccountContext(), ThingCloudASyncRepository.class);
        this.thingName = config.getThingName();
        // The URL is copied at construction, so later changes in the context are not seen until
        // updateConfig runs.
        this.thingUrl = config.getContext().getThingUrl();
    }

    static Gson getGson() {
        return gson;
    }

    /**
     * Reads the current name and URL when it builds the cloud call, so a later updateConfig
     * affects only calls made after it.
     */
    @Override
    public Observable<Response> sendRequest(Request request) {
        ThingServiceParams params = new ThingServiceParams();
        params.setServiceId("passthrough");
        PassThroughRequestData requestData = new PassThroughRequestData(request);
        params.setInputParams(gson.toJsonTree(requestData));
        return cloudRepository.callThingService(thingUrl, thingName, params)
                .map((result) -> {
                    // The reply is always parsed as carrying a Response<MultipleResponse>, which
                    // matches the batch that sendRequestWithType sends.
                    PassThroughResponseData responseData = gson
                            .fromJson(result, new TypeToken<PassThroughResponseData<Response<MultipleResponse>>>() {
                            }.getType());
                    Response data = (Response) responseData.getResponseData();
                    // A reply without response data is reported as a cloud error instead of being
                    // passed on as null.
                    if (data == null) {
                        throw new IoTCloudException(-11, "robot iot passThrough service result error");
                    }
                    return data;
                });
    }

    /**
     * The single request travels inside a one-item batch under MULTIPLE_REQUEST, and the reply is
     * unpacked back into a single Response.
     */
    @Override
    public Observable<Response> sendRequestWithType(Request request, Class resultClass) {
        ThingServiceParams params = new ThingServiceParams();
        params.setServiceId("passthrough");
        List<Request<?>> requests = new ArrayList<>();
        requests.add(request);
        MultipleRequest multipleRequest = new MultipleRequest(requests);
        Request<MultipleRequest> robotRequest = new Request<>(Method.MULTIPLE_REQUEST, multipleRequest);
        return sendRequest(robotRequest)
                .map((rawResponse) -> {
                    Response cloudResponse = (Response) rawResponse;
                    if (cloudResponse.isSuccess() && cloudResponse.getResult() != null) {
                        MultipleResponse multipleResult = (MultipleResponse) cloudResponse.getResult();
                        // Only the first sub-response is read; an empty list is treated as a
                        // malformed reply.
                        if (multipleResult.getResponses().size() > 0) {
                            Response<?> response = (Response<?>) multipleResult.getResponses().get(0);
                            if (response.isSuccess()) {
                                Object obj = RobotResultMapper.convertObject(response.getResult(), resultClass);
                                // The rebuilt Response keeps the sub-response's error code, takes
                                // the method from the original request, and holds the result
                                // converted to resultClass.
                                return new Response<>(response.getErrorCode(), request.getMethod(), obj);
                            }
                            // A failed sub-response surfaces its own error code with an empty
                            // message.
                            throw new RobotException(response.getErrorCode(), "");
                        } else {
                            throw new IoTCloudException(-11, "robot iot passThrough service result error");
                        }
                    } else {
                        throw new IoTCloudException(-11, "robot iot passThrough service result error");
                    }
                });
    }

    public void updateConfig(IoTTransportConfig config) {
        this.thingName = config.getThingName();
        this.thingUrl = config.getContext().getThingUrl();
    }

}
