package app.resources4;

// String resource identifiers for Kasa Care, the Kasa hub, account linking, devices and cameras.
public abstract class StringIds {

    /**
     * Identifiers with an initializer rise by exactly one per field in declaration order, which is
     * alphabetical by name. This one is 2132021885, and the title below is 2132021886. A field
     * inserted in the middle shifts every later number. Any value stored outside the process, such
     * as in preferences or a saved bundle, would then point at a different string.
     */
    public static final int kasa_care_free_trial_opt_in_description = 2132021885;

    /**
     * A static final int with a constant initializer is a compile-time constant. Java copies its
     * value into each class that reads it, so a renumbering only reaches callers that are
     * recompiled too.
     */
    public static final int kasa_care_free_trial_title = 2132021886;

    public static final int kasa_care_free_trial_try_for_free = 2132021887;

    public static final int kasa_care_free_trial_uppercase = 2132021888;

    public static final int kasa_care_get_my_free_trial = 2132021889;

    /**
     * No initializer here, so this field is not a compile-time constant. It cannot serve as a
     * switch case label, and readers fetch it at run time instead of inlining it.
     */
    public static final int kasa_care_intro_message;

    public static final int kasa_care_intro_title;

    /**
     * The sequence jumps from 2132021889 to 2132021892 here. The two skipped values, 2132021890
     * and 2132021891, match the count of blank fields declared between get_my_free_trial and this
     * one.
     */
    public static final int kasa_care_learn_more = 2132021892;

    public static final int kasa_care_manage_subscriptions = 2132021893;

    /**
     * Blank final like kasa_care_intro_message. It is resolved at run time, so a change to its
     * value reaches callers without recompiling them.
     */
    public static final int kasa_care_missing_a_lot;

    public static final int kasa_care_no_subscription;

    /**
     * 2132021896 follows 2132021893 for manage_subscriptions. That leaves two positions for
     * missing_a_lot and no_subscription above, keeping the one-per-field rule.
     */
    public static final int kasa_care_plan_detail = 2132021896;

    public static final int kasa_care_plan_renews_on;

    public static final int kasa_care_plan_view_detail = 2132021898;

    public static final int kasa_care_plan_view_features = 2132021899;

    public static final int kasa_care_plan_view_title = 2132021900;

    /**
     * The name keeps the spelling "comming". It is referred to by this exact identifier, so
     * correcting it means renaming every reference as well.
     */
    public static final int kasa_care_plans_comming_soon = 2132021901;

    public static final int kasa_care_price_per_month;

    public static final int kasa_care_price_per_year;

    public static final int kasa_care_service_agreement_title;

    /**
     * 2132021905 sits four past 2132021901, which covers the three price and agreement fields
     * declared in between.
     */
    public static final int kasa_care_services_section_header = 2132021905;

    public static final int kasa_care_trial_unlocked_title;

    public static final int kasa_care_two_year_free_offering;

    public static final int kasa_care_upgrade;

    /**
     * 2132021909 is four past services_section_header. The three blank kasa_care fields between
     * them fill 2132021906 through 2132021908.
     */
    public static final int kasa_choose_region_tip = 2132021909;

    public static final int kasa_home_favorite_tip = 2132021910;

    public static final int kasa_home_guide_1_subtitle = 2132021911;

    public static final int kasa_home_guide_1_title = 2132021912;

    public static final int kasa_home_guide_2_subtitle = 2132021913;

    public static final int kasa_home_guide_2_title = 2132021914;

    public static final int kasa_home_guide_3_subtitle = 2132021915;

    public static final int kasa_home_guide_3_title = 2132021916;

    public static final int kasa_home_guide_explore_now = 2132021917;

    public static final int kasa_home_no_device = 2132021918;

    public static final int kasa_home_rate_tip = 2132021919;

    public static final int kasa_home_updated_tip_1 = 2132021920;

    public static final int kasa_home_updated_tip_2 = 2132021921;

    /**
     * Blank final, while its neighbours on both sides carry constants. Code that needs a constant
     * expression, such as an annotation value or a case label, can use the neighbours but not this
     * field.
     */
    public static final int kasa_hub;

    /**
     * 2132021923 is two past kasa_home_updated_tip_2 (2132021921). The gap is the single slot of
     * kasa_hub above.
     */
    public static final int kasa_hub_lite_enable_setup_mode = 2132021923;

