/*
 * Presenter behind the dialog for creating or editing a smart mode routine on a dimmer, exposing
 * four device operations (fetch the default manual action, add, edit and delete a routine) plus a
 * load hook. Each operation follows the same path: build an IOTContext from the AppConfig and the
 * DeviceContext, wrap a raw request in an IOTRequest, resolve a SmartDevice through DeviceFactory,
 * then invoke it with an AndroidResponseHandler. Results arrive through three callbacks (success,
 * error, failure), and each one checks that a view is present before updating it. The
 * SmartModeDataManager singleton is the state shared with the rest of the feature: the routine
 * being edited is read from it, and the fetched default manual action is written to it.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import android.content.Context;
import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.resources4.StringIds;

/**
 * Every public operation returns right after starting the request, so callers learn the outcome
 * only through the view calls made in the handler callbacks.
 */
public class CreateEditSmartModePresenter extends WeakViewPresenter<SmartModeDetailView> implements SmartModeView2 {

    private static final String TAG = "CreateEditSmartModePresenter";
    /**
     * Only used as the first argument to AppIotUtils.newIotContext, once per request.
     */
    private final AppConfig iotContextProvider;
    /**
     * Held only to resolve the conflict message string in the add and edit failure handlers.
     */
    private final Context appContext;

    public CreateEditSmartModePresenter(AppConfig iotContextProvider, Context appContext) {
        this.iotContextProvider = iotContextProvider;
        this.appContext = appContext;
    }

    /**
     * The deviceContext argument is not used; the routine comes from SmartModeDataManager, and a
     * null routine closes the dialog instead of showing an empty form.
     */
    @Override
    public void onDeviceLoaded(DeviceContext deviceContext) {
        SmartMode smartMode = SmartModeDataManager.INSTANCE.getCurrentSmartMode();
        if (getView() != null) {
            if (smartMode != null) {
                getView().showSmartModeDetails(smartMode);
            } else {
                getView().dismissDialog();
            }
        }
    }

    @Override
    public void loadDefaultManualAction(DeviceContext deviceContext) {
        // Asks the device for its default manual action and caches it in SmartModeDataManager
        // before showing it.
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContext);
        GetDefaultManualActionRequest rawRequest = new GetDefaultManualActionRequest();

        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(rawRequest)
                .build();

