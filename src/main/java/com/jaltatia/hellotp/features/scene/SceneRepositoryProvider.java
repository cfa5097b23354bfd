package com.jaltatia.hellotp.features.scene;

/**
 * Supplies a SceneRepository.
 */
public interface SceneRepositoryProvider
{
    SceneRepository getSceneRepository();
}