    public static final int kasa_hub_lite_install_guide_check_wifi_light_desc;

    /**
     * 2132021925 is two past hub_lite_enable_setup_mode, leaving room for the one blank field
     * declared between them.
     */
    public static final int kasa_link_alexa_succeed = 2132021925;

    public static final int kasa_link_google_des = 2132021926;

    public static final int kasa_link_google_succeed = 2132021927;

    public static final int kasa_link_google_with_accounts = 2132021928;

    public static final int kasa_linked_google = 2132021929;

    public static final int kasa_me_discover_kasa = 2132021930;

    public static final int kasa_me_kasa_care = 2132021931;

    public static final int kasa_me_settings = 2132021932;

    public static final int kasa_me_view_account = 2132021933;

    public static final int kasa_preview_camera = 2132021934;

    public static final int kasa_set_device_room_location = 2132021935;

    public static final int kasa_smart_bulb_color_changing = 2132021936;

    public static final int kasa_smart_bulb_dimmable_white = 2132021937;

    public static final int kasa_smart_bulb_multicolor = 2132021938;

    public static final int kasa_smart_bulb_soft_white = 2132021939;

    public static final int kasa_smart_bulb_warm_amber = 2132021940;

    /**
     * Blank final between two constant fields. 2132021942 for the light strip below is two past
     * warm_amber (2132021940), one step for this field.
     */
    public static final int kasa_smart_doorbell;

    public static final int kasa_smart_light_strip = 2132021942;

    public static final int kasa_smart_light_strip_extension = 2132021943;

    public static final int kasa_smart_plug_2_outlets = 2132021944;

    public static final int kasa_smart_plug_energy_monitoring = 2132021945;

    public static final int kasa_smart_plug_selrelix = 2132021946;

    public static final int kasa_smart_plug_in_wall_outlet = 2132021947;

    public static final int kasa_smart_plug_outdoor_2_outlets = 2132021948;

    public static final int kasa_smart_plug_outdoor_dimmer = 2132021949;

    public static final int kasa_smart_plug_power_strip_3_outlets = 2132021950;

    public static final int kasa_smart_plug_power_strip_energy_monitor = 2132021951;

    public static final int kasa_smart_switch_3_way_dimmer = 2132021952;

    public static final int kasa_smart_switch_3_way_light = 2132021953;

    public static final int kasa_smart_switch_dimmer;

    public static final int kasa_smart_switch_dimmer_motion_sensor = 2132021955;

    public static final int kasa_smart_switch_light = 2132021956;

    public static final int kasa_smart_switch_light_motion_sensor = 2132021957;

    public static final int kasa_spot_pan_tilt_camera;

    public static final int kasa_spot_pan_tilt_camera_short_name;

    /**
     * 2132021960 is three past kasa_smart_switch_light_motion_sensor (2132021957). That covers the
     * two kasa_spot_pan_tilt_camera fields.
     */
    public static final int kasa_verification_code_guide = 2132021960;

    public static final int kasa_verification_code_tips = 2132021961;

    public static final int kc100_check_led_message = 2132021962;

    /**
     * The capital letters in "WiFi_Light" are part of the identifier. Java names are case
     * sensitive, so references must match them exactly.
     */
    public static final int kc100_check_the_WiFi_Light_details;

    public static final int kc100_connecting_to_kasa_smart_spot = 2132021964;

    public static final int kc100_connecting_to_your_home_network = 2132021965;

    public static final int kc100_enable_setup_mode_details;

    public static final int kc100_ftt_activity_zones_title;

    public static final int kc100_ftt_event_alerts_message;

    public static final int kc100_ftt_event_alerts_title;

    /**
     * 2132021970 is five past kc100_connecting_to_your_home_network (2132021965), which matches
     * the four blank fields declared between them.
     */
    public static final int kc100_ftt_kasa_care_message = 2132021970;

    public static final int kc100_ftt_kasa_care_title;

    public static final int kc100_ftt_recent_snapshots_message;

    public static final int kc100_ftt_recent_snapshots_title;

    public static final int kc100_ftt_watch_listen_talkback_message;

    public static final int kc100_ftt_watch_listen_talkback_title;

    public static final int kc100_ftt_welcome_to_kasa_smart_spot_message;

