package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.routerserver.afc.AfcCountryBean;

import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * AFC country list endpoint; the url is the server base, inserted without encoding.
 */
public interface AfcApi {
   @POST("{url}/v1/afc/retrieve-support-countries")
   Observable<CloudResult<AfcCountryBean>> getAfcCountries(@Path(value = "url",encoded = true) String url);
}
