package com.jaltatia.hellotp.features.scene.builder.predefined;

import android.content.Context;
import android.content.res.Resources;

/**
 * A preset chosen for a new scene, with its texts resolved: the name the builder offers and the
 * icon (the preset's scene key) it selects.
 */
public class PredefinedScene2 {

    /**
     * The presets the builder offers, in the order they are shown.
     */
    private static final String[] PRESET_KEYS = {"good_morning_scene", "good_night_scene", "movie_night_scene", "default_scene"};

    private final String name;
    private final String icon;

    private PredefinedScene2(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public static PredefinedScene2 fromKey(String key, Resources resources) {
        PredefinedScene preset = PredefinedScene.fromKey(key);
        return new PredefinedScene2(resources.getString(preset.getName()), preset.getKey());
    }

    /**
     * Finds the preset whose name is the type the builder was started with (the name the preset
     * list passes on).
     *
     * @return the preset, or null when no preset has that name
     */
    public static PredefinedScene2 fromType(String type, Context context) {
        for (String key : PRESET_KEYS) {
            PredefinedScene2 preset = fromKey(key, context.getResources());
            if (preset.getName().equals(type)) {
                return preset;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