    public static final int kc100_ftt_welcome_to_kasa_smart_spot_title;

    public static final int kc100_mount_your_camera;

    public static final int kc100_place_your_camera_detail;

    public static final int kc100_preview_cam_detail;

    public static final int kc100_wall_mount_affix_the_mounting_screws_detail;

    public static final int kc100_wall_mount_affix_the_mounting_screws_title;

    public static final int kc100_wall_mount_attach_the_camera_detail;

    public static final int kc100_wall_mount_finish_up_detail;

    public static final int kc100_wall_mount_mark_the_screw_location_detail;

    public static final int kc100_wall_mount_mark_the_screw_location_title;

    /**
     * kc110 names begin at 2132021987. That is sixteen past kc100_ftt_kasa_care_message
     * (2132021970), one step for each of the fifteen blank fields that follow it plus this field.
     */
    public static final int kc110_affix_the_mounting_screws_message = 2132021987;

    public static final int kc110_attach_the_camera_message = 2132021988;

    public static final int kc110_check_led_message;

    public static final int kc110_check_led_title;

    public static final int kc110_enable_setup_mode_msg;

    public static final int kc110_enable_setup_mode_title;

    public static final int kc110_ftt_look_around_desc;

    public static final int kc110_ftt_look_around_title;

    public static final int kc110_ftt_one_tap_presets_desc;

    public static final int kc110_ftt_one_tap_presets_title;

    public static final int kc110_ftt_welcome_to_desc;

    public static final int kc110_ftt_welcome_to_title;

    /**
     * 2132021999 is eleven past attach_the_camera_message (2132021988). The ten fields between
     * them hold 2132021989 through 2132021998 if the rule holds.
     */
    public static final int kc110_marks_the_screw_location_message = 2132021999;

    public static final int kc110_mount_your_camera_later_message = 2132022000;

    public static final int kc110_mount_your_camera_message;

    public static final int kc110_place_your_camera_detail;

    public static final int kc110_power_up_message;

    public static final int kc110_power_up_title;

    public static final int kc110_preview_cam_detail;

    /**
     * 2132022006 is six past mount_your_camera_later_message (2132022000), spanning the five blank
     * fields in between.
     */
    public static final int kc110_schedule_options_patrol_mode = 2132022006;

    public static final int kc110_schedule_options_power;

    public static final int kc110_schedule_options_title = 2132022008;

    public static final int kc110_schedule_patrol_mode_message = 2132022009;

    public static final int kc110_schedule_turn_patrol_mode = 2132022010;

    public static final int kc110_schedule_turn_patrol_off;

    public static final int kc110_schedule_turn_patrol_on;

    public static final int kc110_tools_you_need_message;

    public static final int kc110_tools_you_need_title;

    public static final int kc110_wall_mount_affix_the_mounting_screws_detail;

    public static final int kc110_wall_mount_affix_the_mounting_screws_title;

    public static final int kc110_wall_mount_attach_the_camera_detail;

    public static final int kc110_wall_mount_finish_up_detail;

    public static final int kc110_wall_mount_mark_the_screw_location_detail;

    /**
     * This is the last kc110 entry, at 2132022020. It sets the base for the kc120 block, whose
     * first constant, drill_bits_detail_1, is 2132022025.
     */
    public static final int kc110_wall_mount_mark_the_screw_location_title = 2132022020;

    public static final int kc120_mount_your_camera_msg;

    public static final int kc120_wall_mount_affix_the_mounting_plate_msg;

    public static final int kc120_wall_mount_affix_the_mounting_plate_title;

    public static final int kc120_wall_mount_finish_up_msg;

    /**
     * The suffixes _1 and _2 are separate identifiers with adjacent values, 2132022025 and
     * 2132022026. Code that picks one by index must map the number to the field itself, because
     * the names are not an array.
     */
    public static final int kc120_wall_mount_other_helpful_items_drill_bits_detail_1 = 2132022025;

    public static final int kc120_wall_mount_other_helpful_items_drill_bits_detail_2 = 2132022026;

    public static final int kc120_wall_mount_place_your_camera_msg;

    /**
     * The name keeps the spelling "qttach". It must be written this way wherever it is used.
     */
    public static final int kc120_wall_mount_qttach_the_camera_msg;

