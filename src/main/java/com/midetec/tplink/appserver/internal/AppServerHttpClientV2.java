/*
 * Client variant whose reply carries its status inside result: a non-zero top-level error_code
 * throws at once with the message "Server busy", and the result's errorCode and errorMsg fill the
 * response. Other errors are not thrown, so post() returns the response with its code set for the
 * caller to check, while refresh codes still go through handleTokenError. BuilderV2 builds this
 * type from the base builder's fields.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;

class AppServerHttpClientV2<REQ, RES> extends AppServerHttpClient<REQ, RES> {

    /**
     * A top-level error_code never reaches the caller as a response: non-zero throws here, zero is
     * ignored.
     */
    @Override
    protected AppServerRes<RES> analysisResponse(JsonObject jsonObject) throws Exception {
        AppServerRes<RES> appServerRes = new AppServerRes();
        if (jsonObject.has("error_code")) {
            int errorCode = jsonObject.get("error_code").getAsInt();
            if (errorCode != 0) {
                throw new IOTRuntimeException(errorCode, "Server busy");
            }
        }

        if (jsonObject.has("result")) {
            JsonObject result = jsonObject.getAsJsonObject("result");
            if (result.has("errorCode")) {
                appServerRes.setErrorCode(result.get("errorCode").getAsInt());
            }
            if (result.has("errorMsg")) {
                appServerRes.setMsg(result.get("errorMsg").getAsString());
            }
        }
        return appServerRes;
    }

    /**
     * Empty body: non-token errors stay on the returned response instead of being thrown.
     */
    @Override
    protected void handleOtherError(AppServerRes<RES> appServerRes) {
    }

    /**
     * Same copying as Builder.build(), but creates this subclass so its overrides take effect.
     */
    static public final class BuilderV2<REQ, RES> extends Builder<REQ, RES> {
        @Override
        public AppServerHttpClientV2<REQ, RES> build() {
            AppServerHttpClientV2 client = new AppServerHttpClientV2();
            client.setRequestId(requestId);
            client.setAppServerUrl(appServerUrl);
            client.setAppServerUrlPath(appServerUrlPath);
            client.setMethod(method);
            client.setRequest(request);
            client.setResponseClz(responseClz);
            client.setToken(token);
            client.setAppServerConfig(appServerConfig);
            client.setAppServerParams(appServerParams);
            client.setTokenExpiryHandler(tokenExpiryHandler);
            client.setContext(context);
            client.setTimeout(timeout);
            return client;
        }
    }
}
