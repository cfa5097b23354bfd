/*
 * Retrofit interface for the older account service. Each call returns an RxJava Observable that
 * runs its request on subscription and wraps the reply in CloudResult. Most calls post a
 * CloudParams envelope to the root path, so the URL is the same for all of them and only the body
 * tells them apart. Two calls post to /api/v1/account, and one takes a full URL at call time.
 * Calls usable before sign-in carry the static header token-required:false, and the rest leave it
 * out.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.account.params.AccountTokenParams;
import com.jaltatia.cloud.bean.account.params.AppConfigInfoParams;
import com.jaltatia.cloud.bean.account.params.ChangeEmailParams;
import com.jaltatia.cloud.bean.account.params.CheckPasswordParams;
import com.jaltatia.cloud.bean.account.params.CloudUserEmailParams;
import com.jaltatia.cloud.bean.account.params.CloudUserParams;
import com.jaltatia.cloud.bean.account.params.LoginParams;
import com.jaltatia.cloud.bean.account.params.ModifyCloudPasswordParams;
import com.jaltatia.cloud.bean.account.params.RefreshTokenParams;
import com.jaltatia.cloud.bean.account.params.RegisterParams;
import com.jaltatia.cloud.bean.account.params.TopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.params.UpdateAccountInfoParams;
import com.jaltatia.cloud.bean.account.params.UpdateTopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.result.AccountClientListResult;
import com.jaltatia.cloud.bean.account.result.AccountStatusResult;
import com.jaltatia.cloud.bean.account.result.AppConfigInfoResult;
import com.jaltatia.cloud.bean.account.result.CheckPasswordResult;
import com.jaltatia.cloud.bean.account.result.CheckPasswordV1Result;
import com.jaltatia.cloud.bean.account.result.CloudUserResult;
import com.jaltatia.cloud.bean.account.result.LoginResult;
import com.jaltatia.cloud.bean.account.result.LoginV1Result;
import com.jaltatia.cloud.bean.account.result.RefreshTokenResult;
import com.jaltatia.cloud.bean.account.result.TopicSubscriptionResult;
import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * The deprecation covers every method in the interface. AccountV2Api declares calls with many of
 * the same names.
 */
@Deprecated
public interface AccountApi {
    /**
     * Posts to the root path with no static headers, so unlike the pre-login calls it does not
     * send token-required:false.
     */
    @POST("/")
    Observable<CloudResult<AppConfigInfoResult>> getAppConfigInfo(
            @Body CloudParams<AppConfigInfoParams> params);

    /**
     * 登录云端账号
     */
    @Headers({
            "token-required:false"
    })
    @POST("/api/v1/account")
    Observable<CloudResult<LoginV1Result>> loginByAccountV1(
            @Body CloudParams<LoginParams> params);

    /**
     * 登录云端账号
     */
    @Deprecated
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<LoginResult>> loginByAccount(
            @Body CloudParams<LoginParams> params);

    /**
     * token登录云端账号
     */
    @POST("/")
    Observable<CloudResult<Void>> loginByToken(
            @Body CloudParams<CloudUserParams> params);

    /**
     * 验证密码
     */
    @Headers({
            "token-required:false"
    })
    @Deprecated
    @POST("/")
    Observable<CloudResult<CheckPasswordResult>> checkPassword(
            @Body CloudParams<CheckPasswordParams> params);

    /**
     * Takes the same CheckPasswordParams body as the deprecated checkPassword, but posts to
     * /api/v1/account and decodes the reply as CheckPasswordV1Result. The two differ only in
     * endpoint and reply shape.
     */
    @Headers({
            "token-required:false"
    })
    @POST("/api/v1/account")
    Observable<CloudResult<CheckPasswordV1Result>> checkPasswordV1(
            @Body CloudParams<CheckPasswordParams> params);

    /**
     * 注销
     */
    @POST("/")
    Observable<CloudResult<Void>> logout(
            @Body CloudParams<CloudUserParams> params);

    /**
     * 更改密码
     */
    @POST("/")
    Observable<CloudResult<Void>> modifyCloudPassword(
            @Body CloudParams<ModifyCloudPasswordParams> params);

    /**
     * 获取重置密码邮件
     */
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<Void>> getResetPasswordEmail(
            @Body CloudParams<CloudUserEmailParams> params);

    /**
     * 注册
     */
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<Void>> register(
            @Body CloudParams<RegisterParams> params);

    /**
     * 重发验证邮件
     */
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<Void>> resendRegEmail(
            @Body CloudParams<CloudUserEmailParams> params);

    /**
     * 刷新云端Token
     */
    @POST("/")
    Observable<CloudResult<RefreshTokenResult>> refreshToken(
            @Body CloudParams<RefreshTokenParams> params);

    /**
     * 获取用户信息
     */
    @POST("/")
    Observable<CloudResult<CloudUserResult>> getAccountInfo(
            @Body CloudParams<CloudUserParams> params);

    /**
     * 更新用户信息
     */
    @POST("/")
    Observable<CloudResult<Void>> updateAccountInfo(
            @Body CloudParams<UpdateAccountInfoParams> params);

    /**
     * 更新通知订阅
     */
    @POST("/")
    Observable<CloudResult<Void>> updateTopicSubscription(
            @Body CloudParams<UpdateTopicSubscriptionParams> params);

    /**
     * 获取通知订阅
     */
    @POST("/")
    Observable<CloudResult<TopicSubscriptionResult>> getTopicSubscription(
            @Body CloudParams<TopicSubscriptionParams> params);

    /**
     * 更改邮箱
     */
    @POST("/")
    Observable<CloudResult<Void>> changeEmail(
            @Body CloudParams<ChangeEmailParams> params);

    @POST
    @Headers({
            "query-params-required:false",
            "Accept:text/plain"
    })
    Observable<CloudResult<AccountClientListResult>> getAccountValidClientList(@Url String url,
                                                                                @Body AccountTokenParams params);

    /**
     * 获取云端账号状态
     */
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<AccountStatusResult>> getCloudAccountStatus(
            @Body CloudParams<CloudUserParams> params);
}
