package com.jaltatia.hellotp.features.scene.builder.device.item;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.SceneControl;

/**
 * The power state an on/off device takes in the scene: a relay-state control kept on the item.
 */
public class SceneDeviceItemPresenter extends WeakViewPresenter<SceneDeviceItemContract.View>
        implements SceneDeviceItemContract.Presenter {

    /**
     * A device with no control yet is turned on by the scene.
     */
    @Override
    public void loadState(SceneDeviceItem item) {
        if (item == null) {
            return;
        }
        if (item.getSceneState() == null) {
            setDeviceOn(item, true);
            return;
        }
        if (isViewAttached()) {
            getView().showPowerState(isOn(item.getSceneState()));
        }
    }

    @Override
    public void setDeviceOn(SceneDeviceItem item, boolean isOn) {
        SetRelayStateRequest request = new SetRelayStateRequest();
        request.setState(isOn ? 1 : 0);
        item.setSceneState(SceneUtils.getSceneControl(item.getIotContext(), request));
        if (isViewAttached()) {
            getView().showPowerState(isOn);
        }
    }

    private static boolean isOn(SceneControl control) {
        Object data = control.getData();
        return data instanceof SetRelayStateRequest && Integer.valueOf(1).equals(((SetRelayStateRequest) data).getState());
    }
}
