package com.jaltatia.hellotp.features.scene;

/**
 * Posted on the event bus when a scene the user acts on is gone from the account.
 */
public class SceneNoLongerExistsEvent {
}
