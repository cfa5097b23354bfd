/*
 * Loads and saves the person and motion detection areas of a camera. Each call builds a request,
 * wraps it with an IOT context made from appContext and the device context, and invokes the device
 * resolved from its type and model. Fetches pass the returned list to the view and only log
 * failures. Saves keep the screen on while in flight and release it on error, failure or a
 * matching success; a matching success also shows the saved areas and asks the view to finish, and
 * onFinished records an analytics event for each save. Every view call is guarded by
 * isViewAttached because responses can arrive after the view is gone.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import android.util.Log;

import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.ZendaVex;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import zendavex.ZendaVexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of the ActivityZonePresenter.
 */
class ActivityZonePresenter2 extends WeakViewPresenter<ActivityZoneView> implements ActivityZonePresenter {

    /**
     * Log tag shared by every warning written in this class.
     */
    private static final String TAG = "c";
    /**
     * Application config passed to AppIotUtils.newIotContext for every request, together with the
     * device context.
     */
    private final AppConfig appContext;

    ActivityZonePresenter2(AppConfig appContext) {
        this.appContext = appContext;
    }

    /**
     * Called only from the onFinished handler of each save, so value is the count fixed before the
     * request was sent: 0 for an empty selection, otherwise the list size.
     */
    private void trackSetMotionZendaVex(int value, Integer viewPointIndex,
                                          IOTResponse iotResponse, DeviceContext deviceContext) {
        // Sends one analytics event per save, for person saves too, always under the method name
        // "setMotionZendaVex". A null view-point index is reported as 0.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setMotionZendaVex")
                .putInt("value", value)
                .putInt("value_2", Utils.get(viewPointIndex,0))
                .putInt("error_code", AnalyticsUtil.errorCodeOf(iotResponse))
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    @Override
    public void fetchPersonDetectAreas(DeviceContext deviceContext, Integer viewPointIndex) {
        // A null viewPointIndex leaves the request's view point unset, because setViewPointIndex
        // is skipped below.
        GetPersonZendaVexRequest request = new GetPersonZendaVexRequest();

        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        if (viewPointIndex != null) {
            request.setViewPointIndex(viewPointIndex);
        }
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        try {
            // resolve picks the device implementation from type and model and can throw
            // UnknownDeviceException before anything is sent; invoke then reports the outcome
            // through the handler's callbacks.
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Only data of type GetPersonZendaVexResponse is cast; any other payload is
                    // dropped without telling the view.
                    if (AppIotUtils.isDataOfType(iotResponse, GetPersonZendaVexResponse.class)) {
                        GetPersonZendaVexResponse response = (GetPersonZendaVexResponse) iotResponse.getData();
                        if (isViewAttached()) {
                            List<ZendaVex> detectAreas = response.getZendaVexList();
                            // A null list from the device becomes an empty list, so
                            // onDetectAreasLoaded never receives null.
                            detectAreas = detectAreas != null ? detectAreas : Collections.<ZendaVex>emptyList();
                            getView().onDetectAreasLoaded(detectAreas);
                        }
                    }
                }

                // Fetch errors and failures are only logged; the view gets no callback and keeps
                // what it already shows.
                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed to get Activity Zones");
                }
            });
        } catch (UnknownDeviceException ex) {
            // An unknown device type or model means no request is sent; the exception is only
            // logged.
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void savePersonDetectAreas(DeviceContext deviceContext, List detectAreas, Integer viewPointIndex) {

        // The screen stays on while the save is pending; the error, failure and matching-success
        // paths below turn it off again when the view is attached.
        if (isViewAttached()) {
            getView().setKeepScreenOn(true);
        }

        SetPersonZendaVexRequest request = new SetPersonZendaVexRequest();
        if (viewPointIndex != null) {
            request.setViewPointIndex(viewPointIndex);
        }

        // A null argument is replaced by a fresh list, but a non-null empty list is used as is, so
        // the default area below is added to the caller's own list object.
        List areas = detectAreas == null ? new ArrayList() : detectAreas;

        int value;
        // An empty selection still sends exactly one area, made from ZendaVexUtils defaults, and
        // the analytics value is 0 rather than 1. For example, 3 areas give value 3, while 0 areas
        // send 1 default area and report 0.
        if (areas.isEmpty()) {
            // With no areas given, a default area is sent
            ZendaVex zendaVex = new ZendaVex();
            zendaVex.setXCoordinates(ZendaVexUtils.fullAreaXCoordinates);
            zendaVex.setYCoordinates(ZendaVexUtils.fullAreaYCoordinates);
            areas.add(zendaVex);
            value = 0;
        }
        else {
            value = areas.size();
        }
        // The same list object, including any default area, is what the view receives on success.
        request.setZendaVexList(areas);

        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        try {
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Success needs both the expected response type and an attached view; only
                    // then are the areas shown, the screen released and the screen asked to close.
                    if (AppIotUtils.isDataOfType(iotResponse, SetPersonZendaVexResponse.class)
                            && isViewAttached()) {
                        getView().onDetectAreasLoaded(areas);
                        getView().setKeepScreenOn(false);
                        getView().onFinishRequested();
                    }
                }

                // Error and failure take the same view path: release the screen, then hand the
                // response to onRequestFailed so the view can report it.
                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                    if (isViewAttached()) {
                        getView().setKeepScreenOn(false);
                        getView().onRequestFailed(iotResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed to set Activity Zones");

                    if (isViewAttached()) {
                        getView().setKeepScreenOn(false);
                        getView().onRequestFailed(iotResponse);
                    }
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    // The base class's handling runs first; tracking then reads the error code
                    // from this same response.
                    super.onFinished(iotResponse);

                    // value, viewPointIndex and deviceContext are captured from the enclosing
                    // method; each is assigned once, which the anonymous handler requires.
                    ActivityZonePresenter2.this.trackSetMotionZendaVex(value,
                            viewPointIndex, iotResponse, deviceContext);
                }
            });
        } catch (UnknownDeviceException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void fetchMotionDetectAreas(DeviceContext deviceContext, Integer viewPointIndex) {
        // Same flow as fetchPersonDetectAreas, using the motion request and response types.
        GetMotionZendaVexRequest request = new GetMotionZendaVexRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        if (viewPointIndex != null) {
            request.setViewPointIndex(viewPointIndex);
        }
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        try {
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // A payload of another type is ignored, and the view is not called.
                    if (AppIotUtils.isDataOfType(iotResponse, GetMotionZendaVexResponse.class)) {
                        GetMotionZendaVexResponse response = (GetMotionZendaVexResponse) iotResponse.getData();
                        if (isViewAttached()) {
                            List<ZendaVex> detectAreas = response.getZendaVexList();
                            detectAreas = detectAreas != null ? detectAreas : Collections.<ZendaVex>emptyList();
                            getView().onDetectAreasLoaded(detectAreas);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed to get Activity Zones");
                }
            });
        } catch (UnknownDeviceException ex) {
            // As with the person fetch, an unresolved device only produces a log entry.
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void saveMotionDetectAreas(DeviceContext deviceContext, List detectAreas, Integer viewPointIndex) {
        // Mirrors savePersonDetectAreas step by step, using the motion request and response types.
        if (isViewAttached()) {
            getView().setKeepScreenOn(true);
        }
        SetMotionZendaVexRequest request = new SetMotionZendaVexRequest();
        if (viewPointIndex != null) {
            request.setViewPointIndex(viewPointIndex);
        }
        // Same list rule as the person save: a non-null empty list is the caller's own and
        // receives the default area.
        List areas = detectAreas == null ? new ArrayList() : detectAreas;

        int value;
        // Example: an empty selection sends one area built from ZendaVexUtils with value 0, while
        // two areas are sent unchanged with value 2.
        if (areas.isEmpty()) {
            ZendaVex zendaVex = new ZendaVex();
            zendaVex.setXCoordinates(ZendaVexUtils.fullAreaXCoordinates);
            zendaVex.setYCoordinates(ZendaVexUtils.fullAreaYCoordinates);
            areas.add(zendaVex);
            value = 0;
        }
        else {
            value = areas.size();
        }
        request.setZendaVexList(areas);

        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        try {
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Success is only acted on for SetMotionZendaVexResponse data with the view
                    // still attached.
                    if (AppIotUtils.isDataOfType(iotResponse, SetMotionZendaVexResponse.class)
                            && isViewAttached()) {
                        getView().onDetectAreasLoaded(areas);
                        getView().setKeepScreenOn(false);
                        getView().onFinishRequested();
                    }
                }

                // Both error paths log, release the screen and pass the response to
                // onRequestFailed.
                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                    if (isViewAttached()) {
                        getView().setKeepScreenOn(false);
                        getView().onRequestFailed(iotResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed to set Activity Zones");

                    if (isViewAttached()) {
                        getView().setKeepScreenOn(false);
                        getView().onRequestFailed(iotResponse);
                    }
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    super.onFinished(iotResponse);

                    // Reports the value and view point index fixed when this save began, plus the
                    // error code from the final response.
                    ActivityZonePresenter2.this.trackSetMotionZendaVex(value,
                            viewPointIndex, iotResponse, deviceContext);
                }
            });
        } catch (UnknownDeviceException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
    }
}
