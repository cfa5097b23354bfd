/*
 * Sends requests for one child camera through its parent's local API, wrapping each in a
 * controlChild call addressed by cameraId. updateParent runs in the constructor and can be called
 * again whenever the cloud client changes; it decides whether a parent transport and API are held
 * and sets the active flag to match. Every send checks that state first and reports problems as
 * error observables rather than thrown exceptions.
 */
package app.transport.local;

import android.text.TextUtils;

import app.logging2.AppLog;
import app.dorvidor.DorviDorApi;
import io.reactivex.Observable;
import app.support.GsonUtils;

import camera.api.CameraApiBase;

import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;

import cloud.CloudClient2;

public class LocalChildCameraTransport extends CameraApiBase {

    private final String cameraId;
    private ParentTransport parentTransport;
    private DorviDorApi localApi;

    public LocalChildCameraTransport(String cameraId, CloudClient2 cloudClient) {
        this.cameraId = cameraId;
        updateParent(cloudClient);
    }

    /**
     * The parent's active flag is checked again here because it can change after updateParent
     * stored the parent.
     */
    private Observable sendRequest(Request request, Class returnTypeToken) {
        if (TextUtils.isEmpty(cameraId)) {
            return Observable.error(new Exception("Null camera id."));
        }

        if (parentTransport == null || !parentTransport.getActive() || localApi == null) {
            return Observable.error(new Exception("Null or not available parent local transport."));
        }

        // Each response is logged with its result's class name, or "null", and its JSON form, then
        // passed on unchanged.
        return localApi.controlChild(cameraId, request, returnTypeToken)
                .doOnNext(resp ->
                    AppLog.logAlert("LocalChildCameraTrans",
                        String.format("postControlChild Response#result class: %s\nResponseData:\n%s",
                            ((Response) resp).getResult() == null ? "null" : ((Response) resp).getResult().getClass().getCanonicalName(),
                            GsonUtils.toJson2((Response) resp)))
        );
    }

    @Override
    public Observable sendRequest(Request request) {
        // A non-null result is treated as a MultipleResponse and flattened into its sub-responses
        // in order. A null result ends the stream with an error.
        return sendRequest(request, MultipleResponse.class)
                .flatMap(resp -> {
                   if (((Response) resp).getResult() != null) {
                       return Observable.just((MultipleResponse) ((Response) resp).getResult());
                   } else {
                      return Observable.error(new Throwable("Result type error or null: not MultipleResponse."));
                   }
                }).concatMap(multipleResp -> Observable.fromIterable(((MultipleResponse) multipleResp).getResponses()));
    }

    @Override
    public Observable sendMultipleRequest(Request request) {
        // Uses the same null-result check as sendRequest but emits the wrapping Response itself,
        // so callers get the whole batch.
        return sendRequest(request, MultipleResponse.class)
                .flatMap(resp -> {
                    if (((Response) resp).getResult() != null) {
                        return Observable.just((Response) resp);
                    } else {
                        return Observable.error(new Throwable("Result type error or null: not MultipleResponse."));
                    }
                });
    }

    @Override
    protected Observable sendDirectRequest(Request request) {
        // Direct requests complete at once and emit nothing.
        return Observable.empty();
    }

    // Uses the parent's local transport only while it is active and available.
    public void updateParent(CloudClient2 cloudClient) {
        // A missing or closed client clears both references and marks this transport inactive.
        if (cloudClient == null || cloudClient.isClosed()) {
            this.parentTransport = null;
            this.localApi = null;
            setActive(false);
            return;
        }

        ParentTransport newParent = cloudClient.getParentTransport();
        DorviDorApi newApi = cloudClient.getLocalApi();
        // The new API is not checked for null here. If it is null, it is still stored, and
        // sendRequest then fails every call.
        if (newParent == null || !newParent.getActive() || newParent.isUnavailable()) {
            this.parentTransport = null;
            this.localApi = null;
            setActive(false);
            return;
        }

        this.parentTransport = newParent;
        this.localApi = newApi;
        setActive(true);
    }
}
