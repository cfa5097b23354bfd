/*
 * Adapts the varargs handle callback: only the first argument is used, cast to BrivaLorResponse
 * and passed to onResponse.
 */
package com.midetec.brivalor.re350k;

import com.midetec.network.response.ResponseHandler;

public abstract class BrivaLorResponseHandler implements ResponseHandler {

    @Override
    public void handle(Object... responses) {
        onResponse((BrivaLorResponse) responses[0]);
    }

    public abstract void onResponse(BrivaLorResponse response);
}
