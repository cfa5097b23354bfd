package com.jaltatia.iot.weeklyreport.network;

import com.jaltatia.iot.weeklyreport.network.bean.params.WeeklyReportTimezoneParams;
import com.jaltatia.iot.weeklyreport.network.bean.result.WeeklyReportDateListResult;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The weekly report endpoints of the Tapo Care server; like the daily summary's, each takes the
 * server base URL from AppUrlRepository as an encoded path variable.
 */
public interface WeeklyReportApi {

    /**
     * One page of report dates in the given order ("desc" for the newest first). The raw response
     * is returned so the caller can tell a missing body from an empty page.
     */
    @GET("{url}/v1/weekly-report/dates")
    Observable<Response<WeeklyReportDateListResult>> getWeeklyReportDates(@Path(value = "url", encoded = true) String host,
                                                                          @Query("page") int page,
                                                                          @Query("order") String order);

    @POST("{url}/v1/weekly-report/timezone")
    Completable updateWeeklyReportTimezone(@Path(value = "url", encoded = true) String host,
                                           @Body WeeklyReportTimezoneParams params);
}
