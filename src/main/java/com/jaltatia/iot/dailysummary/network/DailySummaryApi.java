/*
 * Declares the Retrofit endpoints for daily summaries: recent and paged lists, one summary by
 * date, clip metadata, creating with progress polling and cancel, deleting, a global canary flag,
 * per-device config, a support check and a timezone update. Every method takes the host as an
 * encoded path segment, so the caller's value is placed before "/v1/summary" without URL-escaping.
 * Reads return Observable result beans, while delete, config update and timezone update return
 * Completable because no body is read back.
 */
package com.jaltatia.iot.dailysummary.network;

import com.jaltatia.iot.dailysummary.network.bean.common.SummaryCanaryEnable;
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryConfig;
import com.jaltatia.iot.dailysummary.network.bean.params.CancelCreateSummaryParams;
import com.jaltatia.iot.dailysummary.network.bean.params.CreateSummaryParams;
import com.jaltatia.iot.dailysummary.network.bean.params.DeleteSummaryParams;
import com.jaltatia.iot.dailysummary.network.bean.params.SummaryCreateProgressParams;
import com.jaltatia.iot.dailysummary.network.bean.params.SummaryTimezoneParams;
import com.jaltatia.iot.dailysummary.network.bean.result.RecentSummaryListResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryClipInfoResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryEventIdResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryListCreateResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryListResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryResult;
import com.jaltatia.iot.dailysummary.network.bean.result.SummarySupportResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface DailySummaryApi {

    /**
     * Only the four GET calls for recent, list, single summary and metadata send this header; the
     * other endpoints send none.
     */
    @Headers("x-cipher-suite:2")
    @GET("{url}/v1/summary/recent")
    Observable<RecentSummaryListResult> getRecentSummaryList(@Path(value = "url",encoded = true) String host,
                                                              @Query("deviceId") String deviceId,
                                                              @Query("size") int size);

    @Headers("x-cipher-suite:2")
    @GET("{url}/v1/summary/list")
    Observable<SummaryListResult> getSummaryList(@Path(value = "url",encoded = true) String host,
                                                  @Query("deviceId") String deviceId,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    @Headers("x-cipher-suite:2")
    @GET("{url}/v1/summary")
    Observable<SummaryResult> getSummary(@Path(value = "url",encoded = true) String host,
                                          @Query("deviceId") String deviceId,
                                          @Query("date") String date);

    @Headers("x-cipher-suite:2")
    @GET("{url}/v1/summary/metadata")
    Observable<SummaryClipInfoResult> getSummaryClipInfo(@Path(value = "url",encoded = true) String host,
                                                          @Query("deviceId") String deviceId,
                                                          @Query("date") String date,
                                                          @Query("uuid") String uuid);

    @HTTP(hasBody = true, method = "DELETE", path = "{url}/v1/summary")
    Completable deleteSummary(@Path(value = "url",encoded = true) String host,
                               @Body DeleteSummaryParams params);

    /**
     * Create and cancel both return SummaryEventIdResult, and progress is polled with a separate
     * POST carrying SummaryCreateProgressParams.
     */
    @POST("{url}/v1/summary")
    Observable<SummaryEventIdResult> createSummary(@Path(value = "url",encoded = true) String host,
                                                    @Body CreateSummaryParams params);

    @POST("{url}/v1/summary/progress")
    Observable<SummaryListCreateResult> checkSummaryCreateProgress(@Path(value = "url",encoded = true) String host,
                                                                    @Body SummaryCreateProgressParams params);

    @POST("{url}/v1/summary/cancel")
    Observable<SummaryEventIdResult> cancelCreateSummary(@Path(value = "url",encoded = true) String host,
                                                          @Body CancelCreateSummaryParams params);

    /**
     * Unlike the other reads, this call sends no query parameters, only the host.
     */
    @GET("{url}/v1/summary/global")
    Observable<SummaryCanaryEnable> getSummaryCanaryEnable(@Path(value = "url",encoded = true) String host);

    /**
     * Config is read by GET keyed on deviceId and written by POST to the same path with the whole
     * SummaryConfig as the body.
     */
    @GET("{url}/v1/summary/config")
    Observable<SummaryConfig> getSummaryConfig(@Path(value = "url",encoded = true) String host,
                                                @Query("deviceId") String deviceId);

    @POST("{url}/v1/summary/config")
    Completable setSummaryConfig(@Path(value = "url",encoded = true) String host,
                                  @Body SummaryConfig summaryConfig);

    /**
     * Support is checked per device, with device type and timezone passed as query strings.
     */
    @GET("{url}/v1/summary/support")
    Observable<SummarySupportResult> checkSupportDailySummary(@Path(value = "url",encoded = true) String host,
                                                               @Query("deviceId") String deviceId,
                                                               @Query("deviceType") String deviceType,
                                                               @Query("timezone") String timezone);

    @POST("{url}/v1/summary/timezone")
    Completable setSummaryTimezone(@Path(value = "url",encoded = true) String host,
                                    @Body SummaryTimezoneParams params);
}
