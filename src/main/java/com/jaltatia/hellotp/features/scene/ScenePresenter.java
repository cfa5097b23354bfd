/*
 * Lists scenes for the scene screen: loadScenes turns the repository's stored scenes into
 * SceneItemData, and updateScenes has the repository fetch from the cloud and then reloads
 * whatever the outcome. showLoading sets a flag that holds back the empty view until that fetch
 * answers. runScene keeps a scene's id in runningSceneIds until the player answers, so reloads in
 * between keep its tile in the running state. View callbacks happen only while a view is attached,
 * but the running-set bookkeeping and bus events happen regardless.
 */
package com.jaltatia.hellotp.features.scene;

import com.jaltatia.hellotp.features.scene.item.SceneItemData;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.scenes.Scene;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.PlaySceneRequest;
import com.midetec.scenes.impl.PlaySceneResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import de.greenrobot.event.EventBus;

/**
 * Lists the scenes stored on the phone, refreshes them from the cloud and runs them through the
 * scene player.
 */
public class ScenePresenter extends BasePresenter<SceneContract.View> implements SceneContract.Presenter {

    /**
     * Error code of the scene player when the scene is not stored any more.
     */
    private static final int ERROR_SCENE_NOT_FOUND = -99012;

    private final SceneRepository sceneRepository;
    private final AppConfig appConfig;
    private final Scene scene;

    /**
     * Ids of the scenes being run, so a reloaded list keeps their tiles in the running state.
     */
    private final Set<Long> runningSceneIds = new HashSet<>();

    /**
     * True from showLoading until the cloud listing answers; an empty list does not show the
     * empty view meanwhile.
     */
    private boolean loading;

    public ScenePresenter(SceneRepository sceneRepository, AppManager appManager, AppConfig appConfig, Scene scene) {
        this.sceneRepository = sceneRepository;
        this.appConfig = appConfig;
        this.scene = scene;
    }

    @Override
    public void loadScenes(List<Long> sceneIds) {
        List<SceneItemData> items = new ArrayList<>();
        for (IOTScene iotScene : sceneRepository.listScenes()) {
            SceneItemData item = new SceneItemData(iotScene.getId(), iotScene.getAlias(), iotScene.getImage());
            // For example, if scene 7 was started and the list reloads before the player answers,
            // tile 7 comes back still running.
            item.setRunning(runningSceneIds.contains(iotScene.getId()));
            items.add(item);
        }
        if (!isViewAttached()) {
            return;
        }
        // onClearScenes is sent first only when the list was showing ids and the stored list is
        // now empty; previous ids [3, 5] with nothing stored gives onClearScenes, then setScenes
        // with an empty list.
        if (items.isEmpty() && !sceneIds.isEmpty()) {
            getView().onClearScenes();
        }
        getView().setScenes(items);
        // An empty list while loading shows neither content nor the empty view; onScenesUpdated
        // clears the flag and reloads, which then shows the empty view.
        if (!items.isEmpty()) {
            getView().showContent();
        } else if (!loading) {
            getView().showEmptyView();
        }
    }

    @Override
    public void updateScenes(final List<Long> sceneIds) {
        // Success, error and failure all end loading and reload, so a failed fetch still shows
        // what is stored.
        sceneRepository.loadScenes(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                onScenesUpdated(sceneIds);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                onScenesUpdated(sceneIds);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                onScenesUpdated(sceneIds);
            }
        });
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void runScene(final SceneItemData itemData, final int position) {
        final Long sceneId = itemData.getId();
        // The id is added before the request goes out, so any reload from here on marks the tile
        // running.
        runningSceneIds.add(sceneId);
        PlaySceneRequest playSceneRequest = new PlaySceneRequest();
        playSceneRequest.setId(sceneId);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), null);
        scene.playScene(new IOTRequest<>(iotContext, playSceneRequest), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The id is removed before the view is told, so a reload triggered by that
                // callback shows the tile as idle.
                runningSceneIds.remove(sceneId);
                PlaySceneResponse response = (PlaySceneResponse) iotResponse.getData();
                List<String> errorDevices = getFailedDeviceNames(response);
                if (!errorDevices.isEmpty()) {
                    // The scene answered, but some devices failed; the event carries the scene
                    // name and those devices' aliases.
                    ScenePlayErrorDialogFragment.PlayErrorEvent.post(itemData.getName(), errorDevices);
                }
                if (isViewAttached()) {
                    getView().onSceneLoadComplete(sceneId, position);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                onPlayFailed(iotResponse, sceneId, position);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                onPlayFailed(iotResponse, sceneId, position);
            }
        });
    }

    @Override
    public void onEditScene(SceneItemData itemData, int position) {
        // The repository answers an empty scene when the id is not stored any more.
        if (sceneRepository.getScene(itemData.getId()).getId() == null) {
            EventBus.getDefault().post(new SceneNoLongerExistsEvent());
        }
    }

    private void onScenesUpdated(List<Long> sceneIds) {
        loading = false;
        loadScenes(sceneIds);
    }

    private void onPlayFailed(IOTResponse iotResponse, Long sceneId, int position) {
        runningSceneIds.remove(sceneId);
        // Comparing from the constant side means a null error code simply fails the match.
        if (iotResponse != null && Integer.valueOf(ERROR_SCENE_NOT_FOUND).equals(iotResponse.getErrorCode())) {
            EventBus.getDefault().post(new SceneNoLongerExistsEvent());
        }
        if (isViewAttached()) {
            getView().onSceneTimeoutCancelled(sceneId, position);
        }
    }

    /**
     * Names of the devices whose control failed while the scene ran.
     */
    private static List<String> getFailedDeviceNames(PlaySceneResponse response) {
        List<String> names = new ArrayList<>();
        // A missing response or failed list gives an empty list, so runScene posts no error event.
        if (response == null || response.getFailed() == null) {
            return names;
        }
        for (IOTResponse failed : response.getFailed()) {
            // Failed entries with no request, IOT context or device context are skipped rather
            // than named.
            IOTRequest request = failed != null ? failed.getRequest() : null;
            if (request != null && request.getIotContext() != null) {
                DeviceContext deviceContext = request.getIotContext().getDeviceContext();
                if (deviceContext != null) {
                    names.add(deviceContext.getDeviceAlias());
                }
            }
        }
        return names;
    }
}
