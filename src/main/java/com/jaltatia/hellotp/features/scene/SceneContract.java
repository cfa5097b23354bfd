package com.jaltatia.hellotp.features.scene;

import com.jaltatia.hellotp.features.scene.item.SceneItemData;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * What the scene list screen and its presenter call on each other.
 */
public interface SceneContract {

    interface View extends MvpView {

        void showContent();

        void showEmptyView();

        void setScenes(List<SceneItemData> sceneItems);

        void onClearScenes();

        /**
         * The scene at the position did not run: its tile leaves the running state.
         */
        void onSceneTimeoutCancelled(Long sceneId, int position);

        void onSceneLoadComplete(Long sceneId, int position);
    }

    interface Presenter extends MvpPresenter<View> {

        /**
         * Shows the scenes stored on the phone.
         *
         * @param sceneIds ids of the scenes the list shows now
         */
        void loadScenes(List<Long> sceneIds);

        /**
         * Fetches the scene list from the cloud into the phone, then shows it.
         */
        void updateScenes(List<Long> sceneIds);

        void showLoading();

        void runScene(SceneItemData itemData, int position);

        void onEditScene(SceneItemData itemData, int position);
    }
}