    public static final int kc200_almost_done_msg;

    public static final int kc200_check_led_message;

    public static final int kc200_check_led_title;

    public static final int kc200_enable_setup_mode_msg;

    public static final int kc200_enable_setup_mode_title;

    public static final int kc200_eu_wall_mount_bring_your_camera_outside_detail;

    public static final int kc200_eu_wall_mount_weatherproof_your_power_detail;

    public static final int kc200_extension_cable_installation_affix_case_detail;

    public static final int kc200_extension_cable_installation_affix_case_title;

    public static final int kc200_extension_cable_installation_connect_extension_cord_detail;

    public static final int kc200_extension_cable_installation_connect_extension_cord_title;

    public static final int kc200_extension_cable_installation_finish_up_detail;

    public static final int kc200_extension_cable_installation_finish_up_title;

    public static final int kc200_extension_cable_installation_guide;

    /**
     * 2132022043 comes after the kc200 fields declared since 2132022026, one per field, in name
     * order.
     */
    public static final int kc200_extension_cable_installation_location_tips_tip1_detail = 2132022043;

    public static final int kc200_extension_cable_installation_location_tips_tip1_title = 2132022044;

    public static final int kc200_extension_cable_installation_location_tips_title;

    public static final int kc200_extension_cable_installation_other_helpful_items_tip1_detail = 2132022046;

    public static final int kc200_extension_cable_installation_other_helpful_items_tip1_title = 2132022047;

    /**
     * tip2 has only a title field, while tip1 and tip3 each have a title and a detail. Code that
     * builds tip rows from a pattern of names will find no tip2 detail.
     */
    public static final int kc200_extension_cable_installation_other_helpful_items_tip2_title = 2132022048;

    public static final int kc200_extension_cable_installation_other_helpful_items_tip3_detail = 2132022049;

    public static final int kc200_extension_cable_installation_other_helpful_items_tip3_title = 2132022050;

    public static final int kc200_extension_cable_installation_other_helpful_items_title;

    public static final int kc200_extension_cable_installation_started_detail;

    public static final int kc200_extension_cable_installation_started_title;

    public static final int kc200_extension_cable_installation_weatherproof_case_detail;

    public static final int kc200_extension_cable_installation_weatherproof_case_title;

    public static final int kc200_power_up_message;

    public static final int kc200_power_up_title;

    public static final int kc200_presetup_connect_to_Wi_Fi_msg;

    public static final int kc200_presetup_ill_do_it_later_link_text;

    public static final int kc200_presetup_mount_your_camera_msg;

    /**
     * 2132022061 is thirteen past other_helpful_items_tip3_title (2132022050). The twelve blank
     * fields declared between them fill the gap.
     */
    public static final int kc200_presetup_mount_your_camera_not_bind_msg = 2132022061;

    public static final int kc200_presetup_mount_your_camera_title;

    public static final int kc200_presetup_no_internet_msg;

    public static final int kc200_wall_mount_alternate_mounting_angles_detail;

    public static final int kc200_wall_mount_alternate_mounting_angles_title;

    public static final int kc200_wall_mount_attach_the_camera_detail;

    public static final int kc200_wall_mount_attach_the_camera_title;

    public static final int kc200_wall_mount_avoid_direct_sunlight_detail;

    public static final int kc200_wall_mount_avoid_direct_sunlight_title;

    public static final int kc200_wall_mount_be_mindful_wifi_strength_detail;

    public static final int kc200_wall_mount_be_mindful_wifi_strength_title;

    public static final int kc200_wall_mount_bring_your_camera_outside_button;

    public static final int kc200_wall_mount_bring_your_camera_outside_detail;

    public static final int kc200_wall_mount_bring_your_camera_outside_link_text;

    public static final int kc200_wall_mount_bring_your_camera_outside_title;

    public static final int kc200_wall_mount_camera_install_wall_plate_detail;

    public static final int kc200_wall_mount_camera_install_wall_plate_title;

    public static final int kc200_wall_mount_camera_preview_detail;

    /**
     * From this constant through 2132022082 the four preview help entries are consecutive. Each
     * no_video or try_different_location pair is a title followed by its detail.
     */
    public static final int kc200_wall_mount_camera_preview_help_no_video = 2132022079;

