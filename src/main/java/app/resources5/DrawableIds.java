/*
 * Holds drawable resource ids as static int fields. The class is abstract and has no instance
 * members, so it serves only as a place to read the constants from.
 */
package app.resources5;

public abstract class DrawableIds {
    /**
     * Each field given its value inline is a compile-time constant, so the Java compiler copies
     * the number into every class that reads it. After changing a value, those classes must be
     * recompiled or they keep the old number.
     */
    public static final int skin_btn_radio_checked = 0x7F081477;
    public static final int skin_btn_check = 0x7F081473;
    public static final int abc_switch_thumb_material = 0x7F080446;
    public static final int notification_icon_background = 0x7F0811EB;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F08043D;
    public static final int skin_btn_radio_unchecked = 0x7F081478;
    /**
     * Declared blank final and assigned in the static block below, so unlike its neighbours it is
     * not a compile-time constant. Readers load it at run time once the class initialises, and it
     * cannot be used as a switch case label.
     */
    public static final int abc_ratingbar_material;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080423;
    public static final int abc_seekbar_track_material = 0x7F080441;
    public static final int abc_tab_indicator_material = 0x7F080448;
    public static final int abc_popup_background_mtrl_mult = 0x7F080436;
    public static final int abc_btn_default_mtrl_shape = 0x7F08040D;
    public static final int abc_item_background_holo_dark = 0x7F080427;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08043C;
    public static final int skin_btn_check_box_outline_blank = 0x7F081475;
    public static final int abc_cab_background_internal_bg = 0x7F080414;
    public static final int abc_list_longpressed_holo = 0x7F08042C;
    public static final int abc_ic_search_api_material = 0x7F080425;
    public static final int abc_list_pressed_holo_light = 0x7F08042E;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080450;
    public static final int abc_btn_colored_material = 0x7F08040C;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F08044F;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08043B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08040B;
    public static final int abc_spinner_textfield_background_material = 0x7F080443;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080411;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080422;
    /**
     * Fields follow no order by name or value, so find an id by searching for its name rather than
     * by position.
     */
    public static final int notification_action_background = 0x7F0811E3;
    public static final int abc_seekbar_tick_mark_material = 0x7F080440;
    public static final int abc_item_background_holo_light = 0x7F080428;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080413;
    public static final int abc_ratingbar_small_material = 0x7F080439;
    public static final int notification_template_icon_low_bg = 0x7F0811ED;
    public static final int abc_dialog_material_background = 0x7F080418;
    public static final int abc_list_pressed_holo_dark = 0x7F08042D;
    public static final int skin_btn_check_box = 0x7F081474;
    public static final int abc_vector_test = 0x7F080453;
    public static final int skin_btn_radio = 0x7F081476;
    public static final int abc_text_cursor_material = 0x7F08044A;
    public static final int abc_btn_radio_material = 0x7F08040E;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F08044E;
    public static final int abc_ic_clear_material = 0x7F08041C;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080410;
    public static final int abc_ic_ab_back_material = 0x7F08041A;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080430;
    public static final int abc_ic_go_search_api_material = 0x7F08041E;
    public static final int abc_seekbar_thumb_material = 0x7F08043F;
    public static final int abc_cab_background_top_material = 0x7F080415;
    public static final int abc_list_selector_holo_light = 0x7F080434;
    public static final int notification_template_icon_bg = 0x7F0811EC;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080424;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080435;
    public static final int abc_textfield_search_material = 0x7F080452;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F08043E;
    /**
     * A second field with an existing name fails compilation, but nothing here stops two fields
     * from sharing a value.
     */
    public static final int notification_bg = 0x7F0811E4;
    public static final int abc_list_focused_holo = 0x7F08042B;
    public static final int notify_panel_notification_icon_bg = 0x7F0811EF;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080431;
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080405;
    public static final int notification_tile_bg = 0x7F0811EE;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080447;
    public static final int abc_control_background_material = 0x7F080417;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080451;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080416;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08040A;
    public static final int notification_bg_low_pressed = 0x7F0811E7;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080442;
    public static final int abc_list_selector_holo_dark = 0x7F080433;
    public static final int abc_edit_text_material = 0x7F080419;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080432;
    public static final int abc_btn_borderless_material = 0x7F080407;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080449;
    public static final int abc_action_bar_item_background_material = 0x7F080406;
    public static final int abc_btn_check_material = 0x7F080408;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080420;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08041D;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080412;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08041B;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08041F;
    public static final int abc_ic_menu_overflow_material = 0x7F080421;
    public static final int abc_ic_voice_search_api_material = 0x7F080426;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08042A;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F08042F;
    public static final int abc_ratingbar_indicator_material = 0x7F080437;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08043A;
    public static final int notification_bg_low = 0x7F0811E5;
    public static final int notification_bg_low_normal = 0x7F0811E6;
    public static final int notification_bg_normal = 0x7F0811E8;
    /**
     * New fields can go anywhere in the list, since declaration order has no effect on the inline
     * constants.
     */
    public static final int notification_bg_normal_pressed = 0x7F0811E9;

    static {
        // Runs once during class initialisation and is the only assignment of that blank final
        // field. Removing it, or assigning it a second time, fails compilation.
        abc_ratingbar_material = 0x7F080438;
    }
}
