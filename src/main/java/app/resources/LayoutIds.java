/*
 * Gathers layout resource ids as int constants in one class, so code can name a layout without
 * importing R. The class is abstract and has only static fields, so it cannot be created directly
 * and serves only as a namespace.
 */
package app.resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class LayoutIds {
    /**
     * The only literal among these fields: it does not follow R when resources are rebuilt, so it
     * must match the id in the packaged resource table. As a compile-time constant it is copied
     * into the code that reads it, which must be recompiled after a change.
     */
    public static final int auto_complete_normal_adapter = 2131559121;
    /**
     * The remaining fields copy R.layout values when the class initializes, or at compile time
     * when those R fields are constants themselves.
     */
    public static final int camera_loading_dialog = R.layout.camera_loading_dialog;
    public static final int common_dialog_time_picker = R.layout.common_dialog_time_picker;
    public static final int common_time_offset_picker = R.layout.common_time_offset_picker;
    public static final int common_time_offset_picker_rtl = R.layout.common_time_offset_picker_rtl;
    public static final int dialog_common_time_offset_picker = R.layout.dialog_common_time_offset_picker;
    public static final int dialog_edit_bulb_auto = R.layout.dialog_edit_bulb_auto;
    public static final int dialog_edit_color_bulb_preset = R.layout.dialog_edit_color_bulb_preset;
    public static final int dialog_h_m_s_picker = R.layout.dialog_h_m_s_picker;
    public static final int dialog_h_m_s_picker_rtl = R.layout.dialog_h_m_s_picker_rtl;
    public static final int fragment_bottom_picker = R.layout.fragment_bottom_picker;
    public static final int fragment_common_page_with_animation_template = R.layout.fragment_common_page_with_animation_template;
    public static final int fragment_common_page_with_svg_full_bleed_button_template = R.layout.fragment_common_page_with_svg_full_bleed_button_template;
    public static final int fragment_common_page_with_svg_template = R.layout.fragment_common_page_with_svg_template;
    public static final int layout_common_edit_text = R.layout.layout_common_edit_text;
    public static final int layout_hour_min_picker_view = R.layout.layout_hour_min_picker_view;
    public static final int layout_smart_refresh_footer = R.layout.layout_smart_refresh_footer;
    public static final int popup_centered_content = R.layout.popup_centered_content;
    public static final int refreshable_button2 = R.layout.refreshable_button2;
    public static final int tp_loading_dialog = R.layout.tp_loading_dialog;
    public static final int tp_loading_dialog_fail = R.layout.tp_loading_dialog_fail;
    public static final int tp_loading_dialog_fail_240 = R.layout.tp_loading_dialog_fail_240;
    public static final int tp_loading_dialog_message = R.layout.tp_loading_dialog_message;
    public static final int tp_loading_dialog_nvi = R.layout.tp_loading_dialog_nvi;
    public static final int tp_loading_dialog_success = R.layout.tp_loading_dialog_success;
    public static final int tp_loading_dialog_success_240 = R.layout.tp_loading_dialog_success_240;
    public static final int view_brightness_seek_bar_v2 = R.layout.view_brightness_seek_bar_v2;
    public static final int view_bulb_brightness_setting_kasa_style = R.layout.view_bulb_brightness_setting_kasa_style;
    public static final int view_color_temperature_mark_text = R.layout.view_color_temperature_mark_text;
    public static final int view_full_screen_control_show = R.layout.view_full_screen_control_show;
    public static final int view_radio_brightness_preset_horizonal_item_kasa_style = R.layout.view_radio_brightness_preset_horizonal_item_kasa_style;
    public static final int view_radio_preset_item = R.layout.view_radio_preset_item;
}
