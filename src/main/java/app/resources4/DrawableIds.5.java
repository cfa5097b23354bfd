package app.resources4;

/**
 * Drawable resource identifiers for icons.
 */
public abstract class DrawableIds {
    /**
     * Worked example: 0x7f080d82 splits into package 0x7f, type 0x08 and entry 0x0d82, which is
     * 3458 in decimal. Fields that have an initializer are compile-time constants, so Java copies
     * the number into every class that reads them. Code that uses one must be recompiled whenever
     * the value changes.
     */
    public static final int icon_2_red = 0x7f080d82;

    /**
     * Entries rise in the same order as the names sort, which is why this one is exactly one above
     * icon_2_red (0x0d83 against 0x0d82). The order comes from the names alone; it says nothing
     * about what the icons look like or how they are used.
     */
    public static final int icon_3_red = 0x7f080d83;

    public static final int icon_5_g_badge_mid_active = 0x7f080d84;

    public static final int icon_5_g_badge_mid_inactive = 0x7f080d85;

    public static final int icon_5_g_badge_mini = 0x7f080d86;

    public static final int icon_5_g_badge_sm_active;

    /**
     * Entry indices need not be contiguous. Here 0x0d86 is followed by 0x0d88. The only rule that
     * holds across the listed values is ascending order by name.
     */
    public static final int icon_about_nav = 0x7f080d88;

    public static final int icon_ac;

    /**
     * The _off and _on variants sit next to each other (0x0d8a, then 0x0d8b) only because their
     * names sort together. One id must not be derived from the other by adding or subtracting 1.
     * Renaming or adding a drawable can place another entry between them.
     */
    public static final int icon_ac_off = 0x7f080d8a;

    public static final int icon_ac_on = 0x7f080d8b;

    public static final int icon_activity_center_filter = 0x7f080d8c;

    public static final int icon_add_black;

    public static final int icon_add_blue;

    public static final int icon_add_lt_blue;

    public static final int icon_album_normal = 0x7f080d90;

    public static final int icon_album_press = 0x7f080d91;

    public static final int icon_alert_red;

    public static final int icon_aquarium;

    public static final int icon_aquarium_off = 0x7f080d96;

    public static final int icon_aquarium_on = 0x7f080d97;

    /**
     * Another gap: 0x0d97 is followed by 0x0d99. Keep lookups by field name rather than by numeric
     * offset from a neighbouring field.
     */
    public static final int icon_arrow_expanded = 0x7f080d99;

    public static final int icon_arrow_not_expanded = 0x7f080d9a;

    public static final int icon_arrow_right = 0x7f080d9b;

    public static final int icon_back;

    public static final int icon_bad_location;

    public static final int icon_battery_0;

    public static final int icon_battery_10;

    public static final int icon_battery_30;

    public static final int icon_battery_40;

    public static final int icon_battery_60;

    public static final int icon_battery_70;

    public static final int icon_battery_90;

    public static final int icon_battery_camera;

    public static final int icon_battery_camera_lite;

    public static final int icon_battery_camera_lite_off = 0x7f080db0;

    public static final int icon_battery_camera_lite_on = 0x7f080db1;

    public static final int icon_battery_camera_off = 0x7f080db2;

    public static final int icon_battery_camera_on = 0x7f080db3;

    public static final int icon_block_red = 0x7f080db4;

    public static final int icon_blocked_selected = 0x7f080db5;

    public static final int icon_blocked_unselected = 0x7f080db6;

    public static final int icon_blue_arrow = 0x7f080db7;

    public static final int icon_blue_circle_with_check;

    public static final int icon_blue_close = 0x7f080db9;

    public static final int icon_bollard_light;

    public static final int icon_bollard_light_off = 0x7f080dbc;

    public static final int icon_bollard_light_on = 0x7f080dbd;

    public static final int icon_boxfan;

    public static final int icon_boxfan_off = 0x7f080dbf;

    public static final int icon_boxfan_on = 0x7f080dc0;

