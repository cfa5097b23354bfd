/*
 * Client variant that posts the bare request object, without the method/params wrapper, and signs
 * it. Its post() adds a Content-MD5 header and, when a signature can be computed from the
 * configured secret key, an X-Authorization header built by AppServerHttpClientHelper from a
 * timestamp, a new nonce and the URL path. Parsing and error handling then follow the base flow,
 * except that the result is converted before the error check, so an errored response that is
 * returned still carries its result.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.Utils;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

import java.net.HttpURLConnection;

public class AppServerHttpClientV2FA<REQ, RES> extends AppServerHttpClient<REQ, RES> {

    /**
     * Each call, including the retry after a token refresh, creates a new nonce and signature.
     */
    @Override
    public AppServerRes<RES> post() throws Exception {

        HttpClient httpClient = new HttpClient(getRequestId(),
                getUrl(getAppServerUrl(), getToken(), getAppServerUrlPath()));
        httpClient.setRequest(Utils.toJSON(getRequest()));
        httpClient.setReadTimeout(appServerConfig.getTimeout());
        httpClient.setContentType("application/json");
        httpClient.setTestContext(IOTUtils.getTestContext(context));

        // The hash covers the same JSON serialization of the request that was set as the body
        // above.
        String md5 = AppServerHttpClientHelper.getContentMD5(Utils.toJSON(getRequest()));
        httpClient.addHeader("Content-MD5", md5);
        String timeStamp = "9999999999";
        String nonce = AppServerHttpClientHelper.getNonce();

        // The signed URL is only the path field, not the full URL with its query parameters.
        String signature = AppServerHttpClientHelper.getSignature(md5, timeStamp, nonce,
                appServerUrlPath,appServerConfig.getSecretKey());
        // Without a signature (algorithm or key rejected), the request goes out with only
        // Content-MD5.
        if (signature != null) {
            httpClient.addHeader("X-Authorization", AppServerHttpClientHelper.getAuthorization(timeStamp, nonce,
                    appServerConfig.getAccessKey(), signature));
        }
        if (timeout != null) {
            httpClient.setConnectionTimeout(timeout);
            httpClient.setReadTimeout(timeout);
        }
        if (verifyCertificate()) {
            httpClient.setSslContext(new SDKTrustManager(false).getSSLContext());
        }
        HttpResponse httpResponse = httpClient.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }

        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }

        String httpResponseData = httpResponse.getData();
        if (Utils.isEmpty(httpResponseData)) {
            throw new IOTRuntimeException(Integer.valueOf(-99006), "No response");
        }
        JsonObject obj = Utils.parseJsonObject(httpResponseData);
        if (obj == null) {
            throw new IOTRuntimeException(Integer.valueOf(-99006), "No response");
        }
        AppServerRes<RES> appServerRes =  analysisResponse(obj);
        // The result is converted before the error check, unlike in the base post().
        if (obj.has("result")) {
            appServerRes.setResult((RES) Utils.fromJSON(obj.getAsJsonObject("result"), getResponseClz()));
        }

        if (appServerRes.getErrorCode() != 0) {
            // The code goes through Utils.get with 0 as its default before the refresh check; a
            // refresh happens only with a handler and only once per client.
            if (tokenExpiryHandler != null && needToRefreshToken(Utils.get(appServerRes.getErrorCode(), 0)
            ) && !tokenExpired) {
                return handleTokenError(appServerRes);
            }
            handleOtherError(appServerRes);
        }
        return appServerRes;
    }

    /**
     * Builds this subclass from the base builder's fields so the signing post() is used.
     */
    static public final class BuilderV2FA<REQ, RES> extends Builder<REQ, RES> {
        @Override
        public AppServerHttpClientV2FA<REQ, RES> build() {
            AppServerHttpClientV2FA client = new AppServerHttpClientV2FA();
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
