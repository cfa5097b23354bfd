package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the base URL the client was built for as the Referer of each request.
 */
public class HeaderInterceptor implements Interceptor {
    private final String baseUrl;

    public HeaderInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (baseUrl == null || baseUrl.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Referer", baseUrl).build());
    }
}
