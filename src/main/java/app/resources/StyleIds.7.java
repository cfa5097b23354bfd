package app.resources;

// Style and text-appearance resource IDs. The static block assigns the ones that have no initializer.
public abstract class StyleIds {
    /**
     * Like the other fields without an initializer, this one is set in the static block. Its value
     * is therefore read from this class at run time, while the initialized fields further down are
     * copied into callers when they compile.
     */
    public static final int ActionSheetDialogStyle;
    public static final int BottomDialog;
    public static final int CustomBottomSheetDialog;
    public static final int CustomBottomSheetDialogAnimation;
    public static final int CustomBottomSheetDialog_NoDim;
    public static final int CustomBottomSheetDialog_NoDim_RoundCorner;
    public static final int CustomBottomSheetDialog_RoundCorner;
    public static final int HorizontalSlideTheme;
    public static final int HorizontalSlideTheme_HighContrast;
    public static final int KasaBaseAppTheme;
    public static final int KasaBaseAppTheme_BlankToolbar;
    public static final int KasaBaseAppTheme_BlankToolbar_HighContrast;
    public static final int KasaBaseAppTheme_HighContrast;
    public static final int KasaBaseAppTheme_HighContrast_fullScreen;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast;
    public static final int KasaBaseAppTheme_SearchView;
    public static final int KasaBaseAppTheme_SearchView_HighContrast;
    public static final int KasaBaseAppTheme_TranslucentTheme;
    public static final int KasaBaseAppTheme_TranslucentTheme_HighContrast;
    public static final int KasaBaseAppTheme_fullScreen;
    public static final int TPDialog;
    public static final int TPLoadingDialog;
    public static final int TPLoadingDialogNVI;
    public static final int centerPopupAnimationStyle;
    public static final int common_text_annotation_regular_12dp;
    public static final int common_text_main_dark_regular_16dp;
    /**
     * Fields with a literal initializer are compile-time constants. The compiler copies the number
     * into every class that uses them, so changing a value here only takes effect in callers after
     * they are recompiled too. Android packs resource IDs as package, type and entry: 2132084625
     * is 0x7F150791, which splits into package 0x7F, type 0x15 and entry 0x0791.
     */
    public static final int common_text_secondary_medium_12dp = 2132084625;
    public static final int common_text_secondary_medium_14dp = 2132084626;
    public static final int common_text_secondary_medium_16dp = 2132084627;
    public static final int common_text_secondary_medium_18dp = 2132084628;
    public static final int common_text_secondary_regular_12dp = 2132084629;
    public static final int common_text_secondary_regular_14dp = 2132084630;
    public static final int common_text_secondary_regular_16dp = 2132084631;
    public static final int common_text_secondary_regular_18dp = 2132084632;
    public static final int common_text_secondary_regular_20dp = 2132084633;
    public static final int common_text_secondary_title_gray_14dp = 2132084634;
    public static final int common_text_white_medium_12dp = 2132084635;
    public static final int common_text_white_medium_14dp = 2132084636;
    public static final int common_text_white_medium_16dp = 2132084637;
    public static final int common_text_white_medium_18dp = 2132084638;
    public static final int common_text_white_medium_20dp = 2132084639;
    public static final int common_text_white_regular_12dp = 2132084640;
    public static final int common_text_white_regular_14dp = 2132084641;
    public static final int common_text_white_regular_16dp = 2132084642;
    public static final int common_text_white_regular_18dp = 2132084643;
    public static final int common_text_white_regular_20dp = 2132084644;
    /**
     * IDs in this class are not contiguous: the previous field is 2132084644 and this one is
     * 2132084650. Code must not compute one style's ID by adding an offset to another's. Each ID
     * has to be looked up by name.
     */
    public static final int common_white_medium_text_12dp = 2132084650;
    public static final int common_white_medium_text_14dp = 2132084651;
    public static final int common_white_medium_text_16dp = 2132084652;
    public static final int common_white_medium_text_18dp = 2132084653;
    public static final int common_white_medium_text_20dp = 2132084654;
    public static final int common_white_regular_text_12dp = 2132084655;
    public static final int common_white_regular_text_14dp = 2132084656;
    public static final int common_white_regular_text_16dp = 2132084657;
    public static final int common_white_regular_text_18dp = 2132084658;
    public static final int common_white_regular_text_20dp = 2132084659;
    public static final int common_white_regular_text_60dp = 2132084660;
    public static final int contact_us_dialog_text_button = 2132084661;
    public static final int custom_switch_compat = 2132084662;
    public static final int default_ripple_efect = 2132084663;
    public static final int detail_device_switch_compat = 2132084664;
    public static final int dialogAnim = 2132084665;
    /**
     * The entries after dialogAnim jump from 2132084665 to 2132084670. Numeric neighbours here are
     * not necessarily related styles.
     */
    public static final int float_seekbar = 2132084670;
    public static final int home_device_switch_compat = 2132084679;
    public static final int home_popupAnim = 2132084680;
    public static final int iot_2fa_common_flat_blue_button = 2132084682;
    public static final int iot_2fa_common_flat_blue_refreshable_button = 2132084683;
    public static final int iot_common_flat_blue_button = 2132084684;
    public static final int iot_common_flat_blue_refreshable_button = 2132084685;
    public static final int iot_common_flat_green_text_button = 2132084686;
    public static final int iot_common_flat_red_button = 2132084687;
    public static final int iot_common_flat_white_button_with_blue_stroke = 2132084688;
    public static final int iot_common_flat_white_button_with_grey_stroke = 2132084689;
    public static final int iot_common_flat_white_button_with_red_stroke = 2132084690;
    public static final int iot_common_full_blue_button = 2132084691;
    public static final int iot_mfa_blue_button = 2132084692;
    public static final int iot_smart_action_run_button = 2132084693;
    public static final int iot_smart_action_run_button_borderless = 2132084694;
    public static final int kasa_bottom_normal_text = 2132084695;
    public static final int kasa_bottom_selected_text = 2132084696;
    public static final int kasa_common_divider_with_margin_20 = 2132084698;
    public static final int kasa_common_line_radio_button = 2132084699;
    public static final int kasa_common_text_body_bold_16sp = 2132084700;
    public static final int kasa_common_text_body_bold_20sp = 2132084701;
    public static final int kasa_common_text_body_medium_16sp = 2132084702;
    public static final int kasa_common_text_body_medium_20sp = 2132084703;
    public static final int kasa_common_text_body_regular_16sp = 2132084704;
    public static final int kasa_common_text_body_regular_20sp = 2132084705;
    public static final int kasa_common_text_body_thin_14sp = 2132084706;
    public static final int kasa_home_item_checkbox_style = 2132084708;
    public static final int kasa_home_item_delete_style = 2132084709;
    public static final int kasa_home_item_device_image_style = 2132084710;
    public static final int kasa_home_item_device_name_style = 2132084711;
    public static final int kasa_home_item_location_style = 2132084712;
    public static final int kasa_home_item_new_tag_style = 2132084713;
    public static final int kasa_home_item_offline_style = 2132084714;
    public static final int kasa_home_item_status_layout_style = 2132084715;
    public static final int kasa_home_item_style = 2132084716;
    public static final int kasa_home_tab_style = 2132084717;
    public static final int kasa_home_text_next_event = 2132084718;
    public static final int kasa_home_text_shortcut_12dp = 2132084719;
    /**
     * The jump from 2132084719 to 2132084790 is another gap in the numbering. Field order matches
     * name order, not a dense range.
     */
    public static final int m6_common_blue_300_button = 2132084790;
    public static final int m6_common_divider = 2132084791;
    public static final int material_edit_style = 2132084792;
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
    public static final int seekBar_bulb_brightness = 2132084816;
    public static final int simpletooltip_default = 2132084817;
    public static final int single_line_done_material_edit_style = 2132084818;
    public static final int single_line_material_edit_style = 2132084819;
    public static final int single_line_next_material_edit_style = 2132084820;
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
     * The name is used exactly as spelled, and the static block assigns it under the same
     * spelling. Renaming the field means renaming that assignment and every reference in the same
     * change.
     */
    public static final int tapo_common_text_red_error_12sp_regualr;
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
     * This is the first value above 2132085000. All IDs in the class are positive and fit in a
     * Java int, so no sign handling is needed when they are passed to APIs that take an int
     * resource ID.
     */
    public static final int toolbar_style = 2132085001;
    public static final int tp_tab_view_pager_ripple = 2132085002;
    public static final int tp_tab_view_pager_text_appearance = 2132085003;
    public static final int white_toolbar_style = 2132085004;
    public static final int white_toolbar_style_icon_add = 2132085005;