    public static final int kc200_wall_mount_camera_preview_help_no_video_detail = 2132022080;

    public static final int kc200_wall_mount_camera_preview_help_try_different_location = 2132022081;

    public static final int kc200_wall_mount_camera_preview_help_try_different_location_detail = 2132022082;

    public static final int kc200_wall_mount_camera_preview_title;

    public static final int kc200_wall_mount_consider_surroundings_detail;

    public static final int kc200_wall_mount_consider_surroundings_title;

    public static final int kc200_wall_mount_finish_up_button;

    public static final int kc200_wall_mount_finish_up_detail;

    public static final int kc200_wall_mount_finish_up_title;

    public static final int kc200_wall_mount_guide;

    public static final int kc200_wall_mount_just_out_of_reach_detail;

    public static final int kc200_wall_mount_just_out_of_reach_title;

    public static final int kc200_wall_mount_lets_get_started_button;

    public static final int kc200_wall_mount_lets_get_started_link_text;

    public static final int kc200_wall_mount_lets_get_started_message;

    /**
     * 2132022095 sits among blank finals. Only this member of the lets_get_started group can be
     * used where Java demands a constant.
     */
    public static final int kc200_wall_mount_lets_get_started_title = 2132022095;

    public static final int kc200_wall_mount_mind_the_wire_detail;

    public static final int kc200_wall_mount_mind_the_wire_title;

    /**
     * The other_helpful_items constants run 2132022098 to 2132022102 in a row. The ladder entry
     * has no detail field, unlike caulk_sealant and drill_bits.
     */
    public static final int kc200_wall_mount_other_helpful_items_caulk_sealant = 2132022098;

    public static final int kc200_wall_mount_other_helpful_items_caulk_sealant_detail = 2132022099;

    public static final int kc200_wall_mount_other_helpful_items_drill_bits = 2132022100;

    public static final int kc200_wall_mount_other_helpful_items_drill_bits_detail = 2132022101;

    public static final int kc200_wall_mount_other_helpful_items_ladder = 2132022102;

    public static final int kc200_wall_mount_other_helpful_items_title;

    public static final int kc200_wall_mount_place_magnet_mount_detail;

    public static final int kc200_wall_mount_place_magnet_mount_title;

    public static final int kc200_wall_mount_strong_magnets_detail;

    public static final int kc200_wall_mount_strong_magnets_title;

    public static final int kc200_wall_mount_weatherproof_your_power_detail;

    public static final int kc200_wall_mount_weatherproof_your_power_title;

    public static final int kc300_additional_hub_needed_add_a_hub_button;

    public static final int kc300_additional_hub_needed_msg;

    public static final int kc300_additional_hub_needed_title;

    public static final int kc300_camera_battery;

    public static final int kc300_connect_msg;

    public static final int kc300_connect_title;

    public static final int kc300_first_time_tutorial_welcome_to_kasa_cam_battery_detail;

    public static final int kc300_first_time_tutorial_welcome_to_kasa_cam_battery_title;

    public static final int kc300_ftt_activity_zones_title;

    public static final int kc300_ftt_intruders_beware_description;

    public static final int kc300_ftt_intruders_beware_title;

    public static final int kc300_ftt_manual_capture_description;

    public static final int kc300_ftt_manual_capture_title;

    public static final int kc300_ftt_maximize_battery_life_description;

    public static final int kc300_ftt_maximize_battery_life_title;

    public static final int kc300_ftt_scare_away_description;

    public static final int kc300_ftt_scare_away_title;

    public static final int kc300_ftt_watch_listen_talk_back_description;

    public static final int kc300_ftt_watch_listen_talk_back_title;

    public static final int kc300_hub_offline_msg;

    public static final int kc300_hub_offline_title;

    public static final int kc300_install_guide_add_a_new_hub_button;

    public static final int kc300_install_guide_check_light_msg;

    public static final int kc300_install_guide_check_light_title;

    public static final int kc300_install_guide_enable_setup_msg;

    public static final int kc300_install_guide_enable_setup_title;

    public static final int kc300_install_guide_power_up_camera_detail;

    /**
     * This is the only constant in the kc300 install guide group, 2132022137. The check_light,
     * enable_setup and power_up_title siblings are blank finals.
     */
    public static final int kc300_install_guide_power_up_msg = 2132022137;

