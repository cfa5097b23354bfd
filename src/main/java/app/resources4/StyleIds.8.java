package app.resources4;

/*
 * Style and text appearance resource ids.
 */
public abstract class StyleIds {

    /**
     * This and the fields down to full_screen_dialog_theme_highContrast are blank finals, so they
     * are not compile-time constants. Readers load the value from this class at run time, and it
     * cannot serve as a switch case label or an annotation argument.
     */
    public static final int AppAlertDialog;
    public static final int AppBottomSheet;
    public static final int AppDialogAlert;
    public static final int AppTheme2;
    public static final int BottomSheetDialogTheme;
    public static final int CustomBottomSheetDialog_RoundCorner;
    public static final int DlgAnimationBottom;
    public static final int FadeInPopWindow;
    public static final int KasaBaseAppTheme;
    public static final int KasaBaseAppTheme_HighContrast;
    public static final int LiveDragDialog;
    public static final int TPDialog;
    /**
     * The name order here matches the ascending order of the values set in the static block, from
     * 2132082718 up to 2132084673.
     */
    public static final int TPLoadingDialog;
    public static final int TextInputLayout_ErrorAppearance;
    public static final int TextInputLayout_HintAppearance;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert;
    public static final int ThreeChoiceDialog;
    public static final int TimePicker_DialogStyle;
    /**
     * Lowercase names are kept as they stand, since other code refers to these exact identifiers.
     */
    public static final int full_screen_dialog_app_theme;
    public static final int full_screen_dialog_theme;
    /**
     * This is the last blank final. Everything after it has an initializer and is a compile-time
     * constant.
     */
    public static final int full_screen_dialog_theme_highContrast;
    /**
     * From here on, every field has a constant initializer, so javac copies the literal into each
     * class that reads it. After changing a value, every user must be recompiled, or it keeps the
     * old number.
     */
    public static final int kasa_text_252525_10sp_regular = 2132084727;
    public static final int kasa_text_252525_12sp_regular = 2132084728;
    public static final int kasa_text_252525_13sp_regular = 2132084729;
    public static final int kasa_text_252525_14sp_medium = 2132084730;
    public static final int kasa_text_252525_14sp_regular = 2132084731;
    public static final int kasa_text_252525_15sp_light = 2132084732;
    public static final int kasa_text_252525_15sp_medium = 2132084733;
    public static final int kasa_text_252525_15sp_regular = 2132084734;
    public static final int kasa_text_252525_16sp_regular = 2132084735;
    public static final int kasa_text_252525_18sp_regular = 2132084736;
    public static final int kasa_text_252525_26sp_regular = 2132084737;
    public static final int kasa_text_4f4f4f_10sp_medium = 2132084738;
    public static final int kasa_text_4f4f4f_10sp_regular = 2132084739;
    public static final int kasa_text_4f4f4f_12sp_regular = 2132084740;
    public static final int kasa_text_4f4f4f_13sp_medium = 2132084741;
    public static final int kasa_text_4f4f4f_13sp_regular = 2132084742;
    public static final int kasa_text_4f4f4f_14sp_light = 2132084743;
    public static final int kasa_text_4f4f4f_14sp_regular = 2132084744;
    public static final int kasa_text_4f4f4f_15sp_regular = 2132084745;
    public static final int kasa_text_4f4f4f_16sp_regular = 2132084746;
    public static final int kasa_text_661d2529_14sp_regular = 2132084747;
    public static final int kasa_text_757575_16sp_regular = 2132084748;
    public static final int kasa_text_8f8f8f_14sp_light = 2132084749;
    /**
     * Names such as kasa_text_979797_10sp carry no weight suffix, unlike most of their neighbours.
     * Use them exactly as written.
     */
    public static final int kasa_text_979797_10sp = 2132084750;
    public static final int kasa_text_979797_12sp = 2132084751;
    public static final int kasa_text_999999_14sp_regular = 2132084752;
    public static final int kasa_text_999999_17sp_regular = 2132084753;
    public static final int kasa_text_a31d2529_14sp_regular = 2132084754;
    public static final int kasa_text_ff5156_13sp_regular = 2132084755;
    public static final int kasa_text_ff5156_14sp_regular = 2132084756;
    public static final int kasa_text_ff5156_18sp_regular = 2132084757;
    public static final int kasa_text_ffa918_15sp_medium = 2132084758;
    public static final int kasa_text_ffffff_12sp_regular = 2132084759;
    public static final int kasa_text_ffffff_13sp_regular = 2132084760;
    public static final int kasa_text_ffffff_14sp_regular = 2132084761;
    public static final int kasa_text_ffffff_18sp_regular = 2132084762;
    public static final int kasa_text_item_left_252525_17sp_regular = 2132084763;
    public static final int kasa_text_item_left_252525_24sp_regular = 2132084764;
    public static final int kasa_text_item_left_4f4f4f_17sp_regular = 2132084765;
    public static final int kasa_text_item_right_7c7c7c_17sp_regular = 2132084766;
    public static final int kasa_text_main_dark_regular_17sp_radio_button_check = 2132084767;
    public static final int kasa_text_secondary_b4b4b4_12sp_regular = 2132084768;
    public static final int kasa_text_secondary_b4b4b4_13sp_regular = 2132084769;
    public static final int kasa_text_secondary_b4b4b4_16sp_regular = 2132084770;
    public static final int kasa_text_select_00ccb4_12sp_regular = 2132084771;
    public static final int kasa_text_select_00ccb4_13sp_medium = 2132084772;
    public static final int kasa_text_select_00ccb4_14sp_regular = 2132084773;
    public static final int kasa_text_select_00ccb4_15sp_regular = 2132084774;
    public static final int kasa_text_select_00ccb4_16sp_regular = 2132084775;
    public static final int kasa_text_select_00ccb4_17sp_regular = 2132084776;
    public static final int kasa_text_sub_title_b4b4b4_16sp_light = 2132084777;
    public static final int kasa_text_title3_7c7c7c_12sp_regular = 2132084778;
    public static final int kasa_text_title3_7c7c7c_13sp_regular = 2132084779;
    public static final int kasa_text_title3_7c7c7c_14sp_regular = 2132084780;
    public static final int kasa_text_title3_7c7c7c_16sp_regular = 2132084781;
    public static final int kasa_text_title3_7c7c7c_20sp_regular = 2132084782;
    public static final int kasa_text_toolbar_title_1d2529_18sp_regular = 2132084783;
    public static final int kasa_text_toolbar_title_1d2529_22sp_regular = 2132084784;
    public static final int kasa_text_toolbar_title_252525_20sp_regular = 2132084785;
    public static final int kasa_text_toolbar_title_a4a7a9_12sp_regular = 2132084786;
    public static final int kasa_toolbar_style = 2132084787;
    public static final int list_checkbox = 2132084788;
    public static final int list_devstate_image = 2132084789;
    public static final int m6_common_blue_300_button = 2132084790;
    public static final int m6_common_divider = 2132084791;
    /**
     * The run of consecutive values ends here at 2132084792.
     */
    public static final int material_edit_style = 2132084792;
    /**
     * The next value is 2132084801, a jump of 9 from the line above, and popupAnim jumps again
     * from 2132084801 to 2132084803. Ids are not contiguous, so arithmetic across these gaps picks
     * the wrong style.
     */
    public static final int me_common_divider = 2132084801;
    public static final int popupAnim = 2132084803;
    public static final int popupAnimLeft = 2132084804;
    public static final int popupWindowAnim_simpleTooltip = 2132084805;
    public static final int popupWindowStyle_simpleTooltip = 2132084806;
    public static final int popup_bottom_style = 2132084807;
    public static final int radio_button_bulb_default_state = 2132084808;
    public static final int radio_button_bulb_default_state_kasa_style = 2132084809;
    public static final int radio_button_bulb_detail = 2132084810;
    public static final int radio_button_bulb_detail_usage = 2132084811;
    public static final int radio_button_bulb_detail_usage_kasa_style = 2132084812;
    public static final int robot_settings_switch_compat = 2132084813;
    public static final int robot_settings_toolbar_style = 2132084814;
    public static final int schedule_checkbox = 2132084815;
    public static final int seekBar_bulb_brightness = 2132084816;
    public static final int simpletooltip_default = 2132084817;
    public static final int single_line_done_material_edit_style = 2132084818;
    public static final int single_line_material_edit_style = 2132084819;
    public static final int single_line_next_material_edit_style = 2132084820;
    public static final int skip_log_dialog = 2132084821;
    public static final int small_image_desc = 2132084822;
    public static final int sr_device_detail_client_num = 2132084823;
    public static final int sr_device_detail_client_text = 2132084824;
    public static final int sr_toubleshoot_tittle = 2132084825;
    public static final int static_ip_divider = 2132084826;
    public static final int style_activity_list_timestamp = 2132084827;
    public static final int style_activity_list_timestamp_new = 2132084828;
    public static final int style_blue_rounded_button = 2132084829;
    public static final int style_edit_text_ip_format = 2132084830;
    public static final int style_edit_text_manual_setup = 2132084831;
    public static final int style_manual_text = 2132084832;
    public static final int style_no_sr_title = 2132084833;
    public static final int style_rule_descriptive_text = 2132084834;
    public static final int style_sr_toubleshoot_text = 2132084835;
    public static final int style_static_ip_cell = 2132084836;
    public static final int sub_image = 2132084837;
    public static final int tapo_common_text_black_primary2_12sp_bold = 2132084838;
    public static final int tapo_common_text_black_primary2_12sp_medium = 2132084839;
    public static final int tapo_common_text_black_primary2_12sp_regular = 2132084840;
    public static final int tapo_common_text_black_primary2_14sp_bold = 2132084841;
    public static final int tapo_common_text_black_primary2_14sp_medium = 2132084842;
    public static final int tapo_common_text_black_primary2_14sp_regular = 2132084843;
    public static final int tapo_common_text_black_primary2_15sp_medium = 2132084844;
    public static final int tapo_common_text_black_primary2_16sp_medium = 2132084845;
    public static final int tapo_common_text_black_primary2_16sp_regular = 2132084846;
    public static final int tapo_common_text_black_primary2_17sp_bold = 2132084847;
    public static final int tapo_common_text_black_primary2_17sp_medium = 2132084848;
    public static final int tapo_common_text_black_primary2_17sp_regular = 2132084849;
    public static final int tapo_common_text_black_primary2_18sp_bold = 2132084850;
    public static final int tapo_common_text_black_primary2_18sp_medium = 2132084851;
    public static final int tapo_common_text_black_primary2_20sp_bold = 2132084852;
    public static final int tapo_common_text_black_primary2_20sp_medium = 2132084853;
    public static final int tapo_common_text_black_primary2_20sp_regular = 2132084854;
    public static final int tapo_common_text_black_primary2_22sp_bold = 2132084855;
    public static final int tapo_common_text_black_primary2_24sp_bold = 2132084856;
    public static final int tapo_common_text_black_primary_12sp_bold = 2132084857;
    public static final int tapo_common_text_black_primary_12sp_medium = 2132084858;
    public static final int tapo_common_text_black_primary_12sp_regular = 2132084859;
    public static final int tapo_common_text_black_primary_14sp_bold = 2132084860;
    public static final int tapo_common_text_black_primary_14sp_medium = 2132084861;
    public static final int tapo_common_text_black_primary_14sp_regular = 2132084862;
    public static final int tapo_common_text_black_primary_15sp_medium = 2132084863;
    public static final int tapo_common_text_black_primary_16sp_medium = 2132084864;
    public static final int tapo_common_text_black_primary_16sp_regular = 2132084865;
    public static final int tapo_common_text_black_primary_17sp_bold = 2132084866;
    public static final int tapo_common_text_black_primary_17sp_medium = 2132084867;
    public static final int tapo_common_text_black_primary_17sp_regular = 2132084868;
    public static final int tapo_common_text_black_primary_18sp_bold = 2132084869;
    public static final int tapo_common_text_black_primary_18sp_medium = 2132084870;
    public static final int tapo_common_text_black_primary_20sp_bold = 2132084871;
    public static final int tapo_common_text_black_primary_20sp_medium = 2132084872;
    public static final int tapo_common_text_black_primary_20sp_regular = 2132084873;
    public static final int tapo_common_text_black_primary_22sp_bold = 2132084874;
    public static final int tapo_common_text_black_primary_24sp_bold = 2132084875;
    public static final int tapo_common_text_black_secondary2_12sp_bold = 2132084876;
    public static final int tapo_common_text_black_secondary2_12sp_medium = 2132084877;
    public static final int tapo_common_text_black_secondary2_12sp_regular = 2132084878;
    public static final int tapo_common_text_black_secondary2_14sp_bold = 2132084879;
    public static final int tapo_common_text_black_secondary2_14sp_medium = 2132084880;
    public static final int tapo_common_text_black_secondary2_14sp_regular = 2132084881;
    public static final int tapo_common_text_black_secondary2_15sp_medium = 2132084882;
    public static final int tapo_common_text_black_secondary2_16sp_medium = 2132084883;
    public static final int tapo_common_text_black_secondary2_16sp_regular = 2132084884;
    public static final int tapo_common_text_black_secondary2_17sp_bold = 2132084885;
    public static final int tapo_common_text_black_secondary2_17sp_medium = 2132084886;
    public static final int tapo_common_text_black_secondary2_17sp_regular = 2132084887;
    public static final int tapo_common_text_black_secondary2_18sp_bold = 2132084888;
    public static final int tapo_common_text_black_secondary2_18sp_medium = 2132084889;
    public static final int tapo_common_text_black_secondary2_20sp_bold = 2132084890;
    public static final int tapo_common_text_black_secondary2_20sp_medium = 2132084891;
    public static final int tapo_common_text_black_secondary2_20sp_regular = 2132084892;
    public static final int tapo_common_text_black_secondary2_22sp_bold = 2132084893;
    public static final int tapo_common_text_black_secondary2_22sp_regular = 2132084894;
    public static final int tapo_common_text_black_secondary2_24sp_bold = 2132084895;
    public static final int tapo_common_text_black_secondary_12sp_bold = 2132084896;
    public static final int tapo_common_text_black_secondary_12sp_medium = 2132084897;
    public static final int tapo_common_text_black_secondary_12sp_regular = 2132084898;
    public static final int tapo_common_text_black_secondary_14sp_bold = 2132084899;
    public static final int tapo_common_text_black_secondary_14sp_medium = 2132084900;
    public static final int tapo_common_text_black_secondary_14sp_regular = 2132084901;
    public static final int tapo_common_text_black_secondary_15sp_medium = 2132084902;
    public static final int tapo_common_text_black_secondary_16sp_medium = 2132084903;
    public static final int tapo_common_text_black_secondary_16sp_regular = 2132084904;
    public static final int tapo_common_text_black_secondary_17sp_bold = 2132084905;
    public static final int tapo_common_text_black_secondary_17sp_medium = 2132084906;
    public static final int tapo_common_text_black_secondary_17sp_regular = 2132084907;
    /**
     * This is the only name in the group with dp and fixed in place of sp. It still follows the
     * same value sequence: 2132084907 before it, then 2132084908, then 2132084909.
     */
    public static final int tapo_common_text_black_secondary_18dp_medium_fixed = 2132084908;
    public static final int tapo_common_text_black_secondary_18sp_bold = 2132084909;
    public static final int tapo_common_text_black_secondary_18sp_medium = 2132084910;
    public static final int tapo_common_text_black_secondary_20sp_bold = 2132084911;
    public static final int tapo_common_text_black_secondary_20sp_medium = 2132084912;
    public static final int tapo_common_text_black_secondary_20sp_regular = 2132084913;
    public static final int tapo_common_text_black_secondary_22sp_bold = 2132084914;
    public static final int tapo_common_text_black_secondary_24sp_bold = 2132084915;
    public static final int tapo_common_text_black_tertiary_12sp_bold = 2132084916;
    public static final int tapo_common_text_black_tertiary_12sp_medium = 2132084917;
    public static final int tapo_common_text_black_tertiary_12sp_regular = 2132084918;
    public static final int tapo_common_text_black_tertiary_14sp_bold = 2132084919;
    public static final int tapo_common_text_black_tertiary_14sp_medium = 2132084920;
    public static final int tapo_common_text_black_tertiary_14sp_regular = 2132084921;
    public static final int tapo_common_text_black_tertiary_15sp_medium = 2132084922;
    public static final int tapo_common_text_black_tertiary_16sp_medium = 2132084923;
    public static final int tapo_common_text_black_tertiary_16sp_regular = 2132084924;
    public static final int tapo_common_text_black_tertiary_17sp_bold = 2132084925;
    public static final int tapo_common_text_black_tertiary_17sp_medium = 2132084926;
    public static final int tapo_common_text_black_tertiary_17sp_regular = 2132084927;
    public static final int tapo_common_text_black_tertiary_18sp_bold = 2132084928;
    public static final int tapo_common_text_black_tertiary_18sp_medium = 2132084929;
    public static final int tapo_common_text_black_tertiary_20sp_bold = 2132084930;
    public static final int tapo_common_text_black_tertiary_20sp_medium = 2132084931;
    public static final int tapo_common_text_black_tertiary_20sp_regular = 2132084932;
    public static final int tapo_common_text_black_tertiary_22sp_bold = 2132084933;
    public static final int tapo_common_text_black_tertiary_24sp_bold = 2132084934;
    /**
     * The spelling in this identifier is part of its name. Code referring to it must match it
     * exactly.
     */
    public static final int tapo_common_text_red_error_12sp_regualr = 2132084935;
    public static final int tapo_text_1d2529_13sp_regular = 2132084936;
    public static final int tapo_text_1d2529_14sp_medium = 2132084937;
    public static final int tapo_text_1d2529_16sp_regular = 2132084938;
    public static final int tapo_text_1d2529_17sp_bold = 2132084939;
    public static final int tapo_text_1d2529_17sp_medium = 2132084940;
    public static final int tapo_text_1d2529_17sp_regular = 2132084941;
    public static final int tapo_text_1d2529_20sp_bold = 2132084942;
    public static final int tapo_text_1d2529_20sp_regular = 2132084943;
    public static final int tapo_text_1d2529_22sp_bold = 2132084944;
    public static final int tapo_text_661d2529_12sp_regular = 2132084945;
    public static final int tapo_text_661d2529_13sp_regular = 2132084946;
    public static final int tapo_text_661d2529_14sp_medium = 2132084947;
    public static final int tapo_text_661d2529_14sp_regular = 2132084948;
    public static final int tapo_text_661d2529_17sp_regular = 2132084949;
    public static final int tapo_text_9b9b9b_12sp_regular = 2132084950;
    public static final int tapo_text_ffffff_10sp_regular = 2132084951;
    public static final int tapo_text_on_label_error_red_12sp_bold = 2132084952;
    public static final int tapo_text_on_label_error_red_12sp_medium = 2132084953;
    public static final int tapo_text_on_label_error_red_12sp_regular = 2132084954;
    public static final int tapo_text_on_label_error_red_14sp_bold = 2132084955;
    public static final int tapo_text_on_label_error_red_14sp_medium = 2132084956;
    public static final int tapo_text_on_label_error_red_14sp_regular = 2132084957;
    public static final int tapo_text_on_label_error_red_16sp_medium = 2132084958;
    public static final int tapo_text_on_label_error_red_16sp_regular = 2132084959;
    public static final int tapo_text_on_label_error_red_17sp_bold = 2132084960;
    public static final int tapo_text_on_label_error_red_17sp_medium = 2132084961;
    public static final int tapo_text_on_label_error_red_17sp_regular = 2132084962;
    public static final int tapo_text_on_label_primary_blue_12sp_bold = 2132084963;
    public static final int tapo_text_on_label_primary_blue_12sp_medium = 2132084964;
    public static final int tapo_text_on_label_primary_blue_12sp_regular = 2132084965;
    public static final int tapo_text_on_label_primary_blue_14sp_bold = 2132084966;
    public static final int tapo_text_on_label_primary_blue_14sp_medium = 2132084967;
    public static final int tapo_text_on_label_primary_blue_14sp_regular = 2132084968;
    public static final int tapo_text_on_label_primary_blue_15sp_medium = 2132084969;
    public static final int tapo_text_on_label_primary_blue_16sp_medium = 2132084970;
    public static final int tapo_text_on_label_primary_blue_16sp_regular = 2132084971;
    public static final int tapo_text_on_label_primary_blue_17sp_bold = 2132084972;
    public static final int tapo_text_on_label_primary_blue_17sp_medium = 2132084973;
    public static final int tapo_text_on_label_primary_blue_17sp_regular = 2132084974;
    public static final int tapo_text_on_label_primary_blue_24sp_regular = 2132084975;
    public static final int tapo_text_on_label_secondary_yellow_10sp_medium = 2132084976;
    public static final int tapo_text_on_label_secondary_yellow_12sp_bold = 2132084977;
    public static final int tapo_text_on_label_secondary_yellow_12sp_medium = 2132084978;
    public static final int tapo_text_on_label_secondary_yellow_12sp_regular = 2132084979;
    public static final int tapo_text_on_label_secondary_yellow_14sp_bold = 2132084980;
    public static final int tapo_text_on_label_secondary_yellow_14sp_medium = 2132084981;
    public static final int tapo_text_on_label_secondary_yellow_14sp_regular = 2132084982;
    public static final int tapo_text_on_label_secondary_yellow_16sp_medium = 2132084983;
    public static final int tapo_text_on_label_secondary_yellow_16sp_regular = 2132084984;
    public static final int tapo_text_on_label_secondary_yellow_17sp_bold = 2132084985;
    public static final int tapo_text_on_label_secondary_yellow_17sp_medium = 2132084986;
    public static final int tapo_text_on_label_secondary_yellow_17sp_regular = 2132084987;
    public static final int tapo_text_on_label_success_green_12sp_bold = 2132084988;
    public static final int tapo_text_on_label_success_green_12sp_medium = 2132084989;
    public static final int tapo_text_on_label_success_green_12sp_regular = 2132084990;
    public static final int tapo_text_on_label_success_green_14sp_bold = 2132084991;
    public static final int tapo_text_on_label_success_green_14sp_medium = 2132084992;
    public static final int tapo_text_on_label_success_green_14sp_regular = 2132084993;
    public static final int tapo_text_on_label_success_green_16sp_medium = 2132084994;
    public static final int tapo_text_on_label_success_green_16sp_regular = 2132084995;
    public static final int tapo_text_on_label_success_green_17sp_bold = 2132084996;
    public static final int tapo_text_on_label_success_green_17sp_medium = 2132084997;
    public static final int tapo_text_on_label_success_green_17sp_regular = 2132084998;
    /**
     * The value sequence keeps counting straight through the switch from the tapo_ names to
     * timeadd_checkbox: 2132084998, then 2132084999.
     */
    public static final int timeadd_checkbox = 2132084999;
    public static final int timepickerAnimation = 2132085000;
    public static final int toolbar_style = 2132085001;
    public static final int tp_tab_view_pager_ripple = 2132085002;
    public static final int tp_tab_view_pager_text_appearance = 2132085003;
    public static final int white_toolbar_style = 2132085004;
    /**
     * Last constant: 2132085005. Counting 2132084727 up to 2132085005 gives 279 values, but the
     * gaps at line 96 mean fewer fields than that exist in this range.
     */
    public static final int white_toolbar_style_icon_add = 2132085005;

