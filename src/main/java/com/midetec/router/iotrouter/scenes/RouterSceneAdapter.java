/*
 * Empty marker interface implemented by the scene adapter base class.
 */
package com.midetec.router.iotrouter.scenes;

public interface RouterSceneAdapter {
}
