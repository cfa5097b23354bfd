/*
 * Reads and writes a device's slot list and reports each outcome to a SlotsView. The constructor
 * resolves the device class and the IoT context once, and getSlotsInfo and setSlotsInfo each send
 * one request through them, answering the view from the callbacks, with onFinished turning loading
 * off. A successful write is also saved through the caller's AppManager, with the new slots
 * applied to the device's children.
 */
package app.slots;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoRequest;
import com.midetec.iot.factory.ContextFactory;

import java.util.List;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

public class SlotsPresenter extends WeakViewPresenter implements SlotsPresenterContract
{
    private static final String TAG = "i";


    /**
     * If resolving throws, iotContext is never built, so it stays null together with device.
     */
    private IOTContext iotContext;
    private SmartDevice device;
    private DeviceContext deviceContext;

    /**
     * A null context or an unknown device leaves device null, which makes getSlotsInfo do
     * nothing and setSlotsInfo report a failed save.
     */
    public SlotsPresenter(DeviceContext deviceContext, UserContext userContext)
    {

        if (deviceContext == null)
        {
            return;
        }

        this.deviceContext = deviceContext;
        try
        {
            device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        }
        catch (UnknownDeviceException ude)
        {
            AppLog.warn(TAG, " UnknownDeviceException");
        }
    }

    @Override
    public void getSlotsInfo()
    {

        // Without a device nothing is sent and no callback runs, so the view is neither given
        // slots nor told that loading has ended.
        if (device == null)
        {
            return;
        }

        GetSlotsInfoRequest getSlotsInfoRequest = new GetSlotsInfoRequest();


        // Status checking is off for this read but on for the write in setSlotsInfo.
        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false)
                .build();

        device.invoke(new IOTRequest(iotContext, getSlotsInfoRequest), new DeviceResponseHandler(requestContext)
        {
            @Override
            public void onSuccess2(IOTResponse response)
            {
                super.onSuccess2(response);
                AppLog.info(TAG, "onComplete : getSlotsInfo");
                if (AppIotUtils.isDataOfType(response, GetSlotsInfoResponse.class))
                {
                    final GetSlotsInfoResponse getSlotsInfoResponse = (GetSlotsInfoResponse) response.getData();
                    // An empty or missing list gets no onSlotsLoaded call at all, unlike errors
                    // and failures, which pass null; onFinished still turns loading off.
                    if (isViewAttached() && getSlotsInfoResponse != null && !getSlotsInfoResponse.getSlotInfoList().isEmpty())
                    {
                        ((SlotsView) getView()).onSlotsLoaded(getSlotsInfoResponse.getSlotInfoList());
                    }
                }
            }

            @Override
            public void onError(IOTResponse response)
            {
                super.onError(response);
                // Log.getStackTraceString turns the response's exception into text for the
                // warning.
                AppLog.warn(TAG, "onException : getSlotsInfo" + Log.getStackTraceString(response.getException()));
                if (isViewAttached())
                {
                    ((SlotsView) getView()).onSlotsLoaded(null);
                }
            }

            @Override
            public void onFailure2(IOTResponse response)
            {
                AppLog.warn(TAG, "onFailed : getSlotsInfo");
                if (isViewAttached())
                {
                    ((SlotsView) getView()).onSlotsLoaded(null);
                }
            }

            @Override
            public void onFinished(IOTResponse response)
            {
                AppLog.warn(TAG, "onFinish : getSlotsInfo");
                if (isViewAttached())
                {
                    ((SlotsView) getView()).setLoading(false);
                }
            }
        });
    }


    @Override
    public void setSlotsInfo(final List slots, final AppManager appManager)
    {

        // With no device the view gets onSlotsSet(null) at once, the same signal as a failed save,
        // but setLoading(false) is not called.
        if (device == null)
        {
            if (isViewAttached())
            {
                ((SlotsView) getView()).onSlotsSet(null);
            }
            return;
        }

        SetSlotsInfoRequest setSlotsInfoRequest = new SetSlotsInfoRequest();
        // The list goes to the device as given, and the same list is later applied to the children
        // and echoed to the view.
        setSlotsInfoRequest.setSlotInfoList(slots);


        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true)
                .build();

        device.invoke(new IOTRequest(iotContext, setSlotsInfoRequest), new DeviceResponseHandler(requestContext)
        {
            @Override
            public void onSuccess2(IOTResponse response)
            {
                super.onSuccess2(response);
                AppLog.info(TAG, "onComplete : setSlotsInfo");
                // The new slot info is applied to the device's children, and the device is saved.
                appManager.getDiscoveryManager().saveDevice(DeviceUtils.applyChildSlotsInfo(slots, deviceContext));
                // The view receives the list that was sent, not one read back from the device.
                if (isViewAttached())
                {
                    ((SlotsView) getView()).onSlotsSet(slots);
                }
            }

            @Override
            public void onError(IOTResponse response)
            {
                super.onError(response);
                AppLog.warn(TAG, "onException : setSlotsInfo" + Log.getStackTraceString(response.getException()));
                // null marks the save as failed, both here and in onFailure2.
                if (isViewAttached())
                {
                    ((SlotsView) getView()).onSlotsSet(null);
                }
            }

            @Override
            public void onFailure2(IOTResponse response)
            {
                AppLog.warn(TAG, "onFailed : setSlotsInfo");
                if (isViewAttached())
                {
                    ((SlotsView) getView()).onSlotsSet(null);
                }
            }

            @Override
            public void onFinished(IOTResponse response)
            {
                AppLog.warn(TAG, "onFinish : setSlotsInfo");
                // Loading is turned off here rather than in the outcome callbacks.
                if (isViewAttached())
                {
                    ((SlotsView) getView()).setLoading(false);
                }
            }
        });
    }

}
