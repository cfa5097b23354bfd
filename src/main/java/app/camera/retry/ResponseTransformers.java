package app.camera.retry;

import android.text.TextUtils;

import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import app.rx.Observable2;
import app.rx.ObservableMapper;

/**
 * Turn unsuccessful camera responses into CameraException errors.
 */
public abstract class ResponseTransformers {

    public static ObservableMapper resultTransformer() {
        return resultTransformer(null);
    }

    public static ObservableMapper resultTransformer(Request request) {
        // A successful response emits only its result.
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable2.just(response.getResult());
            } else {
                return Observable2.error(buildException(request, response));
            }
        });
    }

    public static ObservableMapper responseTransformer() {
        // Uses responseTransformer2, which behaves the same as responseTransformer.
        return responseTransformer2(null);
    }

    public static ObservableMapper responseTransformer(Request request) {
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable2.just(response);
            } else {
                return Observable2.error(buildException(request, response));
            }
        });
    }

    public static ObservableMapper responseTransformer2(Request request) {
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable2.just(response);
            } else {
                return Observable2.error(buildException(request, response));
            }
        });
    }

    public static ObservableMapper booleanResultTransformer() {
        return booleanResultTransformer(null);
    }


    public static ObservableMapper booleanResultTransformer(Request request) {
        // switchMap drops the pending inner stream when a newer response arrives.
        return upstream -> upstream.switchMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable2.just(true);
            } else {
                return Observable2.error(buildException(request, response));
            }
        });
    }

    /**
     * Falls back to the request's method name when the response has none; the message joins
     * request and response text.
     */
    private static CameraException buildException(Request request, Response response) {
        String method = response.getMethod();
        if (TextUtils.isEmpty(method) && request != null) {
            method = request.getMethod();
        }

        StringBuilder sb = new StringBuilder();
        if (request != null) {
            sb.append(request.toString());
        }
        sb.append(response.toString());

        CameraException cameraException = new CameraException(response.getErrorCode(), method, sb.toString());
        return cameraException;
    }
}