    public static final int kc300_install_guide_power_up_title;

    public static final int kc300_install_guide_press_the_cover;

    public static final int kc300_install_guide_press_the_cover_msg;

    public static final int kc300_no_camera_found_sub_msg_1;

    public static final int kc300_no_camera_found_sub_msg_2;

    public static final int kc300_no_camera_found_sub_msg_3;

    public static final int kc300_no_camera_found_sub_title_1;

    public static final int kc300_no_camera_found_sub_title_2;

    public static final int kc300_no_camera_found_sub_title_3;

    public static final int kc300_no_camera_found_title;

    public static final int kc300_offline_troubleshoot1;

    public static final int kc300_offline_troubleshoot2;

    public static final int kc300_offline_troubleshoot3;

    public static final int kc300_searching_available_hubs_title;

    public static final int kc300_searching_for_your_camera_msg;

    public static final int kc300_searching_for_your_camera_title;

    public static final int kc300_select_a_hub_msg;

    public static final int kc300_select_a_hub_title;

    public static final int kc300_select_a_hub_unavailable_hub_section;

    /**
     * 2132022157 is twenty past install_guide_power_up_msg, covering the nineteen fields declared
     * between them.
     */
    public static final int kc300_set_device_name_msg = 2132022157;

    public static final int kc300_wall_mount_affix_wall_plate_message;

    public static final int kc300_wall_mount_affix_wall_plate_title;

    public static final int kc300_wall_mount_avoid_infrared_reflection;

    public static final int kc300_wall_mount_avoid_infrared_reflection_detail;

    public static final int kc300_wall_mount_camera_preview_help_no_video_detail = 2132022162;

    public static final int kc300_wall_mount_consider_surrounding_message;

    public static final int kc300_wall_mount_desired_location_message;

    public static final int kc300_wall_mount_desired_location_title;

    public static final int kc300_wall_mount_finish_up_message;

    public static final int kc300_wall_mount_just_out_of_reach_message;

    public static final int kc300_wall_mount_magnetic_surfaces_message;

    public static final int kc300_wall_mount_magnetic_surfaces_title;

    public static final int kc300_wall_mount_maximize_battery_life_message;

    public static final int kc300_wall_mount_maximize_battery_life_title;

    /**
     * 2132022172 is ten past camera_preview_help_no_video_detail (2132022162), spanning the nine
     * blank fields in between.
     */
    public static final int kc300_wall_mount_mount_your_camera_button_get_started = 2132022172;

    public static final int kc300_wall_mount_mount_your_camera_message;

    public static final int kc300_wall_mount_place_the_magnetic_mount_button_other_mounting_options;

    public static final int kc300_wall_mount_place_the_magnetic_mount_message;

    public static final int kc300_wall_mount_place_the_magnetic_mount_title;

    public static final int kc300_wall_mount_universal_mount_message;

    public static final int kc300_wall_mount_universal_mount_title;

    public static final int kc300_wall_mount_weather_proof_power_message;

    public static final int kc300_wall_mount_wifi_strength_message;

    public static final int kc310_attach_the_camera_detail;

    public static final int kc310_camera_battery;

    public static final int kc310_camera_preview_detail;

    public static final int kc310_first_time_tutorial_welcome_to_kasa_cam_battery_detail;

    public static final int kc310_first_time_tutorial_welcome_to_kasa_cam_battery_title;

    public static final int kc310_ftt_intruders_beware_description;

    /**
     * 2132022187 is fifteen past mount_your_camera_button_get_started, one step per intervening
     * field including the kc310 ones above.
     */
    public static final int kc310_ftt_kasa_care_message = 2132022187;

    public static final int kc310_install_guide_check_light_msg;

    public static final int kc310_install_guide_check_light_title;

    public static final int kc310_install_guide_enable_setup_msg;

    public static final int kc310_install_guide_enable_setup_title;

    public static final int kc310_install_guide_power_up_msg;

    public static final int kc310_install_guide_power_up_title;

    public static final int kc310_mount_your_camera_message;

    public static final int kc310_searching_for_your_camera_msg;

    public static final int kc310_wall_mount_affix_wall_plate_message;

    public static final int kc310_wall_mount_avoid_direct_sunlight_detail;

    public static final int kc310_wall_mount_consider_surrounding_message;

