/*
 * Contract between the view and presenter of the device-selection step. The presenter stores the
 * picked devices, runs them as a preview, and can have its SceneBuilderData replaced. The view is
 * told when the selection is saved, when storing fails, and when loading starts or stops.
 */
package com.jaltatia.hellotp.features.scene.builder.device;

import com.jaltatia.hellotp.features.scene.builder.SceneBuilderData;
import com.jaltatia.hellotp.features.scene.builder.device.item.SceneDeviceItem;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * Device-selection step of the scene builder: the picked devices' controls go into the scene.
 */
public interface SceneDeviceContract {

    interface SceneDeviceViewContract extends MvpView {

        void onSelectionSaved();

        void showCreateFailed();

        void showLoading(boolean isLoading);
    }

    interface SceneDevicePresenter extends MvpPresenter<SceneDeviceViewContract> {

        void saveSelection(List<SceneDeviceItem> items, boolean shouldRemoveDevices);

        void previewScene(List<SceneDeviceItem> items);

        void setSceneBuilderData(SceneBuilderData sceneBuilderData);
    }
}
