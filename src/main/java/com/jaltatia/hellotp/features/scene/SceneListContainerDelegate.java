package com.jaltatia.hellotp.features.scene;

import android.view.View;

import com.jaltatia.hellotp.features.scene.item.SceneItemData;

/**
 * The list holding the scene tiles; a tile hands its taps to it.
 */
public interface SceneListContainerDelegate {

    void runScene(SceneItemData itemData, View view);

    void onSceneEditClicked(SceneItemData itemData, View view);
}
