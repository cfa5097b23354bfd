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

import jw0.a_2;
import jw0.f_2;
import jw0.k_2;
import jw0.o_2;
import jw0.s_2;
import jw0.t_2;

import io.reactivex.Observable;

/**
 * AI assistant endpoints; every call carries an ut-formatted Authorization header and a base URL
 * inserted unencoded.
 */
public interface AIAssistantApi {
   /**
    * The header value is a format string, with %s filled in with the token.
    */
   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/insight")
   Observable<RouterServerResult<AIInsightResult>> getAIInsight(@s_2(value = "url",encoded = true) String url, @a_2 AIInsightParams params);

   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/insight-summary")
   Observable<RouterServerResult<AIInsightSummaryResult>> getAIInsightSummary(@s_2(value = "url",encoded = true) String url, @a_2 AIInsightSummaryParams params);

   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/avatar")
   Observable<RouterServerResult<AIAvatarResult>> getAIAvatar(@s_2(value = "url",encoded = true) String url, @a_2 AIAvatarParams params);

   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/quota")
   Observable<RouterServerResult<AIAvatarQuotaResult>> getAIAvatarQuota(@s_2(value = "url",encoded = true) String url, @a_2 AIAvatarQuotaParams params);

   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/next-action")
   Observable<RouterServerResult<AINextActionResult>> getNextActions(@s_2(value = "url",encoded = true) String url, @a_2 AINextActionParams params);

   /**
    * The only GET here; deviceId is a query parameter and may be null.
    */
   @f_2("{url}/v1/ai/setting")
   @k_2("Authorization-Format:ut|%s")
   Observable<RouterServerResult<AISettingsBean>> getAISettings(@s_2(value = "url",encoded = true) String url, @t_2("deviceId") @Nullable String deviceId);

   /**
    * Same path as getAISettings but POST, and it returns a nickname result rather than the
    * settings bean.
    */
   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/setting")
   Observable<RouterServerResult<AINicknameResult>> updateAISettings(@s_2(value = "url",encoded = true) String url, @a_2 AISettingsBean params);

   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/onboarding-nickname")
   Observable<RouterServerResult<AINicknameResult>> recognizeAudioNickname(@s_2(value = "url",encoded = true) String url, @a_2 AINicknameParams params);

   /**
    * The response body is Void; only the result wrapper is read.
    */
   @k_2("Authorization-Format:ut|%s")
   @o_2("{url}/v1/ai/ob-feedback")
   Observable<RouterServerResult<Void>> uploadObFeedback(@s_2(value = "url",encoded = true) String url, @a_2 AIObFeedbackBean params);
}
