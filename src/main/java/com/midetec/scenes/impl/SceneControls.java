/*
 * Plain holder for a list of SceneControl, filled by constructor or setter. The list is stored as
 * given, and the no-arg constructor leaves it null.
 */
package com.midetec.scenes.impl;

import java.util.List;

public class SceneControls {
    private List<SceneControl> controls;

    public SceneControls() {
    }

    public List<SceneControl> getControls() {
        return controls;
    }

    public void setControls(List<SceneControl> controls) {
        this.controls = controls;
    }

    public SceneControls(List<SceneControl> controls) {
        this.controls = controls;
    }
}
