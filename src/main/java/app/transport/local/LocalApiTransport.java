/*
 * Adapts a LocalAccessApi to the CameraApi base class, sending batched, anonymous, login and
 * log-download calls through it. Batched calls pass through a result transformer built from the
 * request; multipleMapped then splits the batch into single responses, while multipleRaw keeps the
 * whole response.
 */
package app.transport.local;

import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;

import camera.api.CameraApi;

import com.jaltatia.libtapocameranetwork.model.Account;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.transport.local.LocalAccessApi;

public class LocalApiTransport extends CameraApi {

    private final LocalAccessApi api;

    public LocalApiTransport(String url, LocalAccessApi api) {
        super(url);
        this.api = api;
    }

    /**
     * concatMap emits each batch's sub-responses in their listed order before moving to the next
     * batch.
     */
    protected Observable multipleMapped(String token, Request request) {
        return api.multiple(token, request)
                .compose(ResponseTransformers.<MultipleResponse>resultTransformer(request))
                .concatMap(resp -> Observable.fromIterable(((MultipleResponse) resp).getResponses()));
    }

    protected Observable multipleRaw(String token, Request request) {
        return api.multiple(token, request)
                .compose(ResponseTransformers.responseTransformer(request));
    }

    protected Observable singleAnonymous(Request request) {
        return api.singleAnonymous(request);
    }

    /**
     * The account is mapped to a login request, and the transformer here gets no request.
     */
    public Observable login(Account account) {
        return api.login(LoginMapper.toLoginRequest(account))
                .compose(ResponseTransformers.responseTransformer());
    }

    Observable downloadLog(String fileUrl) {
        return api.downloadLog(fileUrl);
    }

}