        SmartDevice device = null;
        try {
            // UnknownDeviceException is swallowed and leaves device null, so the branch below
            // handles both an unknown device and a null result in the same way.
            device = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        // An unresolved device is only logged: no request is sent and the view gets no callback,
        // so it keeps whatever state it was in.
        if (device == null) {
            Log.e(TAG, "Could not resolve smart device");
        } else {
            device.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // The type check comes before the cast, so a response carrying another payload
                    // type is ignored instead of throwing ClassCastException.
                    if (AppIotUtils.isDataOfType(response, GetDefaultManualActionResponse.class)) {
                        GetDefaultManualActionResponse data = (GetDefaultManualActionResponse) response.getData();
                        // If the payload is null or the view has gone, the manual action is
                        // neither cached nor shown.
                        if (data != null && isViewAttached()) {
                            ManualAction manualAction = data.getManualAction();
                            SmartModeDataManager.INSTANCE.setDefaultManualAction(manualAction);
                            getView().showManualAction(manualAction);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    // The message comes from response.getException(), so this handler expects the
                    // response to carry an exception on the error path.
                    Log.e(TAG, "onException: " + response.getException().getMessage());
                    if (getView() != null) {
                        getView().dismissDialog();
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getMsg());
                    if (getView() != null) {
                        getView().dismissDialog();
                    }
                }
            });
        }
    }

    @Override
    public void addSmartMode(DeviceContext deviceContext, SmartMode smartMode) {
        // Same request pipeline as loadDefaultManualAction; only the raw request type and the
        // callbacks differ.
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContext);

        AddWeekdayRoutineRequest rawRequest = new AddWeekdayRoutineRequest();
        rawRequest.setSmartMode(smartMode);

        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(rawRequest)
                .build();

        SmartDevice device = null;
        try {
            device = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (device == null) {
            Log.e(TAG, "Could not resolve smart device");
        } else {
            device.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    if (AppIotUtils.isDataOfType(response, AddWeekdayRoutineResponse.class)) {
                        AddWeekdayRoutineResponse data = (AddWeekdayRoutineResponse) response.getData();
                        if (data != null && isViewAttached()) {
                            // A non-null conflict id means the device reported a clash: loading is
                            // hidden but the view stays out of edit mode. A null id switches the
                            // view into edit mode.
                            if (data.getConflictId() != null) {
                                getView().hideLoading();
                            } else {
                                getView().setEditMode2(true);
                            }
                            // Whatever the outcome, while a view is attached the delete action
                            // ends up hidden after an add.
                            getView().setDeleteVisible(false);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.e(TAG, "onException: " + response.getException().getMessage());
                    if (getView() != null) {
                        getView().dismissDialog();
                        getView().setDeleteVisible(false);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getMsg());
                    if (getView() != null) {
                        // -10: the routine conflicts with an existing one
                        if (response.getErrorCode() != null && response.getErrorCode() == -10) {
                            getView().showMessage(appContext.getString(StringIds.smart_mode_in_conflict_remind_title));
                        } else {
                            getView().dismissDialog();
                        }
                        getView().setDeleteVisible(false);
                    }
                }
            });
        }
    }

    /**
     * Deletes the routine with the given id; on success saving is enabled again, on any error the
     * empty state is shown.
     */
    @Override
    public void deleteSmartMode(DeviceContext deviceContext, String id) {
        // Delete sends only the routine id, not a SmartMode.
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContext);

        DeleteWeekdayRoutineRequest rawRequest = new DeleteWeekdayRoutineRequest();
        rawRequest.setId(id);

        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(rawRequest)
                .build();

        SmartDevice device = null;
        try {
            device = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (device == null) {
            Log.e(TAG, "Could not resolve smart device");
        } else {
            device.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // Success is decided by the payload type alone; the response data is never
                    // read here.
                    if (AppIotUtils.isDataOfType(response, DeleteWeekdayRoutineResponse.class) && isViewAttached()) {
                        getView().setSaveEnabled(true);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.e(TAG, "onException: " + response.getException().getMessage());
                    if (getView() != null) {
                        // Both the error and the failure path show the empty state here, unlike
                        // add and edit, which close the dialog.
                        getView().showEmptyState();
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getMsg());
                    if (getView() != null) {
                        getView().showEmptyState();
                    }
                }
            });
        }
    }

    /**
     * Same flow as addSmartMode, but with an EditWeekdayRoutineRequest, so an existing routine is
     * updated instead of added; the conflict handling is identical.
     */
    @Override
    public void editSmartMode(DeviceContext deviceContext, SmartMode smartMode) {
        // The IOTContext and device are resolved again for each call; nothing from a previous
        // request is reused.
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContext);

        EditWeekdayRoutineRequest rawRequest = new EditWeekdayRoutineRequest();
        rawRequest.setSmartMode(smartMode);

        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(rawRequest)
                .build();

        SmartDevice device = null;
        try {
            device = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (device == null) {
            Log.e(TAG, "Could not resolve smart device");
        } else {
            device.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    if (AppIotUtils.isDataOfType(response, EditWeekdayRoutineResponse.class)) {
                        EditWeekdayRoutineResponse data = (EditWeekdayRoutineResponse) response.getData();
                        if (data != null && isViewAttached()) {
                            // The conflict id has the same meaning as in addSmartMode: non-null
                            // hides loading and keeps the view out of edit mode.
                            if (data.getConflictId() != null) {
                                getView().hideLoading();
                            } else {
                                getView().setEditMode2(true);
                            }
                            getView().setDeleteVisible(false);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.e(TAG, "onException: " + response.getException().getMessage());
                    if (getView() != null) {
                        getView().dismissDialog();
                        getView().setDeleteVisible(false);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Log.e(TAG, "onFailed: " + response.getMsg());
                    if (getView() != null) {
                        // -10: the routine conflicts with an existing one
                        if (response.getErrorCode() != null && response.getErrorCode() == -10) {
                            getView().showMessage(appContext.getString(StringIds.smart_mode_in_conflict_remind_title));
                        } else {
                            getView().dismissDialog();
                        }
                        getView().setDeleteVisible(false);
                    }
                }
            });
        }
    }
}
