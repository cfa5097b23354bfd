package com.jaltatia.nbu.api;

import androidx.annotation.Nullable;

import com.jaltatia.nbu.bean.routerserver.RouterServerResult;
import com.jaltatia.nbu.bean.routerserver.ai.AIAvatarParams;
import com.jaltatia.nbu.bean.routerserver.ai.AIAvatarQuotaParams;
import com.jaltatia.nbu.bean.routerserver.ai.AIAvatarQuotaResult;
import com.jaltatia.nbu.bean.routerserver.ai.AIAvatarResult;
import com.jaltatia.nbu.bean.routerserver.ai.AIInsightParams;
import com.jaltatia.nbu.bean.routerserver.ai.AIInsightResult;
import com.jaltatia.nbu.bean.routerserver.ai.AIInsightSummaryParams;
import com.jaltatia.nbu.bean.routerserver.ai.AIInsightSummaryResult;
import com.jaltatia.nbu.bean.routerserver.ai.AINextActionParams;
import com.jaltatia.nbu.bean.routerserver.ai.AINextActionResult;
import com.jaltatia.nbu.bean.routerserver.ai.AINicknameParams;
import com.jaltatia.nbu.bean.routerserver.ai.AINicknameResult;
import com.jaltatia.nbu.bean.routerserver.ai.AIObFeedbackBean;
import com.jaltatia.nbu.bean.routerserver.ai.AISettingsBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * AI assistant endpoints; every call carries an ut-formatted Authorization header and a base URL
 * inserted unencoded.
 */
public interface AIAssistantApi {
   /**
    * The header value is a format string, with %s filled in with the token.
    */
   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/insight")
   Observable<RouterServerResult<AIInsightResult>> getAIInsight(@Path(value = "url",encoded = true) String url, @Body AIInsightParams params);

   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/insight-summary")
   Observable<RouterServerResult<AIInsightSummaryResult>> getAIInsightSummary(@Path(value = "url",encoded = true) String url, @Body AIInsightSummaryParams params);

   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/avatar")
   Observable<RouterServerResult<AIAvatarResult>> getAIAvatar(@Path(value = "url",encoded = true) String url, @Body AIAvatarParams params);

   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/quota")
   Observable<RouterServerResult<AIAvatarQuotaResult>> getAIAvatarQuota(@Path(value = "url",encoded = true) String url, @Body AIAvatarQuotaParams params);

   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/next-action")
   Observable<RouterServerResult<AINextActionResult>> getNextActions(@Path(value = "url",encoded = true) String url, @Body AINextActionParams params);

   /**
    * The only GET here; deviceId is a query parameter and may be null.
    */
   @GET("{url}/v1/ai/setting")
   @Headers("Authorization-Format:ut|%s")
   Observable<RouterServerResult<AISettingsBean>> getAISettings(@Path(value = "url",encoded = true) String url, @Query("deviceId") @Nullable String deviceId);

   /**
    * Same path as getAISettings but POST, and it returns a nickname result rather than the
    * settings bean.
    */
   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/setting")
   Observable<RouterServerResult<AINicknameResult>> updateAISettings(@Path(value = "url",encoded = true) String url, @Body AISettingsBean params);

   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/onboarding-nickname")
   Observable<RouterServerResult<AINicknameResult>> recognizeAudioNickname(@Path(value = "url",encoded = true) String url, @Body AINicknameParams params);

   /**
    * The response body is Void; only the result wrapper is read.
    */
   @Headers("Authorization-Format:ut|%s")
   @POST("{url}/v1/ai/ob-feedback")
   Observable<RouterServerResult<Void>> uploadObFeedback(@Path(value = "url",encoded = true) String url, @Body AIObFeedbackBean params);
}
