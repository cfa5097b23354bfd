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

import app.rx.a_2;
import app.rx.r_2;

/**
 * Define http interface of robot thing related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface RobotThingApi {

    /**
     * The fixed ruleType=schedule query in the path is sent alongside startIndex, which sets where
     * the returned page begins.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=schedule")
    r_2<ThingRuleListResult<ScheduleRule>> getScheduleRuleList(@Path(value  = "url", encoded = true) String url,
                                                                       @Path(value  = "thingName") String deviceId,
                                                                       @Query("startIndex") int startIndex);

    /**
     * The rule type sits in the path here rather than in a query, unlike the listing call.
     */
    @POST("{url}/v1/things/{thingName}/rules/type/schedule")
    r_2<ThingRuleUpdateResult> addScheduleRule(@Path(value = "url", encoded = true) String url,
                                                                @Path(value = "thingName") String deviceId,
                                                                @Body ScheduleRule scheduleRule);

    /**
     * Replaces the rule named by ruleId; thingName and ruleId are path-escaped by Retrofit, unlike
     * url.
     */
    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/schedule")
    r_2<ThingRuleUpdateResult> updateScheduleRule(@Path(value = "url", encoded = true) String url,
                                                                @Path(value = "thingName") String deviceId,
                                                                @Path(value = "ruleId") String ruleId,
                                                                @Body ScheduleRule scheduleRule);

    /**
     * Batch delete goes through POST so the rule ids can travel in a body.
     */
    @POST("{url}/v1/things/{thingName}/rules/batchDelete")
    a_2 deleteThingRule(@Path(value = "url", encoded = true) String url,
                                            @Path(value = "thingName") String deviceId,
                                            @Body ThingRuleDeleteParams params);
    

    /**
     * Lists the voice packages available to the robot.
     */
    @GET("{url}/v1/voice-packages")
    r_2<VoicePackages> getRobotVoicePackages(@Path(value = "url", encoded = true) String url);

    /**
     * Fetches a signed URL for one package; the package is chosen by the voicePackageId query.
     */
    @GET("{url}/v1/voice-packages/signed-url")
    r_2<SignedUrl> getRobotVoicePackagesSignedUrl(@Path(value = "url", encoded = true) String url,
                                                          @Query("voicePackageId")String voicePackageId);

}
