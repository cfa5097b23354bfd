/*
 * Carries out app-server calls for the SDK. Each call copies the incoming request's fields into an
 * internal body class and posts it through an HTTP client builder. The path is "/api/v2/account/"
 * or "/api/v2/common/" followed by the request's method name, and the parsed result is copied into
 * an SDK response that request.clone wraps. Every call reuses state inherited from
 * AppServerHelper: appServerConfig, appServerParams, tokenExpiryHandler and
 * getAppServerUrl(request), along with the caller's request id and timeout. Device lookups follow
 * devices into other regions, with getDeviceList calling getDeviceInfo for each such device, and
 * terminalBind dispatches the terminal-binding calls through the shared postAccount helper.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.impl.GetAccountStatusAndUrlRequest;
import com.midetec.iot.authentication.impl.GetAccountStatusAndUrlResponse;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.AppServerConstants;
import com.midetec.tplink.appserver.TokenExpiryHandler;
import com.midetec.tplink.appserver.impl.AppServerRequest;
import com.midetec.tplink.appserver.impl.AppServerResponse;
import com.midetec.tplink.appserver.impl.CheckMFACodeAndLoginRequest;
import com.midetec.tplink.appserver.impl.DisableTerminalBindResponse;
import com.midetec.tplink.appserver.impl.EnableTerminalBindResponse;
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse;
import com.midetec.tplink.appserver.impl.GetEmailVC4TerminalBindResponse;
import com.midetec.tplink.appserver.impl.GetMultiVersionConfigRequest;
import com.midetec.tplink.appserver.impl.GetMultiVersionConfigResponse;
import com.midetec.tplink.appserver.impl.GetTerminalBindFeatureStatusResponse;
import com.midetec.tplink.appserver.impl.GetTerminalInfoListResponse;
import com.midetec.tplink.appserver.impl.RemoveTrustedTerminalListResponse;
import com.midetec.tplink.appserver.impl.TrustCandidateTerminalListResponse;
import com.midetec.tplink.appserver.impl.GetAccountInfoRequest;
import com.midetec.tplink.appserver.impl.GetAccountInfoResponse;
import com.midetec.tplink.appserver.impl.GetDeviceInfoRequest;
import com.midetec.tplink.appserver.impl.GetDeviceInfoResponse;
import com.midetec.tplink.appserver.impl.GetDeviceListRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListResponse;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;
import com.midetec.tplink.appserver.impl.LoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;
import com.midetec.tplink.appserver.impl.LogoutRequest;
import com.midetec.tplink.appserver.impl.LogoutResponse;
import com.midetec.tplink.appserver.impl.PassthroughRequest;
import com.midetec.tplink.appserver.impl.PassthroughResponse;
import com.midetec.tplink.appserver.impl.SetAliasRequest;
import com.midetec.tplink.appserver.impl.SetAliasResponse;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;
import com.midetec.tplink.appserver.impl.UnbindDeviceResponse;
import com.midetec.common.logging.SDKLogger;

import java.util.ArrayList;
import java.util.List;

public class AppServerHelperV2FA
    extends AppServerHelper {

    /**
     * Hands all three collaborators to AppServerHelper; this class declares no fields and reads
     * appServerConfig, appServerParams and tokenExpiryHandler as inherited state.
     */
    public AppServerHelperV2FA(TPLINKAppServer appServer, AppServerParams appServerParams,
        TokenExpiryHandler tokenExpiryHandler) {
        super(appServer, appServerParams, tokenExpiryHandler);
    }

    /**
     * Fetches account details for an email, falling back to an email taken from the request, and
     * returns nickname, registration time, email, phone and username.
     */
    @Override
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request)
        throws Exception {
        GetAccountInfoRequest getAccountInfoRequest = request.getData();
        GetAccountInfoReq getAccountInfoReq = new GetAccountInfoReq();
        String email = getAccountInfoRequest.getEmail();
        // An email that Utils.isEmpty rejects is replaced by the one IOTUtils.getEmail reads from
        // the request.
        getAccountInfoReq.setCloudUserName(Utils.isEmpty(email) ? IOTUtils.getEmail(request) : email);

        // Token, URL, method, request id, config, params, expiry handler and timeout all come from
        // the request or from inherited state. The path is the account prefix plus the request's
        // method name, and any exception from building or posting reaches the caller.
        GetAccountInfoRes getAccountInfoRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, GetAccountInfoRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/account/" + getAccountInfoRequest.getMethod())
                .request(getAccountInfoReq).responseClz(GetAccountInfoRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig).appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        // Only these five fields are copied; anything else in the result is dropped.
        GetAccountInfoResponse getAccountInfoResponse = new GetAccountInfoResponse();
        getAccountInfoResponse.setNickname(getAccountInfoRes.getNickname());
        getAccountInfoResponse.setRegTime(getAccountInfoRes.getRegTime());
        getAccountInfoResponse.setEmail(getAccountInfoRes.getEmail());
        getAccountInfoResponse.setPhone(getAccountInfoRes.getPhone());
        getAccountInfoResponse.setUsername(getAccountInfoRes.getUsername());

        return request.clone(IOTResponseStatus.SUCCESS, getAccountInfoResponse);
    }

    /**
     * Looks up an account's status and app-server URL by user name, app type and region code, and
     * returns status, URL, pending-deletion flag and locked minutes.
     */
    public IOTResponse<GetAccountStatusAndUrlResponse> getAccountStatusAndUrl(
        IOTRequest<GetAccountStatusAndUrlRequest> request) throws Exception {
        GetAccountStatusAndUrlRequest getAccountStatusAndUrlRequest = request.getData();
        final GetAccountStatusAndUrlReq getAccountStatusAndUrlReq = new GetAccountStatusAndUrlReq();
        getAccountStatusAndUrlReq.setAppType(getAccountStatusAndUrlRequest.getAppType());
        getAccountStatusAndUrlReq.setCloudUserName(getAccountStatusAndUrlRequest.getCloudUserName());
        getAccountStatusAndUrlReq.setRegionCode(getAccountStatusAndUrlRequest.getRegionCode());

        // Unlike the other calls, this builder is given no token.
        GetAccountStatusAndUrlRes getAccountStatusAndUrlRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, GetAccountStatusAndUrlRes>()
                .appServerUrl(getAppServerUrl(request)).appServerUrlPath(
                "/api/v2/account/" + getAccountStatusAndUrlRequest.getMethod()).request(getAccountStatusAndUrlReq)
                .responseClz(GetAccountStatusAndUrlRes.class)
                .method(request.getMethod()).requestId(request.getRequestId())
                .appServerConfig(appServerConfig).appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        GetAccountStatusAndUrlResponse getAccountStatusAndUrlResponse = new GetAccountStatusAndUrlResponse();
        getAccountStatusAndUrlResponse.setStatus(getAccountStatusAndUrlRes.getStatus());
        getAccountStatusAndUrlResponse.setAppServerUrl(getAccountStatusAndUrlRes.getAppServerUrl());
        getAccountStatusAndUrlResponse.setDeletePending(getAccountStatusAndUrlRes.getDeletePending());
        getAccountStatusAndUrlResponse.setLockedMinutes(getAccountStatusAndUrlRes.getLockedMinutes());
        return request.clone(IOTResponseStatus.SUCCESS, getAccountStatusAndUrlResponse);
    }

    /**
     * Fetches one device by id and converts it with the inherited convert. When the device reports
     * another region, the call repeats itself against that region's URL and returns that result
     * instead.
     */
    @Override
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> request)
        throws Exception {
        GetDeviceInfoRequest getDeviceInfoRequest = request.getData();
        GetDeviceInfoReq getDeviceInfoReq = new GetDeviceInfoReq();
        getDeviceInfoReq.setDeviceId(getDeviceInfoRequest.getDeviceId());

        GetDeviceInfoRes getDeviceInfoRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, GetDeviceInfoRes>()
                .token(IOTUtils.getAccountToken(request)).appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + getDeviceInfoRequest.getMethod()).request(getDeviceInfoReq)
                .responseClz(GetDeviceInfoRes.class)
                .method(request.getMethod()).requestId(request.getRequestId())
                .appServerConfig(appServerConfig).appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        GetDeviceInfoResponse getDeviceInfoResponse = new GetDeviceInfoResponse();
        // Conversion comes before the region check because isSameRegion and getAppServerUrl are
        // read from the converted device context.
        DeviceContextImpl device = convert(getDeviceInfoRes);

        // Device lives in another region: repeat the request against that region's app server
        if (!Utils.get(device.isSameRegion(), true)) {
            // The other region's URL is written onto the request data itself before cloning, so
            // the repeated call carries it; that call goes through the same conversion and region
            // check.
            getDeviceInfoRequest.setAppServerUrl(device.getAppServerUrl());
            return getDeviceInfo(request.clone(getDeviceInfoRequest));
        }

        // Reached only when the region check passes, so the device returned is the one this server
        // described.
        getDeviceInfoResponse.setDevice(device);
        return request.clone(IOTResponseStatus.SUCCESS, getDeviceInfoResponse);
    }

    /**
     * Lists the account's devices filtered by protocol and device type and converts each one. For
     * a device outside this region, the entry is replaced with what getDeviceInfo returns from
     * that device's own region.
     */
    @Override
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> request)
        throws Exception {
        GetDeviceListRequest getDeviceListRequest = request.getData();
        GetDeviceListReq getDeviceListReq = new GetDeviceListReq();
        getDeviceListReq.setProtocol(getDeviceListRequest.getProtocol());
        getDeviceListReq.setDeviceType(getDeviceListRequest.getDeviceType());

        GetDeviceListRes getDeviceListRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, GetDeviceListRes>()
                .token(IOTUtils.getAccountToken(request)).appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + getDeviceListRequest.getMethod()).request(getDeviceListReq)
                .responseClz(GetDeviceListRes.class)
                .method(request.getMethod()).requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        GetDeviceListResponse getDeviceListResponse = new GetDeviceListResponse();
        // A raw List, filled with DeviceContextImpl objects and handed to setListing.
        List deviceContextList = new ArrayList<>();
        for ($Device device : getDeviceListRes.getDeviceList()) {

            // Each device gets its own try, so a device whose conversion throws is logged and left
            // out while the rest are still listed; for example, three devices with the second
            // failing give a listing of two.
            try {
                DeviceContextImpl deviceContext = convert(device);

                // Utils.get receives false here but true in getDeviceInfo's region check.
                if (!Utils.get(deviceContext.isSameRegion(), false)) {
                    // A fresh request holding only the device id and that device's app-server URL.
                    GetDeviceInfoRequest getDeviceInfoRequest = new GetDeviceInfoRequest();
                    getDeviceInfoRequest.setDeviceId(deviceContext.getDeviceId());
                    getDeviceInfoRequest.setAppServerUrl(deviceContext.getAppServerUrl());
                    try {
                        // cloneUsingBuilder keeps the rest of the caller's request while swapping
                        // in the new data with the same timeout; getDeviceInfo may itself hop to
                        // another region again.
                        IOTResponse<GetDeviceInfoResponse> getDeviceInfoResponse =
                            getDeviceInfo(request.<GetDeviceInfoRequest>cloneUsingBuilder().withRequest(getDeviceInfoRequest)
                                .withTimeout(IOTUtils.getTimeout(request)).build());
                        // Only a SUCCESS reply replaces the converted entry; any other status
                        // keeps the version from the list.
                        if (getDeviceInfoResponse.getStatus() == IOTResponseStatus.SUCCESS)
                            deviceContext = getDeviceInfoResponse.getData().getDevice();
                    } catch (Exception e) {
                        // A failed per-device lookup is only logged, and the converted entry from
                        // the list is still added below.
                        SDKLogger.getLogger(AppServerHelperV2FA.class).logSevere(e.getMessage());
                    }
                }

                deviceContextList.add(deviceContext);
            } catch (Exception e) {
                SDKLogger.getLogger(AppServerHelperV2FA.class).logSevere(e.getMessage());
            }
        }
        // Per-device errors are only logged, so the status is SUCCESS even when some devices were
        // dropped; only a failure of the list post itself reaches the caller.
        getDeviceListResponse.setListing(deviceContextList);
        return request.clone(IOTResponseStatus.SUCCESS, getDeviceListResponse);
    }

    /**
     * Asks for the firmware available to a device, sending its ids, current firmware version and
     * locale, and returns each firmware entry converted by the inherited convert.
     */
    @Override
    public IOTResponse<GetIntlFwListResponse> getIntlFwList(IOTRequest<GetIntlFwListRequest> request)
        throws Exception {
        GetIntlFwListRequest getIntlFwListRequest = request.getData();
        GetIntlFwListReq getIntlFwListReq = new GetIntlFwListReq();
        getIntlFwListReq.setDeviceId(getIntlFwListRequest.getDeviceId());
        // The SDK and body names differ: firmwareId goes to fwId, hardwareId to hwId and
        // currentFirmwareVersion to devFwCurrentVer.
        getIntlFwListReq.setFwId(getIntlFwListRequest.getFirmwareId());
        getIntlFwListReq.setHwId(getIntlFwListRequest.getHardwareId());
        getIntlFwListReq.setOemId(getIntlFwListRequest.getOemId());
        getIntlFwListReq.setDevFwCurrentVer(getIntlFwListRequest.getCurrentFirmwareVersion());
        getIntlFwListReq.setLocale(getIntlFwListRequest.getLocale());

        GetIntlFwListRes getIntlFwListRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, GetIntlFwListRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + getIntlFwListRequest.getMethod()).request(getIntlFwListReq)
                .responseClz(GetIntlFwListRes.class)
                .method(request.getMethod()).requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        GetIntlFwListResponse getIntlFwListResponse = new GetIntlFwListResponse();
        List firmwareList = new ArrayList<>();
        getIntlFwListResponse.setListing(firmwareList);

        // Adds one converted entry per $Firmware in the result, in the order the result lists
        // them; an empty fwList gives an empty listing.
        for ($Firmware firmware : getIntlFwListRes.getFwList()) {
            firmwareList.add(convert(firmware));
        }

        return request.clone(IOTResponseStatus.SUCCESS, getIntlFwListResponse);
    }

    /**
     * Logs in either with a password or, when the password is empty, with the account token the
     * request already holds. Reports FAILED when the reply envelope carries a non-zero error code.
     */
    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) throws Exception {
        LoginRequest loginRequest = request.getData();
        // An empty password marks a token login: for example, an email with no password reuses
        // IOTUtils.getAccountToken(request) and skips copying the reply.
        boolean isTokenLogin = Utils.isEmpty(loginRequest.getPassword());

        LoginReq loginReq = new LoginReq();
        loginReq.setCloudUserName(loginRequest.getEmail());
        loginReq.setCloudPassword(loginRequest.getPassword());
        loginReq.setAppType(loginRequest.getAppType());
        loginReq.setTerminalUUID(loginRequest.getTerminalId());
        loginReq.setPlatform(loginRequest.getPlatform());
        loginReq.setAppVersion(loginRequest.getAppVersion());
        loginReq.setRefreshTokenNeeded(loginRequest.getRefreshTokenNeeded());
        loginReq.setTerminalName(loginRequest.getTerminalName());
        loginReq.setTerminalMeta(loginRequest.getTerminalMeta());

        // Built with the V2FAV2 client and kept as a base Builder, so the token can be attached
        // conditionally before the timeout, build and post steps.
        AppServerHttpClient.Builder<Object, LoginRes> builder =
            new AppServerHttpClientV2FAV2.BuilderV2FAV2<Object, LoginRes>().appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/account/" + loginRequest.getMethod()).request(loginReq)
                .responseClz(LoginRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler);
        if (isTokenLogin) {
            // Only token logins send the account token; a password login sends none.
            builder.token(IOTUtils.getAccountToken(request));
        }
        // The whole reply envelope is kept, not just its result, because the error code checked
        // below lives on the envelope.
        AppServerRes<LoginRes> loginAppServerRes = builder.timeout(IOTUtils.getTimeout(request)).build().post();
        LoginRes loginRes = loginAppServerRes.getResult();

        LoginResponse loginResponse = new LoginResponse();
        // Only password logins copy the reply. That copy includes the attempt counters, locked
        // minutes, supported MFA types and the MFA process id, which checkMFACodeAndLogin's
        // request takes as input. A token login returns an empty LoginResponse.
        if (!isTokenLogin) {
            loginResponse.setErrorCode(loginRes.getErrorCode());
            loginResponse.setToken(loginRes.getToken());
            loginResponse.setEmail(loginRes.getEmail());
            loginResponse.setUsername(loginRes.getUsername());
            loginResponse.setPhone(loginRes.getPhone());
            loginResponse.setNickname(loginRes.getNickname());
            loginResponse.setRegTime(loginRes.getRegTime());
            loginResponse.setRefreshToken(loginRes.getRefreshToken());
            loginResponse.setFailedAttempts(loginRes.getFailedAttempts());
            loginResponse.setRemainAttempts(loginRes.getRemainAttempts());
            loginResponse.setLockedMinutes(loginRes.getLockedMinutes());
            loginResponse.setAppServerUrl(loginRes.getAppServerUrl());
            loginResponse.setMFAProcessId(loginRes.getMFAProcessId());
            loginResponse.setSupportedMFATypes(loginRes.getSupportedMFATypes());
            loginResponse.setAccountId(loginRes.getAccountId());
            loginResponse.setRegionCode(loginRes.getRegionCode());
        }

        // A non-zero error code returns FAILED but still hands back the filled response, so a
        // password caller can read remaining attempts or lock time; zero returns SUCCESS.
        if (loginAppServerRes.getErrorCode().intValue() != 0) {
            return request.clone(IOTResponseStatus.FAILED, loginResponse);
        }

        return request.clone(IOTResponseStatus.SUCCESS, loginResponse);
    }

    /**
     * Logs the account out by user name with the account token. Nothing from the reply is copied,
     * so SUCCESS with an empty LogoutResponse means only that the post finished without throwing.
     */
    @Override
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) throws Exception {
        LogoutRequest logoutRequest = request.getData();

        LogoutReq logoutReq = new LogoutReq();
        logoutReq.setCloudUserName(logoutRequest.getEmail());

        LogoutRes logoutRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, LogoutRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/account/" + logoutRequest.getMethod()).request(logoutReq)
                .responseClz(LogoutRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        return request.clone(IOTResponseStatus.SUCCESS, new LogoutResponse());
    }

    /**
     * Sends the caller's request data for a device id and returns the reply's response data as
     * given.
     */
    @Override
    public IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request) throws Exception {
        PassthroughRequest passthroughRequest = request.getData();
        PassthroughReq passthroughReq = new PassthroughReq();
        passthroughReq.setDeviceId(passthroughRequest.getDeviceId());
        passthroughReq.setRequestData(passthroughRequest.getRequestData());

        PassthroughRes passthroughRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, PassthroughRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + passthroughRequest.getMethod()).request(passthroughReq)
                .responseClz(PassthroughRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        PassthroughResponse passthroughResponse = new PassthroughResponse();
        // A null result leaves responseData unset while the status stays SUCCESS.
        if (passthroughRes != null) {
            passthroughResponse.setResponseData(passthroughRes.getResponseData());
        }
        return request.clone(IOTResponseStatus.SUCCESS, passthroughResponse);
    }

    /**
     * Renames a device by id. The reply is not read, so success means the post did not throw, and
     * the response is empty.
     */
    @Override
    public IOTResponse<SetAliasResponse> setAlias(IOTRequest<SetAliasRequest> request) throws Exception {
        SetAliasRequest setAliasRequest = request.getData();
        SetAliasReq setAliasReq = new SetAliasReq();
        setAliasReq.setDeviceId(setAliasRequest.getDeviceId());
        setAliasReq.setAlias(setAliasRequest.getAlias());

        SetAliasRes setAliasRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, SetAliasRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + setAliasRequest.getMethod()).request(setAliasReq)
                .responseClz(SetAliasRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();
        SetAliasResponse setAliasResponse = new SetAliasResponse();

        return request.clone(IOTResponseStatus.SUCCESS, setAliasResponse);
    }

    /**
     * Unbinds a device from the account named by the email; like setAlias, it returns an empty
     * response once the post completes.
     */
    @Override
    public IOTResponse<UnbindDeviceResponse> unbindDevice(IOTRequest<UnbindDeviceRequest> request)
        throws Exception {
        UnbindDeviceRequest unbindDeviceRequest = request.getData();
        UnbindDeviceReq unbindDeviceReq = new UnbindDeviceReq();
        unbindDeviceReq.setDeviceId(unbindDeviceRequest.getDeviceId());
        unbindDeviceReq.setCloudUserName(unbindDeviceRequest.getEmail());

        UnbindDeviceRes unbindDeviceRes =
            new AppServerHttpClientV2FA.BuilderV2FA<Object, UnbindDeviceRes>().token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v2/common/" + unbindDeviceRequest.getMethod()).request(unbindDeviceReq)
                .responseClz(UnbindDeviceRes.class).method(request.getMethod())
                .requestId(request.getRequestId()).appServerConfig(appServerConfig)
                .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request)).build().post().getResult();

        UnbindDeviceResponse unbindDeviceResponse = new UnbindDeviceResponse();
        return request.clone(IOTResponseStatus.SUCCESS, unbindDeviceResponse);
    }

    /**
     * The second step of a login that answered with an MFA process: the code sent for it, checked
     * on the account path as login checks the password, and the login's reply.
     */
    public IOTResponse<LoginResponse> checkMFACodeAndLogin(IOTRequest<CheckMFACodeAndLoginRequest> request)
        throws Exception {
        // Every field sent for the MFA step comes from the request, including the terminal's
        // identity and whether to bind the terminal.
        CheckMFACodeAndLoginRequest checkRequest = request.getData();
        CheckMFACodeAndLoginReq checkReq = new CheckMFACodeAndLoginReq();
        checkReq.setCloudUserName(checkRequest.getCloudUserName());
        checkReq.setmFAProcessId(checkRequest.getmFAProcessId());
        checkReq.setmFAType(checkRequest.getmFAType());
        checkReq.setCode(checkRequest.getCode());
        checkReq.setAppType(checkRequest.getAppType());
        checkReq.setTerminalUUID(checkRequest.getTerminalUUID());
        checkReq.setTerminalName(checkRequest.getTerminalName());
        checkReq.setTerminalMeta(checkRequest.getTerminalMeta());
        checkReq.setTerminalBindEnabled(checkRequest.getTerminalBindEnabled());

        // postAccount attaches the account token and builds the path from the request's method
        // name, as in the terminal-binding calls.
        LoginRes loginRes = postAccount(request, "/api/v2/account/", checkReq, LoginRes.class);

        // Fewer fields are copied than for a password login: no error code, attempt counters, lock
        // time or MFA details. The status is SUCCESS with no error-code check.
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setToken(loginRes.getToken());
        loginResponse.setRefreshToken(loginRes.getRefreshToken());
        loginResponse.setAccountId(loginRes.getAccountId());
        loginResponse.setEmail(loginRes.getEmail());
        loginResponse.setUsername(loginRes.getUsername());
        loginResponse.setPhone(loginRes.getPhone());
        loginResponse.setNickname(loginRes.getNickname());
        loginResponse.setRegTime(loginRes.getRegTime());
        loginResponse.setAppServerUrl(loginRes.getAppServerUrl());
        loginResponse.setRegionCode(loginRes.getRegionCode());
        return request.clone(IOTResponseStatus.SUCCESS, loginResponse);
    }

    /**
     * Sends app type, OS, gray field type and value, and the current configs, and returns the
     * configs from the reply.
     */
    public IOTResponse<GetMultiVersionConfigResponse> getMultiVersionConfig(
        IOTRequest<GetMultiVersionConfigRequest> request) throws Exception {
        GetMultiVersionConfigRequest configRequest = request.getData();
        GetMultiVersionConfigReq configReq = new GetMultiVersionConfigReq();
        configReq.setAppType(configRequest.getAppType());
        configReq.setOs(configRequest.getOs());
        configReq.setGrayFieldType(configRequest.getGrayFieldType());
        configReq.setGrayFieldValue(configRequest.getGrayFieldValue());
        configReq.setCurrentConfigs(configRequest.getCurrentConfigs());

        // Unlike the other postAccount callers, this one uses the common prefix, giving
        // "/api/v2/common/" plus the method name.
        GetMultiVersionConfigRes configRes = postAccount(request, "/api/v2/common/", configReq,
            GetMultiVersionConfigRes.class);

        GetMultiVersionConfigResponse configResponse = new GetMultiVersionConfigResponse();
        configResponse.setConfigs(configRes.getConfigs());
        return request.clone(IOTResponseStatus.SUCCESS, configResponse);
    }

    /**
     * Two-step verification of the signed-in account, on the account path: the request's own
     * fields (the terminal, the code, the terminal list) are the body, and the replies of the calls
     * that only do something carry nothing.
     */
    public IOTResponse terminalBind(IOTRequest<? extends AppServerRequest> request) throws Exception {
        // The request's own data object is the body for every call except the feature-status
        // query.
        Object data = request.getData();
        // Java's switch on a String compares the method name with equals against the
        // AppServerConstants values, which must be compile-time constants.
        switch (request.getMethod()) {
            case AppServerConstants.GET_MFA_FEATURE_STATUS:
                // A fresh, empty request body is posted here instead of the caller's data; the
                // reply's feature flag, bound flag and MFA types are copied.
                GetTerminalBindFeatureStatusRes statusRes = postAccount(request, "/api/v2/account/",
                    new GetTerminalBindFeatureStatusReq(), GetTerminalBindFeatureStatusRes.class);
                GetTerminalBindFeatureStatusResponse statusResponse = new GetTerminalBindFeatureStatusResponse();
                statusResponse.setMFAFeatureEnabled(statusRes.isMFAFeatureEnabled());
                statusResponse.setTerminalBound(statusRes.isTerminalBound());
                statusResponse.setSupportedMFATypes(statusRes.getSupportedMFATypes());
                return request.clone(IOTResponseStatus.SUCCESS, statusResponse);
            case AppServerConstants.GET_CANDIDATE_TERMINAL_INFO_LIST:
                // Only the terminal info list is copied from the reply.
                GetCandidateTerminalInfoListRes candidateRes = postAccount(request, "/api/v2/account/", data,
                    GetCandidateTerminalInfoListRes.class);
                GetCandidateTerminalInfoListResponse candidateResponse = new GetCandidateTerminalInfoListResponse();
                candidateResponse.setTerminalInfoList(candidateRes.getTerminalInfoList());
                return request.clone(IOTResponseStatus.SUCCESS, candidateResponse);
            case AppServerConstants.GET_TERMINAL_INFO_LIST:
                // The reply is parsed straight into the SDK response class and returned without
                // copying.
                return request.clone(IOTResponseStatus.SUCCESS,
                    postAccount(request, "/api/v2/account/", data, GetTerminalInfoListResponse.class));
            case AppServerConstants.GET_EMAIL_VC_4_TERMINAL_BIND:
                // This and the four action calls after it discard their parsed replies and return
                // a fresh empty response with SUCCESS once the post does not throw.
                postAccount(request, "/api/v2/account/", data, GetEmailVC4TerminalBindRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, new GetEmailVC4TerminalBindResponse());
            case AppServerConstants.ENABLE_TERMINAL_BIND:
                postAccount(request, "/api/v2/account/", data, EnableTerminalBindRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, new EnableTerminalBindResponse());
            case AppServerConstants.DISABLE_TERMINAL_BIND:
                postAccount(request, "/api/v2/account/", data, DisableTerminalBindRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, new DisableTerminalBindResponse());
            case AppServerConstants.TRUST_CANDIDATE_TERMINAL_LIST:
                postAccount(request, "/api/v2/account/", data, TrustCandidateTerminalListRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, new TrustCandidateTerminalListResponse());
            case AppServerConstants.REMOVE_TRUSTED_TERMINAL_LIST:
                postAccount(request, "/api/v2/account/", data, RemoveTrustedTerminalListRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, new RemoveTrustedTerminalListResponse());
            default:
                // Any method not listed above is posted with the caller's data and parsed as
                // RemoveTerminalLoginActivityRes, and the response carries null data.
                postAccount(request, "/api/v2/account/", data, RemoveTerminalLoginActivityRes.class);
                return request.clone(IOTResponseStatus.SUCCESS, (AppServerResponse) null);
        }
    }

    /** Posts the body to the path and the request's method with the account's token; the reply's result. */
    private <RES> RES postAccount(IOTRequest request, String path, Object body, Class<RES> responseClz)
        throws Exception {
        // The method name is appended directly to the path, so both prefixes passed in end in a
        // slash: "/api/v2/account/" with method m yields "/api/v2/account/m". The same name also
        // goes to the builder as the method, and the token, URL, request id and timeout come from
        // the request as in the other calls.
        return new AppServerHttpClientV2FA.BuilderV2FA<Object, RES>().token(IOTUtils.getAccountToken(request))
            .appServerUrl(getAppServerUrl(request))
            .appServerUrlPath(path + request.getMethod()).request(body)
            .responseClz(responseClz).method(request.getMethod())
            .requestId(request.getRequestId()).appServerConfig(appServerConfig)
            .appServerParams(appServerParams).tokenExpiryHandler(tokenExpiryHandler)
            .timeout(IOTUtils.getTimeout(request)).build().post().getResult();
    }
}
