package com.jaltatia.hellotp.features.scene.builder;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * What the scene builder screen and its presenter call on each other.
 */
public interface SceneBuilderContract {

    interface SceneBuilderView extends MvpView {

        void onSubmitError(String errorMessage, int errorCode);

        void onSubmitSuccess();
    }

    interface SceneBuilderPresenter extends MvpPresenter<SceneBuilderView> {

        /**
         * Stores the built scene in the account.
         */
        void submit(SceneBuilderData sceneDraft);
    }
}
