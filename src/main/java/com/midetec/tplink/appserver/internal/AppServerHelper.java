/*
 * Turns SDK-level IOTRequest calls for cloud accounts, devices, firmware, app versions and push
 * settings into app-server requests, and maps the replies back into SDK response types. Each
 * public operation copies fields from the request data into a Req object and resolves the target
 * URL through getAppServerUrl. It then sends the Req with a client builder that also gets the
 * account token, the timeout, the request id and the three collaborators stored by the
 * constructor, and converts the matching Res reply, often through one of the convert overloads.
 * getDeviceList calls getDeviceInfo, and getDeviceInfo can call itself, to follow devices whose
 * records point to another region's server. Most operations either throw or return SUCCESS;
 * checkPassword and login instead read the reply's error code to choose between FAILED and
 * SUCCESS.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.app.AppVersionInfo;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.TokenExpiryHandler;
import com.midetec.tplink.appserver.impl.AddDeviceUserRequest;
import com.midetec.tplink.appserver.impl.AddDeviceUserResponse;
import com.midetec.tplink.appserver.impl.AppServerRequest;
import com.midetec.tplink.appserver.impl.ChangeEmailRequest;
import com.midetec.tplink.appserver.impl.ChangeEmailResponse;
import com.midetec.tplink.appserver.impl.ChangePhoneRequest;
import com.midetec.tplink.appserver.impl.ChangePhoneResponse;
import com.midetec.tplink.appserver.impl.CheckPasswordRequest;
import com.midetec.tplink.appserver.impl.CheckPasswordResponse;
import com.midetec.tplink.appserver.impl.CheckVerifyCodeRequest;
import com.midetec.tplink.appserver.impl.CheckVerifyCodeResponse;
import com.midetec.tplink.appserver.impl.GetAccountInfoRequest;
import com.midetec.tplink.appserver.impl.GetAccountInfoResponse;
import com.midetec.tplink.appserver.impl.GetAppVersionsRequest;
import com.midetec.tplink.appserver.impl.GetAppVersionsResponse;
import com.midetec.tplink.appserver.impl.GetCloudAccountStatusRequest;
import com.midetec.tplink.appserver.impl.GetCloudAccountStatusResponse;
import com.midetec.tplink.appserver.impl.GetDeviceInfoRequest;
import com.midetec.tplink.appserver.impl.GetDeviceInfoResponse;
import com.midetec.tplink.appserver.impl.GetDeviceListRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListResponse;
import com.midetec.tplink.appserver.impl.GetDeviceUserInfoRequest;
import com.midetec.tplink.appserver.impl.GetDeviceUserInfoResponse;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;
import com.midetec.tplink.appserver.impl.GetIntlFwVersionsRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwVersionsResponse;
import com.midetec.tplink.appserver.impl.GetNewestAppVersionRequest;
import com.midetec.tplink.appserver.impl.GetNewestAppVersionResponse;
import com.midetec.tplink.appserver.impl.GetNoticeRequest;
import com.midetec.tplink.appserver.impl.GetNoticeResponse;
import com.midetec.tplink.appserver.impl.GetResetPasswordEmailRequest;
import com.midetec.tplink.appserver.impl.GetResetPasswordEmailResponse;
import com.midetec.tplink.appserver.impl.GetSubscribeMsgTypeRequest;
import com.midetec.tplink.appserver.impl.GetSubscribeMsgTypeResponse;
import com.midetec.tplink.appserver.impl.GetVerifyCodeRequest;
import com.midetec.tplink.appserver.impl.GetVerifyCodeResponse;
import com.midetec.tplink.appserver.impl.HelloCloudRequest;
import com.midetec.tplink.appserver.impl.HelloCloudResponse;
import com.midetec.tplink.appserver.impl.LoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;
import com.midetec.tplink.appserver.impl.LogoutRequest;
import com.midetec.tplink.appserver.impl.LogoutResponse;
import com.midetec.tplink.appserver.impl.ModifyCloudPasswordRequest;
import com.midetec.tplink.appserver.impl.ModifyCloudPasswordResponse;
import com.midetec.tplink.appserver.impl.PassthroughRequest;
import com.midetec.tplink.appserver.impl.PassthroughResponse;
import com.midetec.tplink.appserver.impl.PostPushInfoRequest;
import com.midetec.tplink.appserver.impl.PostPushInfoResponse;
import com.midetec.tplink.appserver.impl.RefreshTokenRequest;
import com.midetec.tplink.appserver.impl.RefreshTokenResponse;
import com.midetec.tplink.appserver.impl.RegisterRequest;
import com.midetec.tplink.appserver.impl.RegisterResponse;
import com.midetec.tplink.appserver.impl.RegisterWithVerifyCodeRequest;
import com.midetec.tplink.appserver.impl.RegisterWithVerifyCodeResponse;
import com.midetec.tplink.appserver.impl.RemoveDeviceUserRequest;
import com.midetec.tplink.appserver.impl.RemoveDeviceUserResponse;
import com.midetec.tplink.appserver.impl.ResendRegEmailRequest;
import com.midetec.tplink.appserver.impl.ResendRegEmailResponse;
import com.midetec.tplink.appserver.impl.ResetPasswordWithVerifyCodeRequest;
import com.midetec.tplink.appserver.impl.ResetPasswordWithVerifyCodeResponse;
import com.midetec.tplink.appserver.impl.SetAliasRequest;
import com.midetec.tplink.appserver.impl.SetAliasResponse;
import com.midetec.tplink.appserver.impl.SetBadgeRequest;
import com.midetec.tplink.appserver.impl.SetBadgeResponse;
import com.midetec.tplink.appserver.impl.SubscribeMsgRequest;
import com.midetec.tplink.appserver.impl.SubscribeMsgResponse;
import com.midetec.tplink.appserver.impl.TransferDeviceOwnershipRequest;
import com.midetec.tplink.appserver.impl.TransferDeviceOwnershipResponse;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;
import com.midetec.tplink.appserver.impl.UnbindDeviceResponse;
import com.midetec.tplink.appserver.impl.UpdateAccountInfoRequest;
import com.midetec.tplink.appserver.impl.UpdateAccountInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the three collaborators handed to the constructor, the instance keeps no state
 * between calls. Every operation builds a fresh client and works only on its own request object,
 * so calls do not depend on each other's order.
 */
