/*
 * Base presenter for device detail screens, working on the device with the id given at
 * construction. refreshState looks up the saved context through AppManager and resolves it to a
 * smart device. It then sends a GetDeviceContextRequest, merges a matching reply into that context
 * and shows it. onEventMainThread shows updates of the same saved device pushed from the device
 * list. Subclasses can change lookup, display and failure handling through the protected hooks.
 */
package devicedetail;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.notify.DeviceListEntry;

import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.shared.DeviceListEvent;

/**
 * Base presenter of a device detail screen: finds the device by id and fetches its state.
 */
public abstract class AbstractDeviceDetailPresenter<V extends MvpView> extends BasePresenter<V> {

    private static final String TAG = "AbstractDeviceDetailPresenter";

    protected final AppManager manager;
    protected final String deviceId;
    protected final AppConfig appConfig;

    protected AbstractDeviceDetailPresenter(AppManager manager, String deviceId, AppConfig appConfig) {
        this.manager = manager;
        this.deviceId = deviceId;
        this.appConfig = appConfig;
    }

    protected V getMvpView() {
        return getView();
    }

    protected DeviceContext findDeviceContext() {
        return manager.findDeviceContext(deviceId);
    }

    /**
     * The attached view must implement DeviceDetailView, or this cast throws ClassCastException.
     */
    protected void showDeviceState(DeviceContext deviceContext) {
        ((DeviceDetailView) getMvpView()).showDeviceState(deviceContext);
    }

    /**
     * Hook for the onFailure2 path of refreshState; the default only logs, so a subclass overrides
     * it to inform the user.
     */
    protected void onRefreshFailed(IOTResponse iotResponse) {
        AppLog.warn(TAG, "Could not refresh device state");
    }

    /**
     * Returns null when the device can't be resolved.
     */
    protected AbstractSmartDevice getSmartDevice(DeviceContext deviceContext) {
        // Resolution errors are caught and logged, so callers check for null instead of handling
        // exceptions.
        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
            return null;
        }
    }

    /**
     * Asks the device for its context, merges it into the saved one and shows it.
     */
    public void refreshState() {
        // A device that is no longer saved, or that cannot be resolved, ends the refresh silently
        // with no view callback.
        final DeviceContext deviceContext = findDeviceContext();
        if (deviceContext == null) {
            return;
        }
        AbstractSmartDevice smartDevice = getSmartDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        smartDevice.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, deviceContext),
                new GetDeviceContextRequest()), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Replies of any other data type are ignored. The fetched context is merged into
                // the object findDeviceContext returned, and both casts need DeviceContextImpl
                // instances.
                if (AppIotUtils.isDataOfType(iotResponse, GetDeviceContextResponse.class)) {
                    ((DeviceContextImpl) deviceContext).mergeFrom(
                            (DeviceContextImpl) ((GetDeviceContextResponse) iotResponse.getData()).getDeviceContext());
                    // The reply arrives later, so the view may have been detached in the meantime.
                    if (isViewAttached()) {
                        showDeviceState(deviceContext);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Errors are only logged; unlike failures, they do not reach onRefreshFailed.
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                onRefreshFailed(iotResponse);
            }
        });
    }

    /**
     * The screen registers this presenter for device list changes while it is shown: an update of
     * this saved device is shown.
     */
    public void onEventMainThread(DeviceListEntry entry) {
        DeviceContext deviceContext = entry.getContext();
        // Acts only on DEVICE_UPDATED events of the saved list for this presenter's device id,
        // while a view is attached. A null context or null deviceId never matches.
        if (entry.getType() == DeviceListType.SAVED && entry.getEvent() == DeviceListEvent.DEVICE_UPDATED
                && deviceContext != null && deviceId != null && deviceId.equals(deviceContext.getDeviceId())
                && isViewAttached()) {
            showDeviceState(deviceContext);
        }
    }
}
