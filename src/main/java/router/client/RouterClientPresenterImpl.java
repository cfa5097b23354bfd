/*
 * Fetches router client statistics for a view. Each load method builds an IOT request from the
 * stored app config and device context. It then resolves a device proxy from the device type and
 * the model passed through stripFromParen, and invokes that proxy with a callback handler. The
 * callbacks push counts or error messages to the view only while a view is attached, so a response
 * that arrives after detaching changes nothing. The two loads do not depend on each other and may
 * be called in any order.
 */
package router.client;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.Client;
import com.midetec.iot.devices.router.impl.ConnectionMode;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountRequest;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountResponse;
import com.midetec.iot.devices.router.impl.GetClientsRequest;
import com.midetec.iot.devices.router.impl.GetClientsResponse;

import java.util.List;

public class RouterClientPresenterImpl
        extends WeakViewPresenter<RouterClientView>
        implements RouterClientPresenter {

    public static final String TAG = "c";

    private AppConfig host;
    private DeviceContext deviceContext;

    /**
     * Both arguments are kept for the presenter's lifetime and are used on every load, both to
     * build the request context and to resolve the device.
     */
    public RouterClientPresenterImpl(AppConfig host, DeviceContext deviceContext) {
        this.host = host;
        this.deviceContext = deviceContext;
    }

    @Override
    public void loadBlockedClientCount() {
        GetBlockedClientCountRequest getBlockedClientCountRequest = new GetBlockedClientCountRequest();

        IOTRequest req = AppIotUtils
                .newIotRequest(AppIotUtils.newIotContext(host, deviceContext), getBlockedClientCountRequest);

        // If resolve returns something other than an AbstractSmartDevice, the cast throws
        // ClassCastException before any request is sent.
        AbstractSmartDevice smartDeviceProxy = (AbstractSmartDevice)
                DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
        // Uses a plain AndroidResponseHandler, whereas loadClients wraps its callbacks in a
        // DeviceResponseHandler.
        smartDeviceProxy.invoke(req, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse r) {
                // If the response data is missing or of another type, it is ignored, and the view
                // keeps whatever it showed before.
                if (r != null && r.getData() != null && r.getData() instanceof GetBlockedClientCountResponse) {
                    final GetBlockedClientCountResponse getBlockedClientCountResponse = (GetBlockedClientCountResponse) r.getData();
                    if (isViewAttached()) {
                        getView().showBlockedCount(getBlockedClientCountResponse.getBlockedClientNumber());
                    }
                }
            }

            @Override
            public void onError(IOTResponse r) {
                // An error without an exception produces no log line and no view update.
                if (r != null && r.getException() != null) {
                    if (isViewAttached()) {
                        AppLog.warn(TAG, r.getException().getMessage());
                        getView().showError(r.getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure2(IOTResponse r) {
                // A failure with an empty or null message is dropped without telling the view.
                if (r != null && !TextUtils.isEmpty(r.getMsg())) {
                    if (isViewAttached()) {
                        AppLog.warn(TAG, r.getMsg());
                        getView().showError(r.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadClients() {
        IOTContext iotContext = AppIotUtils.newIotContext(host, deviceContext);

        GetClientsRequest getClientsRequest = new GetClientsRequest();
        // Only wireless clients are requested, so both counts shown below cover wireless clients
        // only.
        getClientsRequest.setConnectionMode(ConnectionMode.WIRELESS);

        IOTRequest req = AppIotUtils.newIotRequest(iotContext, getClientsRequest);

        AbstractSmartDevice smartDeviceProxy = (AbstractSmartDevice)
                DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

        // Builds the context for the base DeviceResponseHandler with status checking turned off.
        // It carries the user context taken from the request just built.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(req.getIotContext().getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDeviceProxy.invoke(req, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse r) {
                // The base handler runs before the view update. onError below does the same, but
                // onFailure2 does not call super.
                super.onSuccess2(r);
                if (r != null && r.getData() != null && r.getData() instanceof GetClientsResponse) {
                    final GetClientsResponse getClientsResp = (GetClientsResponse) r.getData();
                    final List<Client> wirelessClients = getClientsResp.getListing();
                    if (wirelessClients != null && isViewAttached()) {
                        // Paused clients are shown apart from the total. For example, 5 wireless
                        // clients with 2 paused show a total of 3 and a paused count of 2.
                        // countPausedClients walks the list once for each of the two values.
                        getView().showTotalCount(wirelessClients.size() - countPausedClients(wirelessClients));
                        getView().showPausedCount(countPausedClients(wirelessClients));
                    }
                }
            }

            @Override
            public void onError(IOTResponse r) {
                super.onError(r);
                if (r != null && r.getException() != null) {
                    if (isViewAttached()) {
                        AppLog.warn(TAG, r.getException().getMessage());
                        getView().showError(r.getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure2(IOTResponse r) {
                if (r != null && !TextUtils.isEmpty(r.getMsg())) {
                    if (isViewAttached()) {
                        AppLog.warn(TAG, r.getMsg());
                        getView().showError(r.getMsg());
                    }
                }
            }
        });
    }

    /**
     * @param clients all clients
     * @return count of paused clients
     */
    private int countPausedClients(List<Client> clients) {
        // An empty list gives 0. A null element in the list would throw NullPointerException at
        // isPaused.
        int count = 0;
        for (Client client : clients) {
            if (client.isPaused())
                count++;
        }
        return count;
    }
}