public class AppServerHelper {

    /**
     * Used only where a failure is absorbed rather than rethrown: the accountId conversion in
     * checkPassword, and the per-device and nested lookups in getDeviceList.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(AppServerHelper.class);

    /**
     * Forwarded unchanged into every client builder; no method of this class reads it directly.
     */
    protected TPLINKAppServer appServerConfig;
    /**
     * Like appServerConfig, passed as is to each builder, the V2 builders used by checkPassword
     * and login included.
     */
    protected AppServerParams appServerParams;
    /**
     * Handed to every client, including the token-less password login, so anything that reacts to
     * an expired token is reached through the client rather than from this class.
     */
    protected TokenExpiryHandler tokenExpiryHandler;

    /**
     * Stores the three collaborators without checking them; they are only used later, when each
     * operation passes them to its client builder.
     */
    public AppServerHelper(TPLINKAppServer appServerConfig, AppServerParams appServerParams, TokenExpiryHandler
            tokenExpiryHandler) {
        this.appServerConfig = appServerConfig;
        this.appServerParams = appServerParams;
        this.tokenExpiryHandler = tokenExpiryHandler;
    }

    /**
     * Sends the device id together with owner and user emails, which the Req stores as
     * ownerAccount and userAccount. The reply is cast to AddDeviceUserRes, but none of its fields
     * are copied. The method either throws or returns an empty response with SUCCESS.
     */
    public IOTResponse<AddDeviceUserResponse> addDeviceUser(IOTRequest<AddDeviceUserRequest> request) throws Exception {
        // Precondition shared by every operation: the request must carry data, because its getters
        // are called directly with no null check, unlike in getAppServerUrl.
        AddDeviceUserRequest data = request.getData();
        // Req objects are what actually gets posted; their field names often differ from the SDK
        // getters they are filled from, so mappings like ownerEmail to ownerAccount must be kept
        // when fields are added.
        AddDeviceUserReq req = new AddDeviceUserReq();
        req.setDeviceId(data.getDeviceId());
        req.setOwnerAccount(data.getOwnerEmail());
        req.setUserAccount(data.getUserEmail());
        // Call pattern shared by the standard operations. Account token and timeout come from the
        // request via IOTUtils, the URL from getAppServerUrl, and method and requestId are copied
        // from the incoming request. responseClz names the Res type expected, and the cast on
        // getResult names the same class, so changing one without the other gives a
        // ClassCastException.
        AddDeviceUserRes result = (AddDeviceUserRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(AddDeviceUserRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        // Left empty; the SUCCESS status only says that post and getResult returned without
        // throwing.
        AddDeviceUserResponse response = new AddDeviceUserResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the request's email as the cloudUserName field of ChangeEmailReq, authenticated by the
     * current account token. The result is an empty response with SUCCESS, or an exception from
     * the client.
     */
    public IOTResponse<ChangeEmailResponse> changeEmail(IOTRequest<ChangeEmailRequest> request) throws Exception {
        ChangeEmailRequest data = request.getData();
        ChangeEmailReq req = new ChangeEmailReq();
        req.setCloudUserName(data.getEmail());
        ChangeEmailRes result = (ChangeEmailRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(ChangeEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        ChangeEmailResponse response = new ChangeEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Copies email, password, phone, country code, country and verify code into ChangePhoneReq;
     * the email goes out as cloudUserName and the password as cloudPassword. Like the other write
     * operations, it returns an empty SUCCESS response or throws.
     */
    public IOTResponse<ChangePhoneResponse> changePhone(IOTRequest<ChangePhoneRequest> request) throws Exception {
        ChangePhoneRequest data = request.getData();
        ChangePhoneReq req = new ChangePhoneReq();
        req.setCloudUserName(data.getEmail());
        req.setCloudPassword(data.getPassword());
        req.setPhone(data.getPhone());
        req.setCountryCode(data.getCountryCode());
        req.setCountry(data.getCountry());
        req.setVerifyCode(data.getVerifyCode());
        ChangePhoneRes result = (ChangePhoneRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(ChangePhoneRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        ChangePhoneResponse response = new ChangePhoneResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Checks credentials through the V2 client against the account path, keeping the whole
     * AppServerRes so its error code can decide the status. The reply's email and lockout counters
     * (failedAttempts, remainAttempts, lockedMinutes) and errorCode are copied before the status
     * is chosen, so a caller gets them alongside FAILED as well as SUCCESS.
     */
    public IOTResponse<CheckPasswordResponse> checkPassword(IOTRequest<CheckPasswordRequest> request) throws Exception {
        CheckPasswordRequest data = request.getData();
        CheckPasswordReq req = new CheckPasswordReq();
        req.setCloudUserName(data.getEmail());
        req.setCloudPassword(data.getPassword());
        // The V2 builder adds appServerUrlPath to the resolved base URL. post() is kept as res
        // instead of being chained to getResult, because the outer error code read at the end of
        // the method lives on res, not on the typed result.
        AppServerRes res = new AppServerHttpClientV2.BuilderV2<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .appServerUrlPath("/api/v1/account")
                .request(req)
                .responseClz(CheckPasswordRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post();
        CheckPasswordRes result = (CheckPasswordRes) res.getResult();
        CheckPasswordResponse response = new CheckPasswordResponse();
        // This is the errorCode inside the typed result, copied for the caller; the status
        // decision below uses the outer res error code instead.
        response.setErrorCode(result.getErrorCode());
        response.setEmail(result.getEmail());
        response.setFailedAttempts(result.getFailedAttempts());
        response.setRemainAttempts(result.getRemainAttempts());
        response.setLockedMinutes(result.getLockedMinutes());
        // accountId is converted with Long.valueOf. Any exception from that, for a non-numeric or
        // missing id, is logged and platformAccountId is left unset while the rest of the response
        // is still returned. Example: an accountId of "12345" gives 12345L, while "abc" throws
        // NumberFormatException, which is logged here.
        try {
            response.setPlatformAccountId(Long.valueOf(result.getAccountId()));
        } catch (Exception e) {
            logger.logSevereWithCause(Utils.exceptionMsg(e), e);
        }
        // A non-zero outer error code gives FAILED and zero gives SUCCESS, with the same filled
        // response either way; a null error code would throw from intValue.
        return (res.getErrorCode().intValue() != 0) ? request.clone(IOTResponseStatus.FAILED, response) :
                request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the email (as cloudUserName), the action and the verify code. The caller sees only an
     * exception or an empty SUCCESS response, so no field of the reply reaches it.
     */
    public IOTResponse<CheckVerifyCodeResponse> checkVerifyCode(IOTRequest<CheckVerifyCodeRequest> request) throws Exception {
        CheckVerifyCodeRequest data = request.getData();
        CheckVerifyCodeReq req = new CheckVerifyCodeReq();
        req.setCloudUserName(data.getEmail());
        req.setAction(data.getAction());
        req.setVerifyCode(data.getVerifyCode());
        CheckVerifyCodeRes result = (CheckVerifyCodeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(CheckVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        CheckVerifyCodeResponse response = new CheckVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Turns one cloud device record into the DeviceContextImpl used by getDeviceInfo and
     * getDeviceList. Most fields are copied directly, but device type and model go through
     * DiscoveryUtils clean-up and the MAC through Utils.checkAndFormatMacAddress. isBoundToCloud
     * is set to TRUE unconditionally, whatever the record says.
     */
    public DeviceContextImpl convert($Device device) {
        final DeviceContextImpl impl = new DeviceContextImpl();
        impl.setDeviceId(device.getDeviceId());
        impl.setCloudStatus(device.getStatus());
        impl.setDeviceName(device.getDeviceName());
        // deviceType holds the cleaned value only; the raw type from the record is not kept
        // anywhere on the context.
        impl.setDeviceType(DiscoveryUtils.cleanUpDeviceType(device.getDeviceType()));
        impl.setDeviceAlias(device.getAlias());
        // The MAC is checked and reformatted before it becomes the device address, so the address
        // may not equal the raw deviceMac string.
        impl.setDeviceAddress(Utils.checkAndFormatMacAddress(device.getDeviceMac()));
        impl.setHardwareId(device.getHwId());

        // model is derived from both the raw model string and the hardware version, while
        // deviceModel on the next line keeps the server's raw model; code that needs the exact
        // server string should read deviceModel.
        impl.setModel(DiscoveryUtils.cleanUpDeviceModel(device.getDeviceModel(), device.getDeviceHwVer()));
        impl.setDeviceModel(device.getDeviceModel());
        impl.setHardwareVersion(device.getDeviceHwVer());
        impl.setFirmwareId(device.getFwId());
        impl.setOemId(device.getOemId());
        impl.setSoftwareVersion(device.getFwVer());
        impl.setAppServerUrl(device.getAppServerUrl());
        // sameRegion and appServerUrl are copied so that getDeviceInfo and getDeviceList can
        // decide whether to fetch this device again from the server the record names.
        impl.setIsSameRegion(device.getSameRegion());
        impl.setRole(device.getRole());
        impl.setIsBoundToCloud(Boolean.TRUE);
        return impl;
    }

    /**
     * Asks for profile data of an account. When the request data has no email, the email from the
     * request's context, via IOTUtils.getEmail, is used instead. Nickname, registration time,
     * email, phone and username are copied from the reply.
     */
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request) throws
            Exception {
        GetAccountInfoRequest data = request.getData();
        GetAccountInfoReq req = new GetAccountInfoReq();
        String email = data.getEmail();
        // Utils.isEmpty decides the fallback, so a missing email on the data takes the context
        // value and a non-empty one always wins over the context.
        req.setCloudUserName(Utils.isEmpty(email) ? IOTUtils.getEmail(request) : email);
        GetAccountInfoRes result = (GetAccountInfoRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetAccountInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetAccountInfoResponse response = new GetAccountInfoResponse();
        response.setNickname(result.getNickname());
        response.setRegTime(result.getRegTime());
        response.setEmail(result.getEmail());
        response.setPhone(result.getPhone());
        response.setUsername(result.getUsername());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Chooses the server URL in this order: a non-empty URL on the request data, then the device
     * context's URL, then the user context's URL. getDeviceInfo and getDeviceList rely on the
     * first rule to redirect a lookup, by putting a device's URL on the request data. The data,
     * when present, must be an AppServerRequest or the cast throws ClassCastException.
     */
    public String getAppServerUrl(IOTRequest request) {
        AppServerRequest data = (AppServerRequest) request.getData();
        // A null data object is allowed here; the method then skips straight to the contexts.
        String appServerUrl = data != null ? data.getAppServerUrl() : null;
        if (!Utils.isEmpty(appServerUrl)) {
            return appServerUrl;
        }
        // Reached only when the data has no usable URL; a device context that is absent, or
        // present without a URL, leaves appServerUrl empty so the user context is tried next.
        DeviceContext deviceContext = IOTUtils.getDeviceContext(request);
        if (deviceContext != null) {
            appServerUrl = deviceContext.getAppServerUrl();
        }
        // Example: no data URL, a device context without a URL and a user context that has one;
        // this branch is taken and the user context's URL is returned.
        if (Utils.isEmpty(appServerUrl)) {
            UserContext userContext = IOTUtils.getUserContext(request);
            if (userContext != null) {
                // The user context's URL is returned as is, without an emptiness check. With no
                // user context at all, the method returns the empty or null value it already held.
                return userContext.getAppServerUrl();
            }
        }
        return appServerUrl;
    }

    /**
     * Sends package name, version code, platform and locale, then converts each $AppVersionInfo in
     * the reply with the private convert overload.
     */
    public IOTResponse<GetAppVersionsResponse> getAppVersions(IOTRequest<GetAppVersionsRequest> request) throws
            Exception {
        GetAppVersionsRequest data = request.getData();
        GetAppVersionsReq req = new GetAppVersionsReq();
        req.setAppPackageName(data.getAppPackageName());
        req.setVersionCode(data.getVersionCode());
        req.setPlatform(data.getPlatform());
        req.setLocale(data.getLocale());
        GetAppVersionsRes result = (GetAppVersionsRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetAppVersionsRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetAppVersionsResponse response = new GetAppVersionsResponse();
        // The list is attached to the response before it is filled. The response therefore holds
        // the entries added by the loop below, and an empty reply list yields an empty listing.
        List list = new ArrayList<>();
        response.setListing(list);
        for ($AppVersionInfo info : result.getAppVersions()) {
            list.add(convert(info));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Looks up an account by email (sent as cloudUserName) and returns only the status value from
     * the reply.
     */
    public IOTResponse<GetCloudAccountStatusResponse> getCloudAccountStatus(IOTRequest<GetCloudAccountStatusRequest>
                                                                                    request) throws Exception {
        GetCloudAccountStatusRequest data = request.getData();
        GetCloudAccountStatusReq req = new GetCloudAccountStatusReq();
        req.setCloudUserName(data.getEmail());
        GetCloudAccountStatusRes result = (GetCloudAccountStatusRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetCloudAccountStatusRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetCloudAccountStatusResponse response = new GetCloudAccountStatusResponse();
        response.setStatus(result.getStatus());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Fetches one device by id and converts it with convert($Device), so GetDeviceInfoRes must be
     * usable as a $Device. When the record says the device is in another region, the call is
     * repeated against the server URL given in that record, and the repeat's result is what the
     * caller receives.
     */
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> request) throws
            Exception {
        GetDeviceInfoRequest data = request.getData();
        GetDeviceInfoReq req = new GetDeviceInfoReq();
        req.setDeviceId(data.getDeviceId());
        GetDeviceInfoRes result = (GetDeviceInfoRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetDeviceInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetDeviceInfoResponse response = new GetDeviceInfoResponse();
        // convert fills isSameRegion and appServerUrl from this reply; the region check below
        // reads both.
        DeviceContextImpl impl = convert(result);
        //if not same region, using device appserver to get device info again
        if (!Utils.get(impl.isSameRegion(), true)) {
            // The URL is written into the caller's own data object before cloning, so
            // getAppServerUrl on the clone returns it as the highest-precedence URL. The caller's
            // data still holds this URL after the method returns.
            data.setAppServerUrl(impl.getAppServerUrl());
            // The recursive call returns its own response, so the first record is dropped and only
            // the redirected one reaches the caller.
            return getDeviceInfo(request.clone(data));
        }
        // Reached only when the reply does not say false for sameRegion; the converted record is
        // returned directly.
        response.setDevice(impl);
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Lists devices for the account, filtered by protocol and device type, and converts each
     * entry. Entries whose records say they are outside the caller's region are fetched again
     * through getDeviceInfo against their own server, so the listing carries the record from that
     * server.
     */
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> request) throws Exception {
        GetDeviceListRequest data = request.getData();
        GetDeviceListReq req = new GetDeviceListReq();
        req.setProtocol(data.getProtocol());
        req.setDeviceType(data.getDeviceType());
        GetDeviceListRes result = (GetDeviceListRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetDeviceListRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetDeviceListResponse response = new GetDeviceListResponse();
        List list = new ArrayList<>();
        // Each device is handled inside its own try block: if anything fails for one entry, that
        // entry is logged and left out, and the rest of the list is still built.
        for ($Device device : result.getDeviceList()) {
            try {
                // Conversion runs inside the outer try, so if convert throws for one record, only
                // that record is lost.
                DeviceContextImpl impl = convert(device);
                //if not same region, using device appserver to get device info again
                if (!Utils.get(impl.isSameRegion(), false)) {
                    // The nested request carries only the device id and that device's server URL;
                    // getAppServerUrl prefers that URL over any context URL.
                    GetDeviceInfoRequest request1 = new GetDeviceInfoRequest();
                    request1.setDeviceId(impl.getDeviceId());
                    request1.setAppServerUrl(impl.getAppServerUrl());
                    try {
                        // cloneUsingBuilder starts from the outer request but swaps in the new
                        // data and reuses the outer timeout. A failure here is logged by the inner
                        // catch, and the locally converted record is kept in its place.
                        IOTResponse<GetDeviceInfoResponse> deviceInfo = getDeviceInfo(
                                request.<GetDeviceInfoRequest>cloneUsingBuilder().withRequest(request1).withTimeout(IOTUtils.getTimeout(request)).build());
                        // getDeviceInfo returns SUCCESS whenever it does not throw, so this check
                        // passes on any normal return and replaces the first-pass record with the
                        // fetched one.
                        if (deviceInfo.getStatus() == IOTResponseStatus.SUCCESS) {
                            impl = deviceInfo.getData().getDevice();
                        }
                    } catch (Exception e) {
                        logger.logSevereWithCause(e.getMessage(), e);
                    }
                }
                // Either the first-pass record or the fetched one is added, never both, so each
                // reply entry gives at most one listed device.
                list.add(impl);
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        // Set after the loop, so the listing holds only entries that did not throw. If every entry
        // failed, the listing is empty but the status is still SUCCESS.
        response.setListing(list);
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Fetches the users of a device. margin is copied as is, and each $UserInfo becomes a
     * GetDeviceUserInfoResponse.UserInfo through convert($UserInfo).
     */
    public IOTResponse<GetDeviceUserInfoResponse> getDeviceUserInfo(IOTRequest<GetDeviceUserInfoRequest> request) throws
            Exception {
        GetDeviceUserInfoRequest data = request.getData();
        GetDeviceUserInfoReq req = new GetDeviceUserInfoReq();
        req.setDeviceId(data.getDeviceId());
        GetDeviceUserInfoRes result = (GetDeviceUserInfoRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetDeviceUserInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetDeviceUserInfoResponse response = new GetDeviceUserInfoResponse();
        response.setMargin(result.getMargin());
        // Unlike getDeviceList, the loop below has no per-entry try, so one failing conversion
        // makes the whole call throw and no response is returned.
        List<GetDeviceUserInfoResponse.UserInfo> list = new ArrayList<>();
        response.setUserList(list);
        for ($UserInfo info : result.getUserList()) {
            list.add(convert(info));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends device, firmware, hardware and OEM ids with the current firmware version and locale,
     * then maps each entry of the reply's fwList through convert($Firmware). firmwareId becomes
     * fwId, hardwareId becomes hwId and currentFirmwareVersion becomes devFwCurrentVer.
     */
    public IOTResponse<GetIntlFwListResponse> getIntlFwList(IOTRequest<GetIntlFwListRequest> request) throws Exception {
        GetIntlFwListRequest data = request.getData();
        GetIntlFwListReq req = new GetIntlFwListReq();
        req.setDeviceId(data.getDeviceId());
        req.setFwId(data.getFirmwareId());
        req.setHwId(data.getHardwareId());
        req.setOemId(data.getOemId());
        req.setDevFwCurrentVer(data.getCurrentFirmwareVersion());
        req.setLocale(data.getLocale());
        GetIntlFwListRes result = (GetIntlFwListRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetIntlFwListRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetIntlFwListResponse response = new GetIntlFwListResponse();
        List list = new ArrayList<>();
        response.setListing(list);
        // Entries are converted in reply order with no per-entry catch; one failing conversion
        // aborts the whole operation.
        for ($Firmware firmware : result.getFwList()) {
            list.add(convert(firmware));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Built the same way as getIntlFwList and sends the same fields, but uses GetIntlFwVersionsReq
     * and reads the reply's fwVersions list instead of fwList; both lists go through the same
     * convert($Firmware) mapping.
     */
    public IOTResponse<GetIntlFwVersionsResponse> getIntlFwVersions(IOTRequest<GetIntlFwVersionsRequest> request) throws
            Exception {
        GetIntlFwVersionsRequest data = request.getData();
        GetIntlFwVersionsReq req = new GetIntlFwVersionsReq();
        req.setDeviceId(data.getDeviceId());
        req.setFwId(data.getFirmwareId());
        req.setHwId(data.getHardwareId());
        req.setOemId(data.getOemId());
        req.setDevFwCurrentVer(data.getCurrentFirmwareVersion());
        req.setLocale(data.getLocale());
        GetIntlFwVersionsRes result = (GetIntlFwVersionsRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetIntlFwVersionsRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetIntlFwVersionsResponse response = new GetIntlFwVersionsResponse();
        List list = new ArrayList<>();
        response.setListing(list);
        for ($Firmware firmware : result.getFwVersions()) {
            list.add(convert(firmware));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends package name, platform and locale. Unlike getAppVersions, there is no version code in
     * the request and a single record comes back.
     */
    public IOTResponse<GetNewestAppVersionResponse> getNewestAppVersion(IOTRequest<GetNewestAppVersionRequest> request) throws Exception {
        GetNewestAppVersionRequest data = request.getData();
        GetNewestAppVersionReq req = new GetNewestAppVersionReq();
        req.setAppPackageName(data.getAppPackageName());
        req.setPlatform(data.getPlatform());
        req.setLocale(data.getLocale());
        GetNewestAppVersionRes result = (GetNewestAppVersionRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetNewestAppVersionRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetNewestAppVersionResponse response = new GetNewestAppVersionResponse();
        // The whole reply object is passed to the private convert overload, so
        // GetNewestAppVersionRes itself must be usable as an $AppVersionInfo.
        response.setAppVersion(convert(result));
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends a GetNoticeReq with no fields set, then copies show, href and upgradeLevel from the
     * reply into the response.
     */
    public IOTResponse<GetNoticeResponse> getNotice(IOTRequest<GetNoticeRequest> request) throws Exception {
        GetNoticeRequest data = request.getData();
        GetNoticeReq req = new GetNoticeReq();
        GetNoticeRes result = (GetNoticeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetNoticeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetNoticeResponse response = new GetNoticeResponse();
        response.setShow(result.getShow());
        response.setHref(result.getHref());
        response.setUpgradeLevel(result.getUpgradeLevel());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends email and locale, with the email under its own email field rather than cloudUserName.
     * The result is an empty SUCCESS response or an exception.
     */
    public IOTResponse<GetResetPasswordEmailResponse> getResetPasswordEmail(IOTRequest<GetResetPasswordEmailRequest>
                                                                                    request) throws Exception {
        GetResetPasswordEmailRequest data = request.getData();
        GetResetPasswordEmailReq req = new GetResetPasswordEmailReq();
        req.setEmail(data.getEmail());
        req.setLocale(data.getLocale());
        GetResetPasswordEmailRes result = (GetResetPasswordEmailRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetResetPasswordEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetResetPasswordEmailResponse response = new GetResetPasswordEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the app type and the push device token, and returns only the subscribeMsgType value
     * from the reply.
     */
    public IOTResponse<GetSubscribeMsgTypeResponse> getSubscribeMsgType(IOTRequest<GetSubscribeMsgTypeRequest>
                                                                                request) throws Exception {
        GetSubscribeMsgTypeRequest data = request.getData();
        GetSubscribeMsgTypeReq req = new GetSubscribeMsgTypeReq();
        req.setAppType(data.getAppType());
        req.setDeviceToken(data.getDeviceToken());
        GetSubscribeMsgTypeRes result = (GetSubscribeMsgTypeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetSubscribeMsgTypeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetSubscribeMsgTypeResponse response = new GetSubscribeMsgTypeResponse();
        response.setSubscribeMsgType(result.getSubscribeMsgType());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the action and the email (as cloudUserName); checkVerifyCode sends the same two fields
     * plus the code itself. Returns an empty SUCCESS response.
     */
    public IOTResponse<GetVerifyCodeResponse> getVerifyCode(IOTRequest<GetVerifyCodeRequest> request) throws Exception {
        GetVerifyCodeRequest data = request.getData();
        GetVerifyCodeReq req = new GetVerifyCodeReq();
        req.setAction(data.getAction());
        req.setCloudUserName(data.getEmail());
        GetVerifyCodeRes result = (GetVerifyCodeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(GetVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        GetVerifyCodeResponse response = new GetVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends app type, package name, tcspVer and the terminal id (as terminalUUID), and copies
     * appUrl, tcspInfo and tcspStatus from the reply. The account token is attached as in every
     * standard call.
     */
    public IOTResponse<HelloCloudResponse> helloCloud(IOTRequest<HelloCloudRequest> request) throws Exception {
        HelloCloudRequest data = request.getData();
        HelloCloudReq req = new HelloCloudReq();
        req.setAppType(data.getAppType());
        req.setAppPackageName(data.getAppPackageName());
        req.setTcspVer(data.getTcspVer());
        req.setTerminalUUID(data.getTerminalId());
        HelloCloudRes result = (HelloCloudRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(HelloCloudRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        HelloCloudResponse response = new HelloCloudResponse();
        response.setAppUrl(result.getAppUrl());
        response.setTcspInfo(result.getTcspInfo());
        response.setTcspStatus(result.getTcspStatus());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Logs in with the password when one is given; otherwise sends the account token already on
     * the request. Uses the V2 client against the account path and, like checkPassword, takes
     * FAILED or SUCCESS from the outer reply's error code.
     */
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) throws Exception {
        LoginRequest data = request.getData();
        // Computed once and used twice: to decide whether to attach the token, and whether to copy
        // the reply's account fields.
        boolean empty = Utils.isEmpty(data.getPassword());
        LoginReq req = new LoginReq();
        req.setCloudUserName(data.getEmail());
        req.setCloudPassword(data.getPassword());
        req.setAppType(data.getAppType());
        req.setTerminalUUID(data.getTerminalId());
        req.setPlatform(data.getPlatform());
        req.setAppVersion(data.getAppVersion());
        req.setRefreshTokenNeeded(data.getRefreshTokenNeeded());
        // A BuilderV2 is held in an AppServerHttpClient.Builder variable, so it must extend that
        // type. token is left out of this chain so that it can be added only for a password-less
        // login.
        AppServerHttpClient.Builder builder =
                new AppServerHttpClientV2.BuilderV2<>()
                        .appServerUrl(getAppServerUrl(request))
                        .appServerUrlPath("/api/v1/account")
                        .request(req)
                        .responseClz(LoginRes.class)
                        .method(request.getMethod())
                        .requestId(request.getRequestId())
                        .appServerConfig(appServerConfig)
                        .appServerParams(appServerParams)
                        .tokenExpiryHandler(tokenExpiryHandler);

        // without a password, the login relies on the existing account token
        if (empty) {
            builder.token(IOTUtils.getAccountToken(request));
        }

        // timeout, build and post come after the optional token, so the token choice is made
        // before the request is built.
        AppServerRes res = builder.timeout(IOTUtils.getTimeout(request))
                .build()
                .post();
        LoginRes result = (LoginRes) res.getResult();
        LoginResponse response = new LoginResponse();
        // With a password, every account field of the reply is copied, tokens and lockout counters
        // included, even when the error code is non-zero. A token-only login returns a response
        // with none of these set, so only the status tells the outcome.
        if (!empty) {
            response.setErrorCode(result.getErrorCode());
            response.setToken(result.getToken());
            response.setEmail(result.getEmail());
            response.setUsername(result.getUsername());
            response.setPhone(result.getPhone());
            response.setNickname(result.getNickname());
            response.setRegTime(result.getRegTime());
            response.setRefreshToken(result.getRefreshToken());
            response.setFailedAttempts(result.getFailedAttempts());
            response.setRemainAttempts(result.getRemainAttempts());
            response.setLockedMinutes(result.getLockedMinutes());
            response.setAccountId(result.getAccountId());
        }
        // Same rule as checkPassword: a non-zero outer error code gives FAILED, and a null one
        // throws from intValue.
        return (res.getErrorCode().intValue() != 0) ? request.clone(IOTResponseStatus.FAILED, response) :
                request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the email as cloudUserName with the current token and returns an empty SUCCESS
     * response; this method does not touch any token stored on the caller's side.
     */
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) throws Exception {
        LogoutRequest data = request.getData();
        LogoutReq req = new LogoutReq();
        req.setCloudUserName(data.getEmail());
        LogoutRes result = (LogoutRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(LogoutRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        LogoutResponse response = new LogoutResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the email with the old and new passwords, as oldCloudPassword and newCloudPassword,
     * under the current account token; returns an empty SUCCESS response.
     */
    public IOTResponse<ModifyCloudPasswordResponse> modifyCloudPassword(IOTRequest<ModifyCloudPasswordRequest>
                                                                                request) throws Exception {
        ModifyCloudPasswordRequest data = request.getData();
        ModifyCloudPasswordReq req = new ModifyCloudPasswordReq();
        req.setCloudUserName(data.getEmail());
        req.setOldCloudPassword(data.getOldPassword());
        req.setNewCloudPassword(data.getNewPassword());
        ModifyCloudPasswordRes result = (ModifyCloudPasswordRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(ModifyCloudPasswordRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        ModifyCloudPasswordResponse response = new ModifyCloudPasswordResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends deviceId and requestData, and returns the reply's responseData unchanged; this class
     * does not look into either payload.
     */
    public IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request) throws Exception {
        PassthroughRequest data = request.getData();
        PassthroughReq req = new PassthroughReq();
        req.setDeviceId(data.getDeviceId());
        req.setRequestData(data.getRequestData());
        PassthroughRes result = (PassthroughRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(PassthroughRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        PassthroughResponse response = new PassthroughResponse();
        // Unlike the other operations that read their reply, this one checks for a null result; a
        // null reply still yields SUCCESS with responseData left unset.
        if (result!= null) {
            response.setResponseData(result.getResponseData());
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends mobile type, version code, package name, push device token, app type, locale and
     * terminal UUID, each under the same name; returns an empty SUCCESS response.
     */
    public IOTResponse<PostPushInfoResponse> postPushInfo(IOTRequest<PostPushInfoRequest> request) throws Exception {
        PostPushInfoRequest data = request.getData();
        PostPushInfoReq req = new PostPushInfoReq();
        req.setMobileType(data.getMobileType());
        req.setVersionCode(data.getVersionCode());
        req.setAppPackageName(data.getAppPackageName());
        req.setDeviceToken(data.getDeviceToken());
        req.setAppType(data.getAppType());
        req.setLocale(data.getLocale());
        req.setTerminalUUID(data.getTerminalUUID());
        PostPushInfoRes result = (PostPushInfoRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(PostPushInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        PostPushInfoResponse response = new PostPushInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the refresh token, app type and terminal id (as terminalUUID), and copies back only
     * the reply's token. The current account token is still attached, as in every standard call.
     */
    public IOTResponse<RefreshTokenResponse> refreshToken(IOTRequest<RefreshTokenRequest> request) throws Exception {
        RefreshTokenRequest data = request.getData();
        RefreshTokenReq req = new RefreshTokenReq();
        req.setRefreshToken(data.getRefreshToken());
        req.setAppType(data.getAppType());
        req.setTerminalUUID(data.getTerminalId());
        RefreshTokenRes result = (RefreshTokenRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(RefreshTokenRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        RefreshTokenResponse response = new RefreshTokenResponse();
        response.setToken(result.getToken());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends email, password (as cloudPassword) and locale. The value returned by post is not kept
     * and getResult is never called, so the empty SUCCESS response means only that post returned.
     */
    public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> request) throws Exception {
        RegisterRequest data = request.getData();
        RegisterReq req = new RegisterReq();
        req.setEmail(data.getEmail());
        req.setCloudPassword(data.getPassword());
        req.setLocale(data.getLocale());
        new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(RegisterRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post();
        RegisterResponse response = new RegisterResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Registers with a phone instead of an email: phone, country code, country, password (as
     * cloudPassword), nickname and verify code are sent. Returns an empty SUCCESS response.
     */
    public IOTResponse<RegisterWithVerifyCodeResponse> registerWithVerifyCode(IOTRequest<RegisterWithVerifyCodeRequest>
                                                                                      request) throws Exception {
        RegisterWithVerifyCodeRequest data = request.getData();
        RegisterWithVerifyCodeReq req = new RegisterWithVerifyCodeReq();
        req.setPhone(data.getPhone());
        req.setCountryCode(data.getCountryCode());
        req.setCountry(data.getCountry());
        req.setCloudPassword(data.getPassword());
        req.setNickname(data.getNickname());
        req.setVerifyCode(data.getVerifyCode());
        RegisterWithVerifyCodeRes result = (RegisterWithVerifyCodeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(RegisterWithVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        RegisterWithVerifyCodeResponse response = new RegisterWithVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Same three fields and the same ownerAccount and userAccount mapping as addDeviceUser, with
     * an empty SUCCESS response.
     */
    public IOTResponse<RemoveDeviceUserResponse> removeDeviceUser(IOTRequest<RemoveDeviceUserRequest> request) throws
            Exception {
        RemoveDeviceUserRequest data = request.getData();
        RemoveDeviceUserReq req = new RemoveDeviceUserReq();
        req.setDeviceId(data.getDeviceId());
        req.setOwnerAccount(data.getOwnerEmail());
        req.setUserAccount(data.getUserEmail());
        RemoveDeviceUserRes result = (RemoveDeviceUserRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(RemoveDeviceUserRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        RemoveDeviceUserResponse response = new RemoveDeviceUserResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Same request shape as getResetPasswordEmail (email and locale under their own names) but
     * built as ResendRegEmailReq; returns an empty SUCCESS response.
     */
    public IOTResponse<ResendRegEmailResponse> resendRegEmail(IOTRequest<ResendRegEmailRequest> request) throws
            Exception {
        ResendRegEmailRequest data = request.getData();
        ResendRegEmailReq req = new ResendRegEmailReq();
        req.setEmail(data.getEmail());
        req.setLocale(data.getLocale());
        ResendRegEmailRes result = (ResendRegEmailRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(ResendRegEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        ResendRegEmailResponse response = new ResendRegEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the email as cloudUserName, the password as cloudPassword and the verify code, under
     * the current account token; returns an empty SUCCESS response.
     */
    public IOTResponse<ResetPasswordWithVerifyCodeResponse> resetPasswordWithVerifyCode(IOTRequest<ResetPasswordWithVerifyCodeRequest> request) throws Exception {
        ResetPasswordWithVerifyCodeRequest data = request.getData();
        ResetPasswordWithVerifyCodeReq req = new ResetPasswordWithVerifyCodeReq();
        req.setCloudUserName(data.getEmail());
        req.setCloudPassword(data.getPassword());
        req.setVerifyCode(data.getVerifyCode());
        ResetPasswordWithVerifyCodeRes result = (ResetPasswordWithVerifyCodeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(ResetPasswordWithVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        ResetPasswordWithVerifyCodeResponse response = new ResetPasswordWithVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends device id and alias; nothing from the reply is read, so the response does not confirm
     * the stored alias.
     */
    public IOTResponse<SetAliasResponse> setAlias(IOTRequest<SetAliasRequest> request) throws Exception {
        SetAliasRequest data = request.getData();
        SetAliasReq req = new SetAliasReq();
        req.setDeviceId(data.getDeviceId());
        req.setAlias(data.getAlias());
        SetAliasRes result = (SetAliasRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(SetAliasRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        SetAliasResponse response = new SetAliasResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends only the badge value and returns an empty SUCCESS response.
     */
    public IOTResponse<SetBadgeResponse> setBadge(IOTRequest<SetBadgeRequest> request) throws Exception {
        SetBadgeRequest data = request.getData();
        SetBadgeReq req = new SetBadgeReq();
        req.setBadge(data.getBadge());
        SetBadgeRes result = (SetBadgeRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(SetBadgeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        SetBadgeResponse response = new SetBadgeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the subscribeMsgType value, the field of the same name that getSubscribeMsgType
     * returns; returns an empty SUCCESS response.
     */
    public IOTResponse<SubscribeMsgResponse> subscribeMsg(IOTRequest<SubscribeMsgRequest> request) throws Exception {
        SubscribeMsgRequest data = request.getData();
        SubscribeMsgReq req = new SubscribeMsgReq();
        req.setSubscribeMsgType(data.getSubscribeMsgType());
        SubscribeMsgRes result = (SubscribeMsgRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(SubscribeMsgRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        SubscribeMsgResponse response = new SubscribeMsgResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the device id with old and new owner emails, as oldOwnerAccount and newOwnerAccount;
     * returns an empty SUCCESS response.
     */
    public IOTResponse<TransferDeviceOwnershipResponse> transferDeviceOwnership(IOTRequest<TransferDeviceOwnershipRequest> request) throws Exception {
        TransferDeviceOwnershipRequest data = request.getData();
        TransferDeviceOwnershipReq req = new TransferDeviceOwnershipReq();
        req.setDeviceId(data.getDeviceId());
        req.setOldOwnerAccount(data.getOldOwnerEmail());
        req.setNewOwnerAccount(data.getNewOwnerEmail());
        TransferDeviceOwnershipRes result = (TransferDeviceOwnershipRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(TransferDeviceOwnershipRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        TransferDeviceOwnershipResponse response = new TransferDeviceOwnershipResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the device id and the email (as cloudUserName) and returns an empty SUCCESS response.
     */
    public IOTResponse<UnbindDeviceResponse> unbindDevice(IOTRequest<UnbindDeviceRequest> request) throws Exception {
        UnbindDeviceRequest data = request.getData();
        UnbindDeviceReq req = new UnbindDeviceReq();
        req.setDeviceId(data.getDeviceId());
        req.setCloudUserName(data.getEmail());
        UnbindDeviceRes result = (UnbindDeviceRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(UnbindDeviceRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        UnbindDeviceResponse response = new UnbindDeviceResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends email (as cloudUserName), nickname and region code; the data's regionCode goes into
     * the countryCode field of UpdateAccountInfoReq. Returns an empty SUCCESS response.
     */
    public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> request) throws Exception {
        UpdateAccountInfoRequest data = request.getData();
        UpdateAccountInfoReq req = new UpdateAccountInfoReq();
        req.setCloudUserName(data.getEmail());
        req.setNickname(data.getNickname());
        req.setCountryCode(data.getRegionCode());
        UpdateAccountInfoRes result = (UpdateAccountInfoRes) new AppServerHttpClient.Builder<>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(getAppServerUrl(request))
                .request(req)
                .responseClz(UpdateAccountInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .timeout(IOTUtils.getTimeout(request))
                .build()
                .post()
                .getResult();
        UpdateAccountInfoResponse response = new UpdateAccountInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Maps one device user record: cloudUserName becomes email, while nickname, bindingTime and
     * role keep their names. The compiler picks this overload over the other converts from the
     * $UserInfo parameter type.
     */
    public GetDeviceUserInfoResponse.UserInfo convert($UserInfo info) {
        GetDeviceUserInfoResponse.UserInfo info1 = new GetDeviceUserInfoResponse.UserInfo();
        info1.setEmail(info.getCloudUserName());
        info1.setNickname(info.getNickname());
        info1.setBindingTime(info.getBindingTime());
        info1.setRole(info.getRole());
        return info1;
    }

    /**
     * Copies one firmware record field by field; only fwVer is renamed, to fwVersion. Used by both
     * getIntlFwList and getIntlFwVersions, so a new firmware field only needs adding here.
     */
    public Firmware convert($Firmware firmware) {
        Firmware firmware1 = new Firmware();
        firmware1.setFwType(firmware.getFwType());
        firmware1.setFwVersion(firmware.getFwVer());
        firmware1.setFwReleaseDate(firmware.getFwReleaseDate());
        firmware1.setFwUrl(firmware.getFwUrl());
        firmware1.setFwTitle(firmware.getFwTitle());
        firmware1.setFwReleaseLog(firmware.getFwReleaseLog());
        firmware1.setFwReleaseLogUrl(firmware.getFwReleaseLogUrl());
        firmware1.setFwLocation(firmware.getFwLocation());
        return firmware1;
    }

    /**
     * Private overload used by getAppVersions for each list entry and by getNewestAppVersion for
     * its whole reply. Update type, version code, version name, log, URL and size are copied under
     * the same names.
     */
    private AppVersionInfo convert($AppVersionInfo info) {
        AppVersionInfo info1 = new AppVersionInfo();
        info1.setAppUpdateType(info.getAppUpdateType());
        info1.setVersionCode(info.getVersionCode());
        info1.setVersionName(info.getVersionName());
        info1.setVersionLog(info.getVersionLog());
        info1.setAppUrl(info.getAppUrl());
        info1.setSize(info.getSize());
        return info1;
    }
}
