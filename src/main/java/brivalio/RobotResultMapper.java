/*
 * Turns RxJava streams of Response objects into streams that carry either the result or the whole
 * response, or end in a RobotException when a response reports failure; the optional Request only
 * enriches that exception. It also wraps one shared Gson instance for parsing JSON elements and
 * for converting an object to another class through a JSON round trip.
 */
package brivalio;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public abstract class RobotResultMapper {

    private static final Gson gson = new Gson();

    /**
     * With no request, the exception's method and description come from the response alone.
     */
    public static <T> ObservableTransformer<Response<T>, T> defaultResultTransformer() {
        return resultTransformer(null);
    }

    public static <T> ObservableTransformer<Response<T>, T> resultTransformer(Request request) {
        return observable -> observable.flatMap(response -> {
            // Observable.just rejects null, so a successful response with a null result ends the
            // stream with a NullPointerException instead of emitting.
            if (response.isSuccess()) {
                return Observable.just(response.getResult());
            } else {
                return Observable.<T>error(buildException(request, response));
            }
        });
    }

    public static <T> ObservableTransformer<Response<T>, Response<T>> responseTransformer(Request request) {
        return observable -> observable.flatMap(response -> {
            if (response.isSuccess()) {
                return Observable.just(response);
            } else {
                return Observable.<Response<T>>error(buildException(request, response));
            }
        });
    }

    public static <T> ObservableTransformer<Response<T>, Response<T>> defaultResponseTransformer() {
        return checkedResponseTransformer(null);
    }

    /**
     * Behaves like responseTransformer: successful responses pass through unchanged and failed
     * ones become a RobotException error.
     */
    public static <T> ObservableTransformer<Response<T>, Response<T>> checkedResponseTransformer(Request request) {
        return observable -> observable.flatMap(response -> {
            if (response.isSuccess()) {
                return Observable.just(response);
            } else {
                return Observable.<Response<T>>error(buildException(request, response));
            }
        });
    }

    private static RobotException buildException(Request request, Response response) {
        String method = response.getMethod();
        // TextUtils.isEmpty treats both null and "" as empty, so the request's method fills in for
        // either.
        if (TextUtils.isEmpty(method) && request != null) {
            method = request.getMethod();
        }

        StringBuilder desc = new StringBuilder();
        if (request != null) {
            desc.append(request.toString());
        }

        // The description is the request's toString directly followed by the response's, with no
        // separator.
        desc.append(response.toString());
        return new RobotException(response.getErrorCode(), method, desc.toString());
    }

    public static Object fromJson(JsonElement jsonElement, Class tClass) {
        return gson.fromJson(jsonElement, tClass);
    }

    public static Object fromJsonType(JsonElement jsonElement, Type tClass) {
        return gson.fromJson(jsonElement, tClass);
    }

    public static <T> T convertObject(Object data, Class<T> tClass) {
        if (null == data) {
            return null;
        }

        // Serialises data to JSON and parses it back as tClass, so fields are matched by their
        // JSON names; null input returns null without touching Gson.
        return gson.fromJson(gson.toJson(data), tClass);
    }

    public static <T> T convertObjectSafely(Object data, Class<T> tClass) {
        try {
            return convertObject(data, tClass);
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
