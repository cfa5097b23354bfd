package com.jaltatia.hellotp.features.scene;

import com.jaltatia.kasa_android.R;

import java.util.List;

/**
 * Icon resources of the scene tiles.
 */
public class SceneIcons {

    public static int getIconResId(String iconName) {
        return SceneImageResolver.resolveSceneIcon(iconName);
    }

    public static List<String> getIconNames() {
        return SceneImageResolver.getSceneIconKeys();
    }

    /**
     * String id of the name a scene with this icon gets when the user gives none.
     */
    public static int getDefaultName(String iconName) {
        return SceneImageResolver.resolveSceneName(iconName);
    }

    /**
     * Colour of the progress ring and checkmark drawn over a scene icon.
     */
    public static int getIconColorResId() {
        return R.color.tpds_color_primary;
    }
}
