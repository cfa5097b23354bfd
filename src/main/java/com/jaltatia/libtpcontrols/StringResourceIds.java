/*
 * Republishes string resource ids from the app's generated R.string class as public static int
 * constants, so code can refer to these strings through StringResourceIds rather than through R.
 * Each value is read from R when this class is initialized.
 */
package com.jaltatia.libtpcontrols;

import com.jaltatia.kasa_android.R;

/**
 * Abstract with only static members, so it acts as a constant holder and cannot be instantiated
 * directly.
 */
public abstract class StringResourceIds {
    public static final int app_name = R.string.app_name;
    public static final int common_cancel = R.string.common_cancel;
    public static final int common_ok = R.string.common_ok;
    public static final int pull_to_refresh_from_bottom_pull_label = R.string.pull_to_refresh_from_bottom_pull_label;
    public static final int pull_to_refresh_from_bottom_refreshing_label = R.string.pull_to_refresh_from_bottom_refreshing_label;
    public static final int pull_to_refresh_from_bottom_release_label = R.string.pull_to_refresh_from_bottom_release_label;
    public static final int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
    public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
    public static final int pull_to_refresh_release_label =  R.string.pull_to_refresh_release_label;

    //space
    public static final int space_add_room=R.string.space_add_room;
    /**
     * Both ids below come from R.string, like every field here, so they name string resources even
     * though their names mention mipmap icons.
     */
    public static final int space_add_room_mipmap_icon = R.string.space_add_room_mipmap_icon;
    public static final int space_custom_mipmap_icon = R.string.space_custom_mipmap_icon;
}
