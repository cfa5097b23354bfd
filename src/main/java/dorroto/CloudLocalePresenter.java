/*
 * Presenter that reads and writes the account's locale setting through the authentication client
 * and reports the results to an attached DorroToView. Each call builds a fresh UserContext from
 * the stored AppConfig, wraps the request in an IOTRequest, and passes a DeviceResponseHandler
 * built on the same context. Responses arrive asynchronously, so every callback checks
 * isViewAttached() before it casts getView() to DorroToView; results that arrive while no view is
 * attached are dropped. Loading shows the retrieved locale, while updating only surfaces errors.
 */
package dorroto;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.impl.UpdateAccountSettingRequest;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iotclient.ClientFactory;

public class CloudLocalePresenter extends WeakViewPresenter implements DorroToPresenter {
    private static final String TAG = "c";
    /**
     * Passed to AppIotUtils.newUserContext on every load and update to build that request's user
     * context.
     */
    private AppConfig session;

    public CloudLocalePresenter(AppConfig session) {
        this.session = session;
    }

    @Override
    public void loadLocale() {
        // No fields are set on the retrieve request; only the user context is attached to it.
        RetrieveAccountSettingRequest getSettingRequest = new RetrieveAccountSettingRequest();
        UserContext userContext = AppIotUtils.newUserContext(session);

        IOTRequest getSettingIOTRequest = IOTRequest.builder()
                .withRequest(getSettingRequest).withUserContext(userContext)
                .build();

        // The response handler gets its own context built from the same UserContext, so the
        // request and the handler refer to one user.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext).build();

        ClientFactory.getAuthenticationClient().invoke(getSettingIOTRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);

                // The payload type is checked before the cast, so a success that carries any other
                // payload is ignored and the view is not told.
                if (AppIotUtils.isDataOfType(iotResponse, RetrieveAccountSettingResponse.class)) {
                    RetrieveAccountSettingResponse completeLoginResponse = (RetrieveAccountSettingResponse) iotResponse.getData();
                    AccountSetting accountSetting = completeLoginResponse.getAccountSetting();

                    if (isViewAttached()) {
                        // A null AccountSetting also leaves the view untouched; otherwise its
                        // locale string goes to showLocale.
                        if (accountSetting != null) {
                            ((DorroToView) getView()).showLocale(accountSetting.getLocale());
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // On the error path the response exception is logged, and the message that
                // AppIotUtils derives from it is shown.
                AppLog.error(TAG, "Failed to retrieve account setting", iotResponse.getException());

                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((DorroToView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Unlike onError, the failure path does not call the superclass handler; it logs
                // the response message and shows text derived from the response instead of an
                // exception message.
                AppLog.warn(TAG, "Failed to retrieve account setting " + iotResponse.getMsg());

                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(iotResponse);
                    ((DorroToView) getView()).showError(message);
                }
            }
        });

    }

    @Override
    public void updateLocale(String localeId) {
        // Builds an AccountSetting whose only field set here is the locale, so the update request
        // carries just the chosen localeId.
        UpdateAccountSettingRequest updateSettingRequest = new UpdateAccountSettingRequest();
        AccountSetting setting = new AccountSetting();
        setting.setLocale(localeId);
        updateSettingRequest.setAccountSetting(setting);

        UserContext userContext = AppIotUtils.newUserContext(session);

        IOTRequest updateSettingIOTRequest = IOTRequest.builder()
                .withRequest(updateSettingRequest).withUserContext(userContext)
                .build();

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext).build();

        // Failures are reported to the view; the view is not told when the update succeeds.
        ClientFactory.getAuthenticationClient().invoke(updateSettingIOTRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Error and failure handling mirror loadLocale: onError calls super and uses the
                // exception message, while onFailure2 skips super and uses the response message.
                AppLog.error(TAG, "Failed to update account setting", iotResponse.getException());

                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((DorroToView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to update account setting " + iotResponse.getMsg());

                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(iotResponse);
                    ((DorroToView) getView()).showError(message);
                }
            }
        });
    }
}
