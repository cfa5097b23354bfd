package com.jaltatia.hellotp.features.scene.item;

/**
 * One scene tile: the scene's id, name and icon, and whether it is being run.
 */
public class SceneItemData {

    private Long id;
    private String name;
    private String icon;
    private boolean running;

    public SceneItemData(Long id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