    public static final int icon_breadmaker_off = 0x7f080dc2;

    public static final int icon_breadmaker_on = 0x7f080dc3;

    public static final int icon_bulb;

    public static final int icon_bulb_off = 0x7f080dc5;

    public static final int icon_bulb_on = 0x7f080dc6;

    public static final int icon_camera_away_mode = 0x7f080dc7;

    public static final int icon_camera_clip_play = 0x7f080dc8;

    public static final int icon_camera_home_mode = 0x7f080dca;

    public static final int icon_camera_mode_more = 0x7f080dcb;

    public static final int icon_cannot_find_tip_one = 0x7f080dcc;

    public static final int icon_cannot_find_tip_two = 0x7f080dcd;

    public static final int icon_casement_window;

    public static final int icon_casement_window_off = 0x7f080dd0;

    public static final int icon_casement_window_on = 0x7f080dd1;

    public static final int icon_casement_window_triggered = 0x7f080dd2;

    public static final int icon_ceiling_fan;

    public static final int icon_ceiling_fan_modern;

    public static final int icon_ceiling_fan_modern_off = 0x7f080dd5;

    public static final int icon_ceiling_fan_modern_on = 0x7f080dd6;

    public static final int icon_ceiling_fan_off = 0x7f080dd7;

    public static final int icon_ceiling_fan_on = 0x7f080dd8;

    public static final int icon_cfl;

    public static final int icon_cfl_off = 0x7f080dda;

    public static final int icon_cfl_on = 0x7f080ddb;

    /**
     * The checked and unchecked states are separate ids, 0x0dde and 0x0ddf. Pick one by condition;
     * do not add an offset to the other.
     */
    public static final int icon_checkbox_checked = 0x7f080dde;

    public static final int icon_checkbox_unchecked = 0x7f080ddf;

    public static final int icon_circadian_graphic = 0x7f080de0;

    public static final int icon_circadian_lg = 0x7f080de1;

    public static final int icon_client_number_badge = 0x7f080de3;

    public static final int icon_client_number_mini_badge = 0x7f080de4;

    public static final int icon_clients = 0x7f080de5;

    public static final int icon_clock = 0x7f080de6;

    public static final int icon_clock_small = 0x7f080de7;

    public static final int icon_close;

    public static final int icon_close_round = 0x7f080de9;

    public static final int icon_coffee_off = 0x7f080deb;

    public static final int icon_coffee_on = 0x7f080dec;

    public static final int icon_connected_selected = 0x7f080ded;

    public static final int icon_connected_unselected = 0x7f080dee;

    public static final int icon_cooker;

    public static final int icon_cooker_off = 0x7f080df0;

    public static final int icon_cooker_on = 0x7f080df1;

    public static final int icon_couch;

    public static final int icon_couch_light_off = 0x7f080df3;

    public static final int icon_couch_light_on = 0x7f080df4;

    public static final int icon_cupboard;

    public static final int icon_cupboard_off = 0x7f080df6;

    public static final int icon_cupboard_on = 0x7f080df7;

    public static final int icon_cupboard_triggered = 0x7f080df8;

    public static final int icon_curlingiron;

    public static final int icon_curlingiron_off = 0x7f080dfa;

    public static final int icon_curlingiron_on = 0x7f080dfb;

    public static final int icon_dark_lastday = 0x7f080dfc;

    public static final int icon_dark_nextday = 0x7f080dfd;

    public static final int icon_dark_nextday_disable = 0x7f080dfe;

    /**
     * A wider jump, from 0x0dfe to 0x0e01, still keeps ascending order. Code that walks a numeric
     * range of ids would pick up entries that have no field here.
     */
    public static final int icon_delete_text = 0x7f080e01;

    public static final int icon_desk_lamp_modern;

    public static final int icon_desk_lamp_modern_off = 0x7f080e03;

    public static final int icon_desk_lamp_modern_on = 0x7f080e04;

    public static final int icon_desklamp;

