/*
 * Declares Retrofit endpoints for a thing's schedule rules and for robot voice packages. Schedule
 * rules are listed, added, updated and batch deleted under the thing's rules path, with the device
 * id filling the thingName segment. Voice packages are listed, and a signed url is fetched for one
 * package by id.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.robot.ScheduleRule;
import com.jaltatia.iot.cloud.bean.robot.SignedUrl;
import com.jaltatia.iot.cloud.bean.robot.VoicePackages;
import com.jaltatia.iot.cloud.bean.thing.params.ThingRuleDeleteParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Define http interface of robot thing related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface RobotThingApi {

    /**
     * The fixed ruleType=schedule query sits in the relative path and Retrofit appends startIndex
     * after it, so startIndex 0 gives ?ruleType=schedule&startIndex=0; deviceId is URL-escaped,
     * unlike url.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=schedule")
    Observable<ThingRuleListResult<ScheduleRule>> getScheduleRuleList(@Path(value  = "url", encoded = true) String url,
                                                                       @Path(value  = "thingName") String deviceId,
                                                                       @Query("startIndex") int startIndex);

    @POST("{url}/v1/things/{thingName}/rules/type/schedule")
    Observable<ThingRuleUpdateResult> addScheduleRule(@Path(value = "url", encoded = true) String url,
                                                                @Path(value = "thingName") String deviceId,
                                                                @Body ScheduleRule scheduleRule);

    /**
     * Update differs from add by verb and by the ruleId segment; both send the whole ScheduleRule
     * as the body.
     */
    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/schedule")
    Observable<ThingRuleUpdateResult> updateScheduleRule(@Path(value = "url", encoded = true) String url,
                                                                @Path(value = "thingName") String deviceId,
                                                                @Path(value = "ruleId") String ruleId,
                                                                @Body ScheduleRule scheduleRule);

    /**
     * Deletion is a POST to a batchDelete path with what to delete carried in
     * ThingRuleDeleteParams, not a DELETE per rule.
     */
    @POST("{url}/v1/things/{thingName}/rules/batchDelete")
    Completable deleteThingRule(@Path(value = "url", encoded = true) String url,
                                            @Path(value = "thingName") String deviceId,
                                            @Body ThingRuleDeleteParams params);
    

    @GET("{url}/v1/voice-packages")
    Observable<VoicePackages> getRobotVoicePackages(@Path(value = "url", encoded = true) String url);

    /**
     * A null voicePackageId is dropped from the query string.
     */
    @GET("{url}/v1/voice-packages/signed-url")
    Observable<SignedUrl> getRobotVoicePackagesSignedUrl(@Path(value = "url", encoded = true) String url,
                                                          @Query("voicePackageId")String voicePackageId);

}
