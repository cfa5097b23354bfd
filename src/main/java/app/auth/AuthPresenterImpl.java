/*
 * Signs the account in and out of the cloud service and reports each outcome to an attached
 * AuthView. login sends the stored account email, password and terminal uuid, keeps the returned
 * token in a field and turns it into a web URL for the view. logout later reads the token from a
 * given URL, falling back to that stored field. Both calls are asynchronous, and each callback
 * checks isViewAttached before touching the view, since the view may be gone by the time a
 * response arrives.
 */
package app.auth;

import android.text.TextUtils;

import app.accessibility2.HighContrastUrlParams;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.impl.LogoutRequest;
import com.midetec.iot.authentication.impl.LogoutResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iotclient.ClientFactory;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.LoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;

public class AuthPresenterImpl extends WeakViewPresenter implements AuthPresenter {
    private static final String TAG = "d";

    private AppConfig userSession;
    private WebUrlBuilder urlBuilder;
    /**
     * Last token received from a successful login. logout uses it when the URL carries none; it is
     * null until then.
     */
    private String token;

    public AuthPresenterImpl(AppConfig userSession, WebUrlBuilder urlBuilder) {
        this.userSession = userSession;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public void logout(String url) {
        String token = urlBuilder.getToken(url);
        if (TextUtils.isEmpty(token)) {
            AppLog.warn(TAG, "Could not parse for token");
            token = this.token;
        }

        // If we do not have the token, just report as complete.
        if (TextUtils.isEmpty(token)) {
            // No request is sent in this case, yet the view is still told that logout finished.
            if (isViewAttached()) {
                ((AuthView) getView()).onLogoutComplete();
            }
            return;
        }

        // The account's email is sent with the terminal uuid as the terminal id.
        final String terminalUUID = userSession.getAccountEmail();
        final String accountToken = userSession.getTerminalUuid();

        UserContextImpl userContext = new UserContextImpl();
        // The token from the URL or the stored field, not accountToken, becomes the context's
        // account token; accountToken supplies the terminal id.
        userContext.setAccountToken(token);
        userContext.setTerminalId(accountToken);
        userContext.setAppServerUrl(userSession.getAppChannel());

        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);

        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setEmail(terminalUUID);
        // The client id comes from global configuration, not from the session.
        logoutRequest.setClientId(Configuration.getConfig().getIot().getIotCloud().getClientId());

        IOTRequest request = AppIotUtils.newIotRequest(iotContext, logoutRequest);

        // Every outcome below except a success with an unexpected data type ends in
        // onLogoutComplete, so a failed logout still completes in the view.
        ClientFactory.getAuthenticationClient().invoke(request, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, LogoutResponse.class)) {
                    if (isViewAttached()) {
                        ((AuthView) getView()).onLogoutComplete();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((AuthView) getView()).onLogoutComplete();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String reason = iotResponse.getMsg();
                AppLog.warn(TAG, "Could not logout" + reason);
                if (isViewAttached()) {
                    ((AuthView) getView()).onLogoutComplete();
                }
            }
        });
    }

    @Override
    public void login() {
        // The account's email and password are sent, with the terminal uuid as the terminal id.
        final String terminalUUID = userSession.getAccountEmail();
        final String terminalId = userSession.getAccountPassword();
        final String terminalName = userSession.getTerminalUuid();


        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(terminalUUID);
        loginRequest.setPassword(terminalId);
        loginRequest.setTerminalId(terminalName);
        loginRequest.setTerminalMeta("1");
        loginRequest.setTerminalName(DeviceInfo2.INSTANCE.getDeviceName());
        loginRequest.setAppServerUrl(userSession.getAppChannel());
        loginRequest.setAppType(urlBuilder.getUserAgent());
        loginRequest.setAppVersion(urlBuilder.getVersion());
        loginRequest.setPlatform(DeviceInfo2.INSTANCE.getOsDisplayName());

        // Unlike logout, no user context is attached; the request carries only the LoginRequest.
        IOTRequest request = IOTRequest.builder()
                .withRequest(loginRequest)
                .build();

        AppServerFactory.getInstance().invoke(request, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Responses whose data is not a LoginResponse return without notifying the view.
                if (AppIotUtils.isDataOfType(iotResponse, LoginResponse.class)) {
                    LoginResponse loginResponse = (LoginResponse) iotResponse.getData();
                    // Stored before the view check, so a later logout can use it even if the view
                    // has detached.
                    token = loginResponse.getToken();

                    if (isViewAttached()) {
                        // buildUrl returns null when the configured base URL does not parse or the
                        // app version has fewer than three dot-separated parts.
                        String baseUrl = urlBuilder.buildUrl(token, userSession.getUniqueId());
                        StringBuilder currentUrl = new StringBuilder();
                        // Only a non-empty base gets the high-contrast query string appended, so a
                        // null base leaves the builder empty.
                        if (!TextUtils.isEmpty(baseUrl)) {
                            currentUrl.append(baseUrl);
                            currentUrl.append(HighContrastUrlParams.getQueryParam());
                        }

                        String url = currentUrl.toString();
                        // An empty URL is reported as a login failure with a FAILED status, since
                        // there is nothing to load.
                        if (TextUtils.isEmpty(url)) {
                            ((AuthView) getView()).onLoginFailed(new IOTResponse<>(IOTResponseStatus.FAILED));
                        } else {
                            ((AuthView) getView()).onLoginSuccess(url);
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Errors go to onLoginError and failures to onLoginFailed, so the view can tell
                // them apart. Both are logged first.
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((AuthView) getView()).onLoginError(iotResponse);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String reason = iotResponse.getMsg();
                AppLog.warn(TAG, "Could not login: " + reason);
                if (isViewAttached()) {
                    ((AuthView) getView()).onLoginFailed(iotResponse);
                }
            }
        });
    }
}