    public static final int icon_desklamp_off = 0x7f080e06;

    public static final int icon_desklamp_on = 0x7f080e07;

    public static final int icon_detect_internet_check = 0x7f080e08;

    public static final int icon_device_kc_100_on = 0x7f080e09;

    public static final int icon_device_kc_120_on;

    public static final int icon_device_settings = 0x7f080e0b;

    public static final int icon_disconnected_icn;

    public static final int icon_done = 0x7f080e0e;

    public static final int icon_door_lock;

    public static final int icon_door_lock_jammed = 0x7f080e10;

    public static final int icon_door_lock_off = 0x7f080e11;

    public static final int icon_door_lock_on = 0x7f080e12;

    public static final int icon_door_lock_triggered = 0x7f080e13;

    public static final int icon_doorbell_camera;

    public static final int icon_doorbell_camera_off = 0x7f080e15;

    public static final int icon_doorbell_camera_on = 0x7f080e16;

    public static final int icon_edit;

    public static final int icon_edit_blue;

    public static final int icon_eggboiler_off = 0x7f080e1b;

    public static final int icon_eggboiler_on = 0x7f080e1c;

    public static final int icon_energy = 0x7f080e1d;

    public static final int icon_energy_bulb = 0x7f080e1e;

    public static final int icon_ep40a;

    public static final int icon_escape_full_screen = 0x7f080e21;

    public static final int icon_fan;

    public static final int icon_fan_off = 0x7f080e24;

    public static final int icon_fan_on = 0x7f080e25;

    public static final int icon_fishtank;

    public static final int icon_fishtank_off = 0x7f080e27;

    public static final int icon_fishtank_on = 0x7f080e28;

    public static final int icon_fixture;

    public static final int icon_fixture_off = 0x7f080e2a;

    public static final int icon_fixture_on = 0x7f080e2b;

    public static final int icon_fllamp;

    public static final int icon_fllamp_off = 0x7f080e2d;

    public static final int icon_fllamp_on = 0x7f080e2e;

    public static final int icon_floor_lamp_modern_1;

    public static final int icon_floor_lamp_modern_1_off = 0x7f080e30;

    public static final int icon_floor_lamp_modern_1_on = 0x7f080e31;

    public static final int icon_floor_lamp_modern_2;

    public static final int icon_floor_lamp_modern_2_off = 0x7f080e33;

    public static final int icon_floor_lamp_modern_2_on = 0x7f080e34;

    public static final int icon_flourescent_ballast;

    public static final int icon_flourescent_ballast_off = 0x7f080e36;

    public static final int icon_flourescent_ballast_on = 0x7f080e37;

    public static final int icon_fountain;

    public static final int icon_fountain_off = 0x7f080e39;

    public static final int icon_fountain_on = 0x7f080e3a;

    public static final int icon_full_screen = 0x7f080e3b;

    public static final int icon_fw_details_gray = 0x7f080e3c;

    public static final int icon_garage_door;

    public static final int icon_garage_door_off = 0x7f080e3e;

    public static final int icon_garage_door_on = 0x7f080e3f;

    public static final int icon_garage_door_triggered = 0x7f080e40;

    public static final int icon_gate;

    public static final int icon_gate_off = 0x7f080e42;

    public static final int icon_gate_on = 0x7f080e43;

    public static final int icon_gate_triggered = 0x7f080e44;

    public static final int icon_generic_sensor;

    public static final int icon_generic_sensor_big;

    public static final int icon_generic_sensor_big_off = 0x7f080e47;

    public static final int icon_generic_sensor_big_on = 0x7f080e48;

    public static final int icon_generic_sensor_big_triggered = 0x7f080e49;

    public static final int icon_generic_sensor_off = 0x7f080e4a;

    public static final int icon_generic_sensor_on = 0x7f080e4b;

    public static final int icon_generic_sensor_triggered = 0x7f080e4c;

    public static final int icon_group_lighting_effect = 0x7f080e4e;

