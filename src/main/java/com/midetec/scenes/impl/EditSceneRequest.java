/*
 * Same scene-carrying request as CreateSceneRequest, except that getMethod reports "editScene".
 */
package com.midetec.scenes.impl;

public class EditSceneRequest extends CreateSceneRequest {

    @Override
    public String getMethod() {
        return "editScene";
    }
}
