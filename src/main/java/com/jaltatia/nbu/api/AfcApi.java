package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.routerserver.afc.AfcCountryBean;

import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * AFC country list endpoint; the url is the server base, inserted without encoding.
 */
public interface AfcApi {
   @o_2("{url}/v1/afc/retrieve-support-countries")
   Observable<CloudResult<AfcCountryBean>> getAfcCountries(@s_2(value = "url",encoded = true) String url);
}
