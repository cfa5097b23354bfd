package app.resources4;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class LayoutRes {
    public static final int fragment_common_page_with_animation_full_bleed_button_template = R.layout.fragment_common_page_with_animation_full_bleed_button_template;
    public static final int fragment_common_page_with_animation_template = R.layout.fragment_common_page_with_animation_template;
    public static final int fragment_common_page_with_svg_template = R.layout.fragment_common_page_with_svg_template;
    public static final int view_container_device_power_button2 = R.layout.view_container_device_power_button2;
    public static final int view_helpful_tips_sb_install = R.layout.view_helpful_tips_sb_install;
    public static final int view_light_brightness_control = R.layout.view_light_brightness_control;
    public static final int view_light_color_control = R.layout.view_light_color_control;
    public static final int view_light_white_light_control = R.layout.view_light_white_light_control;
}