    public static final int icon_group_lighting_effect_red_point = 0x7f080e4f;

    public static final int icon_guest = 0x7f080e51;

    public static final int icon_guest_network = 0x7f080e52;

    public static final int icon_hallway;

    public static final int icon_hallway_off = 0x7f080e54;

    public static final int icon_hallway_on = 0x7f080e55;

    public static final int icon_heater;

    public static final int icon_heater_off = 0x7f080e57;

    public static final int icon_heater_on = 0x7f080e58;

    public static final int icon_help_nav = 0x7f080e59;

    public static final int icon_home_nav = 0x7f080e5d;

    public static final int icon_home_off = 0x7f080e5e;

    public static final int icon_home_on = 0x7f080e5f;

    public static final int icon_hs107;

    public static final int icon_hs107_off = 0x7f080e61;

    public static final int icon_hs107_on = 0x7f080e62;

    public static final int icon_hs300;

    public static final int icon_hs300_off = 0x7f080e64;

    public static final int icon_hs300_on = 0x7f080e65;

    public static final int icon_hub;

    public static final int icon_hub_lite;

    public static final int icon_hub_off = 0x7f080e68;

    public static final int icon_hub_on = 0x7f080e69;

    public static final int icon_humidifier;

    public static final int icon_humidifier_off = 0x7f080e6b;

    public static final int icon_humidifier_on = 0x7f080e6c;

    public static final int icon_humidity = 0x7f080e6d;

    public static final int icon_install_ethernet_cable;

    public static final int icon_install_modem;

    public static final int icon_install_power_cord;

    public static final int icon_install_router;

    public static final int icon_internet;

    public static final int icon_internet_grey;

    public static final int icon_juicer = 0x7f080e76;

    public static final int icon_juicer_off = 0x7f080e77;

    public static final int icon_juicer_on = 0x7f080e78;

    public static final int icon_kasa_battery_100;

    public static final int icon_kasa_battery_20;

    public static final int icon_kasa_battery_50;

    public static final int icon_kasa_battery_80;

    public static final int icon_kc;

    public static final int icon_kc_off = 0x7f080e8a;

    public static final int icon_kc_on = 0x7f080e8b;

    public static final int icon_kettle;

    public static final int icon_kettle_off = 0x7f080e8d;

    public static final int icon_kettle_on = 0x7f080e8e;

    public static final int icon_kh_300_blue = 0x7f080e8f;

    public static final int icon_kp200;

    public static final int icon_kp200_off = 0x7f080e92;

    public static final int icon_kp200_on = 0x7f080e93;

    public static final int icon_kp303;

    public static final int icon_kp400;

    public static final int icon_kp400_off = 0x7f080e96;

    public static final int icon_kp400_on = 0x7f080e97;

    public static final int icon_ks200;

    public static final int icon_ks200m;

    public static final int icon_ks205 = 0x7f080e9a;

    public static final int icon_ks220;

    public static final int icon_ks220m;

    public static final int icon_ks225 = 0x7f080e9d;

    public static final int icon_ks240 = 0x7f080e9e;

    public static final int icon_lamp;

    public static final int icon_lamp_modern;

    public static final int icon_lamp_modern_off = 0x7f080ea2;

    public static final int icon_lamp_modern_on = 0x7f080ea3;

    public static final int icon_lamp_off = 0x7f080ea4;

    public static final int icon_lamp_on = 0x7f080ea5;

    public static final int icon_lamp_traditional;

    public static final int icon_lamp_traditional_off = 0x7f080ea7;

    public static final int icon_lamp_traditional_on = 0x7f080ea8;

    public static final int icon_last_state;

    public static final int icon_lastday = 0x7f080eaa;

    public static final int icon_lb;

    public static final int icon_lb_200_series;

    public static final int icon_lb_200_series_off = 0x7f080ead;

    public static final int icon_lb_200_series_on = 0x7f080eae;

    public static final int icon_lb_blue = 0x7f080eaf;

