/*
 * Stands in for the app server on the local side: each request handler it overrides from
 * AbstractAppServer hands the request unchanged to one AppServerClient and returns that client's
 * response. The broker goes only to the base class constructor, and the proxy keeps no state
 * besides the client reference, so which remote method runs is decided by the request and the
 * client, not by which handler was called.
 */
package com.midetec.tplink.appserver.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.tplink.appserver.AbstractAppServer;

public class AppServerProxy extends AbstractAppServer
{
    /**
     * Set once in the constructor and used by every handler; with a null client, each handler
     * fails with a NullPointerException on its first call.
     */
    private AppServerClient client;

    /**
     * The broker goes to AbstractAppServer, and the client is stored as given with no null check,
     * so the caller owns its set-up, including the request factory registration done in the
     * AppServerClient constructor.
     */
    public AppServerProxy(MessageBroker messageBroker, AppServerClient client)
    {
        super(messageBroker);
        this.client = client;
    }

    @Override
    public IOTResponse resendRegEmail(IOTRequest request)
    {
        // Like every handler here, forwards the request untouched and returns the client's
        // response as is, with no mapping, retries or error handling in between.
        return client.invoke(request);
    }

    @Override
    public IOTResponse resetPasswordWithVerifyCode(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse setAlias(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse setBadge(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse subscribeMsg(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse transferDeviceOwnership(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse unbindDevice(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse unsubscribeNotification(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse passthrough(IOTRequest request)
    {
        // Passthrough gets no special treatment: the request goes to the same invoke call as the
        // typed handlers.
        return client.invoke(request);
    }

    @Override
    public IOTResponse addDeviceUser(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse changeEmail(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse changePhone(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse checkPassword(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse checkVerifyCode(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getAccountInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getDeviceInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getDeviceList(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getAccountStatusAndUrl(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getAppVersions(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getCloudAccountStatus(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getDeviceUserInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getFwDownloadProgress(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse login(IOTRequest request)
    {
        // Login, logout and refreshToken keep nothing in the proxy; whatever the server returns
        // reaches the caller only through the returned response.
        return client.invoke(request);
    }

    @Override
    public IOTResponse logout(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getSecureFwList(IOTRequest request)
    {
        // getSecureFwList and getIntlFwVersions use the same invoke call, so any difference
        // between them comes from the request the caller builds.
        return client.invoke(request);
    }

    @Override
    public IOTResponse getIntlFwVersions(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getLegalInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getNewestAppVersion(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getNotice(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getResetPasswordEmail(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse register(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getSubscribeMsgType(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse getVerifyCode(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse helloCloud(IOTRequest request)
    {
        // helloCloud is forwarded like the rest; the proxy does not read the returned fields
        // itself.
        return client.invoke(request);
    }

    @Override
    public IOTResponse updateAccountInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse modifyCloudPassword(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse postPushInfo(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse refreshToken(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse registerWithVerifyCode(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse removeDeviceUser(IOTRequest request)
    {
        // The last handler, like the others, adds no checks, so an empty or null request reaches
        // client.invoke unchanged.
        return client.invoke(request);
    }


}
