/*
 * Combines the signed, unwrapped request of AppServerHttpClientV2FA with the reply handling of
 * AppServerHttpClientV2. A non-zero top-level error_code throws "Server busy", the status comes
 * from result.errorCode and result.errorMsg, and other errors are returned rather than thrown.
 * BuilderV2FAV2 creates this type.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;

public class AppServerHttpClientV2FAV2<REQ, RES> extends AppServerHttpClientV2FA<REQ, RES> {

    /**
     * Same parsing as AppServerHttpClientV2.analysisResponse; the inherited post() then also
     * converts the result object to responseClz.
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
     * Empty: a non-zero result errorCode that is not a refresh code is returned to the caller
     * inside the response.
     */
    @Override
    protected void handleOtherError(AppServerRes<RES> appServerRes) {
    }

    /**
     * Extends the base Builder, not BuilderV2FA, and overrides build() to create this type.
     */
    static public final class BuilderV2FAV2<REQ, RES> extends Builder<REQ, RES> {
        @Override
        public AppServerHttpClientV2FAV2<REQ, RES> build() {
            AppServerHttpClientV2FAV2 client = new AppServerHttpClientV2FAV2();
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
