package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.routerserver.RouterServerResult;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandConfigResult;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandsListToDeleteParams;
import com.jaltatia.nbu.bean.routerserver.command.AppCommandsUploadParams;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * ATA proxy endpoints for opcode result caching; url is the server base, inserted without
 * encoding.
 */
public interface AppCommandDataApi {
   @POST("{url}/v1/ata-proxy/retrieve-opcode-ttl")
   Observable<RouterServerResult<AppCommandConfigResult>> fetchAppCommandsResult(@Path(value = "url",encoded = true) String url);

   /**
    * The body lists which cached opcode results to remove.
    */
   @POST("{url}/v1/ata-proxy/delete-opcode-result-cache")
   Observable<RouterServerResult<Void>> deleteOpCodeListCache(@Path(value = "url",encoded = true) String url, @Body AppCommandsListToDeleteParams cacheInfo);

   @POST("{url}/v1/ata-proxy/cache-opcode-execution-results")
   Observable<RouterServerResult<Void>> uploadAppCommands(@Path(value = "url",encoded = true) String url, @Body AppCommandsUploadParams commandsInfo);
}
