package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.routerserver.RouterServerResult;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandConfigResult;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandsListToDeleteParams;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandsUploadParams;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * ATA proxy endpoints for opcode result caching; url is the server base, inserted without
 * encoding.
 */
public interface AppCommandDataApi {
   @o_2("{url}/v1/ata-proxy/retrieve-opcode-ttl")
   Observable<RouterServerResult<AppCommandConfigResult>> fetchAppCommandsResult(@s_2(value = "url",encoded = true) String url);

   /**
    * The body lists which cached opcode results to remove.
    */
   @o_2("{url}/v1/ata-proxy/delete-opcode-result-cache")
   Observable<RouterServerResult<Void>> deleteOpCodeListCache(@s_2(value = "url",encoded = true) String url, @a_2 AppCommandsListToDeleteParams cacheInfo);

   @o_2("{url}/v1/ata-proxy/cache-opcode-execution-results")
   Observable<RouterServerResult<Void>> uploadAppCommands(@s_2(value = "url",encoded = true) String url, @a_2 AppCommandsUploadParams commandsInfo);
}