    static {
        // Each blank final declared above must be assigned exactly once in this block. Dropping an
        // assignment, or assigning one twice, is a compile error. These fields are not
        // compile-time constants, so other classes read them at run time instead of copying the
        // number into their own bytecode. That also means they cannot be used as case labels in a
        // switch statement or as annotation values.
        ActionSheetDialogStyle = 2132082695;
        BottomDialog = 2132083046;
        CustomBottomSheetDialog = 2132083098;
        CustomBottomSheetDialogAnimation = 2132083103;
        CustomBottomSheetDialog_NoDim = 2132083099;
        CustomBottomSheetDialog_NoDim_RoundCorner = 2132083100;
        CustomBottomSheetDialog_RoundCorner = 2132083101;
        HorizontalSlideTheme = 2132083221;
        HorizontalSlideTheme_HighContrast = 2132083222;
        KasaBaseAppTheme = 2132083232;
        KasaBaseAppTheme_BlankToolbar = 2132083233;
        KasaBaseAppTheme_BlankToolbar_HighContrast = 2132083234;
        KasaBaseAppTheme_HighContrast = 2132083236;
        KasaBaseAppTheme_HighContrast_fullScreen = 2132083237;
        KasaBaseAppTheme_PowerButtonAppearanceStyle = 2132083238;
        KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast = 2132083239;
        KasaBaseAppTheme_SearchView = 2132083240;
        KasaBaseAppTheme_SearchView_HighContrast = 2132083241;
        KasaBaseAppTheme_TranslucentTheme = 2132083243;
        KasaBaseAppTheme_TranslucentTheme_HighContrast = 2132083244;
        KasaBaseAppTheme_fullScreen = 2132083245;
        TPDialog = 2132083479;
        TPLoadingDialog = 2132083482;
        TPLoadingDialogNVI = 2132083483;
        centerPopupAnimationStyle = 2132084499;
        common_text_annotation_regular_12dp = 2132084559;
        common_text_main_dark_regular_16dp = 2132084600;
        // This value, 2132084935, sits between tapo_common_text_black_tertiary_24sp_bold
        // (2132084934) and tapo_text_1d2529_13sp_regular (2132084936). It follows the same
        // name-sorted numbering as the initialized fields, even though it is assigned here.
        tapo_common_text_red_error_12sp_regualr = 2132084935;
    }
}
