/*
 * Sends a request to set a network client's nickname, with the client identified by its MAC
 * address, to the device described by the injected DeviceContext, and reports the outcome to a
 * NicknameView. saveNickname builds an IOTRequest from the nickname, the MAC and both contexts,
 * resolves the device through DeviceFactory, and invokes it with a response handler. The handler
 * leaves the screen on success, shows an error text on error or failure, and hides progress in
 * onFinished. When no device resolves, the error and onFinish are sent at once instead. A check of
 * isViewAttached comes before each view call.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.setnickname;

import android.content.res.Resources;
import android.text.TextUtils;

import app.device.util.AppIotUtils;
import app.resources4.StringIds;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.SetClientNicknameRequest;
import com.midetec.iot.devices.router.impl.SetClientNicknameResponse;
import com.midetec.iot.devices.router.impl.SetNickNameErrorStatus;

public class NicknamePresenterImpl extends WeakViewPresenter
        implements NicknamePresenter {

    private static final String TAG = NicknamePresenterImpl.class.getSimpleName();

    /**
     * These are set once by the constructor and read by each saveNickname call: the two contexts
     * go into the request and choose the device, and resources supply the error strings.
     */
    DeviceContext deviceContext;
    UserContext userContext;
    Resources resources;

    public NicknamePresenterImpl(
            DeviceContext deviceContext,
            UserContext userContext,
            Resources resources) {

        this.deviceContext = deviceContext;
        this.userContext = userContext;
        this.resources = resources;
    }

    /**
     * Maps the error status in a SetClientNicknameResponse to a message, and shows nothing when
     * the status is null. This method checks neither isViewAttached nor the data type, so its
     * caller in onFailure2 checks both first.
     */
    private void showResponseError(IOTResponse response) {
        SetClientNicknameResponse data = (SetClientNicknameResponse) response.getData();
        if (data.getSetNickNameErrorStatus() != null) {
            ((NicknameView) getView()).showError(errorMessageFor(data.getSetNickNameErrorStatus()));
        }
    }

    /**
     * After logging, this returns null when DeviceFactory does not know the device type and model;
     * saveNickname treats that null as a failure.
     */
    private AbstractSmartDevice resolveDevice() {
        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.e(TAG, "Failed to resolve device", e);
            return null;
        }
    }

    /**
     * NICKNAME_ALREADY_EXISTS gets its own message. Every other status falls to the second,
     * generic message, which is also the one shown when no device resolves.
     */
    private String errorMessageFor(SetNickNameErrorStatus errorStatus) {
        switch (errorStatus) {
            case NICKNAME_ALREADY_EXISTS: {
                return resources.getString(StringIds.sr20_set_nickname_error_msg_1);
            }
            default: {
                return resources.getString(StringIds.sr20_set_nickname_error_msg_2);
            }
        }
    }

    @Override
    public void saveNickname(String newNickname, String macAddress) {
        SetClientNicknameRequest setClientNicknameRequest = new SetClientNicknameRequest();
        setClientNicknameRequest.setNickname(newNickname);
        setClientNicknameRequest.setClientMacAddress(macAddress);

        IOTRequest request = IOTRequest.builder()
                .withRequest(setClientNicknameRequest)
                .withUserContext(userContext)
                .withDeviceContext(deviceContext)
                .build();

        AbstractSmartDevice device = resolveDevice();
        // With no device the request is never sent, so the view is told directly and progress
        // is hidden here.
        if (device == null) {
            if (isViewAttached()) {
                ((NicknameView) getView()).showError(resources.getString(StringIds.sr20_set_nickname_error_msg_2));
                ((NicknameView) getView()).onFinish();
            }
            return;
        }

        device.invoke(request, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse response) {
                // Only a response whose data is a SetClientNicknameResponse counts as saved; with
                // other data the view stays on the screen.
                if (AppIotUtils.isDataOfType(response, SetClientNicknameResponse.class)
                        && isViewAttached()) {
                    ((NicknameView) getView()).onBackRequested();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // The exception's message is shown as it is, and a response without an exception
                // shows nothing.
                if (response != null && response.getException() != null &&
                        isViewAttached()) {
                    ((NicknameView) getView()).showError(response.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null) {
                    // Data that is missing or of another type falls back to the response's own
                    // message, which is skipped when empty. Typed data is reported through its
                    // error status instead.
                    if (response.getData() == null || !(response.getData() instanceof SetClientNicknameResponse)) {
                        if (!TextUtils.isEmpty(response.getMsg()) && isViewAttached()) {
                            ((NicknameView) getView()).showError(response.getMsg());
                        }
                    } else if (isViewAttached()) {
                        showResponseError(response);
                    }
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                // Hides the save button's progress, and is skipped once the view has gone.
                if (!isViewAttached()) {
                    return;
                }

                ((NicknameView) getView()).onFinish();
            }
        });
    }
}
