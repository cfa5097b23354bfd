/*
 * Adds the camera widget's layout ids to those inherited from LayoutRes2, each taken straight from
 * the generated R.layout. There are two sets of screens, one with the kasa_ prefix and one without
 * it, with a separate tapo_ main layout.
 */
package widgetres;

import com.jaltatia.kasa_android.R;

import app.resources3.LayoutRes2;

/**
 * Layout ids of the camera widget, beside those of {@link LayoutRes2}.
 */
public abstract class LayoutIds extends LayoutRes2 {
    /**
     * Main layout of the kasa camera widget. The other kasa_ ids are its state screens: offline,
     * no activities, no network, no device chosen and signed out.
     */
    public static final int kasa_widget_camera = R.layout.kasa_widget_camera;
    public static final int kasa_widget_camera_check_device_offline = R.layout.kasa_widget_camera_check_device_offline;
    /**
     * Only the kasa_ set has a screen that sends the user to the app.
     */
    public static final int kasa_widget_camera_go_to_app = R.layout.kasa_widget_camera_go_to_app;
    public static final int kasa_widget_camera_no_activities = R.layout.kasa_widget_camera_no_activities;
    public static final int kasa_widget_camera_no_network = R.layout.kasa_widget_camera_no_network;
    public static final int kasa_widget_camera_select_a_device = R.layout.kasa_widget_camera_select_a_device;
    public static final int kasa_widget_camera_sign_in = R.layout.kasa_widget_camera_sign_in;
    /**
     * Main layout of the tapo camera widget. The unprefixed widget_camera_ ids after it mirror the
     * kasa_ state screens.
     */
    public static final int tapo_widget_camera = R.layout.tapo_widget_camera;
    public static final int widget_camera_check_device_offline = R.layout.widget_camera_check_device_offline;
    public static final int widget_camera_no_activities = R.layout.widget_camera_no_activities;
    public static final int widget_camera_no_network = R.layout.widget_camera_no_network;
    public static final int widget_camera_select_a_device = R.layout.widget_camera_select_a_device;
    public static final int widget_camera_sign_in = R.layout.widget_camera_sign_in;
}
