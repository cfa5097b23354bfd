/*
 * saveSelection rewrites the draft's control list in place from the rows. For a new scene it then
 * reports success at once. When editing, it shows loading, saves through SceneBuilderData and
 * reports the result. previewScene runs each picked row's control on the given executor and leaves
 * the draft untouched. setSceneBuilderData can swap the draft, so saveSelection works on whichever
 * draft was set last.
 */
package com.jaltatia.hellotp.features.scene.builder.device;

import android.util.Log;

import com.jaltatia.hellotp.features.scene.builder.SceneBuilderData;
import com.jaltatia.hellotp.features.scene.builder.device.item.SceneDeviceItem;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.scenes.InvokeSceneControl;
import com.midetec.scenes.impl.SceneControl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Puts the picked devices' controls into the scene being built; a scene already stored in the
 * account is saved at once, as the name step does.
 */
public class SceneDevicePresenterImpl extends WeakViewPresenter<SceneDeviceContract.SceneDeviceViewContract>
        implements SceneDeviceContract.SceneDevicePresenter {

    private static final String TAG = SceneDevicePresenterImpl.class.getSimpleName();

    private SceneBuilderData sceneBuilderData;
    private final Executor executor;

    public SceneDevicePresenterImpl(SceneBuilderData sceneBuilderData, Executor executor) {
        this.sceneBuilderData = sceneBuilderData;
        this.executor = executor;
    }

    @Override
    public void setSceneBuilderData(SceneBuilderData sceneBuilderData) {
        this.sceneBuilderData = sceneBuilderData;
    }

    @Override
    public void saveSelection(List<SceneDeviceItem> items, boolean shouldRemoveDevices) {
        // The controls are edited directly in the list getSceneControls returns; no copy is made
        // here.
        List<SceneControl> controls = sceneBuilderData.getSceneControls();
        // With shouldRemoveDevices an unpicked row also loses its old control, which drops a
        // deselected device from the scene; without it, unpicked rows keep what the scene held. A
        // picked row whose scene state is null has its old control removed and gets nothing in its
        // place.
        for (SceneDeviceItem item : items) {
            // The item's control replaces the one the scene held for its device.
            if (item.isSelected() || shouldRemoveDevices) {
                removeControl(controls, item.getDeviceId());
            }
            if (item.isSelected() && item.getSceneState() != null) {
                controls.add(item.getSceneState());
            }
        }

        // A draft that is not being edited is left for the builder's submit step to save, so only
        // edits are stored from here.
        if (!sceneBuilderData.isEditing()) {
            if (isViewAttached()) {
                getView().onSelectionSaved();
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        // Loading is cleared on every outcome: success does it inline, and failure and error go
        // through showFailed.
        sceneBuilderData.save(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (isViewAttached()) {
                    getView().showLoading(false);
                    getView().onSelectionSaved();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                showFailed();
            }

            @Override
            public void onError(IOTResponse response) {
                Logger2.error(TAG, Log.getStackTraceString(response.getException()));
                showFailed();
            }
        });
    }

    /**
     * Runs the picked devices' controls once, without saving the scene.
     */
    @Override
    public void previewScene(List<SceneDeviceItem> items) {
        for (SceneDeviceItem item : items) {
            final SceneControl control = item.getSceneState();
            if (item.isSelected() && control != null) {
                // Each control is a separate task on the executor, so whether the controls run in
                // parallel depends on the executor given. A thrown exception is logged and ends
                // only that task.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new InvokeSceneControl(control).call();
                        } catch (Exception e) {
                            Logger2.error(TAG, Log.getStackTraceString(e));
                        }
                    }
                });
            }
        }
    }

    private void showFailed() {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showCreateFailed();
        }
    }

    /**
     * Removes every control whose device id matches, ignoring case; controls with no IOT context
     * or no device context are kept. For example, the id "ab12" removes controls stored for "AB12"
     * and for "ab12".
     */
    private static void removeControl(List<SceneControl> controls, String deviceId) {
        Iterator<SceneControl> iterator = controls.iterator();
        while (iterator.hasNext()) {
            SceneControl control = iterator.next();
            if (control.getIotContext() != null && control.getIotContext().getDeviceContext() != null
                    && control.getIotContext().getDeviceContext().getDeviceId().equalsIgnoreCase(deviceId)) {
                iterator.remove();
            }
        }
    }
}
