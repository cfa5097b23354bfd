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

import http.BodyParam;
import http.GetRequest;
import http.HttpRequest;
import http.HeadersParam;
import http.PostRequest;
import http.PathUrl;
import http.QueryParam;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface DailySummaryApi {

    /**
     * The cipher suite header is sent only on the read endpoints; write, config and support calls
     * omit it.
     */
    @HeadersParam("x-cipher-suite:2")
    @GetRequest("{url}/v1/summary/recent")
    Observable<RecentSummaryListResult> getRecentSummaryList(@PathUrl(value = "url",encoded = true) String host,
                                                              @QueryParam("deviceId") String deviceId,
                                                              @QueryParam("size") int size);

    /**
     * Paged listing; page and pageSize go straight into the query without checks.
     */
    @HeadersParam("x-cipher-suite:2")
    @GetRequest("{url}/v1/summary/list")
    Observable<SummaryListResult> getSummaryList(@PathUrl(value = "url",encoded = true) String host,
                                                  @QueryParam("deviceId") String deviceId,
                                                  @QueryParam("page") int page,
                                                  @QueryParam("pageSize") int pageSize);

    /**
     * date is a string passed as given; it should use the same format the server returns in
     * summaries.
     */
    @HeadersParam("x-cipher-suite:2")
    @GetRequest("{url}/v1/summary")
    Observable<SummaryResult> getSummary(@PathUrl(value = "url",encoded = true) String host,
                                          @QueryParam("deviceId") String deviceId,
                                          @QueryParam("date") String date);

    /**
     * uuid picks one clip within the summary for that device and date.
     */
    @HeadersParam("x-cipher-suite:2")
    @GetRequest("{url}/v1/summary/metadata")
    Observable<SummaryClipInfoResult> getSummaryClipInfo(@PathUrl(value = "url",encoded = true) String host,
                                                          @QueryParam("deviceId") String deviceId,
                                                          @QueryParam("date") String date,
                                                          @QueryParam("uuid") String uuid);

    /**
     * DELETE with a body needs the generic request annotation, since the shorthand verbs here
     * cover only GET and POST; the result is returned directly, not as an observable.
     */
    @HttpRequest(hasBody = true, method = "DELETE", path = "{url}/v1/summary")
    Completable deleteSummary(@PathUrl(value = "url",encoded = true) String host,
                               @BodyParam DeleteSummaryParams params);

    /**
     * Creation is asynchronous: the returned event id is used with the progress and cancel
     * endpoints.
     */
    @PostRequest("{url}/v1/summary")
    Observable<SummaryEventIdResult> createSummary(@PathUrl(value = "url",encoded = true) String host,
                                                    @BodyParam CreateSummaryParams params);

    @PostRequest("{url}/v1/summary/progress")
    Observable<SummaryListCreateResult> checkSummaryCreateProgress(@PathUrl(value = "url",encoded = true) String host,
                                                                    @BodyParam SummaryCreateProgressParams params);

    @PostRequest("{url}/v1/summary/cancel")
    Observable<SummaryEventIdResult> cancelCreateSummary(@PathUrl(value = "url",encoded = true) String host,
                                                          @BodyParam CancelCreateSummaryParams params);

    /**
     * Global flag, not tied to a device, so only the host is sent.
     */
    @GetRequest("{url}/v1/summary/global")
    Observable<SummaryCanaryEnable> getSummaryCanaryEnable(@PathUrl(value = "url",encoded = true) String host);

    @GetRequest("{url}/v1/summary/config")
    Observable<SummaryConfig> getSummaryConfig(@PathUrl(value = "url",encoded = true) String host,
                                                @QueryParam("deviceId") String deviceId);

    /**
     * Same path as getSummaryConfig; POST writes the config that GET reads.
     */
    @PostRequest("{url}/v1/summary/config")
    Completable setSummaryConfig(@PathUrl(value = "url",encoded = true) String host,
                                  @BodyParam SummaryConfig summaryConfig);

    /**
     * Support depends on device type and timezone as well as device id.
     */
    @GetRequest("{url}/v1/summary/support")
    Observable<SummarySupportResult> checkSupportDailySummary(@PathUrl(value = "url",encoded = true) String host,
                                                               @QueryParam("deviceId") String deviceId,
                                                               @QueryParam("deviceType") String deviceType,
                                                               @QueryParam("timezone") String timezone);

    @PostRequest("{url}/v1/summary/timezone")
    Completable setSummaryTimezone(@PathUrl(value = "url",encoded = true) String host,
                                    @BodyParam SummaryTimezoneParams params);
}
