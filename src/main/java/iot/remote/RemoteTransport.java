/*
 * Turns each IoT request into a call of the cloud "passthrough" thing service, and turns the reply
 * back into an IoT response. postRequest puts the serialized request under "requestData" and sends
 * it to the configured app server and device through the repository. toResponse then unwraps
 * "responseData" into a response whose result is an IoTResult in JSON.
 */
package iot.remote;

import app.login.presenter.PresenterProvider;
import app.support.GsonUtils;
import app.transport.IoTTransport;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libtapocameranetwork.repo.ThingCloudASyncRepository;
import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;

import io.reactivex.Observable;

/** Sends IoT requests to a device through the cloud "passthrough" thing service of its app server. */
public class RemoteTransport extends IoTTransport {

    private static final Gson gson = new Gson();

    private RemoteConfig config;
    private ThingCloudASyncRepository repository;

    public RemoteTransport(RemoteConfig config) {
        setConfig(config);
    }

    /**
     * The repository is fetched again for each new config, so it always comes from the current
     * config's cloud context.
     */
    public void setConfig(RemoteConfig config) {
        this.config = config;
        this.repository = PresenterProvider.providePresenter(config.getCloudContext(), ThingCloudASyncRepository.class);
    }

    @Override
    public Observable postRequest(TPIoTRequest request) {
        JsonObject inputParams = new JsonObject();
        inputParams.add("requestData", gson.toJsonTree(request));
        ThingServiceParams params = new ThingServiceParams("passthrough", inputParams);
        // An exception thrown by toResponse ends the returned stream with that error instead of a
        // response.
        return repository.callThingService(config.getAppServerUrl(), config.getDeviceId(), params)
                .map(result -> toResponse(result));
    }

    private static TPIoTResponse toResponse(JsonElement result) throws IoTCloudException {
        // Anything but an object holding a "responseData" object, including a null result, fails
        // with code -11.
        JsonElement responseData = result != null && result.isJsonObject() ? result.getAsJsonObject().get("responseData") : null;
        if (responseData == null || !responseData.isJsonObject()) {
            throw new IoTCloudException(-11, "service result error");
        }
        JsonObject data = responseData.getAsJsonObject();
        TPIoTResponse response = new TPIoTResponse();
        // A missing "error_code" becomes -1, and the message stays unset when "error_msg" is
        // absent.
        response.setErrorCode(data.has("error_code") ? data.get("error_code").getAsInt() : -1);
        if (data.has("error_msg")) {
            response.setErrorMsg(data.get("error_msg").getAsString());
        }
        IoTResult ioTResult = new IoTResult<>();
        ioTResult.setErrCode(response.getErrorCode());
        ioTResult.setMsg(response.getErrorMsg());
        if (data.has("result")) {
            ioTResult.setResult(data.get("result"));
        }
        // For responseData {"error_code":0,"result":{"on":true}}, the IoTResult holds code 0 and
        // that result object.
        response.setResult(GsonUtils.toJson2(ioTResult));
        return response;
    }
}
