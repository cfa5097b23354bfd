/*
 * Builds a synthetic response whose JSON body is a TelvaTiaException with code 20000 and the given
 * url as server URL. Unlike the interceptor's reply, it stores the url exactly as given, with no
 * scheme added, and uses status 422 rather than 400.
 */
package app.cloud.net;

import com.google.gson.Gson;
import com.jaltatia.libcloud.exception.TelvaTiaException;

import gsonutil.GsonProvider;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PartitionIsolationResponses {
    public static Response buildIsolationResponse(Request request, String url) {
        TelvaTiaException e =
            new TelvaTiaException(20000,
                "Cloud Data Partition Isolation Need Refresh");
        e.setServerUrl(url);
        Gson gson = GsonProvider.createGson();
        ResponseBody body =
            ResponseBody.create(MediaType.parse("application/json"), gson.toJson(e));
        return new Response.Builder().code(422).message(
            "Response.error()").request(request).body(body).protocol(Protocol.HTTP_1_1).build();
    }
}
