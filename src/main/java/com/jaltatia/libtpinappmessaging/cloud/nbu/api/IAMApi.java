/*
 * Declares Retrofit endpoints for the in-app messaging service, returning RxJava streams:
 * canary-user status, counts of shown tasks, banner-close and event reports, materials, the
 * discover entrance, and a JWT. Every method takes the host as an encoded path segment, so one
 * interface serves any base URL the caller picks, and most also take a country code and token
 * headers. The JWT from getTokenV3 is the kind of value other methods accept in their
 * X-Authorization-JWT header, so callers normally fetch it before those requests.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.api;

import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.CanaryUserStatus;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.DiscoverEntranceResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Event;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.MaterialsResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.ShowedTaskParams;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.ShowedTaskResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.TokenInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Each method carries two fixed headers; only getMaterials and getTokenV3 set the signature flag
 * to false. Methods returning Response wrappers let callers read status codes and headers, and
 * under Retrofit's RxJava adapter a non-2xx reply is emitted as a Response rather than an error;
 * bare Observable and Completable methods signal an HTTP error instead.
 */
public interface IAMApi {

    @GET("{url}/v1/canary/terminal-user")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<CanaryUserStatus> getCanaryUser(@Path(value = "url", encoded = true) String baseUrl,
                                                @Query("serviceId") String serviceId,
                                                @Query("terminalId") String terminalUUID,
                                                @Header("x-country-code") String deviceCountry);

    /**
     * Account-scoped overload of getCanaryUser, told apart from the terminal version only by its
     * parameter list. The accountId is marked encoded, so the caller must pass it already
     * URL-encoded; Retrofit leaves out a query parameter or header whose value is null.
     */
    @GET("{url}/app/v3/canary/user")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<Response<CanaryUserStatus>> getCanaryUser(@Path(value = "url", encoded = true) String baseUrl,
                                                          @Query(value = "accountId", encoded = true) String accountId,
                                                          @Query("serviceId") String serviceId,
                                                          @Header("x-country-code") String deviceCountry,
                                                          @Header("X-Authorization-JWT") String token,
                                                          @Header("Authorization") String userToken);

    /**
     * Same terminal endpoint as the first getCanaryUser, but with a list of service ids: Retrofit
     * sends each element as its own repeated serviceId parameter, so ["a","b"] becomes
     * serviceId=a&serviceId=b.
     */
    @GET("{url}/v1/canary/terminal-user")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<Response<CanaryUserStatus>> getCanaryUserMulti(@Path(value = "url", encoded = true) String baseUrl,
                                                               @Query("serviceId") List<String> serviceId,
                                                               @Query("terminalId") String terminalUUID,
                                                               @Header("x-country-code") String deviceCountry);

    /**
     * List form of the account-scoped canary query; it sends repeated serviceId parameters and
     * also expects an already-encoded accountId.
     */
    @GET("{url}/app/v3/canary/user")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<Response<CanaryUserStatus>> getCanaryUserMulti(@Path(value = "url", encoded = true) String baseUrl,
                                                               @Query(value = "accountId", encoded = true) String accountId,
                                                               @Query("serviceId") List<String> serviceId,
                                                               @Header("x-country-code") String deviceCountry,
                                                               @Header("X-Authorization-JWT") String token,
                                                               @Header("Authorization") String userToken);

    /**
     * Posts the shown-task parameters as the serialized request body and returns the server's
     * result wrapped in a Response.
     */
    @POST("{url}/app/v3/tasks/count")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<Response<ShowedTaskResult>> uploadShowedTask(@Path(value = "url", encoded = true) String baseUrl,
                                                             @Body ShowedTaskParams params,
                                                             @Header("x-country-code") String deviceCountry,
                                                             @Header("X-Authorization-JWT") String token,
                                                             @Header("Authorization") String userToken);

    /**
     * Completes with no value once the close succeeds. The flag is a primitive int, so it is sent
     * on every request and cannot be omitted the way a null query value would be.
     */
    @POST("{url}/app/v3/tasks/close")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Completable closeBanner(@Path(value = "url", encoded = true) String baseUrl,
                             @Body Event params,
                             @Header("x-country-code") String deviceCountry,
                             @Query("disableDataAnalysisReport") int disableDataAnalysisReport,
                             @Header("X-Authorization-JWT") String token);

    /**
     * Reports an event using the same body type as closeBanner, but without the analysis-report
     * flag or a user Authorization header.
     */
    @POST("{url}/app/v3/tasks/event")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Completable uploadEvent(@Path(value = "url", encoded = true) String baseUrl,
                             @Body Event params,
                             @Header("x-country-code") String deviceCountry,
                             @Header("X-Authorization-JWT") String token);

    /**
     * Fetches materials of the given type for an account; unlike the canary queries, accountId
     * here is percent-encoded by Retrofit.
     */
    @GET("{url}/app/v3/materials")
    @Headers({"Authorization-Required:false", "nbu-signature-required:false"})
    Observable<Response<MaterialsResult>> getMaterials(@Path(value = "url", encoded = true) String baseUrl,
                                                        @Query("accountId") String accountId,
                                                        @Query("materialType") String type,
                                                        @Header("x-country-code") String deviceCountry,
                                                        @Header("X-Authorization-JWT") String token,
                                                        @Header("Authorization") String userToken);

    /**
     * The only call that takes no JWT; it sends the user token and returns token info directly, so
     * an HTTP failure arrives as an error.
     */
    @GET("{url}/app/v3/jwt")
    @Headers({"Authorization-Required:false", "nbu-signature-required:false"})
    Observable<TokenInfo> getTokenV3(@Path(value = "url", encoded = true) String baseUrl,
                                      @Header("Authorization") String userToken,
                                      @Header("x-country-code") String deviceCountry);

    /**
     * lastShowTime is a primitive long, so it is always sent; callers with no previous showing
     * must still pick a value.
     */
    @GET("{url}/app/v3/message/entrance")
    @Headers({"Authorization-Required:false", "nbu-signature-required:true"})
    Observable<Response<DiscoverEntranceResult>> getDiscoverEntrance(@Path(value = "url", encoded = true) String baseUrl,
                                                                      @Query("accountId") String accountId,
                                                                      @Query("lastShowTime") long lastShowTime,
                                                                      @Query("disableDataAnalysisReport") int disableDataAnalysisReport,
                                                                      @Header("x-country-code") String deviceCountry,
                                                                      @Header("X-Authorization-JWT") String token,
                                                                      @Header("Authorization") String userToken);


}