    public static final int icon_lb_off = 0x7f080eb0;

    public static final int icon_lb_on = 0x7f080eb1;

    public static final int icon_light_strip;

    public static final int icon_light_strip_off = 0x7f080eb3;

    public static final int icon_light_strip_on = 0x7f080eb4;

    public static final int icon_local_only = 0x7f080eb6;

    public static final int icon_location_access_graphic_dialogue = 0x7f080eb8;

    public static final int icon_location_assistant;

    public static final int icon_location_assistant_blue = 0x7f080eba;

    public static final int icon_lock_black;

    public static final int icon_lock_button = 0x7f080ebc;

    public static final int icon_lock_locked = 0x7f080ebd;

    public static final int icon_lock_unlocked = 0x7f080ebe;

    public static final int icon_mbps = 0x7f080ec0;

    public static final int icon_menu_kasa_care = 0x7f080ec1;

    public static final int icon_microphone = 0x7f080ec3;

    public static final int icon_mini_bar;

    public static final int icon_mini_bar_light_off = 0x7f080ec5;

    public static final int icon_mini_bar_light_on = 0x7f080ec6;

    public static final int icon_motion_sensor;

    public static final int icon_motion_sensor_off = 0x7f080eca;

    public static final int icon_motion_sensor_on = 0x7f080ecb;

    public static final int icon_motion_sensor_triggered = 0x7f080ecc;

    public static final int icon_ms_100;

    public static final int icon_ms_100_off = 0x7f080ece;

    public static final int icon_ms_100_on = 0x7f080ecf;

    public static final int icon_ms_100_triggered = 0x7f080ed0;

    public static final int icon_multi_select = 0x7f080ed1;

    public static final int icon_nextday = 0x7f080ed3;

    public static final int icon_nextday_disable = 0x7f080ed4;

    public static final int icon_no_internet = 0x7f080ed5;

    public static final int icon_outdoor_camera;

    public static final int icon_outdoor_camera_420ws;

    public static final int icon_outdoor_camera_420ws_off = 0x7f080ed8;

    public static final int icon_outdoor_camera_420ws_on = 0x7f080ed9;

    public static final int icon_outdoor_camera_off = 0x7f080eda;

    public static final int icon_outdoor_camera_on = 0x7f080edb;

    public static final int icon_oval_kasa = 0x7f080edc;

    public static final int icon_overloaded = 0x7f080edd;

    public static final int icon_pan_tilt_camera;

    /**
     * The entry jumps from 0x0edd (icon_overloaded) to 0x0eeb, 14 indices higher. This shows that
     * the spacing between neighbouring fields cannot be predicted, even when the names sort next
     * to each other.
     */
    public static final int icon_pan_tilt_camera_off = 0x7f080eeb;

    public static final int icon_pan_tilt_camera_on = 0x7f080eec;

    public static final int icon_paneled_door;

    public static final int icon_paneled_door_off = 0x7f080eee;

    public static final int icon_paneled_door_on = 0x7f080eef;

    public static final int icon_paneled_door_triggered = 0x7f080ef0;

    public static final int icon_pathway_light;

    public static final int icon_pathway_light_off = 0x7f080ef2;

    public static final int icon_pathway_light_on = 0x7f080ef3;

    public static final int icon_pendant_light;

    public static final int icon_pendant_light_off = 0x7f080ef5;

    public static final int icon_pendant_light_on = 0x7f080ef6;

    public static final int icon_pendant_light_triplet;

    public static final int icon_pendant_light_triplet_off = 0x7f080ef8;

    public static final int icon_pendant_light_triplet_on = 0x7f080ef9;

    public static final int icon_photograph_normal = 0x7f080efd;

    public static final int icon_photograph_press = 0x7f080efe;

    public static final int icon_pointer = 0x7f080f02;

    public static final int icon_power_button;

    public static final int icon_power_button_jp;

