package com.jaltatia.hellotp.features.scene;

import com.jaltatia.kasa_android.R;

/**
 * Icon resources of the scene tiles.
 */
public class SceneIcons {

    public static int getIconResId(String iconName) {
        return SceneImageResolver.resolveSceneIcon(iconName);
    }

    /**
     * Colour of the progress ring and checkmark drawn over a scene icon.
     */
    public static int getIconColorResId() {
        return R.color.tpds_color_primary;
    }
}
