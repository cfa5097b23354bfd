package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.routerserver.ata.PassthroughCommandParams;
import com.jaltatia.nbu.bean.routerserver.ata.PassthroughCommandResult;
import com.jaltatia.nbu.bean.routerserver.ata.PassthroughProxyResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Passes a command through the ATA proxy; url is the server base, inserted without encoding.
 */
public interface PassthroughProxyApi {
   @POST("{url}/v1/ata-proxy/proxy-passthrough")
   Observable<PassthroughProxyResult<PassthroughCommandResult>> proxyPassthrough(@Path(value = "url",encoded = true) String url, @Body PassthroughCommandParams command);
}
