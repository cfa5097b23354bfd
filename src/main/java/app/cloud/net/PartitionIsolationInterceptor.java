/*
 * Lets each request through and, when a resolver with a non-null server map is set, swaps an HTTP
 * 422 reply for a synthetic 400 reply. That reply's JSON body is a TelvaTiaException with code
 * 20000 and the request host as server URL. CloudCallAdapterFactory parses this body and uses it
 * to resolve the server and retry.
 */
package app.cloud.net;

import com.google.gson.Gson;
import com.jaltatia.libcloud.exception.TelvaTiaException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import gsonutil.GsonProvider;

/**
 * Interceptor that replaces an HTTP 422 reply with a partition isolation error for the requested
 * host.
 */
public class PartitionIsolationInterceptor implements Interceptor {
    private ServerUrlResolver resolver;

    public PartitionIsolationInterceptor(ServerUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        // If there is no body, no resolver or no server map, the reply is returned unchanged.
        if (response.body() != null && resolver != null && resolver.getServerMap() != null) {
            String domain = request.url().host();
            if (isIsolationResponse(response, domain)) {
                // The original response is closed before it is dropped, so its body and connection
                // are released.
                response.close();
                return buildIsolationError(request, request.url().host());
            }
        }

        return response;
    }

    private Response buildIsolationError(Request request, String url) {
        TelvaTiaException e =
            new TelvaTiaException(20000,
                "Cloud Data Partition Isolation Need Refresh");
        e.setServerUrl("https://" + url);
        Gson gson = GsonProvider.createGson();
        ResponseBody body =
                ResponseBody.create(MediaType.parse("application/json"), gson.toJson(e));
        // A 400 status makes Retrofit treat the call as failed, so the RxJava adapter raises an
        // HttpException that carries this JSON as its error body.
        return new Response.Builder().code(400).message(
                "Response.error()").request(request).body(body).protocol(Protocol.HTTP_1_1).build();
    }

    /**
     * Only the status code decides the result; the url argument is not read.
     */
    private boolean isIsolationResponse(Response response, String url){
        return response != null && response.code() == 422;
    }
}
