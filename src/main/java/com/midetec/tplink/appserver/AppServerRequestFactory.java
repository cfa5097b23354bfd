/*
 * Maps each app server operation name to the pair of classes that carry its request and its
 * response, so a message tagged with a name such as "login" can be turned into the matching typed
 * object. The constructor hands a fixed name to AbstractRequestFactory, and initialize fills two
 * lookup tables, requestClzMap and responseClzMap, that it inherits. Every operation is entered in
 * both tables under the same string key, one request class and one response class each. Account,
 * verification code, device, firmware, passthrough and app framework operations are grouped in
 * that order.
 */
package com.midetec.tplink.appserver;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.tplink.appserver.impl.AddDeviceUserRequest;
import com.midetec.tplink.appserver.impl.AddDeviceUserResponse;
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
import com.midetec.tplink.appserver.impl.GetFwDownloadProgressRequest;
import com.midetec.tplink.appserver.impl.GetFwDownloadProgressResponse;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;
import com.midetec.tplink.appserver.impl.GetIntlFwVersionsRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwVersionsResponse;
import com.midetec.tplink.appserver.impl.GetLegalInfoRequest;
import com.midetec.tplink.appserver.impl.GetLegalInfoResponse;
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

/**
 * Generates appserver classes based on the discriminator value
 *
 */
public class AppServerRequestFactory extends AbstractRequestFactory {

  /**
   * The string "tplink-appserver" is passed to the superclass as this factory's name; nothing else
   * in this class reads or changes it.
   */
  public AppServerRequestFactory() {
    super("tplink-appserver");
  }

