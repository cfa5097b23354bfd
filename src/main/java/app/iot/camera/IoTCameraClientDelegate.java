/*
 * Sends child-device requests through the protocol of a CloudClient2 and returns RxJava streams
 * subscribed on the io scheduler. Each request goes out as a "multipleRequest" batch through
 * controlChild, and the result transformer is applied to the reply. For a single call,
 * sendSubRequest wraps one request into a batch, picks the reply entry with the same method and
 * converts its result to the caller's class. The client can be swapped at runtime; requests and
 * isConnected always use the current one.
 */
package app.iot.camera;

import android.text.TextUtils;

import app.camera.retry.ResponseTransformers;
import app.dormenex.meta.IoTClient;
import app.logging2.AppLog;
import app.support.GsonUtils;

import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubRequest;
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubResponse;
import com.jaltatia.libbasenetwork.bean.sub.common.SubMultipleRequest;
import com.jaltatia.libbasenetwork.bean.sub.common.SubMultipleResponse;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTTransportType;

import java.util.Collections;
import java.util.List;

import cloud.CloudClient2;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public class IoTCameraClientDelegate extends IoTClient {
    /**
     * Read on every call, so replaceCameraClient changes where all later requests go.
     */
    private CloudClient2 cameraClient;

    public IoTCameraClientDelegate(CloudClient2 tpCameraClient) {
        cameraClient = tpCameraClient;
    }

    @Override
    public Observable sendRequestWithTransport(String cloudId,
                                        String method,
                                        Object params,
                                        Class type,
                                        EnumIoTTransportType transportType,
                                        long timeout) {

        // Ignores all its arguments and completes at once without emitting anything.
        return Observable.empty();
    }

    public Observable sendMultipleRequest(String cloudId, SubMultipleRequest params) {
        IoTSubRequest wrapper = new IoTSubRequest("multipleRequest", params);
        // The cast holds because the wrapper was just built with params, which is already a
        // SubMultipleRequest.
        Request request = new Request(wrapper.getMethod(), (SubMultipleRequest) wrapper.getParams());
        return cameraClient.getDorviDorProtocolImpl()
                .controlChild(cloudId, request, SubMultipleResponse.class)
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io());
    }

    public Observable sendSubRequest(String cloudId,
                              String method,
                              Object params,
                              Class type) {
        // A single call is wrapped in a one-element batch so that it takes the same
        // multipleRequest path as sendMultipleRequest.
        SubMultipleRequest multipleRequest = new SubMultipleRequest(Collections.singletonList(new IoTSubRequest<>(method, params)));
        IoTSubRequest wrapper = new IoTSubRequest("multipleRequest", multipleRequest);
        Request request = new Request(wrapper.getMethod(), (SubMultipleRequest) wrapper.getParams());

        return cameraClient.getDorviDorProtocolImpl()
                .controlChild(cloudId, request, SubMultipleResponse.class)
                .compose(ResponseTransformers.resultTransformer())
                .map(response -> {
                    // The cast relies on controlChild having been asked for
                    // SubMultipleResponse.class.
                    List<IoTSubResponse> responseList = ((SubMultipleResponse) response).getResponses();
                    // An empty batch reply fails the stream with code -1.
                    if (responseList.isEmpty()) {
                        throw new IoTException(-1, "Response list is empty.");
                    }
                    for (IoTSubResponse item : responseList) {
                        // The first entry whose method matches wins, and later matches are
                        // ignored; TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(item.getMethod(), method)) {
                            int errorCode = item.getErrorCode();
                            if (errorCode == 0) {
                                try {
                                    // The result is serialised to JSON and parsed again so that
                                    // the untyped result becomes an instance of the requested
                                    // class; any exception here becomes IoTException -1.
                                    String json = GsonUtils.toJson2(item.getResult());
                                    Object result = GsonUtils.fromJson(json, type);
                                    return new IoTSubResponse(errorCode, item.getMethod(), result);
                                } catch (Exception e) {
                                    throw new IoTException(-1, "Gson parse failed.");
                                }
                            }
                            // A non-zero error code from the device is passed on as the
                            // exception's code, for example 5 becomes IoTException(5).
                            throw new IoTException(errorCode, "Method failed.");
                        }
                    }
                    // Reached when no entry matches the method, even if the list holds replies for
                    // other methods.
                    throw new IoTException(-1, "Response list doesn't contain the response of method[" + method + "].");
                })
                .subscribeOn(Schedulers.io());
    }

    public void replaceCameraClient(CloudClient2 cameraClient) {
        if (this.cameraClient != cameraClient) {
            // Logging happens only when a different instance is passed, but the field is replaced
            // either way.
            AppLog.logDebugTagged("TPIoTClientDorviDorDelegate", "TPCameraClient Update different camera client." +
                    "origin: " + this.cameraClient + " new: " + cameraClient);
        }
        this.cameraClient = cameraClient;
    }

    @Override
    public boolean isConnected() {
        return cameraClient.isConnected();
    }
}