    /**
     * icon_power_on has an initializer (0x0f06) even though nearby power-related names do not.
     * Only fields with an initializer give a number that is fixed when this class is compiled.
     */
    public static final int icon_power_on = 0x7f080f06;

    public static final int icon_powercord;

    public static final int icon_powercord_off;

    public static final int icon_powercord_on;

    public static final int icon_radiator;

    public static final int icon_radiator_off = 0x7f080f0b;

    public static final int icon_radiator_on = 0x7f080f0c;

    public static final int icon_radio;

    public static final int icon_radio_button_off = 0x7f080f0e;

    public static final int icon_radio_button_on = 0x7f080f0f;

    public static final int icon_radio_button_selected = 0x7f080f10;

    public static final int icon_radio_button_thin_selector = 0x7f080f11;

    public static final int icon_radio_button_unselected = 0x7f080f12;

    public static final int icon_radio_off = 0x7f080f13;

    public static final int icon_radio_on = 0x7f080f14;

    public static final int icon_re;

    public static final int icon_re270;

    public static final int icon_re270_off = 0x7f080f17;

    public static final int icon_re270_on = 0x7f080f18;

    public static final int icon_re_device_settings = 0x7f080f19;

    public static final int icon_re_off;

    public static final int icon_re_on;

    /**
     * Entries 0x0f1c to 0x0f1e run consecutively because the three names sort next to each other.
     * Adding a drawable whose name sorts between them would shift the later ones.
     */
    public static final int icon_red_dot = 0x7f080f1c;

    public static final int icon_redio_unselect = 0x7f080f1d;

    public static final int icon_refresh = 0x7f080f1e;

    public static final int icon_remove_clip = 0x7f080f21;

    public static final int icon_right = 0x7f080f22;

    public static final int icon_rule_scene;

    public static final int icon_rule_sensor;

    public static final int icon_rule_timer;

    public static final int icon_safe;

    public static final int icon_safe_off = 0x7f080f28;

    public static final int icon_safe_on = 0x7f080f29;

    public static final int icon_safe_triggered = 0x7f080f2a;

    public static final int icon_safety_alert = 0x7f080f2b;

    public static final int icon_sash_window;

    public static final int icon_sash_window_off = 0x7f080f2d;

    public static final int icon_sash_window_on = 0x7f080f2e;

    public static final int icon_sash_window_triggered = 0x7f080f2f;

    public static final int icon_schedule = 0x7f080f30;

    public static final int icon_schedule_left_arrow = 0x7f080f31;

    public static final int icon_schedule_right_arrow = 0x7f080f32;

    public static final int icon_sd;

    public static final int icon_sd_off = 0x7f080f34;

    public static final int icon_sd_on = 0x7f080f35;

    public static final int icon_select_outdoor_camera;

    public static final int icon_settings_nav = 0x7f080f37;

    public static final int icon_shaker_door;

    public static final int icon_shaker_door_off = 0x7f080f39;

    public static final int icon_shaker_door_on = 0x7f080f3a;

    public static final int icon_shaker_door_triggered = 0x7f080f3b;

    public static final int icon_slab_door;

    public static final int icon_slab_door_off = 0x7f080f3d;

    public static final int icon_slab_door_on = 0x7f080f3e;

    public static final int icon_slab_door_triggered = 0x7f080f3f;

    public static final int icon_slider = 0x7f080f40;

    public static final int icon_sliding_door;

    public static final int icon_sliding_door_off = 0x7f080f42;

    public static final int icon_sliding_door_on = 0x7f080f43;

    public static final int icon_sliding_door_triggered = 0x7f080f44;

    public static final int icon_sliding_window;

    public static final int icon_sliding_window_off = 0x7f080f46;

    public static final int icon_sliding_window_on = 0x7f080f47;

    public static final int icon_sliding_window_triggered = 0x7f080f48;

    public static final int icon_smart_action_kc;

    public static final int icon_smart_action_kc_off = 0x7f080f4a;

    public static final int icon_smart_action_kc_on;

    public static final int icon_smart_action_switch;

