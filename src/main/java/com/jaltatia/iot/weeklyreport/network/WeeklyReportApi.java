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
 * The weekly report endpoints of the camera plan's server; each path names its own method (the server's paths are
 * nowhere in the code), and each takes the server base URL from AppUrlRepository as an encoded path variable.
 */
public interface WeeklyReportApi {

    /**
     * One page of report dates in the given order ("desc" for the newest first). The raw response
     * is returned so the caller can tell a missing body from an empty page.
     */
    @GET("{url}/getWeeklyReportDates")
    Observable<Response<WeeklyReportDateListResult>> getWeeklyReportDates(@Path(value = "url", encoded = true) String host,
                                                                          @Query("page") int page,
                                                                          @Query("order") String order);

    @POST("{url}/updateWeeklyReportTimezone")
    Completable updateWeeklyReportTimezone(@Path(value = "url", encoded = true) String host,
                                           @Body WeeklyReportTimezoneParams params);
}
