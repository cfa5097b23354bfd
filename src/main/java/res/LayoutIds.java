/*
 * Collects layout resource ids under their resource names, so other code can refer to them through
 * this class. Each constant takes the value of the R.layout field with the same name. The class is
 * abstract and has only static fields, so it is read without an instance.
 */
package res;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids, the app's R values.
 */
public abstract class LayoutIds {
    /**
     * The names match the R.layout fields one for one. If a layout file is renamed or removed, its
     * line here must change too, or this class stops compiling.
     */
    public static final int activity_app_accessibility_setting = R.layout.activity_app_accessibility_setting;
    public static final int activity_base_layout = R.layout.activity_base_layout;
    public static final int activity_cloud_connect = R.layout.activity_cloud_connect;
    public static final int activity_cloud_connect_get_state = R.layout.activity_cloud_connect_get_state;
    public static final int activity_cloud_connect_success = R.layout.activity_cloud_connect_success;
    public static final int activity_cloud_connecting = R.layout.activity_cloud_connecting;
    public static final int activity_dynamic_font_size_setting = R.layout.activity_dynamic_font_size_setting;
    /**
     * The list is sorted alphabetically across all entries, which also groups the layouts by their
     * activity, fragment, layout and view prefixes.
     */
    public static final int fragment_app_dynamic_font_size_guide = R.layout.fragment_app_dynamic_font_size_guide;
    public static final int fragment_bottom_picker = R.layout.fragment_bottom_picker;
    public static final int fragment_camera_add_schedule_bottom_sheet = R.layout.fragment_camera_add_schedule_bottom_sheet;
    public static final int fragment_color_light_setting = R.layout.fragment_color_light_setting;
    public static final int fragment_color_temperature_setting = R.layout.fragment_color_temperature_setting;
    public static final int fragment_delete_viewpoint = R.layout.fragment_delete_viewpoint;
    public static final int fragment_kc_patrol_schedule_builder = R.layout.fragment_kc_patrol_schedule_builder;
    public static final int fragment_kc_schedule_builder = R.layout.fragment_kc_schedule_builder;
    public static final int fragment_smart_dimmer_schedule_builder = R.layout.fragment_smart_dimmer_schedule_builder;
    public static final int fragment_smart_plug_schedule_builder = R.layout.fragment_smart_plug_schedule_builder;
    public static final int layout_auto_off_countdown = R.layout.layout_auto_off_countdown;
    public static final int layout_fan_speed_level = R.layout.layout_fan_speed_level;
    public static final int layout_hour_min_picker_view = R.layout.layout_hour_min_picker_view;
    public static final int layout_light_strip_controller = R.layout.layout_light_strip_controller;
    public static final int layout_light_strip_detail_bg = R.layout.layout_light_strip_detail_bg;
    /**
     * This is the only entry with the view prefix, so it sorts last.
     */
    public static final int view_preconfigured_device_item = R.layout.view_preconfigured_device_item;
}
