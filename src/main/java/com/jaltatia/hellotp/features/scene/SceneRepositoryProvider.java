/*
 * Supplies the scene repository and the scene player it works through.
 */
package com.jaltatia.hellotp.features.scene;

import com.midetec.scenes.Scene;

public interface SceneRepositoryProvider
{
    SceneRepository getSceneRepository();

    Scene getScenePlayer();
}
