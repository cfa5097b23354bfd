package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.routerserver.ata.PassthroughCommandParams;
import com.jaltatia.nbu.bean.routerserver.ata.PassthroughCommandResult;
import com.jaltatia.nbu.bean.routerserver.ata.PassthroughProxyResult;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * Passes a command through the ATA proxy; url is the server base, inserted without encoding.
 */
public interface PassthroughProxyApi {
   @o_2("{url}/v1/ata-proxy/proxy-passthrough")
   Observable<PassthroughProxyResult<PassthroughCommandResult>> proxyPassthrough(@s_2(value = "url",encoded = true) String url, @a_2 PassthroughCommandParams command);
}