    // Dialog and theme ids are assigned at class initialization.
    static {
        // Runs once, when the class is first initialized, before any static field of the class can
        // be read from outside it.
        AppAlertDialog = 2132082718;
        AppBottomSheet = 2132082720;
        AppDialogAlert = 2132082725;
        AppTheme2 = 2132082742;
        BottomSheetDialogTheme = 2132083072;
        CustomBottomSheetDialog_RoundCorner = 2132083101;
        DlgAnimationBottom = 2132083138;
        FadeInPopWindow = 2132083179;
        KasaBaseAppTheme = 2132083232;
        KasaBaseAppTheme_HighContrast = 2132083236;
        LiveDragDialog = 2132083264;
        TPDialog = 2132083479;
        TPLoadingDialog = 2132083482;
        // The two TextInputLayout_ ids differ by 2, 2132083646 and 2132083648, so they are not
        // adjacent either.
        TextInputLayout_ErrorAppearance = 2132083646;
        TextInputLayout_HintAppearance = 2132083648;
        ThemeOverlay_AppCompat_Dialog_Alert = 2132083768;
        ThreeChoiceDialog = 2132083895;
        TimePicker_DialogStyle = 2132083896;
        // These three are consecutive: 2132084671, 2132084672 and 2132084673. That is still no
        // rule to rely on when adding new entries.
        full_screen_dialog_app_theme = 2132084671;
        full_screen_dialog_theme = 2132084672;
        full_screen_dialog_theme_highContrast = 2132084673;
    }
}
