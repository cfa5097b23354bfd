/*
 * Retrofit interface for the version 2 account service. Every call returns an RxJava Observable of
 * a CloudResult, and the request runs when the Observable is subscribed. All but two calls splice
 * a cloud address, unencoded, in front of /api/v2/account/..., so the caller picks the host on
 * each call. That address must have no trailing slash, or the path gets a double slash. Bodies are
 * the bare params objects, not CloudParams envelopes. Every call except getAccountValidClientList
 * sends signature-required:true, and the calls that work before sign-in also send
 * token-required:false.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.account.params.AccountBindParams;
import com.jaltatia.cloud.bean.account.params.AccountStatusAndUrlParams;
import com.jaltatia.cloud.bean.account.params.AccountStatusAndUrlWithCaptchaParams;
import com.jaltatia.cloud.bean.account.params.AccountTokenParams;
import com.jaltatia.cloud.bean.account.params.CheckMFACodeParams;
import com.jaltatia.cloud.bean.account.params.CheckPasswordParams;
import com.jaltatia.cloud.bean.account.params.CloudUserEmailParams;
import com.jaltatia.cloud.bean.account.params.CloudUserParams;
import com.jaltatia.cloud.bean.account.params.CountryCallingCodesParams;
import com.jaltatia.cloud.bean.account.params.LoginV2Params;
import com.jaltatia.cloud.bean.account.params.ModifyCloudPasswordParams;
import com.jaltatia.cloud.bean.account.params.RegisterV2Params;
import com.jaltatia.cloud.bean.account.params.RegisterVeriCodeParams;
import com.jaltatia.cloud.bean.account.params.ResetCloudPasswordParams;
import com.jaltatia.cloud.bean.account.params.TopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.params.UpdateAccountInfoParams;
import com.jaltatia.cloud.bean.account.params.UpdateTopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.result.AccountBindResult;
import com.jaltatia.cloud.bean.account.result.AccountClientListResult;
import com.jaltatia.cloud.bean.account.result.AccountStatusAndUrlResult;
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result;
import com.jaltatia.cloud.bean.account.result.CloudUserResult;
import com.jaltatia.cloud.bean.account.result.CountryCallingCodesResult;
import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.cloud.bean.account.result.RegVeriCodeResult;
import com.jaltatia.cloud.bean.account.result.RegisterV2Result;
import com.jaltatia.cloud.bean.account.result.TopicSubscriptionResult;
import com.jaltatia.cloud.bean.common.CloudResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface AccountV2Api {

    /**
     * Captcha variant of getAccountStatusAndUrl. It takes the host explicitly and a WithCaptcha
     * params body, and returns the same AccountStatusAndUrlResult. With encoded=true the value is
     * not escaped, so an absolute address makes the request go to that host instead of the base
     * URL.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/getAccountStatusAndUrlWithCaptcha")
    Observable<CloudResult<AccountStatusAndUrlResult>> getAccountStatusAndUrlWithCaptcha(@Path(value = "url", encoded = true)
                                                                                          String cloudUrl, @Body AccountStatusAndUrlWithCaptchaParams params);

    /**
     * This is the one signed call with a fixed path, so it always resolves against the Retrofit
     * base URL rather than a host passed by the caller.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("/api/v2/account/getAccountStatusAndUrl")
    Observable<CloudResult<AccountStatusAndUrlResult>> getAccountStatusAndUrl(@Body AccountStatusAndUrlParams params);

    /**
     * Shares LoginV2Params and LoginV2Result with loginByAccount but posts to captchaLogin, so one
     * body shape serves both login routes.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/captchaLogin")
    Observable<CloudResult<LoginV2Result>> captchaLogin(@Path(value = "url", encoded = true)
                                                          String cloudUrl, @Body LoginV2Params params);

    /**
     * Uses the same path as loginByToken below. The two differ in body type and reply type, and
     * this one sends token-required:false.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/login")
    Observable<CloudResult<LoginV2Result>> loginByAccount(@Path(value = "url", encoded = true)
                                                            String cloudUrl, @Body LoginV2Params params);

    /**
     * Returns CheckPasswordV2Result, which differs from the v1 reply in AccountApi even though the
     * CheckPasswordParams body is shared.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/checkPassword")
    Observable<CloudResult<CheckPasswordV2Result>> checkPassword(@Path(value = "url", encoded = true)
                                                                   String cloudUrl, @Body CheckPasswordParams params);

    /**
     * Registration sends token-required:false like the other pre-login calls, and its reply is
     * typed RegisterV2Result.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/register")
    Observable<CloudResult<RegisterV2Result>> register(@Path(value = "url", encoded = true)
                                                         String cloudUrl, @Body RegisterV2Params params);

    /**
     * Omits token-required:false, as every call acting on a signed-in account does. Its
     * AccountBindParams body is also used by sendBindVerifyCode.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/bindEmailOrMobileInfo")
    Observable<CloudResult<AccountBindResult>> bindEmailOrMobileInfo(@Path(value = "url", encoded = true)
                                                                       String cloudUrl, @Body AccountBindParams params);

    /**
     * Reads the subscription using TopicSubscriptionParams, while updateTopicSubscription writes
     * it with a separate params type.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/getTopicSubscription")
    Observable<CloudResult<TopicSubscriptionResult>> getTopicSubscription(@Path(value = "url", encoded = true)
                                                                            String cloudUrl, @Body TopicSubscriptionParams subscriptionParams);

    /**
     * A pre-login lookup that carries no account data, but the host must still be given for the
     * path.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/getCountryCallingCodes")
    Observable<CloudResult<CountryCallingCodesResult>> getCountryCallingCodes(@Path(value = "url", encoded = true)
                                                                                String cloudUrl, @Body CountryCallingCodesParams codesParams);

    /**
     * Requesting and checking the registration code both take RegisterVeriCodeParams, so one
     * object can serve both calls.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/getRegVeriCode")
    Observable<CloudResult<RegVeriCodeResult>> getRegVeriCode(@Path(value = "url", encoded = true)
                                                                String cloudUrl, @Body RegisterVeriCodeParams veriCodeParams);

    /**
     * The data type is Void, so only the CloudResult envelope carries anything to judge success
     * by.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/checkRegVeriCode")
    Observable<CloudResult<Void>> checkRegVeriCode(@Path(value = "url", encoded = true)
                                                     String cloudUrl, @Body RegisterVeriCodeParams veriCodeParams);

    /**
     * Acts on the current session, so unlike the pre-login calls it does not send
     * token-required:false.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/getAccountInfo")
    Observable<CloudResult<CloudUserResult>> getAccountInfo(@Path(value = "url", encoded = true)
                                                              String cloudUrl, @Body CloudUserParams userParams);

    /**
     * Reset by email, using the same CloudUserEmailParams body as resendRegEmail.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/getResetPasswordEmail")
    Observable<CloudResult<Void>> getResetPasswordEmail(@Path(value = "url", encoded = true)
                                                          String cloudUrl, @Body CloudUserEmailParams emailParams);

    /**
     * First of three calls that share ResetCloudPasswordParams. All three send
     * token-required:false and return Void data.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/getResetPasswordVeriCode")
    Observable<CloudResult<Void>> getResetPasswordVeriCode(@Path(value = "url", encoded = true)
                                                             String cloudUrl, @Body ResetCloudPasswordParams passwordParams);

    /**
     * Takes the same body type as the code request and the final reset, so fields can carry over
     * between the three calls.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/checkResetPasswordVeriCode")
    Observable<CloudResult<Void>> checkResetPasswordVeriCode(@Path(value = "url", encoded = true)
                                                               String cloudUrl, @Body ResetCloudPasswordParams passwordParams);

    /**
     * Differs from the other two reset calls only in its path, and returns no typed data.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/resetCloudPassword")
    Observable<CloudResult<Void>> resetCloudPassword(@Path(value = "url", encoded = true)
                                                       String cloudUrl, @Body ResetCloudPasswordParams passwordParams);

    /**
     * Uses CloudUserEmailParams, the same body as getResetPasswordEmail.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/account/resendRegEmail")
    Observable<CloudResult<Void>> resendRegEmail(@Path(value = "url", encoded = true)
                                                   String cloudUrl, @Body CloudUserEmailParams emailParams);

    /**
     * Signed and sent without token-required:false. It pairs with bindEmailOrMobileInfo through
     * the shared AccountBindParams.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/sendBindVerifyCode")
    Observable<CloudResult<Void>> sendBindVerifyCode(@Path(value = "url", encoded = true)
                                                       String cloudUrl, @Body AccountBindParams params);

    /**
     * Returns Void data, so the typed result does not echo the updated fields.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/updateAccountInfo")
    Observable<CloudResult<Void>> updateAccountInfo(@Path(value = "url", encoded = true)
                                                      String cloudUrl, @Body UpdateAccountInfoParams updateAccountInfoParams);

    /**
     * Writing counterpart of getTopicSubscription. Its Void data means the new state is not
     * returned.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/updateTopicSubscription")
    Observable<CloudResult<Void>> updateTopicSubscription(@Path(value = "url", encoded = true)
                                                            String cloudUrl, @Body UpdateTopicSubscriptionParams params);

    /**
     * Posts to the same login path as loginByAccount, but with CloudUserParams and without
     * token-required:false. The reply is read as Void.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/login")
    Observable<CloudResult<Void>> loginByToken(@Path(value = "url", encoded = true)
                                                 String cloudUrl, @Body CloudUserParams userParams);

    /**
     * Takes the same CloudUserParams as loginByToken and getAccountInfo, and sends no
     * token-required:false.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/logout")
    Observable<CloudResult<Void>> logout(@Path(value = "url", encoded = true)
                                           String cloudUrl, @Body CloudUserParams userParams);

    /**
     * Sends the signature header but not token-required:false, unlike the other calls that return
     * LoginV2Result.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/checkMFACodeAndLogin")
    Observable<CloudResult<LoginV2Result>> checkMFACodeAndLogin(@Path(value = "url", encoded = true)
                                                          String cloudUrl, @Body CheckMFACodeParams params);

    /**
     * Changes the password of the signed-in account, so it omits token-required:false, unlike
     * resetCloudPassword.
     */
    @Headers({
            "signature-required:true"
    })
    @POST("{url}/api/v2/account/modifyCloudPassword")
    Observable<CloudResult<Void>> modifyCloudPassword(@Path(value = "url", encoded = true)
                                                        String cloudUrl, @Body ModifyCloudPasswordParams passwordParams);

    @Headers({
            "query-params-required:false",
            "Accept:text/plain"
    })
    @POST
    Observable<CloudResult<AccountClientListResult>> getAccountValidClientList(@Url String cloudUrl,
                                                                                @Body AccountTokenParams tokenParams);

}