    public static final int icon_smart_action_switch_off = 0x7f080f4d;

    public static final int icon_smart_action_switch_on;

    public static final int icon_smart_router;

    public static final int icon_smart_router_grey;

    public static final int icon_snowman;

    public static final int icon_snowman_off = 0x7f080f53;

    public static final int icon_snowman_on = 0x7f080f54;

    public static final int icon_socket_64;

    public static final int icon_sound_off = 0x7f080f59;

    public static final int icon_sound_on = 0x7f080f5a;

    public static final int icon_sp;

    public static final int icon_sp_gray = 0x7f080f5c;

    public static final int icon_sp_mini;

    public static final int icon_sp_mini_off = 0x7f080f5e;

    public static final int icon_sp_mini_on = 0x7f080f5f;

    public static final int icon_sp_off = 0x7f080f60;

    public static final int icon_sp_on = 0x7f080f61;

    public static final int icon_spot_camera;

    public static final int icon_spot_camera_off = 0x7f080f63;

    public static final int icon_spot_camera_on = 0x7f080f64;

    public static final int icon_sr;

    public static final int icon_sr20_add_device;

    public static final int icon_sr20_add_disable;

    public static final int icon_sr_2_g_badge_sm_active;

    public static final int icon_sr_2_g_badge_sm_pause;

    public static final int icon_sr_5_g_badge_sm_active;

    public static final int icon_sr_5_g_badge_sm_pause;

    public static final int icon_sr_block = 0x7f080f6c;

    public static final int icon_sr_clock = 0x7f080f6d;

    public static final int icon_sr_e_badge_sm_active;

    public static final int icon_sr_e_badge_sm_pause;

    public static final int icon_sr_more = 0x7f080f70;

    public static final int icon_sr_off = 0x7f080f71;

    public static final int icon_sr_on = 0x7f080f72;

    public static final int icon_staircase;

    public static final int icon_staircase_off = 0x7f080f74;

    public static final int icon_staircase_on = 0x7f080f75;

    public static final int icon_step_1;

    public static final int icon_step_2;

    public static final int icon_step_3;

    public static final int icon_step_4;

    public static final int icon_steps;

    public static final int icon_steps_off = 0x7f080f7b;

    public static final int icon_steps_on = 0x7f080f7c;

    public static final int icon_success_lb;

    public static final int icon_success_lb_200_series;

    public static final int icon_sw;

    public static final int icon_sw_gray;

    public static final int icon_sw_off = 0x7f080f82;

    public static final int icon_sw_on = 0x7f080f83;

    /**
     * Ids must stay unique within type 0x08. Two fields that resolve to the same value would make
     * both load the same drawable.
     */
    public static final int icon_tapo_care_subscribe = 0x7f080f85;

    public static final int icon_television;

    public static final int icon_television_off = 0x7f080f87;

    public static final int icon_television_on = 0x7f080f88;

    public static final int icon_timer = 0x7f080f89;

    public static final int icon_timer_blue;

    public static final int icon_too_many_actions;

    public static final int icon_track_light;

    public static final int icon_track_light_off = 0x7f080f8d;

    public static final int icon_track_light_on = 0x7f080f8e;

    public static final int icon_tws;

    public static final int icon_tws_off = 0x7f080f90;

    public static final int icon_tws_on = 0x7f080f91;

    public static final int icon_update_hint = 0x7f080f92;

    public static final int icon_update_success = 0x7f080f94;

    public static final int icon_wall_cabinet;

    public static final int icon_wall_cabinet_off = 0x7f080f97;

    public static final int icon_wall_cabinet_on = 0x7f080f98;

    /**
     * This is the highest entry listed, 0x0f9a. The values run from 0x0d82 to 0x0f9a, which is
     * 3458 to 3994 in decimal. All of them fit in the 16-bit entry field, so the package and type
     * bytes stay unchanged.
     */
    public static final int icon_wall_lamp_off = 0x7f080f9a;
}
