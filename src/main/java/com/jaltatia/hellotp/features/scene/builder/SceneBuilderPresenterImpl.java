/*
 * Finishes the scene builder: submit skips the save when the draft is already stored, and both
 * that path and the save callback end in onSaved. onSaved posts a sticky create event only for a
 * new scene, not an edited one, so a subscriber that registers later still receives it. It then
 * tells the attached view that the submit succeeded. Save errors and failures both reach
 * onSubmitFailed, which passes the response's message and code on to the view.
 */
package com.jaltatia.hellotp.features.scene.builder;

import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderContract.SceneBuilderPresenter;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderContract.SceneBuilderView;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

import app.config.AppConfig;
import de.greenrobot.event.EventBus;

/**
 * Saves the built scene and tells the scene list when a new scene was created.
 */
public class SceneBuilderPresenterImpl extends BasePresenter<SceneBuilderView> implements SceneBuilderPresenter {

    public SceneBuilderPresenterImpl(AppConfig appConfig, SceneRepository sceneRepository) {
    }

    @Override
    public void submit(final SceneBuilderData sceneDraft) {
        // A step before the last one may already have stored the scene.
        if (sceneDraft.isSaved()) {
            onSaved(sceneDraft);
            return;
        }
        // onError and onFailure2 both lead to onSubmitFailed, so the view gets the same call for
        // either outcome.
        sceneDraft.save(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                onSaved(sceneDraft);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                onSubmitFailed(iotResponse);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                onSubmitFailed(iotResponse);
            }
        });
    }

    private void onSaved(SceneBuilderData sceneDraft) {
        // Only a created scene is announced; saving an edited draft posts no event.
        if (!sceneDraft.isEditing()) {
            EventBus.getDefault().postSticky(new SceneBuilderHelper.SceneUpdatedEvent(sceneDraft.getScene(), SceneBuilderHelper.ACTION_CREATE));
        }
        if (isViewAttached()) {
            getView().onSubmitSuccess();
        }
    }

    private void onSubmitFailed(IOTResponse iotResponse) {
        if (isViewAttached()) {
            // A missing error code is reported as 0; for example, a response with no code gives
            // onSubmitError(msg, 0).
            Integer errorCode = iotResponse.getErrorCode();
            getView().onSubmitError(iotResponse.getMsg(), errorCode != null ? errorCode : 0);
        }
    }
}
