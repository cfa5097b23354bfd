/*
 * Provides RxJava transformers that unwrap camera Response objects. A successful response is
 * passed on as its result, as itself or as true. A failed one becomes a CameraException error
 * built from the response and, when one is given, the originating request. Every upstream item is
 * cast to Response, so an item of any other type fails inside the stream with a
 * ClassCastException.
 */
package app.camera.retry;

import android.text.TextUtils;

import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public abstract class ResponseTransformers {

    public static <T> ObservableTransformer<Object, T> resultTransformer() {
        return resultTransformer(null);
    }

    public static <T> ObservableTransformer<Object, T> resultTransformer(Request request) {
        // The cast to T is unchecked, so a result of the wrong type only fails where the
        // downstream consumer uses it.
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable.just((T) response.getResult());
            } else {
                return Observable.error(buildException(request, response));
            }
        });
    }

    public static ObservableTransformer responseTransformer() {
        // The no-argument form goes through responseTransformer2, whose body matches
        // responseTransformer(Request) line for line.
        return responseTransformer2(null);
    }

    public static ObservableTransformer responseTransformer(Request request) {
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable.just(response);
            } else {
                return Observable.error(buildException(request, response));
            }
        });
    }

    public static ObservableTransformer responseTransformer2(Request request) {
        return upstream -> upstream.flatMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable.just(response);
            } else {
                return Observable.error(buildException(request, response));
            }
        });
    }

    public static ObservableTransformer<Object, Boolean> booleanResultTransformer() {
        return booleanResultTransformer(null);
    }


    public static ObservableTransformer<Object, Boolean> booleanResultTransformer(Request request) {
        // switchMap would drop an earlier inner source when a new response arrives. Each inner
        // source here emits at once, so the output is still one true or one error per response.
        return upstream -> upstream.switchMap(o -> {
            Response response = (Response) o;
            if (response.isSuccess()) {
                return Observable.just(true);
            } else {
                return Observable.error(buildException(request, response));
            }
        });
    }

    private static CameraException buildException(Request request, Response response) {
        String method = response.getMethod();
        // The exception takes its method name from the response. The request's method is used only
        // when the response has none and a request was supplied.
        if (TextUtils.isEmpty(method) && request != null) {
            method = request.getMethod();
        }

        // The message is the request's text, if there is a request, followed directly by the
        // response's text, with no separator.
        StringBuilder sb = new StringBuilder();
        if (request != null) {
            sb.append(request.toString());
        }
        sb.append(response.toString());

        CameraException cameraException = new CameraException(response.getErrorCode(), method, sb.toString());
        return cameraException;
    }
}