    public static final int kc310_wall_mount_just_out_of_reach_message;

    public static final int kc310_wall_mount_maximize_battery_life_message;

    public static final int kc310_wall_mount_signal_strength_title;

    public static final int kc310_wall_mount_weather_proof_power_message;

    public static final int kc310_wall_mount_wifi_strength_message;

    public static final int kc420_wall_mount_consider_surroundings_detail;

    public static final int kc420ws_attach_the_camera_subtitle_1;

    public static final int kc420ws_attach_the_camera_subtitle_2;

    public static final int kc420ws_bring_your_camera_outside_detail;

    /**
     * The name keeps the spelling "preivew".
     */
    public static final int kc420ws_camera_preivew_subtitle;

    public static final int kc420ws_drill_pilot_holes_detail;

    public static final int kc420ws_enable_setup_mode_msg;

    /**
     * The kc420ws constants run from 2132022211 (night_vision_settings) to 2132022213
     * (rotate_image). The next field uses the spelling "vison" and must be referenced as written.
     */
    public static final int kc420ws_night_vision_settings = 2132022211;

    public static final int kc420ws_night_vison_mode = 2132022212;

    public static final int kc420ws_rotate_image = 2132022213;

    public static final int kc420ws_spotlight_setting;

    public static final int kc420ws_spotlight_setting_subtitle = 2132022215;

    /**
     * The name keeps the spelling "switche". The on and off variants are separate fields with
     * different spellings of the verb.
     */
    public static final int kc420ws_spotlight_switche_off_temporarily;

    public static final int kc420ws_spotlight_switched_on_temporarily;

    public static final int kc420ws_stick_the_mounting_template_detail;

    public static final int kc420ws_stick_the_mounting_template_title;

    public static final int kc420ws_switch_lamp_alert_title;

    public static final int kc420ws_switch_off_lamp_alert_msg;

    public static final int kc420ws_switch_on_lamp_alert_msg;

    /**
     * 2132022223 is eight past spotlight_setting_subtitle (2132022215), matching the seven fields
     * declared between them.
     */
    public static final int kc420ws_wall_mount_other_helpful_items_drill_bits_detail = 2132022223;

    /**
     * "LED" is upper case inside this identifier and must be matched exactly. Sorting is case
     * sensitive, which is why it comes before the lower-case kc_ names.
     */
    public static final int kc_LED_setting;

    public static final int kc_account_required_message = 2132022225;

    public static final int kc_account_verification_required_message = 2132022226;

    public static final int kc_activity_sensitivity_setting = 2132022227;

    public static final int kc_activity_zone_setting;

    public static final int kc_android_hardware_acceleration;

    public static final int kc_android_hardware_acceleration_details = 2132022230;

    public static final int kc_android_hardware_acceleration_details2 = 2132022231;

    public static final int kc_android_video_quality_setting_description = 2132022232;

    public static final int kc_battery_charge_disable;

    public static final int kc_battery_charging = 2132022234;

    public static final int kc_battery_full_charge = 2132022235;

    public static final int kc_battery_level_low_message;

    public static final int kc_battery_level_low_title;

    /**
     * Blank final, while its iOS twin below is the constant 2132022239. The two are separate
     * resources, not aliases.
     */
    public static final int kc_battery_percent;

    public static final int kc_battery_percent_iOS = 2132022239;

    /**
     * The suffixes 1_2 and 2_2 are two distinct fields with consecutive values, 2132022240 and
     * 2132022241.
     */
    public static final int kc_battery_powered_camera_offline_content1_2 = 2132022240;

    public static final int kc_battery_powered_camera_offline_content2_2 = 2132022241;

    public static final int kc_camera_cloud_services_detail = 2132022242;

    public static final int kc_camera_cloud_services_subtitle;

    public static final int kc_camera_cloud_services_title;

    public static final int kc_camera_detect_motion = 2132022245;

    public static final int kc_camera_kasa_care_header = 2132022246;

    public static final int kc_camera_listen_for_loud_sound = 2132022247;

    public static final int kc_camera_listen_for_sound;

    /**
     * This is the last field, at 2132022249. Its value is four past detect_motion (2132022245),
     * and no constant in this class exceeds it.
     */
    public static final int kc_camera_motion_less_sensitive = 2132022249;

}
