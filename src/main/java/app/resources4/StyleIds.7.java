package app.resources4;

/**
 * Holds style identifiers as int fields. Being abstract, it is only read through its static fields
 * and is never instantiated. Fields with a literal initializer are compile-time constants, so Java
 * copies their values into every class that reads them. After any such value changes, those
 * classes must be recompiled, or they keep the old number.
 */
public abstract class StyleIds {
    /**
     * Values from here on rise by exactly one per field, in the order the fields are listed.
     * Inserting, removing or reordering a field without renumbering the ones after it breaks that
     * sequence.
     */
    public final static int Widget_DrariMex_Slider_LabelStyle_SmallCorner = 2132084396;
    public final static int Widget_DrariMex_Snackbar = 2132084397;
    public final static int Widget_DrariMex_Snackbar_TextButton = 2132084398;
    public final static int Widget_DrariMex_Snackbar_TextView = 2132084399;
    public final static int Widget_DrariMex_Switch = 2132084400;
    public final static int Widget_DrariMex_Switch_Loading = 2132084401;
    public final static int Widget_DrariMex_Switch_DrariMex = 2132084402;
    public final static int Widget_DrariMex_Switch_DrariMex_HighContrast = 2132084403;
    public final static int Widget_DrariMex_Switch_Tapo = 2132084404;
    public final static int Widget_DrariMex_TPListViewRadioGroup = 2132084405;
    public final static int Widget_DrariMex_TPWeekdayPickerView = 2132084406;
    public final static int Widget_DrariMex_TPWeekdayPickerView_DayInvalidStyle = 2132084407;
    public final static int Widget_DrariMex_TPWeekdayPickerView_DaySelectedStyle = 2132084408;
    public final static int Widget_DrariMex_TabLayout = 2132084409;
    public final static int Widget_DrariMex_TabLayout_Colored = 2132084410;
    public final static int Widget_DrariMex_TabLayout_Colored_Tapo2 = 2132084411;
    public final static int Widget_DrariMex_TabLayout_Surface = 2132084412;
    public final static int Widget_DrariMex_TabLayout_Surface_Tapo2 = 2132084413;
    public final static int Widget_DrariMex_TabLayout_Tapo2 = 2132084414;
    public final static int Widget_DrariMex_TextInputEditText = 2132084415;
    public final static int Widget_DrariMex_TextInputEditText_NoTitle = 2132084416;
    public final static int Widget_DrariMex_TextInputLayout = 2132084417;
    public final static int Widget_DrariMex_TextInputLayout_ExposedDropdownMenu = 2132084418;
    public final static int Widget_DrariMex_TextInputLayout_InnerError = 2132084419;
    public final static int Widget_DrariMex_TextInputLayout_InnerError_ExposedDropdownMenu = 2132084420;
    public final static int Widget_DrariMex_TextInputLayout_MultiLine = 2132084421;
    public final static int Widget_DrariMex_TextInputLayout_NoTitle = 2132084422;
    public final static int Widget_DrariMex_TextInputLayout_NoTitle_ExposedDropdownMenu = 2132084423;
    public final static int Widget_DrariMex_TextInputLayout_SingleLine = 2132084424;
    public final static int Widget_DrariMex_TextView = 2132084425;
    public final static int Widget_DrariMex_TextView_Error = 2132084426;
    public final static int Widget_DrariMex_TextView_Error_Body1 = 2132084427;
    public final static int Widget_DrariMex_TextView_Error_Body2 = 2132084428;
    public final static int Widget_DrariMex_TextView_Error_Overline = 2132084429;
    public final static int Widget_DrariMex_TextView_Error_Subtitle1 = 2132084430;
    public final static int Widget_DrariMex_TextView_Error_Subtitle2 = 2132084431;
    public final static int Widget_DrariMex_TextView_Highlight = 2132084432;
    public final static int Widget_DrariMex_TextView_Highlight_Body1 = 2132084433;
    public final static int Widget_DrariMex_TextView_Highlight_Body2 = 2132084434;
    public final static int Widget_DrariMex_TextView_Highlight_Overline = 2132084435;
    public final static int Widget_DrariMex_TextView_Highlight_Subtitle1 = 2132084436;
    public final static int Widget_DrariMex_TextView_Highlight_Subtitle2 = 2132084437;
    public final static int Widget_DrariMex_TextView_Primary = 2132084438;
    public final static int Widget_DrariMex_TextView_Primary_Body1 = 2132084439;
    public final static int Widget_DrariMex_TextView_Primary_Body2 = 2132084440;
    public final static int Widget_DrariMex_TextView_Primary_Headline1 = 2132084441;
    public final static int Widget_DrariMex_TextView_Primary_Headline3 = 2132084442;
    public final static int Widget_DrariMex_TextView_Primary_Headline4 = 2132084443;
    public final static int Widget_DrariMex_TextView_Primary_Overline = 2132084444;
    public final static int Widget_DrariMex_TextView_Primary_Subtitle1 = 2132084445;
    public final static int Widget_DrariMex_TextView_Primary_Subtitle2 = 2132084446;
    public final static int Widget_DrariMex_TextView_Primary_Title = 2132084447;
    public final static int Widget_DrariMex_TextView_Secondary = 2132084448;
    public final static int Widget_DrariMex_TextView_Secondary_Body1 = 2132084449;
    public final static int Widget_DrariMex_TextView_Secondary_Body2 = 2132084450;
    public final static int Widget_DrariMex_TextView_Secondary_Overline = 2132084451;
    public final static int Widget_DrariMex_TextView_Secondary_Subtitle1 = 2132084452;
    public final static int Widget_DrariMex_TextView_Secondary_Subtitle2 = 2132084453;
    public final static int Widget_DrariMex_TextView_Surface = 2132084454;
    public final static int Widget_DrariMex_TextView_Surface_Body1 = 2132084455;
    public final static int Widget_DrariMex_TextView_Surface_Body2 = 2132084456;
    public final static int Widget_DrariMex_TextView_Surface_Overline = 2132084457;
    public final static int Widget_DrariMex_TextView_Surface_Subtitle1 = 2132084458;
    public final static int Widget_DrariMex_TextView_Surface_Subtitle2 = 2132084459;
    public final static int Widget_DrariMex_TimePicker = 2132084460;
    public final static int Widget_DrariMex_TimePicker_ButtonOutlined = 2132084461;
    public final static int Widget_DrariMex_TimePicker_Display = 2132084462;
    public final static int Widget_DrariMex_TimePicker_ImageButton = 2132084463;
    public final static int Widget_DrariMex_TimePicker_List = 2132084464;
    public final static int Widget_DrariMex_TimePicker_TextInputLayout = 2132084465;
    public final static int Widget_DrariMex_TimePicker_TextInputLayout_EditText = 2132084466;
    public final static int Widget_DrariMex_TimePicker_TextInputLayout_TextView = 2132084467;
    public final static int Widget_DrariMex_Toast = 2132084468;
    public final static int Widget_DrariMex_Toolbar = 2132084469;
    public final static int Widget_DrariMex_Toolbar_Primary = 2132084470;
    public final static int Widget_DrariMex_Toolbar_Surface = 2132084471;
    public final static int Widget_DrariMex_Toolbar_Tapo2 = 2132084472;
    public final static int Widget_DrariMex_TopBar = 2132084473;
    public final static int Widget_DrariMex_TopBar_Modal = 2132084474;
    public final static int Widget_DrariMex_WaveBallProgressIndicator = 2132084475;
    /**
     * The next field jumps from 2132084476 to 2132084481, skipping four values. The sequence is
     * not continuous across this boundary, so code must not compute one identifier from another by
     * adding an offset.
     */
    public final static int Widget_TabPageIndicator = 2132084476;
    /**
     * Continuous numbering resumes here, one per field. The names switch from the Widget_DrariMex_
     * prefix to other naming patterns, but the numbers do not reflect that change.
     */
    public final static int WifiNetworkNameText = 2132084481;
    public final static int WindowAnim_DarkMenu = 2132084482;
    public final static int WindowAnim_Light_DarkMenu = 2132084483;
    public final static int WindowNoAnim_DarkMenu = 2132084484;
    public final static int WindowNoAnim_Light_DarkMenu = 2132084485;
    /**
     * From here the names are lowercase. They are still plain int constants with the same one-step
     * spacing, and the casing has no effect on how the values are read.
     */
    public final static int access_pin_text = 2132084486;
    public final static int automation_new_task_week_day = 2132084487;
    public final static int automation_new_task_week_day_kasa = 2132084488;
    public final static int automation_week_day = 2132084489;
    public final static int automation_week_day_kasa = 2132084490;
    public final static int base_iot_common_blue_button = 2132084491;
    public final static int base_iot_common_blue_button_high_contrast = 2132084492;
    public final static int base_iot_common_light_blue_button = 2132084493;
    public final static int blank_toolbar_style = 2132084494;
    public final static int blur_window_animation = 2132084495;
    public final static int bottom_mode_text_view_style = 2132084496;
    public final static int bottom_normal_text = 2132084497;
    public final static int bottom_selected_text = 2132084498;
    public final static int centerPopupAnimationStyle = 2132084499;
    public final static int checkbox_base = 2132084500;
    public final static int comm_green_button = 2132084501;
    public final static int common_dark_gray_medium_text_12dp = 2132084502;
    public final static int common_dark_gray_medium_text_14dp = 2132084503;
    public final static int common_dark_gray_medium_text_16dp = 2132084504;
    public final static int common_dark_gray_medium_text_18dp = 2132084505;
    public final static int common_dark_gray_medium_text_20dp = 2132084506;
    public final static int common_dark_gray_regular_text_12dp = 2132084507;
    public final static int common_dark_gray_regular_text_14dp = 2132084508;
    public final static int common_dark_gray_regular_text_16dp = 2132084509;
    public final static int common_dark_gray_regular_text_18dp = 2132084510;
    public final static int common_dark_gray_regular_text_20dp = 2132084511;
    public final static int common_dark_gray_regular_text_48dp = 2132084512;
    public final static int common_divider_1dp = 2132084513;
    public final static int common_divider_1dp_margin_start_20dp = 2132084514;
    public final static int common_divider_1dp_margin_start_24dp = 2132084515;
    public final static int common_divider_1px = 2132084516;
    public final static int common_divider_block_12dp = 2132084517;
    public final static int common_divider_block_8dp = 2132084518;
    public final static int common_divider_text_view = 2132084519;
    public final static int common_divider_text_view_card = 2132084520;
    public final static int common_edit_style = 2132084521;
    public final static int common_flat_blue_button_with_boarder = 2132084522;
    public final static int common_green_regular_text_14dp = 2132084523;
    public final static int common_green_regular_text_16dp = 2132084524;
    public final static int common_kasa_text_main_dark_regular_16dp = 2132084525;
    public final static int common_label_text = 2132084526;
    public final static int common_light_gray_medium_text_12dp = 2132084527;
    public final static int common_light_gray_medium_text_14dp = 2132084528;
    public final static int common_light_gray_medium_text_16dp = 2132084529;
    public final static int common_light_gray_medium_text_18dp = 2132084530;
    public final static int common_light_gray_medium_text_20dp = 2132084531;
    public final static int common_light_gray_regular_text_12dp = 2132084532;
    public final static int common_light_gray_regular_text_14dp = 2132084533;
    public final static int common_light_gray_regular_text_16dp = 2132084534;
    public final static int common_light_gray_regular_text_18dp = 2132084535;
    public final static int common_light_gray_regular_text_20dp = 2132084536;
    public final static int common_light_white_regular_text_60dp = 2132084537;
    public final static int common_orange_button = 2132084538;
    public final static int common_setup_page_text = 2132084539;
    public final static int common_setup_page_title = 2132084540;
    public final static int common_teal_medium_text_12dp = 2132084541;
    public final static int common_teal_medium_text_14dp = 2132084542;
    public final static int common_teal_medium_text_16dp = 2132084543;
    public final static int common_teal_medium_text_18dp = 2132084544;
    public final static int common_teal_medium_text_20dp = 2132084545;
    public final static int common_teal_regular_bold_text_16dp = 2132084546;
    public final static int common_teal_regular_text_12dp = 2132084547;
    public final static int common_teal_regular_text_14dp = 2132084548;
    public final static int common_teal_regular_text_16dp = 2132084549;
    public final static int common_teal_regular_text_18dp = 2132084550;
    public final static int common_teal_regular_text_20dp = 2132084551;
    /**
     * The hex-like fragments in these names are part of the identifiers as written. Code uses only
     * the int value, never anything parsed from the name.
     */
    public final static int common_text_1D2529_body_medium_14sp = 2132084552;
    public final static int common_text_1D2529_body_regular_16sp = 2132084553;
    public final static int common_text_661D2529_body_regular_14sp = 2132084554;
    public final static int common_text_661D2529_body_regular_16sp = 2132084555;
    public final static int common_text_7c7c7c_body_regular_14sp = 2132084556;
    public final static int common_text_annotation_medium_14dp = 2132084557;
    public final static int common_text_annotation_medium_16dp = 2132084558;
    public final static int common_text_annotation_regular_12dp = 2132084559;
    public final static int common_text_annotation_regular_14dp = 2132084560;
    public final static int common_text_annotation_regular_16dp = 2132084561;
    public final static int common_text_annotation_regular_20dp = 2132084562;
    public final static int common_text_blue_bold_24dp = 2132084563;
    public final static int common_text_blue_medium_12dp = 2132084564;
    public final static int common_text_blue_medium_14dp = 2132084565;
    public final static int common_text_blue_medium_16dp = 2132084566;
    public final static int common_text_blue_medium_18dp = 2132084567;
    public final static int common_text_blue_medium_20dp = 2132084568;
    public final static int common_text_blue_medium_24dp = 2132084569;
    public final static int common_text_blue_regular_12dp = 2132084570;
    public final static int common_text_blue_regular_14dp = 2132084571;
    public final static int common_text_blue_regular_16dp = 2132084572;
    public final static int common_text_blue_regular_18dp = 2132084573;
    public final static int common_text_blue_regular_20dp = 2132084574;
    public final static int common_text_blue_regular_24dp = 2132084575;
    public final static int common_text_body_medium_14dp = 2132084576;
    public final static int common_text_body_medium_16dp = 2132084577;
    public final static int common_text_body_medium_18dp = 2132084578;
    public final static int common_text_body_medium_gray_14dp = 2132084579;
    public final static int common_text_body_medium_gray_16dp = 2132084580;
    public final static int common_text_body_medium_gray_18dp = 2132084581;
    public final static int common_text_body_regular_14dp = 2132084582;
    public final static int common_text_body_regular_16dp = 2132084583;
    public final static int common_text_body_regular_18dp = 2132084584;
    public final static int common_text_body_regular_gray_14dp = 2132084585;
    public final static int common_text_body_regular_gray_16dp = 2132084586;
    public final static int common_text_body_regular_gray_18dp = 2132084587;
    public final static int common_text_main_dark_bold_14dp = 2132084588;
    public final static int common_text_main_dark_bold_18dp = 2132084589;
    public final static int common_text_main_dark_bold_20dp = 2132084590;
    public final static int common_text_main_dark_bold_24dp = 2132084591;
    public final static int common_text_main_dark_light_16dp = 2132084592;
    public final static int common_text_main_dark_medium_12dp = 2132084593;
    public final static int common_text_main_dark_medium_14dp = 2132084594;
    public final static int common_text_main_dark_medium_16dp = 2132084595;
    public final static int common_text_main_dark_medium_18dp = 2132084596;
    public final static int common_text_main_dark_medium_20dp = 2132084597;
    public final static int common_text_main_dark_regular_12dp = 2132084598;
    public final static int common_text_main_dark_regular_14dp = 2132084599;
    public final static int common_text_main_dark_regular_16dp = 2132084600;
    /**
     * These variants share the common_text_main_dark_regular_16dp prefix, yet each one is a
     * distinct value. A lookup for the base name never matches a suffixed one.
     */
    public final static int common_text_main_dark_regular_16dp_common_line_button_check = 2132084601;
    public final static int common_text_main_dark_regular_16dp_common_line_radio_button = 2132084602;
    public final static int common_text_main_dark_regular_16dp_radio_button = 2132084603;
    public final static int common_text_main_dark_regular_16dp_radio_button_check = 2132084604;
    public final static int common_text_main_dark_regular_16dp_radio_button_check_no_divider = 2132084605;
    public final static int common_text_main_dark_regular_18dp = 2132084606;
    public final static int common_text_main_dark_regular_20dp = 2132084607;
    public final static int common_text_main_white_medium_16dp = 2132084608;
    public final static int common_text_purple_regular_12dp = 2132084609;
    public final static int common_text_purple_regular_14dp = 2132084610;
    public final static int common_text_purple_regular_16dp = 2132084611;
    public final static int common_text_purple_regular_18dp = 2132084612;
    public final static int common_text_purple_regular_20dp = 2132084613;
    public final static int common_text_red_regular_12dp = 2132084614;
    public final static int common_text_red_regular_14dp = 2132084615;
    public final static int common_text_secondary_666_medium_12dp = 2132084616;
    public final static int common_text_secondary_666_medium_14dp = 2132084617;
    public final static int common_text_secondary_666_medium_16dp = 2132084618;
    public final static int common_text_secondary_666_medium_18dp = 2132084619;
    public final static int common_text_secondary_666_regular_12dp = 2132084620;
    public final static int common_text_secondary_666_regular_14dp = 2132084621;
    public final static int common_text_secondary_666_regular_16dp = 2132084622;
    public final static int common_text_secondary_666_regular_18dp = 2132084623;
    public final static int common_text_secondary_666_regular_20dp = 2132084624;
    public final static int common_text_secondary_medium_12dp = 2132084625;
    public final static int common_text_secondary_medium_14dp = 2132084626;
    public final static int common_text_secondary_medium_16dp = 2132084627;
    public final static int common_text_secondary_medium_18dp = 2132084628;
    public final static int common_text_secondary_regular_12dp = 2132084629;
    public final static int common_text_secondary_regular_14dp = 2132084630;
    public final static int common_text_secondary_regular_16dp = 2132084631;
    public final static int common_text_secondary_regular_18dp = 2132084632;
    public final static int common_text_secondary_regular_20dp = 2132084633;
    public final static int common_text_secondary_title_gray_14dp = 2132084634;
    public final static int common_text_white_medium_12dp = 2132084635;
    public final static int common_text_white_medium_14dp = 2132084636;
    public final static int common_text_white_medium_16dp = 2132084637;
    public final static int common_text_white_medium_18dp = 2132084638;
    public final static int common_text_white_medium_20dp = 2132084639;
    public final static int common_text_white_regular_12dp = 2132084640;
    public final static int common_text_white_regular_14dp = 2132084641;
    public final static int common_text_white_regular_16dp = 2132084642;
    public final static int common_text_white_regular_18dp = 2132084643;
    public final static int common_text_white_regular_20dp = 2132084644;
    public final static int common_topbar = 2132084645;
    public final static int common_topbar_add = 2132084646;
    public final static int common_topbar_back = 2132084647;
    public final static int common_topbar_image = 2132084648;
    public final static int common_topbar_text = 2132084649;
    public final static int common_white_medium_text_12dp = 2132084650;
    public final static int common_white_medium_text_14dp = 2132084651;
    public final static int common_white_medium_text_16dp = 2132084652;
    public final static int common_white_medium_text_18dp = 2132084653;
    public final static int common_white_medium_text_20dp = 2132084654;
    public final static int common_white_regular_text_12dp = 2132084655;
    public final static int common_white_regular_text_14dp = 2132084656;
    public final static int common_white_regular_text_16dp = 2132084657;
    public final static int common_white_regular_text_18dp = 2132084658;
    public final static int common_white_regular_text_20dp = 2132084659;
    public final static int common_white_regular_text_60dp = 2132084660;
    public final static int contact_us_dialog_text_button = 2132084661;
    public final static int custom_switch_compat = 2132084662;
    /**
     * Identifiers are used exactly as spelled, including irregular spellings. Renaming one changes
     * every reference that uses it.
     */
    public final static int default_ripple_efect = 2132084663;
    public final static int detail_device_switch_compat = 2132084664;
    public final static int dialogAnim = 2132084665;
    public final static int dialog_tip_message = 2132084666;
    public final static int dialog_tip_title = 2132084667;
    public final static int edit_modify_password = 2132084668;
    public final static int edit_text_multiline = 2132084669;
    public final static int float_seekbar = 2132084670;
    // Assigned in the class's static initializer.
    public final static int full_screen_dialog_app_theme;
    /**
     * Set in the static initializer together with the field above. Reading it before StyleIds is
     * initialized is not possible from ordinary Java code, because the first access to a static
     * field starts initialization.
     */
    public final static int full_screen_dialog_theme;
    /**
     * Same rule as the two fields above. Being blank finals, all three must be assigned exactly
     * once in the static initializer, or the class does not compile.
     */
    public final static int full_screen_dialog_theme_highContrast;
    /**
     * Literal numbering resumes at 2132084674. The three run-time-assigned fields above sit
     * between 2132084670 and this value.
     */
    public final static int guide_dot = 2132084674;
    public final static int guide_text = 2132084675;
    public final static int home_bottom_sheet_main_text = 2132084676;
    public final static int home_bottom_sheet_message_text = 2132084677;
    public final static int home_bottom_sheet_title = 2132084678;
    public final static int home_device_switch_compat = 2132084679;
    public final static int home_popupAnim = 2132084680;
    public final static int internet_status_text_view = 2132084681;
    public final static int iot_2fa_common_flat_blue_button = 2132084682;
    public final static int iot_2fa_common_flat_blue_refreshable_button = 2132084683;
    public final static int iot_common_flat_blue_button = 2132084684;
    public final static int iot_common_flat_blue_refreshable_button = 2132084685;
    public final static int iot_common_flat_green_text_button = 2132084686;
    public final static int iot_common_flat_red_button = 2132084687;
    public final static int iot_common_flat_white_button_with_blue_stroke = 2132084688;
    public final static int iot_common_flat_white_button_with_grey_stroke = 2132084689;
    public final static int iot_common_flat_white_button_with_red_stroke = 2132084690;
    public final static int iot_common_full_blue_button = 2132084691;
    public final static int iot_mfa_blue_button = 2132084692;
    public final static int iot_smart_action_run_button = 2132084693;
    public final static int iot_smart_action_run_button_borderless = 2132084694;
    public final static int kasa_bottom_normal_text = 2132084695;
    public final static int kasa_bottom_selected_text = 2132084696;
    public final static int kasa_card_ke110_style = 2132084697;
    public final static int kasa_common_divider_with_margin_20 = 2132084698;
    public final static int kasa_common_line_radio_button = 2132084699;
    public final static int kasa_common_text_body_bold_16sp = 2132084700;
    public final static int kasa_common_text_body_bold_20sp = 2132084701;
    public final static int kasa_common_text_body_medium_16sp = 2132084702;
    public final static int kasa_common_text_body_medium_20sp = 2132084703;
    public final static int kasa_common_text_body_regular_16sp = 2132084704;
    public final static int kasa_common_text_body_regular_20sp = 2132084705;
    public final static int kasa_common_text_body_thin_14sp = 2132084706;
    public final static int kasa_divider_1px_margin_horizontal_20dp = 2132084707;
    public final static int kasa_home_item_checkbox_style = 2132084708;
    public final static int kasa_home_item_delete_style = 2132084709;
    public final static int kasa_home_item_device_image_style = 2132084710;
    public final static int kasa_home_item_device_name_style = 2132084711;
    public final static int kasa_home_item_location_style = 2132084712;
    public final static int kasa_home_item_new_tag_style = 2132084713;
    public final static int kasa_home_item_offline_style = 2132084714;
    public final static int kasa_home_item_status_layout_style = 2132084715;
    public final static int kasa_home_item_style = 2132084716;
    public final static int kasa_home_tab_style = 2132084717;
    public final static int kasa_home_text_next_event = 2132084718;
    public final static int kasa_home_text_shortcut_12dp = 2132084719;
    /**
     * As in the common_text_ group, the colour-like part of these names is part of the name only.
     */
    public final static int kasa_text_00d1b2_20sp_regular = 2132084720;
    public final static int kasa_text_00d1b2_24sp_regular = 2132084721;
    public final static int kasa_text_00d1b2_30sp_regular = 2132084722;
    public final static int kasa_text_1d2529_13sp_medium_26alpha = 2132084723;
    public final static int kasa_text_1d2529_17sp_medium = 2132084724;
    public final static int kasa_text_1d2529_32sp_medium = 2132084725;
    /**
     * This is the last field shown. New fields added after it follow the one-step rule from
     * 2132084726 only if nothing else already uses the next value.
     */
    public final static int kasa_text_1d2529_bold_17sp = 2132084726;
}
