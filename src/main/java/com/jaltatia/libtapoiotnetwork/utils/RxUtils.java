/*
 * Converts raw device responses into typed results, mostly for RxJava chains. One transformer
 * checks a transport error code and then the error code inside the parsed result. Two others walk
 * the nested JSON of multi-method responses: one picks the entry whose method matches, the other
 * collects a matching entry per device. A non-zero error code anywhere becomes an exception
 * carrying that code, and malformed JSON becomes an IoTException with code -1, so subscribers see
 * failures as stream errors rather than as result objects.
 */
package com.jaltatia.libtapoiotnetwork.utils;

import android.text.TextUtils;

import app.functional.ThrowingFunction;
import app.functional.ThrowingPredicate;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;
import app.support.GsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingSettingResult;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingSettingResultListResult;
import com.jaltatia.libbasenetwork.bean.sub.common.ChildResponseData;
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubResponse;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.tdp.common.GsonParameterizedType;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class RxUtils {

    public static <T> ObservableTransformer<TPIoTResponse, IoTResult<T>> iotResultTransformer(final Class<T> dataClass) {
        return new ObservableTransformer<TPIoTResponse, IoTResult<T>>() {
            @Override
            public ObservableSource<IoTResult<T>> apply(Observable<TPIoTResponse> upstream) {
                // The filter never drops an item: it either passes it or throws, turning a
                // non-zero transport error code and its message into a TPGeneralNetworkException
                // that ends the stream with an error.
                return upstream.filter(new ThrowingPredicate<TPIoTResponse>() {
                    @Override
                    public boolean test(TPIoTResponse t) throws TPGeneralNetworkException {
                        if (t.getErrorCode() != 0) {
                            throw new TPGeneralNetworkException(t.getErrorCode(), t.getErrorMsg());
                        }
                        return true;
                    }
                }).map(new ThrowingFunction<TPIoTResponse, IoTResult<T>>() {
                    @Override
                    public IoTResult<T> apply(TPIoTResponse t) throws IoTException {
                        // The parameterized type IoTResult<dataClass> lets Gson fill the generic
                        // data field with the requested class instead of a raw map.
                        Type type = new GsonParameterizedType(IoTResult.class, new Class[]{dataClass}, null);
                        IoTResult<T> iotResult = GsonUtils.fromJson(t.getResult(), type);
                        if (iotResult == null) {
                            // A result that parses to null is replaced by an empty IoTResult so
                            // the error-code check below runs without a null check.
                            iotResult = new IoTResult<>();
                        }
                        // This is the inner error level: the transport succeeded but the payload
                        // reports its own error code, which is rethrown with its message.
                        if (iotResult.getErrCode() != 0) {
                            throw new IoTException(iotResult.getErrCode(), iotResult.getMsg());
                        }
                        return iotResult;
                    }
                });
            }
        };
    }

    /**
     * Expects {"responseData":{"result":{"responses":[{"method","error_code","result"}]}}} and
     * returns only the first entry whose method equals the given name. For responses [A, B] and
     * method B, A is skipped and B's result is parsed into dataClass.
     */
    public static <T> ObservableTransformer<JsonElement, IoTSubResponse<T>> subResponseTransformer(final String method, final Class<T> dataClass) {
        return new ObservableTransformer<JsonElement, IoTSubResponse<T>>() {
            @Override
            public ObservableSource<IoTSubResponse<T>> apply(Observable<JsonElement> upstream) {
                // A null upstream gives a stream that fails at once with transport code 1200.
                if (upstream == null) {
                    return Observable.error(new IoTTransportException(1200));
                }
                return upstream.map(new ThrowingFunction<JsonElement, IoTSubResponse<T>>() {
                    @Override
                    public IoTSubResponse<T> apply(JsonElement t) throws IoTException {
                        try {
                            JsonElement responseData = t.getAsJsonObject().get("responseData").getAsJsonObject();
                            JsonElement result = null;
                            if (responseData != null) {
                                result = responseData.getAsJsonObject().get("result");
                            } else {
                                throw new IoTException(1200, null);
                            }
                            JsonArray responses = result.getAsJsonObject().get("responses").getAsJsonArray();
                            for (JsonElement response : responses) {
                                JsonObject responseObj = response.getAsJsonObject();
                                // A matching entry with a non-zero error_code fails the whole call
                                // with that code, even if a later entry has the same method.
                                if (TextUtils.equals(responseObj.get("method").getAsString(), method)) {
                                    int errorCode = responseObj.get("error_code").getAsInt();
                                    if (errorCode != 0) {
                                        throw new IoTException(errorCode, null);
                                    } else {
                                        JsonElement resultElement = responseObj.get("result");
                                        // A missing result field is passed on as null rather than
                                        // as the text "null".
                                        String resultString = resultElement != null ? resultElement.toString() : null;
                                        T resultObj = GsonUtils.fromJson(resultString, dataClass);
                                        return new IoTSubResponse<>(errorCode, method, resultObj);
                                    }
                                }
                            }
                            // No entry with the given method: the call fails with -1.
                            throw new IoTException(-1, null);
                        } catch (Exception e) {
                            // IoTExceptions thrown above keep their own code; any other failure,
                            // such as a missing field or a value of the wrong JSON type, is
                            // reported as -1.
                            if (e instanceof IoTException) {
                                throw e;
                            }
                            throw new IoTException(-1, null);
                        }
                    }
                });
            }
        };
    }

    /**
     * Expects {"responses":[{"device_id","responseData":{"method","error_code","result"}}]} and
     * returns a ChildResponseData for each entry whose method matches, tagged with its device_id
     * and kept in array order. Entries for other methods are skipped, and an empty array yields an
     * empty list.
     */
    public static <T> ObservableTransformer<JsonElement, List<ChildResponseData<IoTSubResponse<T>>>> listResponseTransformer(final String method, final Class<T> dataClass) {
        return new ObservableTransformer<JsonElement, List<ChildResponseData<IoTSubResponse<T>>>>() {
            @Override
            public ObservableSource<List<ChildResponseData<IoTSubResponse<T>>>> apply(Observable<JsonElement> upstream) {
                if (upstream == null) {
                    return Observable.error(new IoTTransportException(1200));
                }
                return upstream.map(new ThrowingFunction<JsonElement, List<ChildResponseData<IoTSubResponse<T>>>>() {
                    @Override
                    public List<ChildResponseData<IoTSubResponse<T>>> apply(JsonElement t) throws IoTException {
                        try {
                            final JsonArray responses = t.getAsJsonObject().get("responses").getAsJsonArray();
                            if (responses == null) {
                                throw new IoTException(1200, null);
                            }
                            final List<ChildResponseData<IoTSubResponse<T>>> result = new ArrayList<>();
                            for (final JsonElement deviceResponse : responses) {
                                final String deviceId = deviceResponse.getAsJsonObject().get("device_id").getAsString();

                                final JsonElement responseDataElement = deviceResponse.getAsJsonObject().get("responseData").getAsJsonObject();
                                if (method.equals(responseDataElement.getAsJsonObject().get("method").getAsString())) {
                                    int errorCode = responseDataElement.getAsJsonObject().get("error_code").getAsInt();
                                    if (errorCode != 0) {
                                        // One failing device aborts the whole list with its error
                                        // code; results already collected for other devices are
                                        // discarded.
                                        throw new IoTException(errorCode, null);
                                    } else {
                                        final JsonElement responseDataElementResult = responseDataElement.getAsJsonObject().get("result");
                                        final String resultString = responseDataElementResult != null ? responseDataElementResult.toString() : null;
                                        final T resultObj = GsonUtils.fromJson(resultString, dataClass);
                                        final IoTSubResponse<T> iotSubResponse = new IoTSubResponse<>(errorCode, method, resultObj);
                                        final ChildResponseData<IoTSubResponse<T>> childResponse = new ChildResponseData<>(iotSubResponse, deviceId);
                                        result.add(childResponse);
                                    }
                                }
                            }
                            return result;
                        } catch (Exception e) {
                            if (e instanceof IoTException) {
                                throw e;
                            }
                            throw new IoTException(-1, null);
                        }
                    }
                });
            }
        };
    }

    // parse the child response at the given index of the sub thing setting result list
    public static <T> IoTSubResponse<T> parseSubResponse(SubThingSettingResultListResult resultListResult, int index, Class<T> dataClass) throws IoTException, IoTTransportException {
        // Runs synchronously and throws directly. A null container is a transport-level failure
        // (1200); a null list or an out-of-range index falls through to the -1 exception at the
        // end.
        if (resultListResult == null) {
            throw new IoTTransportException(1200);
        }
        final List<SubThingSettingResult> resultList = resultListResult.getResultList();
        // With three results, indexes 0 to 2 are read, while 3 or -1 go straight to the final
        // throw.
        if (resultList != null && index >= 0 && index < resultList.size()) {
            final JsonElement resultJsonElement = resultList.get(index).getResult();

            // Parsing in two steps keeps the inner result as raw JSON first, so the error code is
            // checked before the result is converted to dataClass.
            Type type = new TypeToken<ChildResponseData<IoTSubResponse<JsonElement>>>() {
            }.getType();
            try {
                @SuppressWarnings("unchecked") final ChildResponseData<IoTSubResponse<JsonElement>> childResponseData = (ChildResponseData<IoTSubResponse<JsonElement>>) GsonUtils.fromJsonElement(resultJsonElement, type);
                // A missing wrapper or missing responseData is reported as -1 with its own
                // message, which the catch below rethrows unchanged.
                if (childResponseData == null || childResponseData.getResponseData() == null) {
                    throw new IoTException(-1, "Null ChildResponseData.");
                }

                final IoTSubResponse<JsonElement> responseData = childResponseData.getResponseData();
                int errorCode = responseData.getErrorCode();
                if (errorCode != 0) {
                    throw new IoTException(errorCode, null);
                } else {
                    final T resultObj = GsonUtils.fromJsonElement(responseData.getResult(), dataClass);
                    // The method is not carried over, so the returned response always has a null
                    // method.
                    return new IoTSubResponse<>(errorCode, null, resultObj);
                }
            } catch (Exception e) {
                if (e instanceof IoTException) {
                    throw (IoTException) e;
                }
                // Any other failure from parsing, such as a type mismatch, is reported as -1 with
                // a parse-error message.
                throw new IoTException(-1, "Parse ChildResponseData Error.");
            }


        }
        throw new IoTException(-1, "ResultList doesn't contain the result of index " + index + ".");
    }


}
