/*
 * Dispatches app-server calls by method name to one handler method per operation, and each handler
 * answers notSupported(request) until a subclass overrides it. invoke(IOTRequest) switches on
 * request.getMethod() against AppServerConstants. It sends nine terminal and MFA names to the
 * single terminalBind method and returns null for names it does not know. invoke(IOTRequest,
 * ResponseHandler) runs that same dispatch on a new thread and hands the result to the handler,
 * and building any instance registers an AppServerRequestFactory with RequestFactory.
 */
package com.midetec.tplink.appserver;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

/**
 * A subclass makes an operation work by overriding just that operation's method; the dispatch, the
 * async wrapper and the module name all come from here.
 */
public abstract class AbstractAppServer extends Base implements AppServer
{
    /**
     * The message broker goes to Base first. Then each construction registers a fresh
     * AppServerRequestFactory, so a second instance registers a second factory object.
     */
    public AbstractAppServer(MessageBroker messageBroker)
    {
        super(messageBroker);
        RequestFactory.register(new AppServerRequestFactory());
    }

    /**
     * The operation methods are public and non-final, and invoke calls them through virtual
     * dispatch. A subclass override of any one of them is therefore what its matching method name
     * reaches.
     */
    public IOTResponse setBadge(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse setAlias(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Reached only for SUBSCRIBE_MSG. Unsubscribing arrives as UNSUBSCRIBE_NOTIFICATION and lands
     * on unsubscribeNotification, so a subclass that handles both must override both.
     */
    public IOTResponse subscribeMsg(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse resendRegEmail(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Password reset is split over two names: GET_RESET_PASSWORD_EMAIL reaches
     * getResetPasswordEmail, and RESET_PASSWORD_WITH_VERIFY_CODE reaches this method.
     */
    public IOTResponse resetPasswordWithVerifyCode(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse transferDeviceOwnership(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse unbindDevice(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse unsubscribeNotification(IOTRequest request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse passthrough(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse addDeviceUser(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse changeEmail(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse changePhone(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse checkPassword(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse checkVerifyCode(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getAccountInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getDeviceInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Also declared in AppServer, and reachable both directly and through invoke with
     * GET_DEVICE_LIST.
     */
    @Override
    public IOTResponse getDeviceList(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * The same module name is reported by every subclass that does not override this method.
     */
    @Override
    public String getModule()
    {
        return "tplink-appserver";
    }

    public IOTResponse getAccountStatusAndUrl(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getAppVersions(IOTRequest request)
    {
        return notSupported(request);

    }

    /**
     * Asynchronous form of invoke. With a null handler it returns at once and the request is never
     * dispatched. Otherwise each call starts its own unpooled thread, so the handler runs on that
     * thread and not on the caller's. An exception thrown during dispatch ends the thread before
     * the handler is called.
     */
    @Override
    public void invoke(final IOTRequest request, final ResponseHandler handler)
    {
        if (handler == null)
        {
            return;
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Calls the one-argument invoke, so subclass overrides apply; the response is null
                // for a method name the switch does not know.
                IOTResponse response = invoke(request);
                // The handler receives a one-element array whose only entry is the response.
                Object[] params = {response};
                handler.handle(params);
            }
        }).start();

    }

    /**
     * CHECK_MFA_CODE_AND_LOGIN is its own name, so overriding login alone leaves this method
     * returning notSupported.
     */
    public IOTResponse checkMFACodeAndLogin(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getMultiVersionConfig(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Two-step verification of the signed-in account: its status, the e-mail code that turns it
     * on, and the account's trusted and signed-in terminals.
     */
    public IOTResponse terminalBind(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getCloudAccountStatus(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getDeviceUserInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getFwDownloadProgress(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse login(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse logout(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getSecureFwList(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getIntlFwVersions(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getLegalInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getNewestAppVersion(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getNotice(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getResetPasswordEmail(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * REGISTER and REGISTER_WITH_VERIFY_CODE reach separate methods, and this one serves only
     * REGISTER.
     */
    public IOTResponse register(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getSubscribeMsgType(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse getVerifyCode(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse helloCloud(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateAccountInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse modifyCloudPassword(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse postPushInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse refreshToken(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse registerWithVerifyCode(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse removeDeviceUser(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Matches request.getMethod() by String equality, so a name must equal an AppServerConstants
     * value exactly, letter case included. A null method name makes the switch throw
     * NullPointerException.
     */
    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        String op = request.getMethod();
        switch (op)
        {
            case AppServerConstants.GET_LEGAL_INFO:
                return getLegalInfo(request);
            case AppServerConstants.GET_INTL_FW_VERSIONS:
                return getIntlFwVersions(request);
            case AppServerConstants.GET_SECURE_FWLIST:
                return getSecureFwList(request);
            case AppServerConstants.LOGOUT:
                return logout(request);
            case AppServerConstants.LOGIN:
                return login(request);
            case AppServerConstants.GET_FW_DOWNLOAD_PROGRESS:
                return getFwDownloadProgress(request);
            case AppServerConstants.GET_DEVICE_USER_INFO:
                return getDeviceUserInfo(request);
            case AppServerConstants.GET_CLOUD_ACCOUNT_STATUS:
                return getCloudAccountStatus(request);
            case AppServerConstants.ADD_DEVICE_USER:
                return addDeviceUser(request);
            case AppServerConstants.REMOVE_DEVICE_USER:
                return removeDeviceUser(request);
            case AppServerConstants.GET_NOTICE:
                return getNotice(request);
            case AppServerConstants.GET_DEVICE_LIST:
                return getDeviceList(request);
            case AppServerConstants.GET_DEVICE_INFO:
                return getDeviceInfo(request);
            case AppServerConstants.GET_ACCOUNT_INFO:
                return getAccountInfo(request);
            case AppServerConstants.CHECK_VERIFY_CODE:
                return checkVerifyCode(request);
            case AppServerConstants.CHECK_PASSWORD:
                return checkPassword(request);
            case AppServerConstants.CHANGE_PHONE:
                return changePhone(request);
            case AppServerConstants.CHANGE_EMAIL:
                return changeEmail(request);
            case AppServerConstants.REFRESH_TOKEN:
                return refreshToken(request);
            case AppServerConstants.TRANSFER_DEVICE_OWNERSHIP:
                return transferDeviceOwnership(request);
            case AppServerConstants.GET_APP_VERSIONS:
                return getAppVersions(request);
            case AppServerConstants.GET_NEWEST_APP_VERSION:
                return getNewestAppVersion(request);
            case AppServerConstants.GET_ACCOUNT_STATUS_AND_URL:
                return getAccountStatusAndUrl(request);
            case AppServerConstants.GET_VERIFY_CODE:
                return getVerifyCode(request);
            case AppServerConstants.REGISTER_WITH_VERIFY_CODE:
                return registerWithVerifyCode(request);
            case AppServerConstants.PASSTHROUGH:
                return passthrough(request);
            case AppServerConstants.SET_BADGE:
                return setBadge(request);
            case AppServerConstants.SET_ALIAS:
                return setAlias(request);
            case AppServerConstants.SUBSCRIBE_MSG:
                return subscribeMsg(request);
            case AppServerConstants.POST_PUSH_INFO:
                return postPushInfo(request);
            case AppServerConstants.HELLO_CLOUD:
                return helloCloud(request);
            case AppServerConstants.REGISTER:
                return register(request);
            case AppServerConstants.MODIFY_CLOUD_PASSWORD:
                return modifyCloudPassword(request);
            case AppServerConstants.UPDATE_ACCOUNT_INFO:
                return updateAccountInfo(request);
            case AppServerConstants.GET_RESET_PASSWORD_EMAIL:
                return getResetPasswordEmail(request);
            case AppServerConstants.GET_SUBSCRIBE_MSG_TYPE:
                return getSubscribeMsgType(request);
            case AppServerConstants.RESET_PASSWORD_WITH_VERIFY_CODE:
                return resetPasswordWithVerifyCode(request);
            case AppServerConstants.RESEND_REG_EMAIL:
                return resendRegEmail(request);
            case AppServerConstants.UNBIND_DEVICE:
                return unbindDevice(request);
            case AppServerConstants.UNSUBSCRIBE_NOTIFICATION:
                return unsubscribeNotification(request);
            case AppServerConstants.CHECK_MFA_CODE_AND_LOGIN:
                return checkMFACodeAndLogin(request);
            case AppServerConstants.GET_MULTI_VERSION_CONFIG:
                return getMultiVersionConfig(request);
            // These nine names share terminalBind, so an override there has to read
            // request.getMethod() itself to tell them apart.
            case AppServerConstants.GET_MFA_FEATURE_STATUS:
            case AppServerConstants.GET_EMAIL_VC_4_TERMINAL_BIND:
            case AppServerConstants.ENABLE_TERMINAL_BIND:
            case AppServerConstants.DISABLE_TERMINAL_BIND:
            case AppServerConstants.GET_CANDIDATE_TERMINAL_INFO_LIST:
            case AppServerConstants.TRUST_CANDIDATE_TERMINAL_LIST:
            case AppServerConstants.GET_TERMINAL_INFO_LIST:
            case AppServerConstants.REMOVE_TRUSTED_TERMINAL_LIST:
            case AppServerConstants.REMOVE_TERMINAL_LOGIN_ACTIVITY:
                return terminalBind(request);
            // An unknown name yields null rather than notSupported, so callers must check for
            // null.
            default:
                return null;
        }

    }


}
