package com.jaltatia.hellotp.features.scene.builder.predefined;

import com.jaltatia.hellotp.features.scene.SceneImageResolver;
import com.jaltatia.kasa_android.R;

/**
 * A preset offered for a new scene: its scene key, the string ids of its title and description,
 * and its icon.
 */
public class PredefinedScene {

    private final String key;
    private final int name;
    private final int description;

    private PredefinedScene(String key, int name, int description) {
        this.key = key;
        this.name = name;
        this.description = description;
    }

    /**
     * Builds the preset of a scene key; any key without a preset of its own gets the custom one.
     */
    public static PredefinedScene fromKey(String key) {
        switch (key) {
            case "good_morning_scene":
                return new PredefinedScene(key, R.string.scenes_good_morning_title, R.string.scenes_good_morning_message);
            case "good_night_scene":
                return new PredefinedScene(key, R.string.scenes_good_night_title, R.string.scenes_good_night_message);
            case "movie_night_scene":
                return new PredefinedScene(key, R.string.scenes_movie_night_title, R.string.scenes_movie_night_message);
            default:
                return new PredefinedScene(key, R.string.scenes_custom_title, R.string.scenes_custom_message);
        }
    }

    public String getKey() {
        return key;
    }

    public int getName() {
        return name;
    }

    public int getDescription() {
        return description;
    }

    public int getIconResId() {
        return SceneImageResolver.resolveSceneIcon(key);
    }
}