  /**
   * Fills both class tables with one put per table per operation. A new operation needs both
   * entries under an identical key: with only the request entry, a reply with that name has no
   * class to map to.
   */
  @Override
  protected void initialize() {
    /**
     * Register with cloud
     */
    requestClzMap.put("helloCloud", HelloCloudRequest.class);
    // helloCloud's response entry, paired with the request entry above; each pair below follows
    // the same request-then-response order.
    responseClzMap.put("helloCloud", HelloCloudResponse.class);

    // "register" and "registerWithVerifyCode" are separate keys with separate classes, so the
    // plain and the code-based flows never share a class.
    requestClzMap.put("register", RegisterRequest.class);
    responseClzMap.put("register", RegisterResponse.class);

    // resendRegEmail is keyed apart from register, so it gets its own request and response classes
    // rather than reusing RegisterRequest.
    requestClzMap.put(
        "resendRegEmail", ResendRegEmailRequest.class);
    responseClzMap.put(
        "resendRegEmail", ResendRegEmailResponse.class);

    // Example: a message named "login" resolves to LoginRequest in requestClzMap and LoginResponse
    // in responseClzMap.
    requestClzMap.put("login", LoginRequest.class);
    responseClzMap.put("login", LoginResponse.class);

    // refreshToken has its own pair, distinct from login, so a token renewal never resolves to the
    // login classes.
    requestClzMap.put(
        "refreshToken", RefreshTokenRequest.class);
    responseClzMap.put(
        "refreshToken", RefreshTokenResponse.class);

    requestClzMap.put("logout", LogoutRequest.class);
    responseClzMap.put("logout", LogoutResponse.class);

    // Keys are the operation names exactly as written, such as "getCloudAccountStatus"; a lookup
    // with any other spelling finds no entry here.
    requestClzMap.put(
        "getCloudAccountStatus", GetCloudAccountStatusRequest.class);
    responseClzMap.put(
        "getCloudAccountStatus", GetCloudAccountStatusResponse.class);

    // getResetPasswordEmail and resetPasswordWithVerifyCode are distinct keys, each with its own
    // classes.
    requestClzMap.put(
        "getResetPasswordEmail", GetResetPasswordEmailRequest.class);
    responseClzMap.put(
        "getResetPasswordEmail", GetResetPasswordEmailResponse.class);

    requestClzMap.put(
        "modifyCloudPassword", ModifyCloudPasswordRequest.class);
    responseClzMap.put(
        "modifyCloudPassword", ModifyCloudPasswordResponse.class);

    requestClzMap.put(
        "updateAccountInfo", UpdateAccountInfoRequest.class);
    responseClzMap.put(
        "updateAccountInfo", UpdateAccountInfoResponse.class);

    requestClzMap.put(
        "getAccountInfo", GetAccountInfoRequest.class);
    responseClzMap.put(
        "getAccountInfo", GetAccountInfoResponse.class);

    requestClzMap.put(
        "changeEmail", ChangeEmailRequest.class);
    responseClzMap.put(
        "changeEmail", ChangeEmailResponse.class);


    // 2 factor auth

    requestClzMap.put(
        "getVerifyCode", GetVerifyCodeRequest.class);
    // Verification code entries start here; getVerifyCode's pair is separate from
    // checkVerifyCode's below.
    responseClzMap.put(
        "getVerifyCode", GetVerifyCodeResponse.class);

    requestClzMap.put(
        "checkVerifyCode", CheckVerifyCodeRequest.class);
    responseClzMap.put(
        "checkVerifyCode", CheckVerifyCodeResponse.class);

    requestClzMap.put(
        "registerWithVerifyCode", RegisterWithVerifyCodeRequest.class);
    // Response side of registerWithVerifyCode; its request class is entered just above under the
    // same key.
    responseClzMap.put(
        "registerWithVerifyCode", RegisterWithVerifyCodeResponse.class);

    // The key string and class are split over two lines only for width; the key is still the
    // single string "resetPasswordWithVerifyCode".
    requestClzMap.put(
        "resetPasswordWithVerifyCode",
        ResetPasswordWithVerifyCodeRequest.class);
    responseClzMap.put(
        "resetPasswordWithVerifyCode",
        ResetPasswordWithVerifyCodeResponse.class);

    requestClzMap.put(
        "changePhone", ChangePhoneRequest.class);
    responseClzMap.put(
        "changePhone", ChangePhoneResponse.class);

    requestClzMap.put(
        "checkPassword", CheckPasswordRequest.class);
    responseClzMap.put(
        "checkPassword", CheckPasswordResponse.class);

    // Device management
    requestClzMap.put(
        "getDeviceList", GetDeviceListRequest.class);
    // Device management entries start with getDeviceList; getDeviceInfo below is a separate key
    // for one device's details.
    responseClzMap.put(
        "getDeviceList", GetDeviceListResponse.class);

    requestClzMap.put(
        "getDeviceInfo", GetDeviceInfoRequest.class);
    responseClzMap.put(
        "getDeviceInfo", GetDeviceInfoResponse.class);

    requestClzMap.put("setAlias", SetAliasRequest.class);
    responseClzMap.put("setAlias", SetAliasResponse.class);

    requestClzMap.put(
        "unbindDevice", UnbindDeviceRequest.class);
    responseClzMap.put(
        "unbindDevice", UnbindDeviceResponse.class);

    requestClzMap.put(
        "addDeviceUser", AddDeviceUserRequest.class);
    responseClzMap.put(
        "addDeviceUser", AddDeviceUserResponse.class);

    requestClzMap.put(
        "removeDeviceUser", RemoveDeviceUserRequest.class);
    responseClzMap.put(
        "removeDeviceUser", RemoveDeviceUserResponse.class);

    // transferDeviceOwnership is keyed apart from addDeviceUser and removeDeviceUser, each with
    // its own request and response classes.
    requestClzMap.put(
        "transferDeviceOwnership",
        TransferDeviceOwnershipRequest.class);
    responseClzMap.put(
        "transferDeviceOwnership",
        TransferDeviceOwnershipResponse.class);

    requestClzMap.put(
        "getDeviceUserInfo", GetDeviceUserInfoRequest.class);
    responseClzMap.put(
        "getDeviceUserInfo", GetDeviceUserInfoResponse.class);

    // getFwDownloadProgress sits with the device entries rather than the firmware list entries
    // below.
    requestClzMap.put(
        "getFwDownloadProgress", GetFwDownloadProgressRequest.class);
    responseClzMap.put(
        "getFwDownloadProgress", GetFwDownloadProgressResponse.class);

    // International
    requestClzMap.put(
        "getSecureFwList", GetIntlFwListRequest.class);
    // The key "getSecureFwList" maps to the GetIntlFwList classes, so the key is not derived from
    // the class name and lookups must use "getSecureFwList"; AppServerService's getSecureFwList
    // likewise calls the helper's getIntlFwList.
    responseClzMap.put(
        "getSecureFwList", GetIntlFwListResponse.class);

    // Unlike the entry above, the key getIntlFwVersions matches its class names.
    requestClzMap.put(
        "getIntlFwVersions", GetIntlFwVersionsRequest.class);
    responseClzMap.put(
        "getIntlFwVersions", GetIntlFwVersionsResponse.class);

    // Device Communication
    requestClzMap.put("passthrough", PassthroughRequest.class);
    // passthrough is a single pair, PassthroughRequest and PassthroughResponse, and is the only
    // entry under device communication.
    responseClzMap.put("passthrough", PassthroughResponse.class);

    // Application Framework
    requestClzMap.put(
        "getNewestAppVersion", GetNewestAppVersionRequest.class);
    // App framework entries start here: version queries, push and subscription settings, notices
    // and legal text.
    responseClzMap.put(
        "getNewestAppVersion", GetNewestAppVersionResponse.class);

    requestClzMap.put("getAppVersions", GetAppVersionsRequest.class);
    responseClzMap.put("getAppVersions", GetAppVersionsResponse.class);

    // postPushInfo, subscribeMsg, setBadge and getSubscribeMsgType are four separate keys, each
    // with its own request and response classes.
    requestClzMap.put("postPushInfo", PostPushInfoRequest.class);
    responseClzMap.put("postPushInfo", PostPushInfoResponse.class);

    requestClzMap.put("subscribeMsg", SubscribeMsgRequest.class);
    responseClzMap.put("subscribeMsg", SubscribeMsgResponse.class);

    requestClzMap.put("setBadge", SetBadgeRequest.class);
    responseClzMap.put("setBadge", SetBadgeResponse.class);

    requestClzMap.put(
        "getSubscribeMsgType", GetSubscribeMsgTypeRequest.class);
    responseClzMap.put(
        "getSubscribeMsgType", GetSubscribeMsgTypeResponse.class);

    requestClzMap.put("getNotice", GetNoticeRequest.class);
    responseClzMap.put("getNotice", GetNoticeResponse.class);

    requestClzMap.put("getLegalInfo", GetLegalInfoRequest.class);
    // Last entry; any operation added later must go in both tables before initialize returns.
    responseClzMap.put("getLegalInfo", GetLegalInfoResponse.class);
  }

}
