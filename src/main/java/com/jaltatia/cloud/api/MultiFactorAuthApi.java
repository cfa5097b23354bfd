package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.mfa.params.ChangeMfaEmailParams;
import com.jaltatia.cloud.bean.mfa.params.CheckOldMfaEmailParams;
import com.jaltatia.cloud.bean.mfa.params.EmailBindParams;
import com.jaltatia.cloud.bean.mfa.params.GetNewMfaEmailCodeParams;
import com.jaltatia.cloud.bean.mfa.params.MfaDisableParams;
import com.jaltatia.cloud.bean.mfa.params.MfaEnableParams;
import com.jaltatia.cloud.bean.mfa.params.TerminalInfoListByPageParams;
import com.jaltatia.cloud.bean.mfa.params.TerminalListParams;
import com.jaltatia.cloud.bean.mfa.params.TerminalParams;
import com.jaltatia.cloud.bean.mfa.params.TrustCandidateListParams;
import com.jaltatia.cloud.bean.mfa.params.TrustedTerminalRemoveParams;
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfoResult;
import com.jaltatia.cloud.bean.mfa.result.CheckOldMFAEmailResult;
import com.jaltatia.cloud.bean.mfa.result.EmailBindResult;
import com.jaltatia.cloud.bean.mfa.result.MfaResult;
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo;
import com.jaltatia.cloud.bean.mfa.result.TerminalInfoListByPageResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * MFA
 */
public interface MultiFactorAuthApi {

    /**
     * Get MFA feature status.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getMFAFeatureStatus")
    Observable<CloudResult<MfaResult>> getMFAFeatureStatus(@Path(value = "url", encoded = true) String baseUrl);

    /**
     * Disable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/disableMFA")
    Observable<CloudResult<Void>> disableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body MfaDisableParams params);

    /**
     * Securely disable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/secureDisableMFA")
    Observable<CloudResult<Void>> secureDisableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body MfaDisableParams params);

    /**
     * Get the Email verification code used to disable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getEmailVC4DisableMFA")
    Observable<CloudResult<Void>> getEmailVC4DisableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Get the SMS verification code used to disable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getSmsVC4DisableMFA")
    Observable<CloudResult<Void>> getSmsVC4DisableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Get the Email verification code used to enable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getEmailVC4EnableMFA")
    Observable<CloudResult<Void>> getEmailVC4EnableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Get the SMS verification code used to enable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getSmsVC4EnableMFA")
    Observable<CloudResult<Void>> getSmsVC4EnableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Enable MFA.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/enableMFA")
    Observable<CloudResult<Void>> enableMFA(@Path(value = "url", encoded = true) String baseUrl, @Body MfaEnableParams params);

    /**
     * Get the push verification code used to verify a terminal.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getPushVC4TerminalMFA")
    Observable<CloudResult<Void>> getPushVC4TerminalMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Get the SMS verification code used to verify a terminal.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getSmsVC4TerminalMFA")
    Observable<CloudResult<Void>> getSmsVC4TerminalMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Get the Email verification code used to verify a terminal.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getEmailVC4TerminalMFA")
    Observable<CloudResult<Void>> getEmailVC4TerminalMFA(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Obtain the current terminal information.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getCurrentTerminalInfo")
    Observable<CloudResult<TerminalInfo>> getCurrentTerminalInfo(@Path(value = "url", encoded = true) String baseUrl);

    /**
     * Get the terminal information list by page.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getTerminalInfoListByPage")
    Observable<CloudResult<TerminalInfoListByPageResult>> getTerminalInfoListByPage(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalInfoListByPageParams params);

    /**
     * Remove the login activity of terminals.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/removeTerminalLoginActivity")
    Observable<CloudResult<Void>> removeTerminalLoginActivity(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalListParams params);

    /**
     * Remove trusted terminals.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/removeTrustedTerminalList")
    Observable<CloudResult<Void>> removeTrustedTerminalList(@Path(value = "url", encoded = true) String baseUrl, @Body TrustedTerminalRemoveParams params);

    /**
     * Get the list of candidate terminals that can be trusted.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getCandidateTerminalInfoList")
    Observable<CloudResult<CandidateTerminalInfoResult>> getCandidateTerminalInfoList(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Trust candidate terminals.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/trustCandidateTerminalList")
    Observable<CloudResult<Void>> trustCandidateTerminalList(@Path(value = "url", encoded = true) String baseUrl, @Body TrustCandidateListParams params);

    /**
     * Get the Email verification code used to bind an Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getEmailVC4EmailBind")
    Observable<CloudResult<Void>> getEmailVC4EmailBind(@Path(value = "url", encoded = true) String baseUrl, @Body EmailBindParams params);

    /**
     * Get the SMS verification code used to bind an Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getSmsVC4EmailBind")
    Observable<CloudResult<Void>> getSmsVC4EmailBind(@Path(value = "url", encoded = true) String baseUrl, @Body EmailBindParams params);

    /**
     * Bind an Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/bindEmail")
    Observable<CloudResult<Void>> bindEmail(@Path(value = "url", encoded = true) String baseUrl, @Body EmailBindParams params);

    /**
     * Check the SMS verification code used to bind an Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/checkSmsVC4EmailBind")
    Observable<CloudResult<EmailBindResult>> checkSmsVC4EmailBind(@Path(value = "url", encoded = true) String baseUrl, @Body EmailBindParams params);

    /**
     * Get the verification code for the currently bound MFA Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getOldMFAEmailVC")
    Observable<CloudResult<Void>> getOldMFAEmailVC(@Path(value = "url", encoded = true) String baseUrl, @Body TerminalParams params);

    /**
     * Verify the original bound Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/checkOldMFAEmailVC")
    Observable<CloudResult<CheckOldMFAEmailResult>> checkOldMFAEmailVC(@Path(value = "url", encoded = true) String baseUrl, @Body CheckOldMfaEmailParams params);

    /**
     * Get the verification code for the new MFA Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/getNewMFAEmailVC")
    Observable<CloudResult<Void>> getNewMFAEmailVC(@Path(value = "url", encoded = true) String baseUrl, @Body GetNewMfaEmailCodeParams params);

    /**
     * Modify the bound Email address.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/account/changeMFAEmail")
    Observable<CloudResult<Void>> changeMFAEmail(@Path(value = "url", encoded = true) String baseUrl, @Body ChangeMfaEmailParams params);
}
