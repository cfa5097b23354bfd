/*
 * Adds nothing to CreateSceneResponse, so it holds the same single scene.
 */
package com.midetec.scenes.impl;

public class EditSceneResponse extends CreateSceneResponse {
}
