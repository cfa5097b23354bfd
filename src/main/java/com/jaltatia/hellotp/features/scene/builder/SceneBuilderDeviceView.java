package com.jaltatia.hellotp.features.scene.builder;

/**
 * A step page of the scene builder.
 */
public interface SceneBuilderDeviceView {

    /**
     * The builder's pager has moved to this step.
     */
    void onPageSelected();

    void setController(SceneBuilderController controller);

    /**
     * Moves the builder to the next or the previous step.
     */
    interface SceneStepCallback {

        void onNext();

        void onPrevious();
    }
}
