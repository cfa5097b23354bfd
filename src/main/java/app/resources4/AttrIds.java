/*
 * Holds integer identifiers for attribute resources as public static final int fields of an
 * abstract class, so other code reads them as AttrIds.name and never needs an instance. Most
 * fields are constant expressions set inline, which javac copies into every class that reads them,
 * so a changed number only reaches those classes once they are recompiled. Five fields are blank
 * finals that the static block at the end assigns; they are read from the field at run time. The
 * fields follow ASCII name order, uppercase before lowercase, and their values rise down the list,
 * mostly in steps of one.
 */
package app.resources4;

/**
 * Resource attribute ID constants.
 */
public abstract class AttrIds {
    /**
     * The lowest value in the class, 2130968576; the numbers climb from here to 2130971720 on the
     * last field, and that span bounds every identifier declared here.
     */
    public static final int Clock_BackGround			= 2130968576;
    public static final int DragAble			= 2130968577;
    /**
     * Friday sits among the uppercase-leading names because the list is ordered by name, not by
     * any weekday sequence.
     */
    public static final int Friday			= 2130968578;
    /**
     * The JV_ fields take 13 consecutive values, 2130968579 through 2130968591, with no other
     * field between them.
     */
    public static final int JV_autoReCenterButton			= 2130968579;
    public static final int JV_backgroundColor			= 2130968580;
    public static final int JV_backgroundSizeRatio			= 2130968581;
    public static final int JV_borderAlpha			= 2130968582;
    public static final int JV_borderColor			= 2130968583;
    public static final int JV_borderWidth			= 2130968584;
    public static final int JV_buttonColor			= 2130968585;
    public static final int JV_buttonDirection			= 2130968586;
    public static final int JV_buttonImage			= 2130968587;
    public static final int JV_buttonSizeRatio			= 2130968588;
    public static final int JV_buttonStickToBorder			= 2130968589;
    public static final int JV_enabled			= 2130968590;
    public static final int JV_fixedCenter			= 2130968591;
    /**
     * Monday lands here, after the JV_ block, for the same name-order reason. The seven day-name
     * fields are spread from 2130968578 (Friday) to 2130968616 (Wednesday) and are not adjacent to
     * one another.
     */
    public static final int Monday			= 2130968592;
    /**
     * The NVI fields take 16 consecutive values, 2130968593 through 2130968608, ending with
     * NVITwoLineItemStyle.
     */
    public static final int NVIItemContent			= 2130968593;
    public static final int NVIItemContentTextAppearance			= 2130968594;
    public static final int NVIItemContentTextColor			= 2130968595;
    public static final int NVIItemDescription			= 2130968596;
    public static final int NVIItemDescriptionTextAppearance			= 2130968597;
    public static final int NVIItemDescriptionTextColor			= 2130968598;
    public static final int NVIItemHeight			= 2130968599;
    public static final int NVIItemLabel			= 2130968600;
    public static final int NVIItemLabelBackground			= 2130968601;
    public static final int NVIItemLabelTextAppearance			= 2130968602;
    public static final int NVIItemLabelTextColor			= 2130968603;
    public static final int NVIItemStateText			= 2130968604;
    public static final int NVIItemStateTextAppearance			= 2130968605;
    public static final int NVIItemStateTextColor			= 2130968606;
    public static final int NVISingleLineItemStyle			= 2130968607;
    public static final int NVITwoLineItemStyle			= 2130968608;
    public static final int Ring_BackGround			= 2130968609;
    /**
     * Saturday comes after Ring_BackGround and before SharedValue because 'Sa' sorts before 'Sh';
     * its value is 2130968610.
     */
    public static final int Saturday			= 2130968610;
    public static final int SharedValue			= 2130968611;
    public static final int SharedValueId			= 2130968612;
    /**
     * Sunday, Thursday, Tuesday and Wednesday take four consecutive values, 2130968613 through
     * 2130968616, except that Sunday and Thursday are separated by nothing while SharedValueId at
     * 2130968612 sits just before them.
     */
    public static final int Sunday			= 2130968613;
    public static final int Thursday			= 2130968614;
    public static final int Tuesday			= 2130968615;
    public static final int Wednesday			= 2130968616;
    /**
     * WeedayColor keeps its spelling as written; code must use this exact name, and it holds
     * 2130968617, one below WeekendColor.
     */
    public static final int WeedayColor			= 2130968617;
    public static final int WeekendColor			= 2130968618;
    public static final int XAxisMode			= 2130968619;
    /**
     * aTextSize is the first lowercase-leading name and comes after XAxisMode because every
     * uppercase letter sorts before every lowercase one.
     */
    public static final int aTextSize			= 2130968620;
    public static final int accessLabelText			= 2130968621;
    /**
     * action holds 2130968622 and is a separate field from actionText, action_text and
     * actionLayout, each with its own value.
     */
    public static final int action			= 2130968622;
    public static final int actionBarDivider			= 2130968623;
    public static final int actionBarItemBackground			= 2130968624;
    public static final int actionBarPopupTheme			= 2130968625;
    public static final int actionBarSize			= 2130968626;
    public static final int actionBarSplitStyle			= 2130968627;
    public static final int actionBarStyle			= 2130968628;
    public static final int actionBarTabBarStyle			= 2130968629;
    public static final int actionBarTabStyle			= 2130968630;
    public static final int actionBarTabTextStyle			= 2130968631;
    public static final int actionBarTheme			= 2130968632;
    public static final int actionBarWidgetTheme			= 2130968633;
    public static final int actionButtonStyle			= 2130968634;
    public static final int actionDropDownStyle			= 2130968635;
    public static final int actionLayout			= 2130968636;
    public static final int actionMenuTextAppearance			= 2130968637;
    public static final int actionMenuTextColor			= 2130968638;
    public static final int actionModeBackground			= 2130968639;
    public static final int actionModeCloseButtonStyle			= 2130968640;
    public static final int actionModeCloseContentDescription			= 2130968641;
    public static final int actionModeCloseDrawable			= 2130968642;
    public static final int actionModeCopyDrawable			= 2130968643;
    public static final int actionModeCutDrawable			= 2130968644;
    public static final int actionModeFindDrawable			= 2130968645;
    public static final int actionModePasteDrawable			= 2130968646;
    public static final int actionModePopupWindowStyle			= 2130968647;
    public static final int actionModeSelectAllDrawable			= 2130968648;
    public static final int actionModeShareDrawable			= 2130968649;
    public static final int actionModeSplitBackground			= 2130968650;
    public static final int actionModeStyle			= 2130968651;
    public static final int actionModeTheme			= 2130968652;
    public static final int actionModeWebSearchDrawable			= 2130968653;
    public static final int actionOverflowButtonStyle			= 2130968654;
    public static final int actionOverflowMenuStyle			= 2130968655;
    public static final int actionProviderClass			= 2130968656;
    public static final int actionText			= 2130968657;
    public static final int actionTextAppearance			= 2130968658;
    public static final int actionTextColor			= 2130968659;
    public static final int actionTextColorAlpha			= 2130968660;
    public static final int actionViewClass			= 2130968661;
    /**
     * action_img follows actionViewClass because '_' sorts after uppercase 'V' but before
     * lowercase letters; the same rule places activityAction after action_text_color.
     */
    public static final int action_img			= 2130968662;
    public static final int action_left_img			= 2130968663;
    public static final int action_text			= 2130968664;
    public static final int action_text_color			= 2130968665;
    public static final int activityAction			= 2130968666;
    public static final int activityChooserViewStyle			= 2130968667;
    public static final int activityName			= 2130968668;
    public static final int ad_marker_color			= 2130968669;
    public static final int ad_marker_width			= 2130968670;
    public static final int adapterViewBackground			= 2130968671;
    public static final int addElevationShadow			= 2130968672;
    public static final int alertDialogButtonGroupStyle			= 2130968673;
    public static final int alertDialogCenterButtons			= 2130968674;
    public static final int alertDialogStyle			= 2130968675;
    public static final int alertDialogTheme			= 2130968676;
    public static final int alignContent			= 2130968677;
    public static final int alignItems			= 2130968678;
    public static final int allowHorizontalScroll			= 2130968679;
    public static final int allowStacking			= 2130968680;
    /**
     * alpha holds 2130968681; it is a distinct field from backgroundOverlayColorAlpha, borderAlpha
     * and the other alpha-named fields, each with its own number.
     */
    public static final int alpha			= 2130968681;
    public static final int alphabeticModifiers			= 2130968682;
    public static final int altSrc			= 2130968683;
    public static final int alwaysExpand			= 2130968684;
    /**
     * The value here is 2130968686, so the step from alwaysExpand at 2130968684 is two rather than
     * one.
     */
    public static final int animateCircleAngleTo			= 2130968686;
    public static final int animateMenuItems			= 2130968687;
    public static final int animateNavigationIcon			= 2130968688;
    public static final int animateRelativeTo			= 2130968689;
    public static final int animationMode			= 2130968690;
    public static final int animation_enabled			= 2130968691;
    public static final int aoll_orientation_styles			= 2130968692;
    public static final int aoll_split_styles			= 2130968693;
    public static final int appBarLayoutStyle			= 2130968694;
    public static final int applyMotionScene			= 2130968695;
    public static final int arcMode			= 2130968696;
    public static final int arcProgressStyle			= 2130968697;
    /**
     * The arc_ fields take 17 consecutive values, 2130968699 through 2130968715; the step from
     * arcProgressStyle at 2130968697 is two.
     */
    public static final int arc_angle			= 2130968699;
    public static final int arc_bottom_text			= 2130968700;
    public static final int arc_bottom_text_size			= 2130968701;
    public static final int arc_color			= 2130968702;
    public static final int arc_end_color			= 2130968703;
    public static final int arc_finished_color			= 2130968704;
    public static final int arc_max			= 2130968705;
    public static final int arc_progress			= 2130968706;
    public static final int arc_start_color			= 2130968707;
    public static final int arc_stroke_width			= 2130968708;
    public static final int arc_suffix_text			= 2130968709;
    public static final int arc_suffix_text_padding			= 2130968710;
    public static final int arc_suffix_text_size			= 2130968711;
    public static final int arc_text_color			= 2130968712;
    public static final int arc_text_size			= 2130968713;
    public static final int arc_unfinished_color			= 2130968714;
    public static final int arc_width			= 2130968715;
    public static final int areaIntrusionAreaColor			= 2130968716;
    public static final int argType			= 2130968717;
    public static final int arrowHeadLength			= 2130968718;
    public static final int arrowImage			= 2130968719;
    public static final int arrowShaftLength			= 2130968720;
    public static final int arrow_color			= 2130968721;
    public static final int arrow_more_visible			= 2130968722;
    public static final int arrow_visible			= 2130968723;
    /**
     * attributeName holds 2130968725, two above arrow_visible at 2130968723.
     */
    public static final int attributeName			= 2130968725;
    public static final int autoCompleteMode			= 2130968726;
    public static final int autoCompleteTextViewStyle			= 2130968727;
    public static final int autoShowKeyboard			= 2130968728;
    public static final int autoSizeMaxTextSize			= 2130968729;
    public static final int autoSizeMinTextSize			= 2130968730;
    public static final int autoSizePresetSizes			= 2130968731;
    public static final int autoSizeStepGranularity			= 2130968732;
    public static final int autoSizeTextType			= 2130968733;
    public static final int autoTransition			= 2130968734;
    public static final int auto_show			= 2130968735;
    /**
     * The awv_ fields take 9 consecutive values, 2130968736 through 2130968744.
     */
    public static final int awv_centerTextColor			= 2130968736;
    public static final int awv_dividerTextColor			= 2130968737;
    public static final int awv_initialPosition			= 2130968738;
    public static final int awv_isLoop			= 2130968739;
    public static final int awv_itemsVisibleCount			= 2130968740;
    public static final int awv_lineSpace			= 2130968741;
    public static final int awv_outerTextColor			= 2130968742;
    public static final int awv_scaleX			= 2130968743;
    public static final int awv_textsize			= 2130968744;
    public static final int babyCryAreaColor			= 2130968745;
    public static final int backColor			= 2130968746;
    public static final int backWidth			= 2130968747;
    /**
     * background, backgroundColor and background_color are three separate fields with three
     * values, 2130968748, 2130968749 and 2130968761; a caller must name the one it means.
     */
    public static final int background			= 2130968748;
    public static final int backgroundColor			= 2130968749;
    public static final int backgroundDrawable			= 2130968750;
    public static final int backgroundHighContrast			= 2130968751;
    public static final int backgroundInsetBottom			= 2130968752;
    public static final int backgroundInsetEnd			= 2130968753;
    public static final int backgroundInsetStart			= 2130968754;
    public static final int backgroundInsetTop			= 2130968755;
    public static final int backgroundOverlayColorAlpha			= 2130968756;
    public static final int backgroundSplit			= 2130968757;
    public static final int backgroundStacked			= 2130968758;
    public static final int backgroundTint			= 2130968759;
    public static final int backgroundTintMode			= 2130968760;
    public static final int background_color			= 2130968761;
    /**
     * The badge fields take 15 consecutive values, 2130968762 through 2130968776.
     */
    public static final int badgeGravity			= 2130968762;
    public static final int badgeHeight			= 2130968763;
    public static final int badgeRadius			= 2130968764;
    public static final int badgeShapeAppearance			= 2130968765;
    public static final int badgeShapeAppearanceOverlay			= 2130968766;
    public static final int badgeStyle			= 2130968767;
    public static final int badgeTextAppearance			= 2130968768;
    public static final int badgeTextColor			= 2130968769;
    public static final int badgeWidePadding			= 2130968770;
    public static final int badgeWidth			= 2130968771;
    public static final int badgeWithTextHeight			= 2130968772;
    public static final int badgeWithTextRadius			= 2130968773;
    public static final int badgeWithTextShapeAppearance			= 2130968774;
    public static final int badgeWithTextShapeAppearanceOverlay			= 2130968775;
    public static final int badgeWithTextWidth			= 2130968776;
    public static final int ballRadius			= 2130968777;
    /**
     * The banner_ fields take 18 consecutive values, 2130968778 through 2130968795.
     */
    public static final int banner_auto_loop			= 2130968778;
    public static final int banner_indicator_gravity			= 2130968779;
    public static final int banner_indicator_height			= 2130968780;
    public static final int banner_indicator_margin			= 2130968781;
    public static final int banner_indicator_marginBottom			= 2130968782;
    public static final int banner_indicator_marginLeft			= 2130968783;
    public static final int banner_indicator_marginRight			= 2130968784;
    public static final int banner_indicator_marginTop			= 2130968785;
    public static final int banner_indicator_normal_color			= 2130968786;
    public static final int banner_indicator_normal_width			= 2130968787;
    public static final int banner_indicator_radius			= 2130968788;
    public static final int banner_indicator_selected_color			= 2130968789;
    public static final int banner_indicator_selected_width			= 2130968790;
    public static final int banner_indicator_space			= 2130968791;
    public static final int banner_infinite_loop			= 2130968792;
    public static final int banner_loop_time			= 2130968793;
    public static final int banner_orientation			= 2130968794;
    public static final int banner_radius			= 2130968795;
    public static final int barLength			= 2130968796;
    public static final int bar_gravity			= 2130968797;
    public static final int bar_height			= 2130968798;
    public static final int barrierAllowsGoneWidgets			= 2130968799;
    public static final int barrierDirection			= 2130968800;
    public static final int barrierMargin			= 2130968801;
    /**
     * The behavior_ fields take 12 consecutive values, 2130968802 through 2130968813.
     */
    public static final int behavior_autoHide			= 2130968802;
    public static final int behavior_autoShrink			= 2130968803;
    public static final int behavior_draggable			= 2130968804;
    public static final int behavior_expandedOffset			= 2130968805;
    public static final int behavior_fitToContents			= 2130968806;
    public static final int behavior_halfExpandedRatio			= 2130968807;
    public static final int behavior_hideable			= 2130968808;
    public static final int behavior_overlapTop			= 2130968809;
    public static final int behavior_peekHeight			= 2130968810;
    public static final int behavior_saveFlags			= 2130968811;
    public static final int behavior_significantVelocityThreshold			= 2130968812;
    public static final int behavior_skipCollapsed			= 2130968813;
    public static final int behindOffset			= 2130968814;
    public static final int behindScrollScale			= 2130968815;
    public static final int behindWidth			= 2130968816;
    public static final int bgColor			= 2130968817;
    public static final int bindChildViewId			= 2130968818;
    public static final int blankColor			= 2130968819;
    public static final int blankViewStyle			= 2130968820;
    public static final int blendSrc			= 2130968821;
    public static final int bol_imageResourceToBlur			= 2130968822;
    public static final int border			= 2130968823;
    /**
     * borderColor holds 2130968824 while border_color below holds 2130968829; the two names are
     * separate fields with separate numbers.
     */
    public static final int borderColor			= 2130968824;
    public static final int borderRadius			= 2130968825;
    public static final int borderRound			= 2130968826;
    public static final int borderRoundPercent			= 2130968827;
    /**
     * borderWidth holds 2130968828 while border_width below holds 2130968830.
     */
    public static final int borderWidth			= 2130968828;
    public static final int border_color			= 2130968829;
    public static final int border_width			= 2130968830;
    public static final int borderlessButtonStyle			= 2130968831;
    public static final int bottomAppBarStyle			= 2130968832;
    public static final int bottomInsetScrimEnabled			= 2130968833;
    public static final int bottomNavigationStyle			= 2130968834;
    public static final int bottomSheetBuilderBackgroundColor			= 2130968835;
    public static final int bottomSheetBuilderItemTextColor			= 2130968836;
    public static final int bottomSheetBuilderTitleTextColor			= 2130968837;
    public static final int bottomSheetDialogTheme			= 2130968838;
    public static final int bottomSheetDragHandleStyle			= 2130968839;
    public static final int bottomSheetStyle			= 2130968840;
    public static final int bottomTextColor			= 2130968841;
    public static final int bottomViewId			= 2130968842;
    public static final int bottom_divider_visible			= 2130968843;
    /**
     * The bottom_sheet_ fields take 13 consecutive values, 2130968844 through 2130968856.
     */
    public static final int bottom_sheet_bg_color			= 2130968844;
    public static final int bottom_sheet_button_text_appearance			= 2130968845;
    public static final int bottom_sheet_column_count			= 2130968846;
    public static final int bottom_sheet_grid_bottom_padding			= 2130968847;
    public static final int bottom_sheet_grid_spacing			= 2130968848;
    public static final int bottom_sheet_grid_text_appearance			= 2130968849;
    public static final int bottom_sheet_grid_top_padding			= 2130968850;
    public static final int bottom_sheet_item_icon_color			= 2130968851;
    public static final int bottom_sheet_list_text_appearance			= 2130968852;
    public static final int bottom_sheet_message_text_appearance			= 2130968853;
    public static final int bottom_sheet_message_title_text_appearance			= 2130968854;
    public static final int bottom_sheet_selector			= 2130968855;
    public static final int bottom_sheet_title_text_appearance			= 2130968856;
    public static final int boxBackgroundColor			= 2130968857;
    public static final int boxBackgroundMode			= 2130968858;
    public static final int boxCollapsedPaddingTop			= 2130968859;
    public static final int boxCornerRadiusBottomEnd			= 2130968860;
    public static final int boxCornerRadiusBottomStart			= 2130968861;
    public static final int boxCornerRadiusTopEnd			= 2130968862;
    public static final int boxCornerRadiusTopStart			= 2130968863;
    public static final int boxStrokeColor			= 2130968864;
    public static final int boxStrokeErrorColor			= 2130968865;
    public static final int boxStrokeWidth			= 2130968866;
    public static final int boxStrokeWidthFocused			= 2130968867;
    public static final int brightness			= 2130968868;
    public static final int brightnessVisible			= 2130968869;
    /**
     * The bsb_ fields take 36 consecutive values, 2130968870 through 2130968905.
     */
    public static final int bsb_always_show_bubble			= 2130968870;
    public static final int bsb_always_show_bubble_delay			= 2130968871;
    public static final int bsb_anim_duration			= 2130968872;
    public static final int bsb_auto_adjust_section_mark			= 2130968873;
    public static final int bsb_bubble_color			= 2130968874;
    public static final int bsb_bubble_text_color			= 2130968875;
    public static final int bsb_bubble_text_size			= 2130968876;
    public static final int bsb_hide_bubble			= 2130968877;
    public static final int bsb_is_float_type			= 2130968878;
    public static final int bsb_max			= 2130968879;
    public static final int bsb_min			= 2130968880;
    public static final int bsb_outer_thumb_color			= 2130968881;
    public static final int bsb_progress			= 2130968882;
    public static final int bsb_rtl			= 2130968883;
    public static final int bsb_second_track_color			= 2130968884;
    public static final int bsb_second_track_size			= 2130968885;
    public static final int bsb_section_count			= 2130968886;
    public static final int bsb_section_text_color			= 2130968887;
    public static final int bsb_section_text_interval			= 2130968888;
    public static final int bsb_section_text_position			= 2130968889;
    public static final int bsb_section_text_size			= 2130968890;
    public static final int bsb_seek_by_section			= 2130968891;
    public static final int bsb_seek_step_section			= 2130968892;
    public static final int bsb_show_outer_thumb			= 2130968893;
    public static final int bsb_show_progress_in_float			= 2130968894;
    public static final int bsb_show_section_mark			= 2130968895;
    public static final int bsb_show_section_text			= 2130968896;
    public static final int bsb_show_thumb_text			= 2130968897;
    public static final int bsb_thumb_color			= 2130968898;
    public static final int bsb_thumb_radius			= 2130968899;
    public static final int bsb_thumb_radius_on_dragging			= 2130968900;
    public static final int bsb_thumb_text_color			= 2130968901;
    public static final int bsb_thumb_text_size			= 2130968902;
    public static final int bsb_touch_to_seek			= 2130968903;
    public static final int bsb_track_color			= 2130968904;
    public static final int bsb_track_size			= 2130968905;
    public static final int btnClickPlayAnimAssets			= 2130968906;
    public static final int btnClickStopAnimAssets			= 2130968907;
    public static final int buffered_color			= 2130968908;
    public static final int bur_center_color			= 2130968909;
    public static final int buttonBarButtonStyle			= 2130968910;
    public static final int buttonBarNegativeButtonStyle			= 2130968911;
    public static final int buttonBarNeutralButtonStyle			= 2130968912;
    public static final int buttonBarPositiveButtonStyle			= 2130968913;
    public static final int buttonBarStyle			= 2130968914;
    public static final int buttonCompat			= 2130968915;
    public static final int buttonGravity			= 2130968916;
    public static final int buttonIcon			= 2130968917;
    public static final int buttonIconDimen			= 2130968918;
    public static final int buttonIconTint			= 2130968919;
    public static final int buttonIconTintMode			= 2130968920;
    public static final int buttonPanelSideLayout			= 2130968921;
    public static final int buttonPressedColor			= 2130968922;
    public static final int buttonPrimaryTextColor			= 2130968923;
    public static final int buttonSize			= 2130968924;
    public static final int buttonStyle			= 2130968925;
    public static final int buttonStyleSmall			= 2130968926;
    public static final int buttonTint			= 2130968927;
    public static final int buttonTintMode			= 2130968928;
    /**
     * The button_ fields take 13 consecutive values, 2130968929 through 2130968941.
     */
    public static final int button_background			= 2130968929;
    public static final int button_bottom_padding			= 2130968930;
    public static final int button_height			= 2130968931;
    public static final int button_image_disabled			= 2130968932;
    public static final int button_image_enabled			= 2130968933;
    public static final int button_image_height			= 2130968934;
    public static final int button_image_width			= 2130968935;
    public static final int button_left_padding			= 2130968936;
    public static final int button_right_padding			= 2130968937;
    public static final int button_top_padding			= 2130968938;
    public static final int button_trail_drawable			= 2130968939;
    public static final int button_trail_enabled			= 2130968940;
    public static final int button_width			= 2130968941;
    public static final int ca_drawable			= 2130968942;
    /**
     * The calendar_ fields take 7 consecutive values, 2130968943 through 2130968949.
     */
    public static final int calendar_content_view_id			= 2130968943;
    public static final int calendar_height			= 2130968944;
    public static final int calendar_match_parent			= 2130968945;
    public static final int calendar_padding			= 2130968946;
    public static final int calendar_padding_left			= 2130968947;
    public static final int calendar_padding_right			= 2130968948;
    public static final int calendar_show_mode			= 2130968949;
    /**
     * cameraTamperAreaColor holds 2130968953, four above calendar_show_mode at 2130968949, and
     * canLoop below jumps again to 2130968958.
     */
    public static final int cameraTamperAreaColor			= 2130968953;
    public static final int canLoop			= 2130968958;
    public static final int cancelable			= 2130968959;
    /**
     * The card fields take 8 consecutive values, 2130968960 through 2130968967.
     */
    public static final int cardBackgroundColor			= 2130968960;
    public static final int cardCornerRadius			= 2130968961;
    public static final int cardElevation			= 2130968962;
    public static final int cardForegroundColor			= 2130968963;
    public static final int cardMaxElevation			= 2130968964;
    public static final int cardPreventCornerOverlap			= 2130968965;
    public static final int cardUseCompatPadding			= 2130968966;
    public static final int cardViewStyle			= 2130968967;
    /**
     * The carousel_ fields take 10 consecutive values, 2130968968 through 2130968977.
     */
    public static final int carousel_backwardTransition			= 2130968968;
    public static final int carousel_emptyViewsBehavior			= 2130968969;
    public static final int carousel_firstView			= 2130968970;
    public static final int carousel_forwardTransition			= 2130968971;
    public static final int carousel_infinite			= 2130968972;
    public static final int carousel_nextState			= 2130968973;
    public static final int carousel_previousState			= 2130968974;
    public static final int carousel_touchUpMode			= 2130968975;
    public static final int carousel_touchUp_dampeningFactor			= 2130968976;
    public static final int carousel_touchUp_velocityThreshold			= 2130968977;
    public static final int centerIfNoTextEnabled			= 2130968978;
    public static final int centerTextColor			= 2130968979;
    public static final int centered			= 2130968980;
    public static final int chainUseRtl			= 2130968981;
    public static final int change_dimension			= 2130968982;
    public static final int checkMarkCompat			= 2130968983;
    public static final int checkMarkTint			= 2130968984;
    public static final int checkMarkTintMode			= 2130968985;
    public static final int checkboxStyle			= 2130968986;
    public static final int checkedButton			= 2130968987;
    public static final int checkedChip			= 2130968988;
    public static final int checkedIcon			= 2130968989;
    public static final int checkedIconEnabled			= 2130968990;
    public static final int checkedIconGravity			= 2130968991;
    public static final int checkedIconMargin			= 2130968992;
    public static final int checkedIconSize			= 2130968993;
    public static final int checkedIconTint			= 2130968994;
    public static final int checkedIconVisible			= 2130968995;
    public static final int checkedItemId			= 2130968996;
    public static final int checkedState			= 2130968997;
    public static final int checkedTextViewStyle			= 2130968998;
    /**
     * The chip fields take 20 consecutive values, 2130968999 through 2130969018.
     */
    public static final int chipBackgroundColor			= 2130968999;
    public static final int chipCornerRadius			= 2130969000;
    public static final int chipEndPadding			= 2130969001;
    public static final int chipGroupStyle			= 2130969002;
    public static final int chipIcon			= 2130969003;
    public static final int chipIconEnabled			= 2130969004;
    public static final int chipIconSize			= 2130969005;
    public static final int chipIconTint			= 2130969006;
    public static final int chipIconVisible			= 2130969007;
    public static final int chipMinHeight			= 2130969008;
    public static final int chipMinTouchTargetSize			= 2130969009;
    public static final int chipSpacing			= 2130969010;
    public static final int chipSpacingHorizontal			= 2130969011;
    public static final int chipSpacingVertical			= 2130969012;
    public static final int chipStandaloneStyle			= 2130969013;
    public static final int chipStartPadding			= 2130969014;
    public static final int chipStrokeColor			= 2130969015;
    public static final int chipStrokeWidth			= 2130969016;
    public static final int chipStyle			= 2130969017;
    public static final int chipSurfaceColor			= 2130969018;
    /**
     * The ci_ fields take 9 consecutive values, 2130969019 through 2130969027, running across the
     * comment line that splits the class body.
     */
    public static final int ci_animator			= 2130969019;
    public static final int ci_animator_reverse			= 2130969020;
    public static final int ci_drawable			= 2130969021;
    public static final int ci_drawable_unselected			= 2130969022;
    public static final int ci_gravity			= 2130969023;
    public static final int ci_height			= 2130969024;
    public static final int ci_margin			= 2130969025;


// Attribute resource identifiers.
    public static final int ci_orientation = 2130969026;
    public static final int ci_width = 2130969027;
    /**
     * circleColor holds 2130969028 while circle_color holds 2130969033; the two are separate
     * fields.
     */
    public static final int circleColor = 2130969028;
    public static final int circleCrop = 2130969029;
    public static final int circleProgressStyle = 2130969030;
    public static final int circleRadius = 2130969031;
    public static final int circleStrokeWidth = 2130969032;
    /**
     * The circle_ fields take 12 consecutive values, 2130969033 through 2130969044.
     */
    public static final int circle_color = 2130969033;
    public static final int circle_finished_color = 2130969034;
    public static final int circle_max = 2130969035;
    public static final int circle_padding = 2130969036;
    public static final int circle_prefix_text = 2130969037;
    public static final int circle_progress = 2130969038;
    public static final int circle_radius = 2130969039;
    public static final int circle_suffix_text = 2130969040;
    public static final int circle_text_color = 2130969041;
    public static final int circle_text_size = 2130969042;
    public static final int circle_unfinished_color = 2130969043;
    public static final int circle_width = 2130969044;
    /**
     * A blank final with no initializer, so the static block at the end must assign it exactly
     * once; javac rejects the class if that assignment is removed or repeated. Its value,
     * 2130969045, fills the step between circle_width at 2130969044 and
     * circularProgressIndicatorStyle at 2130969046. As it is not a constant expression, it is read
     * from the field at run time and cannot be used as a switch case label.
     */
    public static final int circularImageViewStyle;
    public static final int circularProgressIndicatorStyle = 2130969046;
    /**
     * The circularflow_ fields take 5 consecutive values, 2130969047 through 2130969051.
     */
    public static final int circularflow_angles = 2130969047;
    public static final int circularflow_defaultAngle = 2130969048;
    public static final int circularflow_defaultRadius = 2130969049;
    public static final int circularflow_radiusInDP = 2130969050;
    public static final int circularflow_viewCenter = 2130969051;
    /**
     * The civ_ fields take 4 consecutive values, 2130969052 through 2130969055.
     */
    public static final int civ_border_color = 2130969052;
    public static final int civ_border_overlay = 2130969053;
    public static final int civ_border_width = 2130969054;
    public static final int civ_fill_color = 2130969055;
    public static final int clearDrawable = 2130969056;
    public static final int clearEnabled = 2130969057;
    public static final int clearTop = 2130969058;
    public static final int clearsTag = 2130969059;
    public static final int clickAction = 2130969060;
    public static final int clipPadding = 2130969061;
    public static final int clockFaceBackgroundColor = 2130969062;
    public static final int clockHandColor = 2130969063;
    public static final int clockIcon = 2130969064;
    public static final int clockNumberTextColor = 2130969065;
    /**
     * The closeIcon fields take 7 consecutive values, 2130969066 through 2130969072.
     */
    public static final int closeIcon = 2130969066;
    public static final int closeIconEnabled = 2130969067;
    public static final int closeIconEndPadding = 2130969068;
    public static final int closeIconSize = 2130969069;
    public static final int closeIconStartPadding = 2130969070;
    public static final int closeIconTint = 2130969071;
    public static final int closeIconVisible = 2130969072;
    public static final int closeItemLayout = 2130969073;
    /**
     * collapseContentDescription holds 2130969075, two above closeItemLayout at 2130969073.
     */
    public static final int collapseContentDescription = 2130969075;
    public static final int collapseIcon = 2130969076;
    public static final int collapsedSize = 2130969077;
    public static final int collapsedTitleGravity = 2130969078;
    public static final int collapsedTitleTextAppearance = 2130969079;
    public static final int collapsedTitleTextColor = 2130969080;
    public static final int collapsingToolbarLayoutLargeSize = 2130969081;
    public static final int collapsingToolbarLayoutLargeStyle = 2130969082;
    public static final int collapsingToolbarLayoutMediumSize = 2130969083;
    public static final int collapsingToolbarLayoutMediumStyle = 2130969084;
    public static final int collapsingToolbarLayoutStyle = 2130969085;
    /**
     * color holds 2130969086 and is separate from colors at 2130969168 and colorArray at
     * 2130969088.
     */
    public static final int color = 2130969086;
    public static final int colorAccent = 2130969087;
    public static final int colorArray = 2130969088;
    public static final int colorBackgroundFloating = 2130969089;
    public static final int colorBottomSheetBackground = 2130969090;
    public static final int colorBottomSheetCardBackground = 2130969091;
    public static final int colorButtonNormal = 2130969092;
    public static final int colorCardBackground = 2130969093;
    public static final int colorCardSheetBackground = 2130969094;
    public static final int colorContainer = 2130969095;
    public static final int colorControlActivated = 2130969096;
    public static final int colorControlHighlight = 2130969097;
    public static final int colorControlNormal = 2130969098;
    public static final int colorEnergyGreen1 = 2130969099;
    public static final int colorEnergyGreen2 = 2130969100;
    public static final int colorEnergyGreen3 = 2130969101;
    public static final int colorError = 2130969102;
    public static final int colorErrorContainer = 2130969103;
    public static final int colorHintText = 2130969104;
    public static final int colorLabelSecondaryContainer = 2130969105;
    public static final int colorMode = 2130969106;
    public static final int colorOnBackground = 2130969107;
    public static final int colorOnContainer = 2130969108;
    public static final int colorOnContainerUnchecked = 2130969109;
    public static final int colorOnError = 2130969110;
    public static final int colorOnErrorContainer = 2130969111;
    public static final int colorOnLabelSecondaryContainer = 2130969112;
    public static final int colorOnPrimary = 2130969113;
    public static final int colorOnPrimaryContainer = 2130969114;
    public static final int colorOnPrimaryFixed = 2130969115;
    public static final int colorOnPrimaryFixedVariant = 2130969116;
    public static final int colorOnPrimarySurface = 2130969117;
    public static final int colorOnSecondary = 2130969118;
    public static final int colorOnSecondaryContainer = 2130969119;
    public static final int colorOnSecondaryFixed = 2130969120;
    public static final int colorOnSecondaryFixedVariant = 2130969121;
    public static final int colorOnSuccessContainer = 2130969122;
    public static final int colorOnSurface = 2130969123;
    public static final int colorOnSurfaceInverse = 2130969124;
    public static final int colorOnSurfaceVariant = 2130969125;
    public static final int colorOnTertiary = 2130969126;
    public static final int colorOnTertiaryContainer = 2130969127;
    public static final int colorOnTertiaryFixed = 2130969128;
    public static final int colorOnTertiaryFixedVariant = 2130969129;
    public static final int colorOutline = 2130969130;
    public static final int colorOutlineVariant = 2130969131;
    /**
     * A blank final like circularImageViewStyle: the static block gives it 2130969132, the value
     * between colorOutlineVariant at 2130969131 and colorPrimaryContainer at 2130969133. It is
     * read from the field at run time, not copied into callers, and it cannot serve as a switch
     * case label.
     */
    public static final int colorPrimary;
    public static final int colorPrimaryContainer = 2130969133;
    public static final int colorPrimaryDark = 2130969134;
    public static final int colorPrimaryFixed = 2130969135;
    public static final int colorPrimaryFixedDim = 2130969136;
    public static final int colorPrimaryInverse = 2130969137;
    public static final int colorPrimarySurface = 2130969138;
    public static final int colorPrimaryText = 2130969139;
    public static final int colorPrimaryVariant = 2130969140;
    public static final int colorRuntimeBlue1 = 2130969141;
    public static final int colorRuntimeBlue2 = 2130969142;
    public static final int colorRuntimeBlue3 = 2130969143;
    public static final int colorScheme = 2130969144;
    public static final int colorSecondary = 2130969145;
    public static final int colorSecondaryContainer = 2130969146;
    public static final int colorSecondaryFixed = 2130969147;
    public static final int colorSecondaryFixedDim = 2130969148;
    public static final int colorSecondaryVariant = 2130969149;
    public static final int colorSectionHeader = 2130969150;
    public static final int colorSuccessContainer = 2130969151;
    public static final int colorSurface = 2130969152;
    public static final int colorSurfaceBright = 2130969153;
    public static final int colorSurfaceContainer = 2130969154;
    public static final int colorSurfaceContainerHigh = 2130969155;
    public static final int colorSurfaceContainerHighest = 2130969156;
    public static final int colorSurfaceContainerLow = 2130969157;
    public static final int colorSurfaceContainerLowest = 2130969158;
    public static final int colorSurfaceDim = 2130969159;
    public static final int colorSurfaceInverse = 2130969160;
    public static final int colorSurfaceVariant = 2130969161;
    public static final int colorSwitchThumbNormal = 2130969162;
    public static final int colorTertiary = 2130969163;
    public static final int colorTertiaryContainer = 2130969164;
    public static final int colorTertiaryFixed = 2130969165;
    public static final int colorTertiaryFixedDim = 2130969166;
    public static final int colorTextInputBackground = 2130969167;
    /**
     * colors holds 2130969168, the last of the color-leading names; it comes after
     * colorTextInputBackground because 's' sorts after 'T'.
     */
    public static final int colors = 2130969168;
    public static final int commitIcon = 2130969169;
    public static final int compatShadowEnabled = 2130969170;
    public static final int constraintRotate = 2130969171;
    public static final int constraintSet = 2130969172;
    public static final int constraintSetEnd = 2130969173;
    public static final int constraintSetStart = 2130969174;
    public static final int constraint_referenced_ids = 2130969175;
    public static final int constraint_referenced_tags = 2130969176;
    public static final int constraints = 2130969177;
    public static final int containerBackgroundColor = 2130969178;
    public static final int content = 2130969179;
    public static final int contentAccessEnable = 2130969180;
    public static final int contentDescription = 2130969181;
    public static final int contentInsetEnd = 2130969182;
    public static final int contentInsetEndWithActions = 2130969183;
    public static final int contentInsetLeft = 2130969184;
    public static final int contentInsetRight = 2130969185;
    public static final int contentInsetStart = 2130969186;
    public static final int contentInsetStartWithNavigation = 2130969187;
    public static final int contentLayoutId = 2130969188;
    public static final int contentPadding = 2130969189;
    public static final int contentPaddingBottom = 2130969190;
    public static final int contentPaddingEnd = 2130969191;
    public static final int contentPaddingLeft = 2130969192;
    public static final int contentPaddingRight = 2130969193;
    public static final int contentPaddingStart = 2130969194;
    public static final int contentPaddingTop = 2130969195;
    public static final int contentScrim = 2130969196;
    public static final int contentViewId = 2130969197;
    public static final int contrast = 2130969198;
    public static final int controlBackground = 2130969199;
    public static final int controller_layout_id = 2130969200;
    public static final int coordinatorLayoutStyle = 2130969201;
    public static final int coplanarSiblingViewId = 2130969202;
    public static final int cornerFamily = 2130969203;
    public static final int cornerFamilyBottomLeft = 2130969204;
    public static final int cornerFamilyBottomRight = 2130969205;
    public static final int cornerFamilyTopLeft = 2130969206;
    public static final int cornerFamilyTopRight = 2130969207;
    public static final int cornerRadius = 2130969208;
    public static final int cornerSize = 2130969209;
    public static final int cornerSizeBottomLeft = 2130969210;
    public static final int cornerSizeBottomRight = 2130969211;
    public static final int cornerSizeTopLeft = 2130969212;
    public static final int cornerSizeTopRight = 2130969213;
    public static final int corner_all = 2130969214;
    public static final int corner_left_bottom = 2130969215;
    public static final int corner_left_top = 2130969216;
    public static final int corner_right_bottom = 2130969217;
    public static final int corner_right_top = 2130969218;
    /**
     * The countDown_ fields take 7 consecutive values, 2130969219 through 2130969225.
     */
    public static final int countDown_betaAngle = 2130969219;
    public static final int countDown_centerTextColor = 2130969220;
    public static final int countDown_centerTextSize = 2130969221;
    public static final int countDown_circleWidth = 2130969222;
    public static final int countDown_firstColor = 2130969223;
    public static final int countDown_isShowGradient = 2130969224;
    public static final int countDown_secondColor = 2130969225;
    public static final int counterEnabled = 2130969226;
    public static final int counterMaxLength = 2130969227;
    public static final int counterOverflowTextAppearance = 2130969228;
    public static final int counterOverflowTextColor = 2130969229;
    public static final int counterTextAppearance = 2130969230;
    public static final int counterTextColor = 2130969231;
    public static final int cpi_center_color = 2130969232;
    public static final int cpi_center_image = 2130969233;
    public static final int cpi_center_size = 2130969234;
    public static final int cpi_max_down_count = 2130969235;
    public static final int cps_blockHeight = 2130969236;
    public static final int cps_cols = 2130969237;
    public static final int cps_gapX = 2130969238;
    public static final int cps_gapY = 2130969239;
    public static final int cps_rows = 2130969240;
    /**
     * The cpv_ fields take 11 consecutive values, 2130969241 through 2130969251.
     */
    public static final int cpv_animAutostart = 2130969241;
    public static final int cpv_animDuration = 2130969242;
    public static final int cpv_animSteps = 2130969243;
    public static final int cpv_animSwoopDuration = 2130969244;
    public static final int cpv_animSyncDuration = 2130969245;
    public static final int cpv_color = 2130969246;
    public static final int cpv_indeterminate = 2130969247;
    public static final int cpv_maxProgress = 2130969248;
    public static final int cpv_progress = 2130969249;
    public static final int cpv_startAngle = 2130969250;
    public static final int cpv_thickness = 2130969251;
    public static final int criticalLineVisible = 2130969252;
    public static final int criticalLineWidth = 2130969253;
    public static final int criticalProgress = 2130969254;
    public static final int crossfade = 2130969255;
    /**
     * The crv fields take 12 consecutive values, 2130969256 through 2130969267.
     */
    public static final int crvLightArcColor = 2130969256;
    public static final int crvRingBgColor = 2130969257;
    public static final int crvRingColor = 2130969258;
    public static final int crvRingWidth = 2130969259;
    public static final int crvSmallCircleColor = 2130969260;
    public static final int crvSmallCircleRadius = 2130969261;
    public static final int crvSmallCircleSolidColor = 2130969262;
    public static final int crvSmallCircleWidth = 2130969263;
    public static final int crvTimerLightArcColor = 2130969264;
    public static final int crvTimerRingBgColor = 2130969265;
    public static final int crvTimerRingColor = 2130969266;
    public static final int crvTimerRingWidth = 2130969267;
    /**
     * The cs_ fields take 26 consecutive values, 2130969268 through 2130969293.
     */
    public static final int cs_circle_color = 2130969268;
    public static final int cs_circle_fill = 2130969269;
    public static final int cs_circle_progress_color = 2130969270;
    public static final int cs_circle_stroke_width = 2130969271;
    public static final int cs_circle_style = 2130969272;
    public static final int cs_circle_x_radius = 2130969273;
    public static final int cs_circle_y_radius = 2130969274;
    public static final int cs_disable_pointer = 2130969275;
    public static final int cs_end_angle = 2130969276;
    public static final int cs_end_only_pointer_draggable = 2130969277;
    public static final int cs_lock_enabled = 2130969278;
    public static final int cs_maintain_equal_circle = 2130969279;
    public static final int cs_max = 2130969280;
    public static final int cs_move_outside_circle = 2130969281;
    public static final int cs_negative_enabled = 2130969282;
    public static final int cs_pointer_alpha_ontouch = 2130969283;
    public static final int cs_pointer_angle = 2130969284;
    public static final int cs_pointer_color = 2130969285;
    public static final int cs_pointer_halo_border_width = 2130969286;
    public static final int cs_pointer_halo_color = 2130969287;
    public static final int cs_pointer_halo_color_ontouch = 2130969288;
    public static final int cs_pointer_halo_width = 2130969289;
    public static final int cs_pointer_stroke_width = 2130969290;
    public static final int cs_progress = 2130969291;
    public static final int cs_start_angle = 2130969292;
    public static final int cs_use_custom_radii = 2130969293;
    public static final int csp_border_stroke_color = 2130969294;
    public static final int csp_border_stroke_width = 2130969295;
    public static final int csp_cursor_drawable = 2130969296;
    public static final int csp_cursor_follows_touch = 2130969297;
    public static final int currentDayColor = 2130969298;
    public static final int currentState = 2130969299;
    public static final int current_day_lunar_text_color = 2130969300;
    public static final int current_day_text_color = 2130969301;
    public static final int current_month_lunar_text_color = 2130969302;
    public static final int current_month_text_color = 2130969303;
    public static final int curveFit = 2130969304;
    public static final int customBoolean = 2130969305;
    public static final int customColorDrawableValue = 2130969306;
    public static final int customColorValue = 2130969307;
    public static final int customDimension = 2130969308;
    public static final int customFloatValue = 2130969309;
    public static final int customFont = 2130969310;
    public static final int customIntegerValue = 2130969311;
    public static final int customNavigationLayout = 2130969312;
    public static final int customPixelDimension = 2130969313;
    public static final int customReference = 2130969314;
    public static final int customSelected = 2130969315;
    public static final int customStringValue = 2130969316;
    public static final int data = 2130969317;
    public static final int dataPattern = 2130969318;
    public static final int datePickerViewStyle = 2130969319;
    public static final int dateTextColor = 2130969320;
    public static final int dateTextSize = 2130969321;
    public static final int dayColor = 2130969322;
    public static final int dayInvalidStyle = 2130969323;
    public static final int daySelectedStyle = 2130969324;
    public static final int dayStyle = 2130969325;
    public static final int dayTodayStyle = 2130969326;
    public static final int day_text_size = 2130969327;
    public static final int defaultDuration = 2130969328;
    public static final int defaultMarginsEnabled = 2130969329;
    public static final int defaultNavHost = 2130969330;
    public static final int defaultQueryHint = 2130969331;
    public static final int defaultScrollFlagsEnabled = 2130969332;
    public static final int defaultState = 2130969333;
    public static final int defaultZoomRatio = 2130969334;
    public static final int default_artwork = 2130969335;
    public static final int default_status = 2130969336;
    public static final int deltaPolarAngle = 2130969337;
    public static final int deltaPolarRadius = 2130969338;
    public static final int deriveConstraintsFrom = 2130969339;
    public static final int destination = 2130969340;
    public static final int detection_tag_image = 2130969341;
    public static final int detection_tag_text = 2130969342;
    public static final int devicePowerButtonSmall = 2130969343;
    public static final int dialogCornerRadius = 2130969344;
    public static final int dialogPreferredPadding = 2130969345;
    public static final int dialogTheme = 2130969346;
    public static final int dialog_text_content = 2130969347;
    public static final int diffuseCircle_color = 2130969348;
    public static final int diffuseCircle_coreImage = 2130969349;
    public static final int diffuseCircle_speed = 2130969350;
    public static final int diffuseCircle_width = 2130969351;
    public static final int diffuse_circleWidth = 2130969352;
    public static final int diffuse_color = 2130969353;
    public static final int diffuse_coreColor = 2130969354;
    public static final int diffuse_coreImage = 2130969355;
    public static final int diffuse_coreRadius = 2130969356;
    public static final int diffuse_drawCenterCircle = 2130969357;
    public static final int diffuse_maxAlpha = 2130969358;
    public static final int diffuse_maxWidth = 2130969359;
    public static final int diffuse_speed = 2130969360;
    public static final int diffuse_width = 2130969361;
    public static final int discreteSeekBarStyle = 2130969362;
    public static final int displayOptions = 2130969363;
    public static final int divider = 2130969364;
    public static final int dividerColor = 2130969365;
    public static final int dividerDrawable = 2130969366;
    public static final int dividerDrawableHorizontal = 2130969367;
    public static final int dividerDrawableVertical = 2130969368;
    public static final int dividerHorizontal = 2130969369;
    public static final int dividerInsetEnd = 2130969370;
    public static final int dividerInsetStart = 2130969371;
    public static final int dividerPadding = 2130969372;
    public static final int dividerThickness = 2130969373;
    public static final int dividerVertical = 2130969374;
    public static final int divider_visible = 2130969375;
    public static final int dl_progressbtn_backgroud_color = 2130969376;
    public static final int dl_progressbtn_backgroud_second_color = 2130969377;
    public static final int donutProgressStyle = 2130969378;
    /**
     * The donut_ fields take 19 consecutive values, 2130969379 through 2130969397.
     */
    public static final int donut_background_color = 2130969379;
    public static final int donut_circle_starting_degree = 2130969380;
    public static final int donut_clockWise = 2130969381;
    public static final int donut_finished_color = 2130969382;
    public static final int donut_finished_stroke_width = 2130969383;
    public static final int donut_inner_bottom_text = 2130969384;
    public static final int donut_inner_bottom_text_color = 2130969385;
    public static final int donut_inner_bottom_text_size = 2130969386;
    public static final int donut_inner_drawable = 2130969387;
    public static final int donut_max = 2130969388;
    public static final int donut_prefix_text = 2130969389;
    public static final int donut_progress = 2130969390;
    public static final int donut_show_text = 2130969391;
    public static final int donut_suffix_text = 2130969392;
    public static final int donut_text = 2130969393;
    public static final int donut_text_color = 2130969394;
    public static final int donut_text_size = 2130969395;
    public static final int donut_unfinished_color = 2130969396;
    public static final int donut_unfinished_stroke_width = 2130969397;
    /**
     * dotColor holds 2130969399, two above donut_unfinished_stroke_width at 2130969397.
     */
    public static final int dotColor = 2130969399;
    public static final int dotFringeWidth = 2130969400;
    public static final int dotRadius = 2130969401;
    /**
     * dots_num holds 2130969403, two above dotRadius at 2130969401.
     */
    public static final int dots_num = 2130969403;
    /**
     * The dpv_ fields take 53 consecutive values, 2130969404 through 2130969456.
     */
    public static final int dpv_curtainColor = 2130969404;
    public static final int dpv_curtainColorPrimary = 2130969405;
    public static final int dpv_curtainCornerSize = 2130969406;
    public static final int dpv_curved = 2130969407;
    public static final int dpv_curvedArcDirection = 2130969408;
    public static final int dpv_curvedArcDirectionFactor = 2130969409;
    public static final int dpv_cyclic = 2130969410;
    public static final int dpv_dayLeftText = 2130969411;
    public static final int dpv_dayRightText = 2130969412;
    public static final int dpv_dayTextAlign = 2130969413;
    public static final int dpv_dayWeight = 2130969414;
    public static final int dpv_dividerColor = 2130969415;
    public static final int dpv_dividerHeight = 2130969416;
    public static final int dpv_dividerOffsetY = 2130969417;
    public static final int dpv_dividerPadding = 2130969418;
    public static final int dpv_dividerType = 2130969419;
    public static final int dpv_endYear = 2130969420;
    public static final int dpv_leftTextColor = 2130969421;
    public static final int dpv_leftTextGravity = 2130969422;
    public static final int dpv_leftTextMarginRight = 2130969423;
    public static final int dpv_leftTextSize = 2130969424;
    public static final int dpv_lineSpacing = 2130969425;
    public static final int dpv_monthLeftText = 2130969426;
    public static final int dpv_monthRightText = 2130969427;
    public static final int dpv_monthTextAlign = 2130969428;
    public static final int dpv_monthWeight = 2130969429;
    public static final int dpv_normalTextColor = 2130969430;
    public static final int dpv_refractRatio = 2130969431;
    public static final int dpv_rightTextColor = 2130969432;
    public static final int dpv_rightTextGravity = 2130969433;
    public static final int dpv_rightTextMarginLeft = 2130969434;
    public static final int dpv_rightTextSize = 2130969435;
    public static final int dpv_selectedDay = 2130969436;
    public static final int dpv_selectedMonth = 2130969437;
    public static final int dpv_selectedTextColor = 2130969438;
    public static final int dpv_selectedYear = 2130969439;
    public static final int dpv_showCurtain = 2130969440;
    public static final int dpv_showDay = 2130969441;
    public static final int dpv_showDivider = 2130969442;
    public static final int dpv_showMonth = 2130969443;
    public static final int dpv_showYear = 2130969444;
    public static final int dpv_startYear = 2130969445;
    public static final int dpv_textAlign = 2130969446;
    public static final int dpv_textPadding = 2130969447;
    public static final int dpv_textPaddingLeft = 2130969448;
    public static final int dpv_textPaddingRight = 2130969449;
    public static final int dpv_textSize = 2130969450;
    public static final int dpv_visibleItems = 2130969451;
    public static final int dpv_widthWeightMode = 2130969452;
    public static final int dpv_yearLeftText = 2130969453;
    public static final int dpv_yearRightText = 2130969454;
    public static final int dpv_yearTextAlign = 2130969455;
    public static final int dpv_yearWeight = 2130969456;
    public static final int dragDirection = 2130969457;
    public static final int dragScale = 2130969458;
    public static final int dragThreshold = 2130969459;
    public static final int drawItemCount = 2130969460;
    public static final int drawPath = 2130969461;
    public static final int drawTimeLineEnd = 2130969462;
    public static final int drawTimeLineHead = 2130969463;
    public static final int drawableBottomCompat = 2130969464;
    public static final int drawableBottomHeight = 2130969465;
    public static final int drawableBottomWidth = 2130969466;
    public static final int drawableEndCompat = 2130969467;
    public static final int drawableEndHeight = 2130969468;

// Resource attribute ID constants.
    public static final int drawableEndWidth = 2130969469;
    public static final int drawableLeftCompat = 2130969470;
    public static final int drawableMode = 2130969471;
    public static final int drawableRightCompat = 2130969472;
    public static final int drawableSize = 2130969473;
    public static final int drawableStartCompat = 2130969474;
    public static final int drawableStartHeight = 2130969475;
    public static final int drawableStartWidth = 2130969476;
    public static final int drawableTint = 2130969477;
    public static final int drawableTintCompat = 2130969478;
    public static final int drawableTintMode = 2130969479;
    public static final int drawableTintModeCompat = 2130969480;
    public static final int drawableTopCompat = 2130969481;
    public static final int drawableTopHeight = 2130969482;
    public static final int drawableTopWidth = 2130969483;
    public static final int drawerArrowStyle = 2130969484;
    public static final int drawerLayoutCornerSize = 2130969485;
    public static final int drawerLayoutStyle = 2130969486;
    public static final int dropDownListViewStyle = 2130969487;
    public static final int dropdownListPreferredItemHeight = 2130969488;
    /**
     * The dsb_ fields take 15 consecutive values, 2130969489 through 2130969503.
     */
    public static final int dsb_allowTrackClickToDrag = 2130969489;
    public static final int dsb_ignoreScrollContainer = 2130969490;
    public static final int dsb_indicatorColor = 2130969491;
    public static final int dsb_indicatorElevation = 2130969492;
    public static final int dsb_indicatorFormatter = 2130969493;
    public static final int dsb_indicatorPadding = 2130969494;
    public static final int dsb_indicatorTextAppearance = 2130969495;
    public static final int dsb_max = 2130969496;
    public static final int dsb_min = 2130969497;
    public static final int dsb_mirrorForRtl = 2130969498;
    public static final int dsb_progressColor = 2130969499;
    public static final int dsb_progressStyle = 2130969500;
    public static final int dsb_rippleColor = 2130969501;
    public static final int dsb_trackColor = 2130969502;
    public static final int dsb_value = 2130969503;
    public static final int dtv_highlightTextColor = 2130969504;
    public static final int dtv_textColor = 2130969505;
    public static final int dtv_textSize = 2130969506;
    public static final int duration = 2130969507;
    /**
     * dynamicColorThemeOverlay holds 2130969509, two above duration at 2130969507.
     */
    public static final int dynamicColorThemeOverlay = 2130969509;
    public static final int dynamic_led_color = 2130969510;
    public static final int editTextBackground = 2130969511;
    public static final int editTextColor = 2130969512;
    public static final int editTextCopyEnable = 2130969513;
    public static final int editTextHint = 2130969514;
    public static final int editTextStyle = 2130969515;
    public static final int ei_contentLayout = 2130969516;
    public static final int ei_duration = 2130969517;
    public static final int ei_headerLayout = 2130969518;
    public static final int el_contentLayout = 2130969519;
    public static final int el_duration = 2130969520;
    public static final int el_expanded = 2130969521;
    public static final int el_headerLayout = 2130969522;
    public static final int el_parallax = 2130969523;
    public static final int elevation = 2130969524;
    public static final int elevationOverlayAccentColor = 2130969525;
    public static final int elevationOverlayColor = 2130969526;
    public static final int elevationOverlayEnabled = 2130969527;
    public static final int emojiCompatEnabled = 2130969528;
    public static final int enableEdgeToEdge = 2130969529;
    public static final int enableScheduleAlways = 2130969530;
    public static final int enableScheduleCustom = 2130969531;
    public static final int enableScheduleOnlyDay = 2130969532;
    public static final int enableScheduleOnlyNight = 2130969533;
    public static final int enableStartEqualEnd = 2130969534;
    public static final int endIconCheckable = 2130969535;
    public static final int endIconContentDescription = 2130969536;
    public static final int endIconDrawable = 2130969537;
    public static final int endIconMinSize = 2130969538;
    public static final int endIconMode = 2130969539;
    public static final int endIconScaleType = 2130969540;
    public static final int endIconTint = 2130969541;
    public static final int endIconTintMode = 2130969542;
    public static final int endOptionIcon = 2130969543;
    public static final int endOptionIconTint = 2130969544;
    public static final int endOptionText = 2130969545;
    public static final int endOptionTextAppearance = 2130969546;
    public static final int endOptionTextColor = 2130969547;
    public static final int enforceMaterialTheme = 2130969548;
    public static final int enforceTextAppearance = 2130969549;
    public static final int ensureMinTouchTargetSize = 2130969550;
    public static final int enterAnim = 2130969551;
    public static final int enumStyle = 2130969552;
    public static final int errorAccessibilityLabel = 2130969553;
    public static final int errorAccessibilityLiveRegion = 2130969554;
    public static final int errorContentDescription = 2130969555;
    public static final int errorDrawable = 2130969556;
    public static final int errorEnabled = 2130969557;
    public static final int errorHideAuto = 2130969558;
    public static final int errorIconDrawable = 2130969559;
    public static final int errorIconTint = 2130969560;
    public static final int errorIconTintMode = 2130969561;
    public static final int errorShown = 2130969562;
    public static final int errorTextAppearance = 2130969563;
    public static final int errorTextColor = 2130969564;
    public static final int errorTextSize = 2130969565;
    public static final int eventAreaColor = 2130969566;
    public static final int exampleColor = 2130969567;
    public static final int exampleDimension = 2130969568;
    public static final int exampleDrawable = 2130969569;
    public static final int exampleString = 2130969570;
    public static final int exitAnim = 2130969571;
    public static final int exitOffset = 2130969572;
    public static final int expandActivityOverflowButtonDrawable = 2130969573;
    public static final int expanded = 2130969574;
    public static final int expandedHintEnabled = 2130969575;
    public static final int expandedTitleGravity = 2130969576;
    public static final int expandedTitleMargin = 2130969577;
    public static final int expandedTitleMarginBottom = 2130969578;
    public static final int expandedTitleMarginEnd = 2130969579;
    public static final int expandedTitleMarginStart = 2130969580;
    public static final int expandedTitleMarginTop = 2130969581;
    public static final int expandedTitleTextAppearance = 2130969582;
    public static final int expandedTitleTextColor = 2130969583;
    public static final int exposedDropdownMenu = 2130969584;
    public static final int extendMotionSpec = 2130969585;
    public static final int extendStrategy = 2130969586;
    public static final int extendedFloatingActionButtonPrimaryStyle = 2130969587;
    public static final int extendedFloatingActionButtonSecondaryStyle = 2130969588;
    public static final int extendedFloatingActionButtonStyle = 2130969589;
    public static final int extendedFloatingActionButtonSurfaceStyle = 2130969590;
    public static final int extendedFloatingActionButtonTertiaryStyle = 2130969591;
    public static final int extraMultilineHeightEnabled = 2130969592;
    public static final int fabAlignmentMode = 2130969593;
    public static final int fabAlignmentModeEndMargin = 2130969594;
    public static final int fabAnchorMode = 2130969595;
    public static final int fabAnimationMode = 2130969596;
    public static final int fabCradleMargin = 2130969597;
    public static final int fabCradleRoundedCornerRadius = 2130969598;
    public static final int fabCradleVerticalOffset = 2130969599;
    public static final int fabCustomSize = 2130969600;
    public static final int fabSize = 2130969601;
    public static final int fadeDegree = 2130969602;
    public static final int fadeDelay = 2130969603;
    public static final int fadeEnabled = 2130969604;
    public static final int fadeLength = 2130969605;
    public static final int fades = 2130969606;
    public static final int fail_color = 2130969607;
    public static final int fastScrollEnabled = 2130969608;
    public static final int fastScrollHorizontalThumbDrawable = 2130969609;
    public static final int fastScrollHorizontalTrackDrawable = 2130969610;
    public static final int fastScrollVerticalThumbDrawable = 2130969611;
    public static final int fastScrollVerticalTrackDrawable = 2130969612;
    public static final int fileAccessEnable = 2130969613;
    public static final int fillColor = 2130969614;
    public static final int fillPathBackgroundColor = 2130969615;
    public static final int finalHeight = 2130969616;
    public static final int finalToolbarHeight = 2130969617;
    public static final int finalXPosition = 2130969618;
    public static final int finalYPosition = 2130969619;
    public static final int finishPrimaryWithSecondary = 2130969620;
    public static final int finishSecondaryWithPrimary = 2130969621;
    public static final int finish_icon = 2130969622;
    public static final int finish_icon_size = 2130969623;
    public static final int firstBaselineToTopHeight = 2130969624;
    public static final int fitsNavigationBar = 2130969625;
    public static final int flexDirection = 2130969626;
    public static final int flexWrap = 2130969627;
    /**
     * The floatingActionButton fields take 15 consecutive values, 2130969628 through 2130969642.
     */
    public static final int floatingActionButtonLargePrimaryStyle = 2130969628;
    public static final int floatingActionButtonLargeSecondaryStyle = 2130969629;
    public static final int floatingActionButtonLargeStyle = 2130969630;
    public static final int floatingActionButtonLargeSurfaceStyle = 2130969631;
    public static final int floatingActionButtonLargeTertiaryStyle = 2130969632;
    public static final int floatingActionButtonPrimaryStyle = 2130969633;
    public static final int floatingActionButtonSecondaryStyle = 2130969634;
    public static final int floatingActionButtonSmallPrimaryStyle = 2130969635;
    public static final int floatingActionButtonSmallSecondaryStyle = 2130969636;
    public static final int floatingActionButtonSmallStyle = 2130969637;
    public static final int floatingActionButtonSmallSurfaceStyle = 2130969638;
    public static final int floatingActionButtonSmallTertiaryStyle = 2130969639;
    public static final int floatingActionButtonStyle = 2130969640;
    public static final int floatingActionButtonSurfaceStyle = 2130969641;
    public static final int floatingActionButtonTertiaryStyle = 2130969642;
    /**
     * The flow_ fields take 19 consecutive values, 2130969643 through 2130969661.
     */
    public static final int flow_firstHorizontalBias = 2130969643;
    public static final int flow_firstHorizontalStyle = 2130969644;
    public static final int flow_firstVerticalBias = 2130969645;
    public static final int flow_firstVerticalStyle = 2130969646;
    public static final int flow_horizontalAlign = 2130969647;
    public static final int flow_horizontalBias = 2130969648;
    public static final int flow_horizontalGap = 2130969649;
    public static final int flow_horizontalStyle = 2130969650;
    public static final int flow_lastHorizontalBias = 2130969651;
    public static final int flow_lastHorizontalStyle = 2130969652;
    public static final int flow_lastVerticalBias = 2130969653;
    public static final int flow_lastVerticalStyle = 2130969654;
    public static final int flow_maxElementsWrap = 2130969655;
    public static final int flow_padding = 2130969656;
    public static final int flow_verticalAlign = 2130969657;
    public static final int flow_verticalBias = 2130969658;
    public static final int flow_verticalGap = 2130969659;
    public static final int flow_verticalStyle = 2130969660;
    public static final int flow_wrapMode = 2130969661;
    public static final int font = 2130969662;
    public static final int fontFamily = 2130969663;
    public static final int fontProviderAuthority = 2130969664;
    public static final int fontProviderCerts = 2130969665;
    public static final int fontProviderFetchStrategy = 2130969666;
    public static final int fontProviderFetchTimeout = 2130969667;
    public static final int fontProviderPackage = 2130969668;
    public static final int fontProviderQuery = 2130969669;
    public static final int fontProviderSystemFontFamily = 2130969670;
    public static final int fontStyle = 2130969671;
    public static final int fontVariationSettings = 2130969672;
    public static final int fontWeight = 2130969673;
    public static final int footer = 2130969674;
    public static final int footerColor = 2130969675;
    public static final int footerIndicatorHeight = 2130969676;
    public static final int footerIndicatorStyle = 2130969677;
    public static final int footerIndicatorUnderlinePadding = 2130969678;
    public static final int footerLineHeight = 2130969679;
    public static final int footerPadding = 2130969680;
    public static final int forceApplySystemWindowInsetTop = 2130969681;
    public static final int forceDefaultNavigationOnClickListener = 2130969682;
    public static final int foregroundInsidePadding = 2130969683;
    public static final int framePosition = 2130969684;
    public static final int fridaySelected = 2130969685;
    public static final int fridayText = 2130969686;
    public static final int gapBetweenBars = 2130969687;
    public static final int gapColor = 2130969688;
    public static final int gapWidth = 2130969689;
    public static final int gap_width = 2130969690;
    public static final int gestureInsetBottomIgnored = 2130969691;
    public static final int gesture_mode = 2130969692;
    public static final int gif = 2130969693;
    public static final int give = 2130969694;
    public static final int goIcon = 2130969695;
    public static final int gpv_numRows = 2130969696;
    public static final int gpv_type = 2130969697;
    public static final int graph = 2130969698;
    public static final int guidelineUseRtl = 2130969699;
    public static final int gv_lockPointerInBounds = 2130969700;
    public static final int gv_pointerDrawable = 2130969701;
    public static final int gv_radius = 2130969702;
    public static final int haloColor = 2130969703;
    public static final int haloRadius = 2130969704;
    public static final int halo_width = 2130969705;
    public static final int hasEyeball = 2130969706;
    public static final int has_activate_state = 2130969707;
    public static final int header = 2130969708;
    public static final int headerLayout = 2130969709;
    public static final int headerTextColor = 2130969710;
    public static final int height = 2130969711;
    public static final int helpDrawable = 2130969712;
    public static final int helpEnabled = 2130969713;
    public static final int helpTextAppearance = 2130969714;
    public static final int helpTextColor = 2130969715;
    public static final int helpTextSize = 2130969716;
    public static final int helperText = 2130969717;
    public static final int helperTextEnabled = 2130969718;
    public static final int helperTextTextAppearance = 2130969719;
    public static final int helperTextTextColor = 2130969720;
    public static final int hideAnimationBehavior = 2130969721;
    public static final int hideMotionSpec = 2130969722;
    public static final int hideNavigationIcon = 2130969723;
    public static final int hideOnContentScroll = 2130969724;
    public static final int hideOnScroll = 2130969725;
    public static final int hide_during_ads = 2130969726;
    public static final int hide_on_touch = 2130969727;
    public static final int hint = 2130969728;
    public static final int hintAnimationEnabled = 2130969729;
    public static final int hintDrawable = 2130969730;
    public static final int hintEnabled = 2130969731;
    public static final int hintErrorDrawable = 2130969732;
    public static final int hintHighlightDrawable = 2130969733;
    public static final int hintTextAppearance = 2130969734;
    public static final int hintTextColor = 2130969735;
    public static final int hlsp_is_always_hide_pre_next = 2130969736;
    public static final int hlsp_is_always_show_timebar = 2130969737;
    public static final int hlsp_keep_only_one_media_src = 2130969738;
    public static final int hlsp_timebar_offset = 2130969739;
    /**
     * homeAsUpIndicator holds 2130969751, twelve above hlsp_timebar_offset at 2130969739.
     */
    public static final int homeAsUpIndicator = 2130969751;
    public static final int homeLayout = 2130969752;
    public static final int hookColor = 2130969753;
    public static final int hookWidth = 2130969754;
    public static final int hook_color = 2130969755;
    public static final int hook_line_color = 2130969756;
    public static final int hook_padding = 2130969757;
    public static final int hook_width = 2130969758;
    public static final int horizontalOffset = 2130969759;
    public static final int horizontalOffsetWithText = 2130969760;
    public static final int horizontalSpace = 2130969761;
    public static final int horizontalSpacing = 2130969762;
    public static final int hoveredFocusedTranslationZ = 2130969763;
    public static final int icon = 2130969764;
    public static final int iconEndPadding = 2130969765;
    public static final int iconGravity = 2130969766;
    public static final int iconPadding = 2130969767;
    public static final int iconSize = 2130969768;
    public static final int iconStartPadding = 2130969769;
    public static final int iconTint = 2130969770;
    public static final int iconTintMode = 2130969771;
    public static final int icon_center_size = 2130969772;
    public static final int icon_res = 2130969773;
    public static final int icon_visible = 2130969774;
    public static final int iconifiedByDefault = 2130969775;
    public static final int ifTagNotSet = 2130969776;
    public static final int ifTagSet = 2130969777;
    public static final int imageAspectRatio = 2130969778;
    public static final int imageAspectRatioAdjust = 2130969779;
    public static final int imageButtonStyle = 2130969780;
    public static final int imagePanX = 2130969781;
    public static final int imagePanY = 2130969782;
    public static final int imageRotate = 2130969783;
    public static final int imageZoom = 2130969784;
    /**
     * indeterminateAnimationType holds 2130969786, two above imageZoom at 2130969784.
     */
    public static final int indeterminateAnimationType = 2130969786;
    public static final int indeterminateProgressStyle = 2130969787;
    public static final int indicatorAnimator = 2130969788;
    public static final int indicatorAnimatorReverse = 2130969789;
    public static final int indicatorBorderWidth = 2130969790;
    public static final int indicatorColor = 2130969791;
    public static final int indicatorCount = 2130969792;
    public static final int indicatorDefaultContentDescription = 2130969793;
    public static final int indicatorDirectionCircular = 2130969794;
    public static final int indicatorDirectionLinear = 2130969795;
    public static final int indicatorEndColor = 2130969796;
    public static final int indicatorGravity = 2130969797;
    public static final int indicatorHeight = 2130969798;
    public static final int indicatorIcon = 2130969799;
    public static final int indicatorIconTint = 2130969800;
    public static final int indicatorInset = 2130969801;
    public static final int indicatorMargin = 2130969802;
    public static final int indicatorMode = 2130969803;
    public static final int indicatorOrientation = 2130969804;
    public static final int indicatorPadding = 2130969805;
    public static final int indicatorPosition = 2130969806;
    public static final int indicatorRadius = 2130969807;
    public static final int indicatorSelectedColor = 2130969808;
    public static final int indicatorSelectedRadius = 2130969809;
    public static final int indicatorSize = 2130969810;
    public static final int indicatorSpace = 2130969811;
    public static final int indicatorStartColor = 2130969812;
    public static final int indicatorWidth = 2130969813;
    public static final int info = 2130969814;
    public static final int info_view_id = 2130969815;
    public static final int initPosition = 2130969816;
    public static final int initialActivityCount = 2130969817;
    public static final int initial_state = 2130969818;
    public static final int innerCircleColor = 2130969819;
    public static final int innerCircleColorEnd = 2130969820;
    public static final int innerCircleColorStart = 2130969821;
    public static final int innerCircleRadius = 2130969822;
    public static final int innerClearTextEnabled = 2130969823;
    public static final int innerCycleColor = 2130969824;
    public static final int innerCycleRadius = 2130969825;
    public static final int innerErrorDivider = 2130969826;
    public static final int innerIcon = 2130969827;
    public static final int innerPasswordToggleEnabled = 2130969828;
    public static final int inner_arc = 2130969829;
    /**
     * inner_text holds 2130969838, nine above inner_arc at 2130969829.
     */
    public static final int inner_text = 2130969838;
    public static final int inner_text_background = 2130969839;
    public static final int inner_text_bottom_padding = 2130969840;
    public static final int inner_text_color = 2130969841;
    public static final int inner_text_left_padding = 2130969842;
    public static final int inner_text_right_padding = 2130969843;
    public static final int inner_text_size = 2130969844;
    public static final int inner_text_top_padding = 2130969845;
    /**
     * inputType holds 2130969847, two above inner_text_top_padding at 2130969845.
     */
    public static final int inputType = 2130969847;
    public static final int insetForeground = 2130969848;
    public static final int interceptTouch = 2130969849;
    public static final int invalidDayColor = 2130969850;
    public static final int isAlignCenter = 2130969851;
    public static final int isClickMenuAndClose = 2130969852;
    public static final int isEnableLeftMenu = 2130969853;
    public static final int isEnableSwipe = 2130969854;
    public static final int isLandscape = 2130969855;
    public static final int isLightTheme = 2130969856;
    public static final int isLoop = 2130969857;
    public static final int isMaterial3DynamicColorApplied = 2130969858;
    public static final int isMaterial3Theme = 2130969859;
    public static final int isMaterialTheme = 2130969860;
    public static final int isNeedFitsSystemWindows = 2130969861;
    public static final int isOpenChoke = 2130969862;
    public static final int isRuntimeType = 2130969863;
    public static final int isSupportExit = 2130969864;
    public static final int isSupportPast7Runtime = 2130969865;
    public static final int isTextShowWithPercent = 2130969866;
    public static final int itemAction = 2130969867;
    public static final int itemActionChecked = 2130969868;
    public static final int itemActionDrawable = 2130969869;
    public static final int itemActionDrawableTint = 2130969870;
    public static final int itemActionDrawableTintMode = 2130969871;
    public static final int itemActionLoadingEnable = 2130969872;
    public static final int itemActionLoadingIcon = 2130969873;
    public static final int itemActionMode = 2130969874;
    public static final int itemActionTextAppearance = 2130969875;
    public static final int itemActionTextColor = 2130969876;
    public static final int itemActiveIndicatorStyle = 2130969877;
    public static final int itemBackground = 2130969878;
    public static final int itemCardIncludeDescription = 2130969879;
    public static final int itemCardShapeEnable = 2130969880;
    public static final int itemCardShapeTint = 2130969881;
    public static final int itemContent = 2130969882;
    public static final int itemContentTextAppearance = 2130969883;
    public static final int itemContentTextColor = 2130969884;
    public static final int itemCount = 2130969885;
    public static final int itemDescription = 2130969886;
    public static final int itemDescriptionTextAppearance = 2130969887;
    public static final int itemDescriptionTextColor = 2130969888;
    public static final int itemDetail = 2130969889;
    public static final int itemDetailTextAppearance = 2130969890;
    public static final int itemDetailTextColor = 2130969891;
    public static final int itemDivider = 2130969892;
    public static final int itemEnabled = 2130969893;
    public static final int itemEndIcon = 2130969894;
    public static final int itemEndIconTint = 2130969895;
    public static final int itemEndIconTintMode = 2130969896;
    public static final int itemFillColor = 2130969897;
    public static final int itemHeight = 2130969898;
    public static final int itemHorizontalPadding = 2130969899;
    public static final int itemHorizontalTranslationEnabled = 2130969900;
    public static final int itemIconPadding = 2130969901;
    public static final int itemIconSize = 2130969902;
    public static final int itemIconTint = 2130969903;
    public static final int itemLabel = 2130969904;
    public static final int itemLabelBackground = 2130969905;
    public static final int itemLabelTextAppearance = 2130969906;
    public static final int itemLabelTextColor = 2130969907;
    public static final int itemMaxLines = 2130969908;
    public static final int itemMinHeight = 2130969909;
    public static final int itemPadding = 2130969910;
    public static final int itemPaddingBottom = 2130969911;
    public static final int itemPaddingTop = 2130969912;
    public static final int itemRightAnnotation = 2130969913;
    public static final int itemRightImgResId = 2130969914;
    public static final int itemRightImgTintColor = 2130969915;
    public static final int itemRippleColor = 2130969916;
    public static final int itemShapeAppearance = 2130969917;
    public static final int itemShapeAppearanceOverlay = 2130969918;
    public static final int itemShapeFillColor = 2130969919;
    public static final int itemShapeInsetBottom = 2130969920;
    public static final int itemShapeInsetEnd = 2130969921;
    public static final int itemShapeInsetStart = 2130969922;
    public static final int itemShapeInsetTop = 2130969923;
    public static final int itemSpacing = 2130969924;
    public static final int itemStartIcon = 2130969925;
    public static final int itemStartIconTint = 2130969926;
    public static final int itemStartIconTintMode = 2130969927;
    public static final int itemStrokeColor = 2130969928;
    public static final int itemStrokeWidth = 2130969929;
    public static final int itemTag = 2130969930;
    public static final int itemTagTextAppearance = 2130969931;

// Attribute resource id constants.
    public static final int itemTagTextColor = 2130969932;
    public static final int itemTextAppearance = 2130969933;
    public static final int itemTextAppearanceActive = 2130969934;
    public static final int itemTextAppearanceInactive = 2130969935;
    public static final int itemTextColor = 2130969936;
    public static final int itemTitle = 2130969937;
    public static final int itemTitleTextAppearance = 2130969938;
    public static final int itemTitleTextColor = 2130969939;
    public static final int itemVerticalPadding = 2130969940;
    public static final int item_a11y_enable = 2130969941;
    public static final int item_bottom_divider_visible = 2130969942;
    public static final int item_right_annotation = 2130969943;
    public static final int item_right_annotation_color = 2130969944;
    public static final int item_right_annotation_visible = 2130969945;
    public static final int item_right_arrow_visible = 2130969946;
    public static final int item_set_info = 2130969947;
    public static final int item_set_info_multi_row_enable = 2130969948;
    public static final int item_set_info_visible = 2130969949;
    public static final int item_set_left_info = 2130969950;
    public static final int item_set_left_info_visible = 2130969951;
    public static final int item_set_right_info = 2130969952;
    public static final int item_set_right_info_visible = 2130969953;
    public static final int item_set_title_hint = 2130969954;
    public static final int item_set_title_hint_color = 2130969955;
    public static final int item_set_title_hint_max_line = 2130969956;
    public static final int item_show_beta = 2130969957;
    public static final int item_title = 2130969958;
    public static final int item_type = 2130969959;
    public static final int justifyContent = 2130969960;
    public static final int keep_content_on_player_reset = 2130969961;
    public static final int keyPositionType = 2130969962;
    public static final int keyboardIcon = 2130969963;
    public static final int keylines = 2130969964;
    public static final int lStar = 2130969965;
    public static final int labelBehavior = 2130969966;
    public static final int labelStyle = 2130969967;
    public static final int labelVisibilityMode = 2130969968;
    public static final int lastBaselineToBottomHeight = 2130969969;
    public static final int lastItemDecorated = 2130969970;
    /**
     * launchSingleTop holds 2130969975, five above lastItemDecorated at 2130969970.
     */
    public static final int launchSingleTop = 2130969975;
    public static final int layout = 2130969976;
    public static final int layoutDescription = 2130969977;
    public static final int layoutDuringTransition = 2130969978;
    public static final int layoutManager = 2130969979;
    public static final int layout_alignSelf = 2130969980;
    public static final int layout_anchor = 2130969981;
    public static final int layout_anchorGravity = 2130969982;
    public static final int layout_aspectRatio = 2130969983;
    public static final int layout_behavior = 2130969984;
    public static final int layout_collapseMode = 2130969985;
    public static final int layout_collapseParallaxMultiplier = 2130969986;
    public static final int layout_constrainedHeight = 2130969987;
    public static final int layout_constrainedWidth = 2130969988;
    /**
     * The layout_constraint fields take 44 consecutive values, 2130969989 through 2130970032.
     */
    public static final int layout_constraintBaseline_creator = 2130969989;
    public static final int layout_constraintBaseline_toBaselineOf = 2130969990;
    public static final int layout_constraintBaseline_toBottomOf = 2130969991;
    public static final int layout_constraintBaseline_toTopOf = 2130969992;
    public static final int layout_constraintBottom_creator = 2130969993;
    public static final int layout_constraintBottom_toBottomOf = 2130969994;
    public static final int layout_constraintBottom_toTopOf = 2130969995;
    public static final int layout_constraintCircle = 2130969996;
    public static final int layout_constraintCircleAngle = 2130969997;
    public static final int layout_constraintCircleRadius = 2130969998;
    public static final int layout_constraintDimensionRatio = 2130969999;
    public static final int layout_constraintEnd_toEndOf = 2130970000;
    public static final int layout_constraintEnd_toStartOf = 2130970001;
    public static final int layout_constraintGuide_begin = 2130970002;
    public static final int layout_constraintGuide_end = 2130970003;
    public static final int layout_constraintGuide_percent = 2130970004;
    public static final int layout_constraintHeight = 2130970005;
    public static final int layout_constraintHeight_default = 2130970006;
    public static final int layout_constraintHeight_max = 2130970007;
    public static final int layout_constraintHeight_min = 2130970008;
    public static final int layout_constraintHeight_percent = 2130970009;
    public static final int layout_constraintHorizontal_bias = 2130970010;
    public static final int layout_constraintHorizontal_chainStyle = 2130970011;
    public static final int layout_constraintHorizontal_weight = 2130970012;
    public static final int layout_constraintLeft_creator = 2130970013;
    public static final int layout_constraintLeft_toLeftOf = 2130970014;
    public static final int layout_constraintLeft_toRightOf = 2130970015;
    public static final int layout_constraintRight_creator = 2130970016;
    public static final int layout_constraintRight_toLeftOf = 2130970017;
    public static final int layout_constraintRight_toRightOf = 2130970018;
    public static final int layout_constraintStart_toEndOf = 2130970019;
    public static final int layout_constraintStart_toStartOf = 2130970020;
    public static final int layout_constraintTag = 2130970021;
    public static final int layout_constraintTop_creator = 2130970022;
    public static final int layout_constraintTop_toBottomOf = 2130970023;
    public static final int layout_constraintTop_toTopOf = 2130970024;
    public static final int layout_constraintVertical_bias = 2130970025;
    public static final int layout_constraintVertical_chainStyle = 2130970026;
    public static final int layout_constraintVertical_weight = 2130970027;
    public static final int layout_constraintWidth = 2130970028;
    public static final int layout_constraintWidth_default = 2130970029;
    public static final int layout_constraintWidth_max = 2130970030;
    public static final int layout_constraintWidth_min = 2130970031;
    public static final int layout_constraintWidth_percent = 2130970032;
    public static final int layout_dodgeInsetEdges = 2130970033;
    public static final int layout_editor_absoluteX = 2130970034;
    public static final int layout_editor_absoluteY = 2130970035;
    public static final int layout_flexBasisPercent = 2130970036;
    public static final int layout_flexGrow = 2130970037;
    public static final int layout_flexShrink = 2130970038;
    public static final int layout_goneMarginBaseline = 2130970039;
    public static final int layout_goneMarginBottom = 2130970040;
    public static final int layout_goneMarginEnd = 2130970041;
    public static final int layout_goneMarginLeft = 2130970042;
    public static final int layout_goneMarginRight = 2130970043;
    public static final int layout_goneMarginStart = 2130970044;
    public static final int layout_goneMarginTop = 2130970045;
    public static final int layout_heightPercent = 2130970046;
    public static final int layout_insetEdge = 2130970047;
    public static final int layout_keyline = 2130970048;
    public static final int layout_marginBaseline = 2130970049;
    public static final int layout_marginBottomPercent = 2130970050;
    public static final int layout_marginEndPercent = 2130970051;
    public static final int layout_marginLeftPercent = 2130970052;
    public static final int layout_marginPercent = 2130970053;
    public static final int layout_marginRightPercent = 2130970054;
    public static final int layout_marginStartPercent = 2130970055;
    public static final int layout_marginTopPercent = 2130970056;
    public static final int layout_maxHeight = 2130970057;
    public static final int layout_maxWidth = 2130970058;
    public static final int layout_minHeight = 2130970059;
    public static final int layout_minWidth = 2130970060;
    public static final int layout_optimizationLevel = 2130970061;
    public static final int layout_order = 2130970062;
    public static final int layout_scrollEffect = 2130970063;
    public static final int layout_scrollFlags = 2130970064;
    public static final int layout_scrollInterpolator = 2130970065;
    public static final int layout_srlBackgroundColor = 2130970066;
    public static final int layout_srlSpinnerStyle = 2130970067;
    public static final int layout_widthPercent = 2130970068;
    public static final int layout_wrapBefore = 2130970069;
    public static final int layout_wrapBehaviorInParent = 2130970070;
    public static final int led_anim_duration = 2130970071;
    public static final int leftArrowImage = 2130970072;
    public static final int leftInfo = 2130970073;
    public static final int leftInfoVisibility = 2130970074;
    public static final int liftOnScroll = 2130970075;
    public static final int liftOnScrollColor = 2130970076;
    public static final int liftOnScrollTargetViewId = 2130970077;
    public static final int limitBoundsTo = 2130970078;
    public static final int lineColor = 2130970079;
    public static final int lineCrossingAreaColor = 2130970080;
    public static final int lineHeight = 2130970081;
    public static final int lineMaxHeight = 2130970082;
    public static final int linePosition = 2130970083;
    public static final int lineSpacing = 2130970084;
    public static final int lineWidth = 2130970085;
    public static final int linearProgressIndicatorStyle = 2130970086;
    public static final int listChoiceBackgroundIndicator = 2130970087;
    public static final int listChoiceIndicatorMultipleAnimated = 2130970088;
    public static final int listChoiceIndicatorSingleAnimated = 2130970089;
    public static final int listDividerAlertDialog = 2130970090;
    public static final int listItemLayout = 2130970091;
    public static final int listItemViewStyle = 2130970092;
    public static final int listLayout = 2130970093;
    public static final int listMenuViewStyle = 2130970094;
    public static final int listPopupWindowStyle = 2130970095;
    public static final int listPreferredItemHeight = 2130970096;
    public static final int listPreferredItemHeightLarge = 2130970097;
    public static final int listPreferredItemHeightSmall = 2130970098;
    public static final int listPreferredItemPaddingEnd = 2130970099;
    public static final int listPreferredItemPaddingLeft = 2130970100;
    public static final int listPreferredItemPaddingRight = 2130970101;
    public static final int listPreferredItemPaddingStart = 2130970102;
    public static final int listSectionViewStyle = 2130970103;
    public static final int listViewGroupStyle = 2130970104;
    /**
     * loadMoreEnabled holds 2130970106, two above listViewGroupStyle at 2130970104.
     */
    public static final int loadMoreEnabled = 2130970106;
    public static final int loadMoreFooterLayout = 2130970107;
    public static final int load_color = 2130970108;
    /**
     * loadingEnable holds 2130970110, two above load_color at 2130970108.
     */
    public static final int loadingEnable = 2130970110;
    public static final int loadingIcon = 2130970111;
    public static final int loadingIconTint = 2130970112;
    public static final int loadingIndicatorFooterStyle = 2130970113;
    public static final int loadingIndicatorHeaderStyle = 2130970114;
    public static final int loadingIndicatorStyle = 2130970115;
    public static final int loadingMode = 2130970116;
    public static final int loadingPagFile = 2130970117;
    public static final int loadingStatus = 2130970118;
    public static final int loadingText = 2130970119;
    public static final int loadingTextMaxSize = 2130970120;
    public static final int loadingTintEnable = 2130970121;
    public static final int loading_block_height = 2130970122;
    public static final int loading_block_width = 2130970123;
    public static final int logo = 2130970124;
    public static final int logoAdjustViewBounds = 2130970125;
    public static final int logoDescription = 2130970126;
    public static final int logoScaleType = 2130970127;
    public static final int lottieAnimationViewStyle = 2130970128;
    /**
     * The lottie_ fields take 16 consecutive values, 2130970129 through 2130970144.
     */
    public static final int lottie_autoPlay = 2130970129;
    public static final int lottie_cacheComposition = 2130970130;
    public static final int lottie_colorFilter = 2130970131;
    public static final int lottie_enableMergePathsForKitKatAndAbove = 2130970132;
    public static final int lottie_fallbackRes = 2130970133;
    public static final int lottie_fileName = 2130970134;
    public static final int lottie_imageAssetsFolder = 2130970135;
    public static final int lottie_loop = 2130970136;
    public static final int lottie_progress = 2130970137;
    public static final int lottie_rawRes = 2130970138;
    public static final int lottie_renderMode = 2130970139;
    public static final int lottie_repeatCount = 2130970140;
    public static final int lottie_repeatMode = 2130970141;
    public static final int lottie_scale = 2130970142;
    public static final int lottie_speed = 2130970143;
    public static final int lottie_url = 2130970144;
    public static final int lowercaseLetterText = 2130970145;
    /**
     * The lpv_ fields take 34 consecutive values, 2130970146 through 2130970179.
     */
    public static final int lpv_curtainColor = 2130970146;
    public static final int lpv_curved = 2130970147;
    public static final int lpv_curvedArcDirection = 2130970148;
    public static final int lpv_curvedArcDirectionFactor = 2130970149;
    public static final int lpv_cyclic = 2130970150;
    public static final int lpv_dividerColor = 2130970151;
    public static final int lpv_dividerHeight = 2130970152;
    public static final int lpv_dividerOffsetY = 2130970153;
    public static final int lpv_dividerPadding = 2130970154;
    public static final int lpv_dividerType = 2130970155;
    public static final int lpv_leftTextColor = 2130970156;
    public static final int lpv_leftTextGravity = 2130970157;
    public static final int lpv_leftTextMarginRight = 2130970158;
    public static final int lpv_leftTextSize = 2130970159;
    public static final int lpv_lineSpacing = 2130970160;
    public static final int lpv_linkage1LeftText = 2130970161;
    public static final int lpv_linkage1RightText = 2130970162;
    public static final int lpv_linkage2LeftText = 2130970163;
    public static final int lpv_linkage2RightText = 2130970164;
    public static final int lpv_linkage3LeftText = 2130970165;
    public static final int lpv_linkage3RightText = 2130970166;
    public static final int lpv_normalTextColor = 2130970167;
    public static final int lpv_refractRatio = 2130970168;
    public static final int lpv_rightTextColor = 2130970169;
    public static final int lpv_rightTextGravity = 2130970170;
    public static final int lpv_rightTextMarginLeft = 2130970171;
    public static final int lpv_rightTextSize = 2130970172;
    public static final int lpv_selectedTextColor = 2130970173;
    public static final int lpv_showCurtain = 2130970174;
    public static final int lpv_showDivider = 2130970175;
    public static final int lpv_textAlign = 2130970176;
    public static final int lpv_textPadding = 2130970177;
    public static final int lpv_textSize = 2130970178;
    public static final int lpv_visibleItems = 2130970179;
    public static final int lsv_stream_mode = 2130970180;
    public static final int lunar_text_size = 2130970181;
    public static final int mBackGroundColor = 2130970182;
    public static final int mBackGroundTextColor = 2130970183;
    public static final int mBackgroundDrawableStartImage = 2130970184;
    public static final int mForegroundColor = 2130970185;
    public static final int mForegroundDrawableStartImage = 2130970186;
    public static final int mForegroundTextColor = 2130970187;
    public static final int mLeftStr = 2130970188;
    public static final int mMax = 2130970189;
    public static final int mMin = 2130970190;
    public static final int mProgress = 2130970191;
    public static final int mRightStr = 2130970192;
    public static final int mText = 2130970193;
    public static final int mTextColor = 2130970194;
    public static final int mTextSize = 2130970195;
    /**
     * marginHorizontal holds 2130970198, three above mTextSize at 2130970195.
     */
    public static final int marginHorizontal = 2130970198;
    public static final int marginLeftSystemWindowInsets = 2130970199;
    public static final int marginRightSystemWindowInsets = 2130970200;
    public static final int marginTopSystemWindowInsets = 2130970201;
    public static final int markerEnabled = 2130970202;
    /**
     * The matProg_ fields take 10 consecutive values, 2130970203 through 2130970212.
     */
    public static final int matProg_barColor = 2130970203;
    public static final int matProg_barSpinCycleTime = 2130970204;
    public static final int matProg_barWidth = 2130970205;
    public static final int matProg_circleRadius = 2130970206;
    public static final int matProg_fillRadius = 2130970207;
    public static final int matProg_linearProgress = 2130970208;
    public static final int matProg_progressIndeterminate = 2130970209;
    public static final int matProg_rimColor = 2130970210;
    public static final int matProg_rimWidth = 2130970211;
    public static final int matProg_spinSpeed = 2130970212;
    /**
     * The material-leading fields take 50 consecutive values, 2130970213 through 2130970262.
     */
    public static final int materialAlertDialogBodyTextStyle = 2130970213;
    public static final int materialAlertDialogButtonSpacerVisibility = 2130970214;
    public static final int materialAlertDialogTheme = 2130970215;
    public static final int materialAlertDialogTitleIconStyle = 2130970216;
    public static final int materialAlertDialogTitlePanelStyle = 2130970217;
    public static final int materialAlertDialogTitleTextStyle = 2130970218;
    public static final int materialButtonAdaptiveStyle = 2130970219;
    public static final int materialButtonErrorStyle = 2130970220;
    public static final int materialButtonIndeterminateProgressStyle = 2130970221;
    public static final int materialButtonOutlinedAdaptiveStyle = 2130970222;
    public static final int materialButtonOutlinedStyle = 2130970223;
    public static final int materialButtonProgressStyle = 2130970224;
    public static final int materialButtonStyle = 2130970225;
    public static final int materialButtonToggleGroupStyle = 2130970226;
    public static final int materialCalendarDay = 2130970227;
    public static final int materialCalendarDayOfWeekLabel = 2130970228;
    public static final int materialCalendarFullscreenTheme = 2130970229;
    public static final int materialCalendarHeaderCancelButton = 2130970230;
    public static final int materialCalendarHeaderConfirmButton = 2130970231;
    public static final int materialCalendarHeaderDivider = 2130970232;
    public static final int materialCalendarHeaderLayout = 2130970233;
    public static final int materialCalendarHeaderSelection = 2130970234;
    public static final int materialCalendarHeaderTitle = 2130970235;
    public static final int materialCalendarHeaderToggleButton = 2130970236;
    public static final int materialCalendarMonth = 2130970237;
    public static final int materialCalendarMonthNavigationButton = 2130970238;
    public static final int materialCalendarStyle = 2130970239;
    public static final int materialCalendarTheme = 2130970240;
    public static final int materialCalendarYearNavigationButton = 2130970241;
    public static final int materialCardViewElevatedStyle = 2130970242;
    public static final int materialCardViewFilledStyle = 2130970243;
    public static final int materialCardViewOutlinedStyle = 2130970244;
    public static final int materialCardViewStyle = 2130970245;
    public static final int materialCircleRadius = 2130970246;
    public static final int materialClockStyle = 2130970247;
    public static final int materialDisplayDividerStyle = 2130970248;
    public static final int materialDividerHeavyStyle = 2130970249;
    public static final int materialDividerStyle = 2130970250;
    public static final int materialIconButtonFilledStyle = 2130970251;
    public static final int materialIconButtonFilledTonalStyle = 2130970252;
    public static final int materialIconButtonOutlinedStyle = 2130970253;
    public static final int materialIconButtonStyle = 2130970254;
    public static final int materialSearchBarStyle = 2130970255;
    public static final int materialSearchViewPrefixStyle = 2130970256;
    public static final int materialSearchViewStyle = 2130970257;
    public static final int materialSwitchStyle = 2130970258;
    public static final int materialThemeOverlay = 2130970259;
    public static final int materialTimePickerStyle = 2130970260;
    public static final int materialTimePickerTheme = 2130970261;
    public static final int materialTimePickerTitleStyle = 2130970262;
    public static final int maxAcceleration = 2130970263;
    public static final int maxActionInlineWidth = 2130970264;
    public static final int maxButtonHeight = 2130970265;
    public static final int maxCharacterCount = 2130970266;
    public static final int maxHeight = 2130970267;
    public static final int maxImageSize = 2130970268;
    public static final int maxLine = 2130970269;
    public static final int maxLines = 2130970270;
    public static final int maxOffset = 2130970271;
    public static final int maxProgress = 2130970272;
    public static final int maxScale = 2130970273;
    public static final int maxVelocity = 2130970274;
    public static final int maxWidth = 2130970275;
    public static final int maxZoomRatio = 2130970276;
    public static final int max_length_bytes = 2130970277;
    public static final int max_multi_select_size = 2130970278;
    public static final int max_progress = 2130970279;
    public static final int max_select_range = 2130970280;
    public static final int max_year = 2130970281;
    public static final int max_year_day = 2130970282;
    public static final int max_year_month = 2130970283;
    /**
     * measureWithLargestChild holds 2130970285, two above max_year_month at 2130970283.
     */
    public static final int measureWithLargestChild = 2130970285;
    public static final int menu = 2130970286;
    public static final int menuAlignmentMode = 2130970287;
    public static final int menuGravity = 2130970288;
    public static final int message_text = 2130970289;
    /**
     * The met_ fields take 46 consecutive values, 2130970290 through 2130970335.
     */
    public static final int met_accentTypeface = 2130970290;
    public static final int met_autoValidate = 2130970291;
    public static final int met_baseColor = 2130970292;
    public static final int met_bottomTextSize = 2130970293;
    public static final int met_checkCharactersCountAtBeginning = 2130970294;
    public static final int met_clearButton = 2130970295;
    public static final int met_clear_left = 2130970296;
    public static final int met_clear_right = 2130970297;
    public static final int met_disable_underline_style = 2130970298;
    public static final int met_enable_error_icon = 2130970299;
    public static final int met_errorColor = 2130970300;
    public static final int met_eyeball_left = 2130970301;
    public static final int met_eyeball_right = 2130970302;
    public static final int met_floatingLabel = 2130970303;
    public static final int met_floatingLabelAlwaysShown = 2130970304;
    public static final int met_floatingLabelAnimating = 2130970305;
    public static final int met_floatingLabelPadding = 2130970306;
    public static final int met_floatingLabelText = 2130970307;
    public static final int met_floatingLabelTextColor = 2130970308;
    public static final int met_floatingLabelTextSize = 2130970309;
    public static final int met_floatlabel_show_action = 2130970310;
    public static final int met_helperText = 2130970311;
    public static final int met_helperTextAlwaysShown = 2130970312;
    public static final int met_helperTextColor = 2130970313;
    public static final int met_hideUnderline = 2130970314;
    public static final int met_iconClear = 2130970315;
    public static final int met_iconError = 2130970316;
    public static final int met_iconEyeOff = 2130970317;
    public static final int met_iconEyeOn = 2130970318;
    public static final int met_iconLeft = 2130970319;
    public static final int met_iconPadding = 2130970320;
    public static final int met_iconRight = 2130970321;
    public static final int met_icon_color_mode = 2130970322;
    public static final int met_maxCharacters = 2130970323;
    public static final int met_minBottomTextLines = 2130970324;
    public static final int met_minCharacters = 2130970325;
    public static final int met_password = 2130970326;
    public static final int met_postfix_text = 2130970327;
    public static final int met_postfix_textColor = 2130970328;
    public static final int met_primaryColor = 2130970329;
    public static final int met_singleLineEllipsis = 2130970330;
    public static final int met_textColor = 2130970331;
    public static final int met_textColorHint = 2130970332;
    public static final int met_typeface = 2130970333;
    public static final int met_underlineColor = 2130970334;
    public static final int met_validateOnFocusLost = 2130970335;
    public static final int metaButtonBarButtonStyle = 2130970336;
    public static final int metaButtonBarStyle = 2130970337;
    public static final int methodName = 2130970338;
    public static final int mhPrimaryColor = 2130970339;
    public static final int mhScrollableWhenRefreshing = 2130970340;
    public static final int mhShadowColor = 2130970341;
    public static final int mhShadowRadius = 2130970342;
    public static final int mhShowBezierWave = 2130970343;
    public static final int mimeType = 2130970344;
    public static final int minHeight = 2130970345;
    public static final int minHideDelay = 2130970346;
    public static final int minOffset = 2130970347;
    public static final int minScale = 2130970348;
    public static final int minSeparation = 2130970349;
    public static final int minTextSize = 2130970350;
    public static final int minTouchTargetSize = 2130970351;
    public static final int minWidth = 2130970352;
    public static final int min_progress = 2130970353;
    public static final int min_select_range = 2130970354;
    public static final int min_year = 2130970355;
    public static final int min_year_day = 2130970356;
    public static final int min_year_month = 2130970357;
    public static final int mock_diagonalsColor = 2130970358;
    public static final int mock_label = 2130970359;
    public static final int mock_labelBackgroundColor = 2130970360;
    public static final int mock_labelColor = 2130970361;
    public static final int mock_showDiagonals = 2130970362;

// Resource attribute ID constants.
    public static final int mock_showLabel = 2130970363;
    
    /**
     * mode holds 2130970364, one above mock_showLabel at 2130970363.
     */
    public static final int mode = 2130970364;
    
    public static final int mondaySelected = 2130970365;
    
    public static final int mondayText = 2130970366;
    
    public static final int month_view = 2130970367;
    
    public static final int month_view_auto_select_day = 2130970368;
    
    public static final int month_view_scrollable = 2130970369;
    
    public static final int month_view_show_mode = 2130970370;
    
    public static final int motionAreaColor = 2130970371;
    
    public static final int motionDebug = 2130970372;
    
    /**
     * The motionDuration fields take 16 consecutive values, 2130970373 through 2130970388.
     */
    public static final int motionDurationExtraLong1 = 2130970373;
    
    public static final int motionDurationExtraLong2 = 2130970374;
    
    public static final int motionDurationExtraLong3 = 2130970375;
    
    public static final int motionDurationExtraLong4 = 2130970376;
    
    public static final int motionDurationLong1 = 2130970377;
    
    public static final int motionDurationLong2 = 2130970378;
    
    public static final int motionDurationLong3 = 2130970379;
    
    public static final int motionDurationLong4 = 2130970380;
    
    public static final int motionDurationMedium1 = 2130970381;
    
    public static final int motionDurationMedium2 = 2130970382;
    
    public static final int motionDurationMedium3 = 2130970383;
    
    public static final int motionDurationMedium4 = 2130970384;
    
    public static final int motionDurationShort1 = 2130970385;
    
    public static final int motionDurationShort2 = 2130970386;
    
    public static final int motionDurationShort3 = 2130970387;
    
    public static final int motionDurationShort4 = 2130970388;
    
    public static final int motionEasingAccelerated = 2130970389;
    
    public static final int motionEasingDecelerated = 2130970390;
    
    public static final int motionEasingEmphasized = 2130970391;
    
    public static final int motionEasingEmphasizedAccelerateInterpolator = 2130970392;
    
    public static final int motionEasingEmphasizedDecelerateInterpolator = 2130970393;
    
    public static final int motionEasingEmphasizedInterpolator = 2130970394;
    
    public static final int motionEasingLinear = 2130970395;
    
    public static final int motionEasingLinearInterpolator = 2130970396;
    
    public static final int motionEasingStandard = 2130970397;
    
    public static final int motionEasingStandardAccelerateInterpolator = 2130970398;
    
    public static final int motionEasingStandardDecelerateInterpolator = 2130970399;
    
    public static final int motionEasingStandardInterpolator = 2130970400;
    
    public static final int motionEffect_alpha = 2130970401;
    
    public static final int motionEffect_end = 2130970402;
    
    public static final int motionEffect_move = 2130970403;
    
    public static final int motionEffect_start = 2130970404;
    
    public static final int motionEffect_strict = 2130970405;
    
    public static final int motionEffect_translationX = 2130970406;
    
    public static final int motionEffect_translationY = 2130970407;
    
    public static final int motionEffect_viewTransition = 2130970408;
    
    public static final int motionInterpolator = 2130970409;
    
    public static final int motionPath = 2130970410;
    
    public static final int motionPathRotate = 2130970411;
    
    public static final int motionProgress = 2130970412;
    
    public static final int motionStagger = 2130970413;
    
    public static final int motionTarget = 2130970414;
    
    public static final int motion_postLayoutCollision = 2130970415;
    
    public static final int motion_triggerOnCollision = 2130970416;
    
    public static final int moveWhenScrollAtTop = 2130970417;
    
    public static final int mrl_rippleAlpha = 2130970418;
    
    public static final int mrl_rippleBackground = 2130970419;
    
    public static final int mrl_rippleColor = 2130970420;
    
    public static final int mrl_rippleDelayClick = 2130970421;
    
    public static final int mrl_rippleDimension = 2130970422;
    
    public static final int mrl_rippleDuration = 2130970423;
    
    public static final int mrl_rippleFadeDuration = 2130970424;
    
    public static final int mrl_rippleHover = 2130970425;
    
    public static final int mrl_rippleInAdapter = 2130970426;
    
    public static final int mrl_rippleOverlay = 2130970427;
    
    public static final int mrl_ripplePersistent = 2130970428;
    
    public static final int mrl_rippleRoundedCorners = 2130970429;
    
    public static final int multiChoiceItemLayout = 2130970430;
    
    public static final int navGraph = 2130970431;
    
    public static final int navigationContentDescription = 2130970432;
    
    public static final int navigationIcon = 2130970433;
    
    public static final int navigationIconTint = 2130970434;
    
    public static final int navigationMode = 2130970435;
    
    public static final int navigationRailStyle = 2130970436;
    
    public static final int navigationViewStyle = 2130970437;
    
    public static final int need_full_screen = 2130970438;
    
    public static final int nestedScrollFlags = 2130970439;
    
    public static final int nestedScrollViewStyle = 2130970440;
    
    public static final int nestedScrollable = 2130970441;
    
    public static final int noSpaceColor = 2130970442;
    
    public static final int normalBackground = 2130970443;
    
    public static final int normalColor = 2130970444;
    
    public static final int normalTextColor = 2130970445;
    
    public static final int normalTextSize = 2130970446;
    
    /**
     * The npv_ fields take 29 consecutive values, 2130970447 through 2130970475.
     */
    public static final int npv_AlternativeHint = 2130970447;
    
    public static final int npv_AlternativeTextArrayWithMeasureHint = 2130970448;
    
    public static final int npv_AlternativeTextArrayWithoutMeasureHint = 2130970449;
    
    public static final int npv_DividerColor = 2130970450;
    
    public static final int npv_DividerHeight = 2130970451;
    
    public static final int npv_DividerMarginLeft = 2130970452;
    
    public static final int npv_DividerMarginRight = 2130970453;
    
    public static final int npv_DividerStyle = 2130970454;
    
    public static final int npv_EmptyItemHint = 2130970455;
    
    public static final int npv_HintText = 2130970456;
    
    public static final int npv_ItemPaddingHorizontal = 2130970457;
    
    public static final int npv_ItemPaddingVertical = 2130970458;
    
    public static final int npv_MarginEndOfHint = 2130970459;
    
    public static final int npv_MarginStartOfHint = 2130970460;
    
    public static final int npv_MaxValue = 2130970461;
    
    public static final int npv_MinValue = 2130970462;
    
    public static final int npv_RespondChangeInMainThread = 2130970463;
    
    public static final int npv_RespondChangeOnDetached = 2130970464;
    
    public static final int npv_ShowCount = 2130970465;
    
    public static final int npv_ShowDivider = 2130970466;
    
    public static final int npv_TextArray = 2130970467;
    
    public static final int npv_TextColorHint = 2130970468;
    
    public static final int npv_TextColorNormal = 2130970469;
    
    public static final int npv_TextColorSelected = 2130970470;
    
    public static final int npv_TextEllipsize = 2130970471;
    
    public static final int npv_TextSizeHint = 2130970472;
    
    public static final int npv_TextSizeNormal = 2130970473;
    
    public static final int npv_TextSizeSelected = 2130970474;
    
    public static final int npv_WrapSelectorWheel = 2130970475;
    
    public static final int nullable = 2130970476;
    
    public static final int number = 2130970477;
    
    public static final int numberText = 2130970478;
    
    public static final int number_enabled = 2130970479;
    
    public static final int numericModifiers = 2130970480;
    
    public static final int offsetAlignmentMode = 2130970481;
    
    public static final int onCross = 2130970482;
    
    public static final int onHide = 2130970483;
    
    public static final int onNegativeCross = 2130970484;
    
    public static final int onPositiveCross = 2130970485;
    
    public static final int onShow = 2130970486;
    
    public static final int onStateTransition = 2130970487;
    
    public static final int onTouchUp = 2130970488;
    
    public static final int onlyMarkClick = 2130970489;
    
    public static final int operationErrorColor = 2130970490;
    
    public static final int operationTextColor = 2130970491;
    
    public static final int operationTextColorError = 2130970492;
    
    public static final int operationTextSize = 2130970493;
    
    public static final int operationTextString = 2130970494;
    
    public static final int operationToggleApplyTint = 2130970495;
    
    public static final int operationToggleChecked = 2130970496;
    
    public static final int operationToggleContentDescription = 2130970497;
    
    public static final int operationToggleDrawable = 2130970498;
    
    public static final int operationToggleTint = 2130970499;
    
    public static final int operationToggleTintMode = 2130970500;
    
    public static final int operationToggleType = 2130970501;
    
    public static final int operationType = 2130970502;
    
    public static final int optionTextAllCaps = 2130970503;
    
    public static final int other_month_lunar_text_color = 2130970504;
    
    public static final int other_month_text_color = 2130970505;
    
    public static final int outRingColor = 2130970506;
    
    public static final int outerCircleColor = 2130970507;
    
    public static final int outerStrokeWidth = 2130970508;
    
    public static final int outlineColor = 2130970509;
    
    public static final int ovalColor = 2130970510;
    
    public static final int overlapAnchor = 2130970511;
    
    public static final int overlay = 2130970512;
    
    public static final int overlayColor = 2130970513;
    
    public static final int paddingBottomNoButtons = 2130970514;
    
    public static final int paddingBottomSystemWindowInsets = 2130970515;
    
    public static final int paddingEnd = 2130970516;
    
    public static final int paddingLeftSystemWindowInsets = 2130970517;
    
    public static final int paddingRightSystemWindowInsets = 2130970518;
    
    public static final int paddingStart = 2130970519;
    
    public static final int paddingTopNoTitle = 2130970520;
    
    public static final int paddingTopSystemWindowInsets = 2130970521;
    
    public static final int pageColor = 2130970522;
    
    public static final int pageIndicatorStyle = 2130970523;
    
    public static final int page_indicator_enable = 2130970524;
    
    public static final int page_indicator_index = 2130970525;
    
    public static final int page_indicator_invisible = 2130970526;
    
    public static final int page_indicator_margin = 2130970527;
    
    public static final int page_indicator_online = 2130970528;
    
    public static final int page_indicator_size = 2130970529;
    
    public static final int page_limit_height = 2130970530;
    
    public static final int page_limit_indicator_invisible = 2130970531;
    
    public static final int page_limit_indicator_online = 2130970532;
    
    public static final int page_limit_width = 2130970533;
    
    public static final int page_selector_height = 2130970534;
    
    public static final int page_selector_width = 2130970535;
    
    /**
     * panelBackground holds 2130970537, two above page_selector_width at 2130970535.
     */
    public static final int panelBackground = 2130970537;
    
    public static final int panelMenuListTheme = 2130970538;
    
    public static final int panelMenuListWidth = 2130970539;
    
    /**
     * password holds 2130970542, three above panelMenuListWidth at 2130970539.
     */
    public static final int password = 2130970542;
    
    public static final int passwordToggleContentDescription = 2130970543;
    
    public static final int passwordToggleDrawable = 2130970544;
    
    public static final int passwordToggleEnabled = 2130970545;
    
    public static final int passwordToggleTint = 2130970546;
    
    public static final int passwordToggleTintMode = 2130970547;
    
    public static final int passwordVisible = 2130970548;
    
    public static final int pathMotionArc = 2130970549;
    
    public static final int path_percent = 2130970550;
    
    public static final int paused = 2130970551;
    
    public static final int pbb_button_text_color = 2130970552;
    
    public static final int pbb_install_text_color = 2130970553;
    
    public static final int pbb_progress_text_color = 2130970554;
    
    public static final int pbb_text_color = 2130970555;
    
    public static final int pbb_type = 2130970556;
    
    public static final int pbb_waiting_text_color = 2130970557;
    
    public static final int percentHeight = 2130970558;
    
    public static final int percentWidth = 2130970559;
    
    public static final int percentX = 2130970560;
    
    public static final int percentY = 2130970561;
    
    public static final int perpendicularPath_percent = 2130970562;
    
    public static final int personAreaColor = 2130970563;
    
    public static final int picker_first_day = 2130970564;
    
    public static final int picker_style = 2130970565;
    
    public static final int pivotAnchor = 2130970566;
    
    public static final int placeholderActivityName = 2130970567;
    
    public static final int placeholderText = 2130970568;
    
    public static final int placeholderTextAppearance = 2130970569;
    
    public static final int placeholderTextColor = 2130970570;
    
    public static final int placeholder_emptyVisibility = 2130970571;
    
    public static final int playBtnSrc = 2130970572;
    
    public static final int played_ad_marker_color = 2130970573;
    
    public static final int played_color = 2130970574;
    
    public static final int player_layout_id = 2130970575;
    
    public static final int playingBackground = 2130970576;
    
    public static final int playingTextColor = 2130970577;
    
    public static final int pointPadding = 2130970578;
    
    public static final int point_background = 2130970579;
    
    public static final int point_color = 2130970580;
    
    public static final int point_seq = 2130970581;
    
    public static final int point_seq_total = 2130970582;
    
    public static final int point_text_appearance = 2130970583;
    
    public static final int point_text_color = 2130970584;
    
    public static final int point_text_size = 2130970585;
    
    public static final int point_text_size_dimension = 2130970586;
    
    public static final int point_visible = 2130970587;
    
    public static final int polarRelativeTo = 2130970588;
    
    public static final int popEnterAnim = 2130970589;
    
    public static final int popExitAnim = 2130970590;
    
    public static final int popUpTo = 2130970591;
    
    public static final int popUpToInclusive = 2130970592;
    
    public static final int popupMenuBackground = 2130970593;
    
    public static final int popupMenuStyle = 2130970594;
    
    public static final int popupTextColor = 2130970595;
    
    public static final int popupTheme = 2130970596;
    
    public static final int popupWindowStyle = 2130970597;
    
    /**
     * prb_clickable holds 2130970599, two above popupWindowStyle at 2130970597.
     */
    public static final int prb_clickable = 2130970599;
    
    public static final int prb_defaultRating = 2130970600;
    
    public static final int prb_symbolicTick = 2130970601;
    
    public static final int prb_symbolicTickNormalColor = 2130970602;
    
    public static final int prb_symbolicTickSelectedColor = 2130970603;
    
    public static final int prb_tickNormalDrawable = 2130970604;
    
    public static final int prb_tickSelectedDrawable = 2130970605;
    
    public static final int prb_tickSpacing = 2130970606;
    
    public static final int prb_totalTicks = 2130970607;
    
    public static final int precision = 2130970608;
    
    public static final int prefixText = 2130970609;
    
    public static final int prefixTextAppearance = 2130970610;
    
    public static final int prefixTextColor = 2130970611;
    
    public static final int preserveIconSpacing = 2130970612;
    
    public static final int pressArrowImage = 2130970613;
    
    public static final int pressColor = 2130970614;
    
    public static final int pressLeftArrowImage = 2130970615;
    
    public static final int pressRightArrowImage = 2130970616;
    
    public static final int pressedTranslationZ = 2130970617;
    
    public static final int primaryActivityName = 2130970618;
    
    public static final int process_text_color = 2130970619;
    
    public static final int process_text_size = 2130970620;
    
    public static final int progColor = 2130970621;
    
    public static final int progEndColor = 2130970622;
    
    public static final int progStartColor = 2130970623;
    
    public static final int progWidth = 2130970624;
    
    public static final int progress = 2130970625;
    
    public static final int progressBackgroundColor = 2130970626;
    
    public static final int progressBarPadding = 2130970627;
    
    public static final int progressBarStyle = 2130970628;
    
    /**
     * progressColor holds 2130970630, two above progressBarStyle at 2130970628.
     */
    public static final int progressColor = 2130970630;
    
    public static final int progressColorEnd = 2130970631;
    
    public static final int progressColorStart = 2130970632;
    
    public static final int progressEnabled = 2130970633;
    
    public static final int progressExcessiveColor = 2130970634;
    
    public static final int progressHeight = 2130970635;
    
    public static final int progressLabel = 2130970636;
    
    public static final int progressStrokeWidth = 2130970637;
    
    public static final int progressText = 2130970638;
    
    /**
     * progressType holds 2130970641, three above progressText at 2130970638.
     */
    public static final int progressType = 2130970641;
    
    public static final int progressValue = 2130970642;
    
    public static final int progressWidth = 2130970643;
    
    public static final int progress_bar_elevation = 2130970644;
    
    /**
     * The ptr fields take 21 consecutive values, 2130970645 through 2130970665.
     */
    public static final int ptrAdapterViewBackground = 2130970645;
    
    public static final int ptrAnimationStyle = 2130970646;
    
    public static final int ptrChildViewClickableWhileRefreshing = 2130970647;
    
    public static final int ptrDrawable = 2130970648;
    
    public static final int ptrDrawableBottom = 2130970649;
    
    public static final int ptrDrawableEnd = 2130970650;
    
    public static final int ptrDrawableStart = 2130970651;
    
    public static final int ptrDrawableTop = 2130970652;
    
    public static final int ptrHeaderBackground = 2130970653;
    
    public static final int ptrHeaderSubTextColor = 2130970654;
    
    public static final int ptrHeaderTextAppearance = 2130970655;
    
    public static final int ptrHeaderTextColor = 2130970656;
    
    public static final int ptrInitRefreshing = 2130970657;
    
    public static final int ptrListViewExtrasEnabled = 2130970658;
    
    public static final int ptrMode = 2130970659;
    
    public static final int ptrOverScroll = 2130970660;
    
    public static final int ptrRefreshableViewBackground = 2130970661;
    
    public static final int ptrRotateDrawableWhilePulling = 2130970662;
    
    public static final int ptrScrollingWhileRefreshingEnabled = 2130970663;
    
    public static final int ptrShowIndicator = 2130970664;
    
    public static final int ptrSubHeaderTextAppearance = 2130970665;
    
    public static final int pullType = 2130970666;
    
    public static final int pv_animator_duration = 2130970667;
    
    public static final int pv_color = 2130970668;
    
    public static final int pv_color_point_padding = 2130970669;
    
    public static final int pv_initial_size_radius = 2130970670;
    
    public static final int quantizeMotionInterpolator = 2130970671;
    
    public static final int quantizeMotionPhase = 2130970672;
    
    public static final int quantizeMotionSteps = 2130970673;
    
    public static final int queryBackground = 2130970674;
    
    public static final int queryHint = 2130970675;
    
    public static final int queryPatterns = 2130970676;
    
    public static final int questionIconVisible = 2130970677;
    
    /**
     * radioButtonStyle holds 2130970679, two above questionIconVisible at 2130970677.
     */
    public static final int radioButtonStyle = 2130970679;
    
    public static final int radius = 2130970680;
    
    public static final int rangeFillColor = 2130970681;
    
    public static final int ratingBarStyle = 2130970682;
    
    public static final int ratingBarStyleIndicator = 2130970683;
    
    public static final int ratingBarStyleSmall = 2130970684;
    
    public static final int rb_color = 2130970685;
    
    public static final int rb_duration = 2130970686;
    
    public static final int rb_radius = 2130970687;
    
    public static final int rb_rippleAmount = 2130970688;
    
    public static final int rb_scale = 2130970689;
    
    public static final int rb_strokeWidth = 2130970690;
    
    public static final int rb_type = 2130970691;
    
    /**
     * The rd_ fields take 23 consecutive values, 2130970692 through 2130970714.
     */
    public static final int rd_backgroundAnimDuration = 2130970692;
    
    public static final int rd_backgroundColor = 2130970693;
    
    public static final int rd_bottomLeftCornerRadius = 2130970694;
    
    public static final int rd_bottomPadding = 2130970695;
    
    public static final int rd_bottomRightCornerRadius = 2130970696;
    
    public static final int rd_cornerRadius = 2130970697;
    
    public static final int rd_delayClick = 2130970698;
    
    public static final int rd_delayRipple = 2130970699;
    
    public static final int rd_enable = 2130970700;
    
    public static final int rd_inInterpolator = 2130970701;
    
    public static final int rd_leftPadding = 2130970702;
    
    public static final int rd_maskType = 2130970703;
    
    public static final int rd_maxRippleRadius = 2130970704;
    
    public static final int rd_outInterpolator = 2130970705;
    
    public static final int rd_padding = 2130970706;
    
    public static final int rd_rightPadding = 2130970707;
    
    public static final int rd_rippleAnimDuration = 2130970708;
    
    public static final int rd_rippleColor = 2130970709;
    
    public static final int rd_rippleType = 2130970710;
    
    public static final int rd_style = 2130970711;
    
    public static final int rd_topLeftCornerRadius = 2130970712;
    
    public static final int rd_topPadding = 2130970713;
    
    public static final int rd_topRightCornerRadius = 2130970714;
    
    public static final int reactiveGuide_animateChange = 2130970715;
    
    public static final int reactiveGuide_applyToAllConstraintSets = 2130970716;
    
    public static final int reactiveGuide_applyToConstraintSet = 2130970717;
    
    public static final int reactiveGuide_valueId = 2130970718;
    
    public static final int recordAreaColor = 2130970719;
    
    public static final int recordAreaHeight = 2130970720;
    
    public static final int recordAreaMarginBottom = 2130970721;
    
    public static final int recordAreaMarginTop = 2130970722;
    
    public static final int recordDays = 2130970723;
    
    public static final int recyclerViewStyle = 2130970724;
    
    public static final int refreshContentDescription = 2130970725;
    
    public static final int refreshEnabled = 2130970726;
    
    public static final int refreshFinalMoveOffset = 2130970727;
    
    public static final int refreshFinishContentDescription = 2130970728;
    
    public static final int refreshHeaderLayout = 2130970729;
    
    public static final int region_heightLessThan = 2130970730;
    
    public static final int region_heightMoreThan = 2130970731;
    
    public static final int region_widthLessThan = 2130970732;
    
    public static final int region_widthMoreThan = 2130970733;
    
    public static final int removeEmbeddedFabElevation = 2130970734;
    
    public static final int repeat_toggle_modes = 2130970735;
    
    public static final int resize_mode = 2130970736;
    
    public static final int reverseLayout = 2130970737;
    
    public static final int rightAlpha = 2130970738;
    
    public static final int rightAnnotation = 2130970739;
    
    public static final int rightAnnotationVisibility = 2130970740;
    
    public static final int rightArrowDrawable = 2130970741;
    
    public static final int rightArrowImage = 2130970742;
    
    public static final int rightEnabled = 2130970743;
    
    public static final int rightImg = 2130970744;
    
    public static final int rightImgVisible = 2130970745;
    
    public static final int rightText = 2130970746;
    
    public static final int rightVisible = 2130970747;
    
    public static final int right_arrow_visible = 2130970748;
    
    public static final int ringEventAreaColor = 2130970749;
    
    public static final int ringWidth = 2130970750;
    
    public static final int ring_width = 2130970751;
    
    public static final int rippleColor = 2130970752;
    
    public static final int rippleNums = 2130970753;
    
    /**
     * The riv_ fields take 12 consecutive values, 2130970754 through 2130970765.
     */
    public static final int riv_border_color = 2130970754;
    
    public static final int riv_border_width = 2130970755;
    
    public static final int riv_corner_radius = 2130970756;
    
    public static final int riv_corner_radius_bottom_left = 2130970757;
    
    public static final int riv_corner_radius_bottom_right = 2130970758;
    
    public static final int riv_corner_radius_top_left = 2130970759;
    
    public static final int riv_corner_radius_top_right = 2130970760;
    
    public static final int riv_mutate_background = 2130970761;
    
    public static final int riv_oval = 2130970762;
    
    public static final int riv_tile_mode = 2130970763;
    
    public static final int riv_tile_mode_x = 2130970764;
    
    public static final int riv_tile_mode_y = 2130970765;
    
    public static final int rls_divider = 2130970766;
    
    public static final int rotationCenterId = 2130970767;
    
    public static final int round = 2130970768;
    
    public static final int roundPercent = 2130970769;
    
    public static final int rowSpace = 2130970770;
    
    public static final int rv_alpha = 2130970771;
    
    public static final int rv_centered = 2130970772;
    
    public static final int rv_color = 2130970773;
    
    public static final int rv_framerate = 2130970774;
    
    public static final int rv_rippleDuration = 2130970775;
    
    public static final int rv_ripplePadding = 2130970776;
    
    public static final int rv_type = 2130970777;
    
    public static final int rv_zoom = 2130970778;
    
    public static final int rv_zoomDuration = 2130970779;
    
    public static final int rv_zoomScale = 2130970780;
    
    public static final int rvp_flingFactor = 2130970781;
    
    public static final int rvp_singlePageFling = 2130970782;
    
    public static final int rvp_triggerOffset = 2130970783;
    
    public static final int sDayColor = 2130970784;
    
    public static final int sInterceptTouch = 2130970785;
    
    public static final int sInvalidDayColor = 2130970786;
    
    public static final int sOnlyMarkClick = 2130970787;
    
    public static final int sWeedayColor = 2130970788;
    
    public static final int sWeekendColor = 2130970789;
    
    public static final int saturation = 2130970790;
    
    public static final int saturdaySelected = 2130970791;
    
    public static final int saturdayText = 2130970792;
    
    public static final int savePasswordEnable = 2130970793;
    
    public static final int sb_background = 2130970794;
    
    public static final int sb_shadow_color_normal = 2130970795;
    
    public static final int sb_shadow_color_pressed = 2130970796;
    
    public static final int sb_shadow_corner_radius = 2130970797;
    
    public static final int sb_shadow_radius = 2130970798;
    
    public static final int scale = 2130970799;
    
    public static final int scaleFromTextSize = 2130970800;
    
    public static final int scaleMarkColor = 2130970801;
    
    public static final int scaleMarkHeight = 2130970802;
    
    public static final int scaleMarkMinorColor = 2130970803;
    
    public static final int scaleMarkWidth = 2130970804;
    
    public static final int scaleTextColor = 2130970805;
    
    public static final int scaleTextLineMode = 2130970806;
    
    public static final int scaleTextMarginTop = 2130970807;
    
    public static final int scaleTextSize = 2130970808;
    
    public static final int scheduleAlwaysDescText = 2130970809;
    
    public static final int scheme_lunar_text_color = 2130970810;
    
    public static final int scheme_month_text_color = 2130970811;
    
    public static final int scheme_text = 2130970812;
    
    public static final int scheme_text_color = 2130970813;
    
    public static final int scheme_theme_color = 2130970814;
    
    public static final int scopeUris = 2130970815;

// Attribute resource identifiers.
    public static final int scrimAnimationDuration = 2130970816;

    public static final int scrimBackground = 2130970817;

    public static final int scrimVisibleHeightTrigger = 2130970818;

    public static final int scrubber_color = 2130970819;

    public static final int scrubber_disabled_size = 2130970820;

    public static final int scrubber_dragged_size = 2130970821;

    public static final int scrubber_drawable = 2130970822;

    public static final int scrubber_enabled_size = 2130970823;

    public static final int searchBackIcon = 2130970824;

    public static final int searchBackground = 2130970825;

    public static final int searchBarStyle = 2130970826;

    public static final int searchCloseIcon = 2130970827;

    public static final int searchEmptyIcon = 2130970828;

    public static final int searchEmptyText = 2130970829;

    public static final int searchHintIcon = 2130970830;

    public static final int searchIcon = 2130970831;

    public static final int searchPrefixText = 2130970832;

    public static final int searchSuggestionBackground = 2130970833;

    public static final int searchSuggestionIcon = 2130970834;

    public static final int searchViewBackDescRes = 2130970835;

    public static final int searchViewBackIcon = 2130970836;

    public static final int searchViewBackground = 2130970837;

    public static final int searchViewClearDescRes = 2130970838;

    public static final int searchViewCloseIcon = 2130970839;

    public static final int searchViewEmptyActionText = 2130970840;

    public static final int searchViewEmptyIcon = 2130970841;

    public static final int searchViewEmptyText = 2130970842;

    public static final int searchViewIcon = 2130970843;

    public static final int searchViewStyle = 2130970844;

    public static final int searchViewSuggestionBackground = 2130970845;

    public static final int searchViewTintBackground = 2130970846;

    public static final int searchVoiceIcon = 2130970847;

    public static final int secondaryActivityAction = 2130970848;

    public static final int secondaryActivityName = 2130970849;

    public static final int seekBarStyle = 2130970850;

    public static final int seekbar_id = 2130970851;

    public static final int select_mode = 2130970852;

    public static final int select_mode_image = 2130970853;

    public static final int select_mode_text = 2130970854;

    public static final int select_mode_title = 2130970855;

    public static final int selectableItemBackground = 2130970856;

    public static final int selectableItemBackgroundBorderless = 2130970857;

    public static final int selectedBold = 2130970858;

    public static final int selectedColor = 2130970859;

    public static final int selectedTextColor = 2130970860;

    public static final int selected_lunar_text_color = 2130970861;

    public static final int selected_text_color = 2130970862;

    public static final int selected_theme_color = 2130970863;

    public static final int selectionRequired = 2130970864;

    public static final int selectorDrawable = 2130970865;

    public static final int selectorEnabled = 2130970866;

    public static final int selectorSize = 2130970867;

    public static final int setIndexBarColor = 2130970868;

    public static final int setIndexBarColorRes = 2130970869;

    public static final int setIndexBarCornerRadius = 2130970870;

    public static final int setIndexBarHighlightTextColor = 2130970871;

    public static final int setIndexBarHighlightTextColorRes = 2130970872;

    public static final int setIndexBarTextColor = 2130970873;

    public static final int setIndexBarTextColorRes = 2130970874;

    public static final int setIndexBarTransparentValue = 2130970875;

    public static final int setIndexTextSize = 2130970876;

    public static final int setIndexbarMargin = 2130970877;

    public static final int setIndexbarWidth = 2130970878;

    public static final int setPreviewPadding = 2130970879;

    public static final int set_title = 2130970880;

    public static final int set_title_info = 2130970881;

    public static final int set_title_text_color = 2130970882;

    public static final int setsTag = 2130970883;

    public static final int shadow = 2130970884;

    public static final int shadowColor = 2130970885;

    public static final int shadowDrawable = 2130970886;

    public static final int shadowSpace = 2130970887;

    public static final int shadowWidth = 2130970888;

    public static final int shapeAppearance = 2130970889;

    public static final int shapeAppearanceCornerExtraLarge = 2130970890;

    public static final int shapeAppearanceCornerExtraSmall = 2130970891;

    public static final int shapeAppearanceCornerLarge = 2130970892;

    public static final int shapeAppearanceCornerMedium = 2130970893;

    public static final int shapeAppearanceCornerSmall = 2130970894;

    public static final int shapeAppearanceLargeComponent = 2130970895;

    public static final int shapeAppearanceMediumComponent = 2130970896;

    public static final int shapeAppearanceOverlay = 2130970897;

    public static final int shapeAppearanceSmallComponent = 2130970898;

    public static final int shapeCornerFamily = 2130970899;

    public static final int shortcutMatchRequired = 2130970900;

    public static final int shouldRemoveExpandedCorners = 2130970901;

    public static final int showAnimationBehavior = 2130970902;

    public static final int showAsAction = 2130970903;

    public static final int showChildProtectionOnBottom = 2130970904;

    public static final int showCurrentTempText = 2130970905;

    public static final int showDelay = 2130970906;

    public static final int showDivider = 2130970907;

    public static final int showDividerHorizontal = 2130970908;

    public static final int showDividerVertical = 2130970909;

    public static final int showDividers = 2130970910;

    public static final int showHeatingToText = 2130970911;

    public static final int showMotionSpec = 2130970912;

    public static final int showPaths = 2130970913;

    public static final int showText = 2130970914;

    public static final int showTitle = 2130970915;

    public static final int showUnderline = 2130970916;

    public static final int showUnderlineHighContrast = 2130970917;

    public static final int show_buffering = 2130970918;

    public static final int show_fastforward_button = 2130970919;

    public static final int show_next_button = 2130970920;

    public static final int show_previous_button = 2130970921;

    public static final int show_rewind_button = 2130970922;

    public static final int show_shuffle_button = 2130970923;

    public static final int show_subtitle_button = 2130970924;

    public static final int show_timeout = 2130970925;

    public static final int show_vr_button = 2130970926;

    public static final int shrinkMotionSpec = 2130970927;

    public static final int shutter_background_color = 2130970928;

    public static final int sideSheetDialogTheme = 2130970929;

    public static final int sideSheetModalStyle = 2130970930;

    public static final int simpleItemLayout = 2130970931;

    public static final int simpleItemSelectedColor = 2130970932;

    public static final int simpleItemSelectedRippleColor = 2130970933;

    public static final int simpleItems = 2130970934;

    public static final int singleChoiceItemLayout = 2130970935;

    public static final int singleLine = 2130970936;

    public static final int singleLineItemStyle = 2130970937;

    public static final int singleSelection = 2130970938;

    public static final int sizePercent = 2130970939;

    public static final int sizeToFit = 2130970940;

    /**
     * sl_auto_apply holds 2130970952, twelve above sizeToFit at 2130970940.
     */
    public static final int sl_auto_apply = 2130970952;

    public static final int sl_cornerRadius = 2130970953;

    public static final int sl_dx = 2130970954;

    public static final int sl_dy = 2130970955;

    public static final int sl_shadowColor = 2130970956;

    public static final int sl_shadowRadius = 2130970957;

    public static final int sl_shadow_color = 2130970958;

    public static final int sl_shadow_corner_radius = 2130970959;

    public static final int sl_shadow_dx = 2130970960;

    public static final int sl_shadow_dy = 2130970961;

    public static final int sl_shadow_radius = 2130970962;

    public static final int sl_shadow_side = 2130970963;

    public static final int slideMenuMode = 2130970964;

    public static final int sliderStyle = 2130970965;

    public static final int snackbarButtonStyle = 2130970966;

    public static final int snackbarStyle = 2130970967;

    public static final int snackbarTextViewStyle = 2130970968;

    public static final int snap = 2130970969;

    public static final int solid_color = 2130970970;

    public static final int soundAreaColor = 2130970971;

    public static final int sp_line_color = 2130970972;

    public static final int sp_line_width = 2130970973;

    public static final int sp_point_color = 2130970974;

    public static final int sp_point_radius = 2130970975;

    public static final int space = 2130970976;

    public static final int spanCount = 2130970977;

    public static final int specialSymbolText = 2130970978;

    public static final int speradius = 2130970979;

    public static final int spinBars = 2130970980;

    public static final int spinnerDropDownItemStyle = 2130970981;

    public static final int spinnerStyle = 2130970982;

    /**
     * splitLayoutDirection holds 2130970984, two above spinnerStyle at 2130970982.
     */
    public static final int splitLayoutDirection = 2130970984;

    public static final int splitMinSmallestWidth = 2130970985;

    public static final int splitMinWidth = 2130970986;

    public static final int splitRatio = 2130970987;

    public static final int splitTrack = 2130970988;

    public static final int splv_cutout_radius = 2130970989;

    public static final int springBoundary = 2130970990;

    public static final int springDamping = 2130970991;

    public static final int springMass = 2130970992;

    public static final int springStiffness = 2130970993;

    public static final int springStopThreshold = 2130970994;

    public static final int spv_type = 2130970995;

    /**
     * srcCompat holds 2130970997, two above spv_type at 2130970995.
     */
    public static final int srcCompat = 2130970997;

    public static final int srcHighContrast = 2130970998;

    /**
     * The srl fields take 60 consecutive values, 2130970999 through 2130971058.
     */
    public static final int srlAccentColor = 2130970999;

    public static final int srlClassicsSpinnerStyle = 2130971000;

    public static final int srlDisableContentWhenLoading = 2130971001;

    public static final int srlDisableContentWhenRefresh = 2130971002;

    public static final int srlDragRate = 2130971003;

    public static final int srlDrawableArrow = 2130971004;

    public static final int srlDrawableArrowSize = 2130971005;

    public static final int srlDrawableMarginRight = 2130971006;

    public static final int srlDrawableProgress = 2130971007;

    public static final int srlDrawableProgressSize = 2130971008;

    public static final int srlDrawableSize = 2130971009;

    public static final int srlEnableAutoLoadMore = 2130971010;

    public static final int srlEnableClipFooterWhenFixedBehind = 2130971011;

    public static final int srlEnableClipHeaderWhenFixedBehind = 2130971012;

    public static final int srlEnableFooterFollowWhenLoadFinished = 2130971013;

    public static final int srlEnableFooterFollowWhenNoMoreData = 2130971014;

    public static final int srlEnableFooterTranslationContent = 2130971015;

    public static final int srlEnableHeaderTranslationContent = 2130971016;

    public static final int srlEnableHorizontalDrag = 2130971017;

    public static final int srlEnableLoadMore = 2130971018;

    public static final int srlEnableLoadMoreWhenContentNotFull = 2130971019;

    public static final int srlEnableNestedScrolling = 2130971020;

    public static final int srlEnableOverScrollBounce = 2130971021;

    public static final int srlEnableOverScrollDrag = 2130971022;

    public static final int srlEnablePreviewInEditMode = 2130971023;

    public static final int srlEnablePureScrollMode = 2130971024;

    public static final int srlEnableRefresh = 2130971025;

    public static final int srlEnableScrollContentWhenLoaded = 2130971026;

    public static final int srlEnableScrollContentWhenRefreshed = 2130971027;

    public static final int srlFinishDuration = 2130971028;

    public static final int srlFixedFooterViewId = 2130971029;

    public static final int srlFixedHeaderViewId = 2130971030;

    public static final int srlFooterHeight = 2130971031;

    public static final int srlFooterInsetStart = 2130971032;

    public static final int srlFooterMaxDragRate = 2130971033;

    public static final int srlFooterTranslationViewId = 2130971034;

    public static final int srlFooterTriggerRate = 2130971035;

    public static final int srlHeaderHeight = 2130971036;

    public static final int srlHeaderInsetStart = 2130971037;

    public static final int srlHeaderMaxDragRate = 2130971038;

    public static final int srlHeaderTranslationViewId = 2130971039;

    public static final int srlHeaderTriggerRate = 2130971040;

    public static final int srlPrimaryColor = 2130971041;

    public static final int srlReboundDuration = 2130971042;

    public static final int srlScrollableWhenRefreshing = 2130971043;

    public static final int srlShadowColor = 2130971044;

    public static final int srlShadowRadius = 2130971045;

    public static final int srlShowBezierWave = 2130971046;

    public static final int srlStyle = 2130971047;

    public static final int srlTextFailed = 2130971048;

    public static final int srlTextFinish = 2130971049;

    public static final int srlTextLoading = 2130971050;

    public static final int srlTextNothing = 2130971051;

    public static final int srlTextPulling = 2130971052;

    public static final int srlTextRefreshing = 2130971053;

    public static final int srlTextRelease = 2130971054;

    public static final int srlTextSecondary = 2130971055;

    public static final int srlTextSizeTime = 2130971056;

    public static final int srlTextSizeTitle = 2130971057;

    public static final int srlTextUpdate = 2130971058;

    public static final int sstl_customFont = 2130971059;

    public static final int sstl_customFontSelected = 2130971060;

    public static final int sstl_slidingBackground = 2130971061;

    public static final int stackFromEnd = 2130971062;

    public static final int staggered = 2130971063;

    public static final int startAndEndSpace = 2130971064;

    public static final int startDestination = 2130971065;

    public static final int startIconCheckable = 2130971066;

    public static final int startIconContentDescription = 2130971067;

    public static final int startIconDrawable = 2130971068;

    public static final int startIconMinSize = 2130971069;

    public static final int startIconScaleType = 2130971070;

    public static final int startIconTint = 2130971071;

    public static final int startIconTintMode = 2130971072;

    public static final int startOptionIcon = 2130971073;

    public static final int startOptionIconTint = 2130971074;

    public static final int startOptionIconTintMode = 2130971075;

    public static final int startOptionText = 2130971076;

    public static final int startOptionTextAppearance = 2130971077;

    public static final int startOptionTextColor = 2130971078;

    public static final int startPointEnabled = 2130971079;

    public static final int state_above_anchor = 2130971080;

    public static final int state_collapsed = 2130971081;

    public static final int state_collapsible = 2130971082;

    public static final int state_dragged = 2130971083;

    /**
     * A blank final like colorPrimary: the static block gives it 2130971084, the value between
     * state_dragged at 2130971083 and state_indeterminate at 2130971085. It is read from the field
     * at run time and cannot be a switch case label.
     */
    public static final int state_error;

    public static final int state_indeterminate = 2130971085;

    public static final int state_liftable = 2130971086;

    public static final int state_lifted = 2130971087;

    /**
     * A blank final that the static block sets to 2130971088, one above state_lifted at
     * 2130971087.
     */
    public static final int state_progress;

    /**
     * A blank final that the static block sets to 2130971089, one below state_with_icon at
     * 2130971090.
     */
    public static final int state_triggered;

    public static final int state_with_icon = 2130971090;

    public static final int static_led_color = 2130971091;

    public static final int statusBarBackground = 2130971092;

    public static final int statusBarForeground = 2130971093;

    public static final int statusBarScrim = 2130971094;

    public static final int stepNumber = 2130971095;

    public static final int stepNumberBackgroundEnable = 2130971096;

    public static final int stepNumberBackgroundTint = 2130971097;

    public static final int steps = 2130971098;

    public static final int stopBtnSrc = 2130971099;

    public static final int strokeColor = 2130971100;

    public static final int strokeWidth = 2130971101;

    public static final int subMenuArrow = 2130971102;

    public static final int subheaderColor = 2130971103;

    public static final int subheaderInsetEnd = 2130971104;

    public static final int subheaderInsetStart = 2130971105;

    public static final int subheaderTextAppearance = 2130971106;

    public static final int submitBackground = 2130971107;

    public static final int subtitle = 2130971108;

    public static final int subtitleCentered = 2130971109;

    public static final int subtitleTextAppearance = 2130971110;

    public static final int subtitleTextColor = 2130971111;

    public static final int subtitleTextStyle = 2130971112;

    public static final int success_color = 2130971113;

    public static final int suffixText = 2130971114;

    public static final int suffixTextAppearance = 2130971115;

    public static final int suffixTextColor = 2130971116;

    public static final int suggestionRowLayout = 2130971117;

    public static final int summaryText = 2130971118;

    public static final int sundaySelected = 2130971119;

    public static final int sundayText = 2130971120;

    public static final int surface_type = 2130971121;

    public static final int svg = 2130971122;

    public static final int switchMinWidth = 2130971123;

    public static final int switchPadding = 2130971124;

    public static final int switchStyle = 2130971125;

    public static final int switchTextAppearance = 2130971126;

    public static final int swv_items_txt_alignment = 2130971127;

    public static final int swv_value_txt_alignment = 2130971128;

    /**
     * The tab fields take 29 consecutive values, 2130971129 through 2130971157.
     */
    public static final int tabBackground = 2130971129;

    public static final int tabContentStart = 2130971130;

    public static final int tabGravity = 2130971131;

    public static final int tabIconTint = 2130971132;

    public static final int tabIconTintMode = 2130971133;

    public static final int tabIndicator = 2130971134;

    public static final int tabIndicatorAnimationDuration = 2130971135;

    public static final int tabIndicatorAnimationMode = 2130971136;

    public static final int tabIndicatorColor = 2130971137;

    public static final int tabIndicatorFullWidth = 2130971138;

    public static final int tabIndicatorGravity = 2130971139;

    public static final int tabIndicatorHeight = 2130971140;

    public static final int tabInlineLabel = 2130971141;

    public static final int tabMaxWidth = 2130971142;

    public static final int tabMinWidth = 2130971143;

    public static final int tabMode = 2130971144;

    public static final int tabPadding = 2130971145;

    public static final int tabPaddingBottom = 2130971146;

    public static final int tabPaddingEnd = 2130971147;

    public static final int tabPaddingStart = 2130971148;

    public static final int tabPaddingTop = 2130971149;

    public static final int tabRippleColor = 2130971150;

    public static final int tabSecondaryStyle = 2130971151;

    public static final int tabSelectedTextAppearance = 2130971152;

    public static final int tabSelectedTextColor = 2130971153;

    public static final int tabStyle = 2130971154;

    public static final int tabTextAppearance = 2130971155;

    public static final int tabTextColor = 2130971156;

    public static final int tabUnboundedRipple = 2130971157;

    public static final int tapoRefreshButtonStyle = 2130971158;

    public static final int targetId = 2130971159;

    public static final int targetPackage = 2130971160;

    public static final int tbp_nav_icon = 2130971161;

    public static final int tbp_nav_icon_enable_exit_on_click = 2130971162;

    public static final int tbp_title = 2130971163;

    public static final int tbv_nav_action_icon = 2130971164;

    public static final int tbv_nav_action_text = 2130971165;

    public static final int tbv_nav_icon = 2130971166;

    public static final int tbv_nav_icon_enable_exit_on_click = 2130971167;

    public static final int tbv_title = 2130971168;

    public static final int telltales_tailColor = 2130971169;

    public static final int telltales_tailScale = 2130971170;

    public static final int telltales_velocityMode = 2130971171;

    public static final int tempHumidityType = 2130971172;

    public static final int text = 2130971173;

    public static final int textAllCaps = 2130971174;

    /**
     * The textAppearance fields take 38 consecutive values, 2130971175 through 2130971212.
     */
    public static final int textAppearance = 2130971175;

    public static final int textAppearanceBody1 = 2130971176;

    public static final int textAppearanceBody2 = 2130971177;

    public static final int textAppearanceBodyLarge = 2130971178;

    public static final int textAppearanceBodyMedium = 2130971179;

    public static final int textAppearanceBodySmall = 2130971180;

    public static final int textAppearanceButton = 2130971181;

    public static final int textAppearanceCaption = 2130971182;

    public static final int textAppearanceDisplayLarge = 2130971183;

    public static final int textAppearanceDisplayMedium = 2130971184;

    public static final int textAppearanceDisplaySmall = 2130971185;

    public static final int textAppearanceHeadline1 = 2130971186;

    public static final int textAppearanceHeadline2 = 2130971187;

    public static final int textAppearanceHeadline3 = 2130971188;

    public static final int textAppearanceHeadline4 = 2130971189;

    public static final int textAppearanceHeadline5 = 2130971190;

    public static final int textAppearanceHeadline6 = 2130971191;

    public static final int textAppearanceHeadlineLarge = 2130971192;

    public static final int textAppearanceHeadlineMedium = 2130971193;

    public static final int textAppearanceHeadlineSmall = 2130971194;

    public static final int textAppearanceLabelLarge = 2130971195;

    public static final int textAppearanceLabelMedium = 2130971196;

    public static final int textAppearanceLabelSmall = 2130971197;

    public static final int textAppearanceLargePopupMenu = 2130971198;

    public static final int textAppearanceLineHeightEnabled = 2130971199;

    public static final int textAppearanceListItem = 2130971200;

    public static final int textAppearanceListItemSecondary = 2130971201;

    public static final int textAppearanceListItemSmall = 2130971202;

    public static final int textAppearanceOverline = 2130971203;

    public static final int textAppearancePopupMenuHeader = 2130971204;

    public static final int textAppearanceSearchResultSubtitle = 2130971205;

    public static final int textAppearanceSearchResultTitle = 2130971206;

    public static final int textAppearanceSmallPopupMenu = 2130971207;

    public static final int textAppearanceSubtitle1 = 2130971208;

    public static final int textAppearanceSubtitle2 = 2130971209;

    public static final int textAppearanceTitleLarge = 2130971210;

    public static final int textAppearanceTitleMedium = 2130971211;

    public static final int textAppearanceTitleSmall = 2130971212;

    public static final int textBackground = 2130971213;

    public static final int textBackgroundPanX = 2130971214;

    public static final int textBackgroundPanY = 2130971215;

    public static final int textBackgroundRotate = 2130971216;

    public static final int textBackgroundZoom = 2130971217;

    public static final int textColor = 2130971218;

    public static final int textColorAlertDialogListItem = 2130971219;

    public static final int textColorAutoError = 2130971220;

    public static final int textColorHighContrast = 2130971221;

    public static final int textColorHint = 2130971222;

    public static final int textColorLinkVariant = 2130971223;

    public static final int textColorSearchUrl = 2130971224;

    public static final int textEndPadding = 2130971225;

    public static final int textFillColor = 2130971226;

    public static final int textGravity = 2130971227;

    public static final int textInputFilledDenseStyle = 2130971228;

    public static final int textInputFilledExposedDropdownMenuStyle = 2130971229;

    public static final int textInputFilledStyle = 2130971230;

    public static final int textInputLayoutFocusedRectEnabled = 2130971231;

    public static final int textInputOutlinedDenseStyle = 2130971232;

    public static final int textInputOutlinedExposedDropdownMenuStyle = 2130971233;

    public static final int textInputOutlinedStyle = 2130971234;

    public static final int textInputStyle = 2130971235;

    public static final int textLocale = 2130971236;

    public static final int textOutlineColor = 2130971237;

    public static final int textOutlineThickness = 2130971238;

    public static final int textPaddingLeft = 2130971239;

    public static final int textPaddingRight = 2130971240;

    public static final int textPanX = 2130971241;

    public static final int textPanY = 2130971242;

    public static final int textSize = 2130971243;

    public static final int textStartPadding = 2130971244;

    public static final int textStr = 2130971245;

    /**
     * text_color holds 2130971246 and is separate from textColor at 2130971218.
     */
    public static final int text_color = 2130971246;

    public static final int text_content = 2130971247;

    public static final int text_content_size = 2130971248;

    public static final int text_end = 2130971249;

    public static final int text_family = 2130971250;

    public static final int text_holder_height = 2130971251;

    public static final int text_holder_width = 2130971252;

    public static final int text_inverted_color = 2130971253;

    public static final int text_margin = 2130971254;

    public static final int text_mid = 2130971255;

    public static final int text_offset = 2130971256;

    public static final int text_order = 2130971257;

    public static final int text_order_content = 2130971258;

    public static final int text_order_content_color = 2130971259;

    public static final int text_seq = 2130971260;

    public static final int text_seq_total = 2130971261;

    /**
     * text_size holds 2130971262 and is separate from textSize at 2130971243.
     */
    public static final int text_size = 2130971262;

    public static final int text_start = 2130971263;

    public static final int text_str = 2130971264;

    public static final int text_style = 2130971265;

    /**
     * text_typeface holds 2130971267, two above text_style at 2130971265.
     */
    public static final int text_typeface = 2130971267;

    public static final int textureBlurFactor = 2130971268;

    public static final int textureEffect = 2130971269;

    public static final int textureHeight = 2130971270;

    public static final int textureWidth = 2130971271;

/**
 * Static resource attribute ID constants.
 */
    public static final int theme = 2130971272;
    public static final int thickness = 2130971273;
    public static final int threeLineItemStyle = 2130971274;
    public static final int thumbColor = 2130971275;
    public static final int thumbElevation = 2130971276;
    public static final int thumbIcon = 2130971277;
    public static final int thumbIconTint = 2130971278;
    public static final int thumbIconTintMode = 2130971279;
    public static final int thumbRadius = 2130971280;
    public static final int thumbStrokeColor = 2130971281;
    public static final int thumbStrokeWidth = 2130971282;
    public static final int thumbTextPadding = 2130971283;
    public static final int thumbTint = 2130971284;
    public static final int thumbTintMode = 2130971285;
    public static final int thursdaySelected = 2130971286;
    public static final int thursdayText = 2130971287;
    public static final int tickColor = 2130971288;
    public static final int tickColorActive = 2130971289;
    public static final int tickColorInactive = 2130971290;
    public static final int tickMark = 2130971291;
    public static final int tickMarkTint = 2130971292;
    public static final int tickMarkTintMode = 2130971293;
    public static final int tickRadiusActive = 2130971294;
    public static final int tickRadiusInactive = 2130971295;
    public static final int tickVisible = 2130971296;
    /**
     * timeEndText holds 2130971298, two above tickVisible at 2130971296.
     */
    public static final int timeEndText = 2130971298;
    public static final int timeIcon = 2130971299;
    public static final int timeLineColor = 2130971300;
    public static final int timePeriodViewStyle = 2130971301;
    public static final int timePickerViewStyle = 2130971302;
    public static final int timePointColor = 2130971303;
    public static final int timePointLine = 2130971304;
    public static final int timePointMarginTop = 2130971305;
    public static final int timePointTop = 2130971306;
    public static final int timeStartText = 2130971307;
    public static final int time_bar_min_update_interval = 2130971308;
    public static final int tint = 2130971309;
    public static final int tintColor = 2130971310;
    public static final int tintHighlightDrawable = 2130971311;
    public static final int tintMode = 2130971312;
    public static final int tintNavigationIcon = 2130971313;
    public static final int tip_circle_color = 2130971314;
    public static final int tip_line_color = 2130971315;
    public static final int tip_line_width = 2130971316;
    public static final int tip_type = 2130971317;
    public static final int tipsBarBackground = 2130971318;
    public static final int tipsBarCloseOneTime = 2130971319;
    public static final int title = 2130971320;
    public static final int titleCentered = 2130971321;
    public static final int titleCollapseMode = 2130971322;
    public static final int titleEnabled = 2130971323;
    public static final int titleHint = 2130971324;
    public static final int titleMargin = 2130971325;
    public static final int titleMarginBottom = 2130971326;
    public static final int titleMarginEnd = 2130971327;
    public static final int titleMarginStart = 2130971328;
    public static final int titleMarginTop = 2130971329;
    public static final int titleMargins = 2130971330;
    public static final int titlePadding = 2130971331;
    public static final int titlePositionInterpolator = 2130971332;
    public static final int titleTextAppearance = 2130971333;
    public static final int titleTextColor = 2130971334;
    public static final int titleTextEllipsize = 2130971335;
    public static final int titleTextStyle = 2130971336;
    public static final int title_image = 2130971337;
    public static final int title_text = 2130971338;
    public static final int title_view_id = 2130971339;
    public static final int toastDialogStyle = 2130971340;
    public static final int toastStyle = 2130971341;
    public static final int toggleCheckedStateOnClick = 2130971342;
    public static final int toolBarTitle = 2130971343;
    public static final int toolbarId = 2130971344;
    public static final int toolbarNavigationButtonStyle = 2130971345;
    public static final int toolbarStyle = 2130971346;
    public static final int toolbarSurfaceStyle = 2130971347;
    public static final int toolbarTextAppearance = 2130971348;
    public static final int tooltipForegroundColor = 2130971349;
    public static final int tooltipFrameBackground = 2130971350;
    public static final int tooltipStyle = 2130971351;
    public static final int tooltipText = 2130971352;
    public static final int topBarStyle = 2130971353;
    public static final int topBottomTextColor = 2130971354;
    public static final int topInsetScrimEnabled = 2130971355;
    public static final int topPadding = 2130971356;
    public static final int touchAnchorId = 2130971357;
    public static final int touchAnchorSide = 2130971358;
    public static final int touchModeAbove = 2130971359;
    public static final int touchModeBehind = 2130971360;
    public static final int touchRegionId = 2130971361;
    public static final int touch_target_height = 2130971362;
    public static final int tp_default_color = 2130971363;
    public static final int tp_end_color = 2130971364;
    public static final int tp_headerBackground = 2130971365;
    public static final int tp_lv_centerTextColor = 2130971366;
    public static final int tp_lv_dividerTextColor = 2130971367;
    public static final int tp_lv_initialPosition = 2130971368;
    public static final int tp_lv_isLoop = 2130971369;
    public static final int tp_lv_itemsVisibleCount = 2130971370;
    public static final int tp_lv_lineSpace = 2130971371;
    public static final int tp_lv_outerTextColor = 2130971372;
    public static final int tp_lv_scaleX = 2130971373;
    public static final int tp_lv_textSize = 2130971374;
    public static final int tp_middle_color = 2130971375;
    public static final int tp_mode = 2130971376;
    public static final int tp_percent = 2130971377;
    public static final int tp_seekbar_enable = 2130971378;
    public static final int tp_seekbar_icon_colorable = 2130971379;
    public static final int tp_seekbar_left = 2130971380;
    public static final int tp_seekbar_left_icon_padding = 2130971381;
    public static final int tp_seekbar_primmary_color = 2130971382;
    public static final int tp_seekbar_right = 2130971383;
    public static final int tp_seekbar_secondary_color = 2130971384;
    public static final int tp_start_color = 2130971385;
    public static final int tp_strokeColor = 2130971386;
    public static final int tp_strokeWidth = 2130971387;
    public static final int tp_stroke_width = 2130971388;
    public static final int tpc_default_color = 2130971389;
    public static final int tpc_end_color = 2130971390;
    public static final int tpc_middle_color = 2130971391;
    public static final int tpc_percent = 2130971392;
    public static final int tpc_start_color = 2130971393;
    public static final int tpc_stroke_width = 2130971394;
    /**
     * The tpv_ fields take 49 consecutive values, 2130971395 through 2130971443.
     */
    public static final int tpv_amPmLeftText = 2130971395;
    public static final int tpv_amPmRightText = 2130971396;
    public static final int tpv_amPmWeight = 2130971397;
    public static final int tpv_curtainColor = 2130971398;
    public static final int tpv_curtainColorPrimary = 2130971399;
    public static final int tpv_curtainCornerSize = 2130971400;
    public static final int tpv_curved = 2130971401;
    public static final int tpv_curvedArcDirection = 2130971402;
    public static final int tpv_curvedArcDirectionFactor = 2130971403;
    public static final int tpv_cyclic = 2130971404;
    public static final int tpv_dividerColor = 2130971405;
    public static final int tpv_dividerHeight = 2130971406;
    public static final int tpv_dividerOffsetY = 2130971407;
    public static final int tpv_dividerPadding = 2130971408;
    public static final int tpv_dividerType = 2130971409;
    public static final int tpv_hourLeftText = 2130971410;
    public static final int tpv_hourRightText = 2130971411;
    public static final int tpv_hourWeight = 2130971412;
    public static final int tpv_is24Hour = 2130971413;
    public static final int tpv_leftTextColor = 2130971414;
    public static final int tpv_leftTextGravity = 2130971415;
    public static final int tpv_leftTextMarginRight = 2130971416;
    public static final int tpv_leftTextSize = 2130971417;
    public static final int tpv_lineSpacing = 2130971418;
    public static final int tpv_minuteLeftText = 2130971419;
    public static final int tpv_minuteRightText = 2130971420;
    public static final int tpv_minuteWeight = 2130971421;
    public static final int tpv_normalTextColor = 2130971422;
    public static final int tpv_refractRatio = 2130971423;
    public static final int tpv_rightTextColor = 2130971424;
    public static final int tpv_rightTextGravity = 2130971425;
    public static final int tpv_rightTextMarginLeft = 2130971426;
    public static final int tpv_rightTextSize = 2130971427;
    public static final int tpv_secondLeftText = 2130971428;
    public static final int tpv_secondRightText = 2130971429;
    public static final int tpv_secondWeight = 2130971430;
    public static final int tpv_selectedTextColor = 2130971431;
    public static final int tpv_showCurtain = 2130971432;
    public static final int tpv_showDivider = 2130971433;
    public static final int tpv_showHour = 2130971434;
    public static final int tpv_showMinute = 2130971435;
    public static final int tpv_showSecond = 2130971436;
    public static final int tpv_textAlign = 2130971437;
    public static final int tpv_textPadding = 2130971438;
    public static final int tpv_textPaddingLeft = 2130971439;
    public static final int tpv_textPaddingRight = 2130971440;
    public static final int tpv_textSize = 2130971441;
    public static final int tpv_visibleItems = 2130971442;
    public static final int tpv_widthWeightMode = 2130971443;
    /**
     * The tpwv_ fields take 8 consecutive values, 2130971444 through 2130971451.
     */
    public static final int tpwv_curtainColorPrimary = 2130971444;
    public static final int tpwv_curtainCornerSize = 2130971445;
    public static final int tpwv_hourFirstText = 2130971446;
    public static final int tpwv_hourRightText = 2130971447;
    public static final int tpwv_minuteFirstText = 2130971448;
    public static final int tpwv_minuteRightText = 2130971449;
    public static final int tpwv_textPaddingLeft = 2130971450;
    public static final int tpwv_textPaddingRight = 2130971451;
    public static final int track = 2130971452;
    public static final int trackColor = 2130971453;
    public static final int trackColorActive = 2130971454;
    public static final int trackColorInactive = 2130971455;
    public static final int trackCornerRadius = 2130971456;
    public static final int trackDecoration = 2130971457;
    public static final int trackDecorationTint = 2130971458;
    public static final int trackDecorationTintMode = 2130971459;
    public static final int trackHeight = 2130971460;
    public static final int trackThickness = 2130971461;
    public static final int trackTint = 2130971462;
    public static final int trackTintMode = 2130971463;
    public static final int transformPivotTarget = 2130971464;
    public static final int transitionDisable = 2130971465;
    public static final int transitionEasing = 2130971466;
    public static final int transitionFlags = 2130971467;
    public static final int transitionPathRotate = 2130971468;
    public static final int transitionShapeAppearance = 2130971469;
    public static final int triangle_color = 2130971470;
    public static final int triangle_mode = 2130971471;
    public static final int triggerId = 2130971472;
    public static final int triggerReceiver = 2130971473;
    public static final int triggerSlack = 2130971474;
    public static final int tt_border_color = 2130971475;
    public static final int tt_tag_style = 2130971476;
    public static final int ttcIndex = 2130971477;
    public static final int tuesdaySelected = 2130971478;
    public static final int tuesdayText = 2130971479;
    public static final int tv_fontFamily = 2130971480;
    public static final int twoLineItemStyle = 2130971481;
    public static final int type = 2130971482;
    /**
     * umanoAnchorPoint holds 2130971491, nine above type at 2130971482; the umano fields then take
     * 12 consecutive values through 2130971502.
     */
    public static final int umanoAnchorPoint = 2130971491;
    public static final int umanoClipPanel = 2130971492;
    public static final int umanoDragView = 2130971493;
    public static final int umanoFadeColor = 2130971494;
    public static final int umanoFlingVelocity = 2130971495;
    public static final int umanoInitialState = 2130971496;
    public static final int umanoOverlay = 2130971497;
    public static final int umanoPanelHeight = 2130971498;
    public static final int umanoParallaxOffset = 2130971499;
    public static final int umanoScrollInterpolator = 2130971500;
    public static final int umanoScrollableView = 2130971501;
    public static final int umanoShadowHeight = 2130971502;
    public static final int unSelectedDateTextColor = 2130971503;
    public static final int unSelectedTodayTextColor = 2130971504;
    public static final int unplayed_color = 2130971505;
    public static final int unselectedColor = 2130971506;
    public static final int unselectedTextColor = 2130971507;
    public static final int unselectedTodayBackground = 2130971508;
    public static final int upDuration = 2130971509;
    public static final int uppercaseLetterText = 2130971510;
    public static final int uri = 2130971511;
    public static final int useCompatPadding = 2130971512;
    public static final int useDrawerArrowDrawable = 2130971513;
    public static final int useMaterialThemeColors = 2130971514;
    public static final int useStickyBackground = 2130971515;
    /**
     * use_artwork holds 2130971517, two above useStickyBackground at 2130971515.
     */
    public static final int use_artwork = 2130971517;
    public static final int use_controller = 2130971518;
    public static final int use_video_summary_player_control = 2130971519;
    public static final int userBehaviorAreaColor = 2130971520;
    public static final int values = 2130971521;
    public static final int verticalOffset = 2130971522;
    public static final int verticalOffsetWithText = 2130971523;
    public static final int verticalSpacing = 2130971524;
    public static final int viewAbove = 2130971525;
    public static final int viewBehind = 2130971526;
    public static final int viewInflaterClass = 2130971527;
    public static final int viewTransitionMode = 2130971528;
    public static final int viewTransitionOnCross = 2130971529;
    public static final int viewTransitionOnNegativeCross = 2130971530;
    public static final int viewTransitionOnPositiveCross = 2130971531;
    public static final int visibilityMode = 2130971532;
    public static final int visibleProgress = 2130971533;
    public static final int voiceIcon = 2130971534;
    public static final int vpiCirclePageIndicatorStyle = 2130971535;
    public static final int vpiIconPageIndicatorStyle = 2130971536;
    public static final int vpiLinePageIndicatorStyle = 2130971537;
    public static final int vpiTabPageIndicatorStyle = 2130971538;
    public static final int vpiTitlePageIndicatorStyle = 2130971539;
    public static final int vpiUnderlinePageIndicatorStyle = 2130971540;
    /**
     * The vpl_ fields take 11 consecutive values, 2130971541 through 2130971551.
     */
    public static final int vpl_disable_touch_event = 2130971541;
    public static final int vpl_frame_color = 2130971542;
    public static final int vpl_frame_selected_color = 2130971543;
    public static final int vpl_frame_stroke_weight = 2130971544;
    public static final int vpl_handle_size = 2130971545;
    public static final int vpl_initial_frame_scale = 2130971546;
    public static final int vpl_initial_frame_size = 2130971547;
    public static final int vpl_min_frame_size = 2130971548;
    public static final int vpl_overlay_color = 2130971549;
    public static final int vpl_touch_padding = 2130971550;
    public static final int vpl_white_handle_shadows = 2130971551;
    public static final int warmth = 2130971552;
    public static final int wave1Amplitude = 2130971553;
    public static final int wave1ColorEnd = 2130971554;
    public static final int wave1ColorStart = 2130971555;
    public static final int wave1Cycle = 2130971556;
    public static final int wave1Direction = 2130971557;
    public static final int wave2Amplitude = 2130971558;
    public static final int wave2ColorEnd = 2130971559;
    public static final int wave2ColorStart = 2130971560;
    public static final int wave2Cycle = 2130971561;
    public static final int wave2Direction = 2130971562;
    public static final int waveDecay = 2130971563;
    public static final int waveMaxProgress = 2130971564;
    public static final int waveOffset = 2130971565;
    public static final int wavePeriod = 2130971566;
    public static final int wavePhase = 2130971567;
    public static final int waveProgress = 2130971568;
    public static final int waveProgressSize = 2130971569;
    public static final int waveShape = 2130971570;
    public static final int waveVariesBy = 2130971571;
    public static final int wednesdaySelected = 2130971572;
    public static final int wednesdayText = 2130971573;
    public static final int weekFirstDay = 2130971574;
    public static final int week_background = 2130971575;
    public static final int week_bar_height = 2130971576;
    public static final int week_bar_view = 2130971577;
    public static final int week_line_background = 2130971578;
    public static final int week_line_margin = 2130971579;
    public static final int week_start_with = 2130971580;
    public static final int week_text_color = 2130971581;
    public static final int week_text_size = 2130971582;
    public static final int week_view = 2130971583;
    public static final int week_view_scrollable = 2130971584;
    public static final int weekdayPickerViewStyle = 2130971585;
    /**
     * The wheel_ fields take 31 consecutive values, 2130971586 through 2130971616.
     */
    public static final int wheel_atmospheric = 2130971586;
    public static final int wheel_curtain = 2130971587;
    public static final int wheel_curtain_color = 2130971588;
    public static final int wheel_curved = 2130971589;
    public static final int wheel_cyclic = 2130971590;
    public static final int wheel_data = 2130971591;
    public static final int wheel_direction = 2130971592;
    public static final int wheel_divider_color = 2130971593;
    public static final int wheel_divider_height = 2130971594;
    public static final int wheel_font_path = 2130971595;
    public static final int wheel_has_divider = 2130971596;
    public static final int wheel_indicator = 2130971597;
    public static final int wheel_indicator_color = 2130971598;
    public static final int wheel_indicator_size = 2130971599;
    public static final int wheel_item_align = 2130971600;
    public static final int wheel_item_count = 2130971601;
    public static final int wheel_item_index = 2130971602;
    public static final int wheel_item_same_size = 2130971603;
    public static final int wheel_item_space = 2130971604;
    public static final int wheel_item_text_color = 2130971605;
    public static final int wheel_item_text_size = 2130971606;
    public static final int wheel_maximum_width_text = 2130971607;
    public static final int wheel_maximum_width_text_position = 2130971608;
    public static final int wheel_same_width = 2130971609;
    public static final int wheel_selected_item_position = 2130971610;
    public static final int wheel_selected_item_text_color = 2130971611;
    public static final int wheel_style = 2130971612;
    public static final int wheel_text_color = 2130971613;
    public static final int wheel_text_color_current = 2130971614;
    public static final int wheel_text_size = 2130971615;
    public static final int wheel_visible_item_count = 2130971616;
    public static final int windowActionBar = 2130971617;
    public static final int windowActionBarOverlay = 2130971618;
    public static final int windowActionModeOverlay = 2130971619;
    public static final int windowFixedHeightMajor = 2130971620;
    public static final int windowFixedHeightMinor = 2130971621;
    public static final int windowFixedWidthMajor = 2130971622;
    public static final int windowFixedWidthMinor = 2130971623;
    public static final int windowMinWidthMajor = 2130971624;
    public static final int windowMinWidthMinor = 2130971625;
    public static final int windowNoTitle = 2130971626;
    /**
     * wv_autoFitTextSize holds 2130971631, five above windowNoTitle at 2130971626; the wv_ fields
     * then take 66 consecutive values through 2130971696.
     */
    public static final int wv_autoFitTextSize = 2130971631;
    public static final int wv_curtainColor = 2130971632;
    public static final int wv_curtainColorPrimary = 2130971633;
    public static final int wv_curtainCornerBottomLeft = 2130971634;
    public static final int wv_curtainCornerBottomRight = 2130971635;
    public static final int wv_curtainCornerSize = 2130971636;
    public static final int wv_curtainCornerTopLeft = 2130971637;
    public static final int wv_curtainCornerTopRight = 2130971638;
    public static final int wv_curved = 2130971639;
    public static final int wv_curvedArcDirection = 2130971640;
    public static final int wv_curvedArcDirectionFactor = 2130971641;
    public static final int wv_cyclic = 2130971642;
    public static final int wv_dividerColor = 2130971643;
    public static final int wv_dividerHeight = 2130971644;
    public static final int wv_dividerOffsetY = 2130971645;
    public static final int wv_dividerPadding = 2130971646;
    public static final int wv_dividerType = 2130971647;
    public static final int wv_endYear = 2130971648;
    public static final int wv_is24Hour = 2130971649;
    public static final int wv_isShowCurtain = 2130971650;
    public static final int wv_leftText = 2130971651;
    public static final int wv_leftTextColor = 2130971652;
    public static final int wv_leftTextGravity = 2130971653;
    public static final int wv_leftTextMarginRight = 2130971654;
    public static final int wv_leftTextSize = 2130971655;
    public static final int wv_lineSpacing = 2130971656;
    public static final int wv_maxSelectedDay = 2130971657;
    public static final int wv_maxSelectedHour = 2130971658;
    public static final int wv_maxSelectedMinute = 2130971659;
    public static final int wv_maxSelectedMonth = 2130971660;
    public static final int wv_maxSelectedPosition = 2130971661;
    public static final int wv_maxSelectedSecond = 2130971662;
    public static final int wv_maxSelectedYear = 2130971663;
    public static final int wv_minSelectedDay = 2130971664;
    public static final int wv_minSelectedHour = 2130971665;
    public static final int wv_minSelectedMinute = 2130971666;
    public static final int wv_minSelectedMonth = 2130971667;
    public static final int wv_minSelectedPosition = 2130971668;
    public static final int wv_minSelectedSecond = 2130971669;
    public static final int wv_minSelectedYear = 2130971670;
    public static final int wv_minTextSize = 2130971671;
    public static final int wv_month = 2130971672;
    public static final int wv_normalTextColor = 2130971673;
    public static final int wv_refractRatio = 2130971674;
    public static final int wv_rightText = 2130971675;
    public static final int wv_rightTextColor = 2130971676;
    public static final int wv_rightTextGravity = 2130971677;
    public static final int wv_rightTextMarginLeft = 2130971678;
    public static final int wv_rightTextSize = 2130971679;
    public static final int wv_selectedDay = 2130971680;
    public static final int wv_selectedHour = 2130971681;
    public static final int wv_selectedMinute = 2130971682;
    public static final int wv_selectedMonth = 2130971683;
    public static final int wv_selectedPosition = 2130971684;
    public static final int wv_selectedSecond = 2130971685;
    public static final int wv_selectedTextColor = 2130971686;
    public static final int wv_selectedYear = 2130971687;
    public static final int wv_showDivider = 2130971688;
    public static final int wv_startYear = 2130971689;
    public static final int wv_textAlign = 2130971690;
    public static final int wv_textPadding = 2130971691;
    public static final int wv_textPaddingLeft = 2130971692;
    public static final int wv_textPaddingRight = 2130971693;
    public static final int wv_textSize = 2130971694;
    public static final int wv_visibleItems = 2130971695;
    public static final int wv_year = 2130971696;
    public static final int yearSelectedStyle = 2130971697;
    public static final int yearStyle = 2130971698;
    public static final int yearTodayStyle = 2130971699;
    /**
     * The year_view fields take 21 consecutive values, 2130971700 through 2130971720.
     */
    public static final int year_view = 2130971700;
    public static final int year_view_background = 2130971701;
    public static final int year_view_current_day_text_color = 2130971702;
    public static final int year_view_day_text_color = 2130971703;
    public static final int year_view_day_text_size = 2130971704;
    public static final int year_view_month_height = 2130971705;
    public static final int year_view_month_padding_bottom = 2130971706;
    public static final int year_view_month_padding_left = 2130971707;
    public static final int year_view_month_padding_right = 2130971708;
    public static final int year_view_month_padding_top = 2130971709;
    public static final int year_view_month_text_color = 2130971710;
    public static final int year_view_month_text_size = 2130971711;
    public static final int year_view_padding = 2130971712;
    public static final int year_view_padding_left = 2130971713;
    public static final int year_view_padding_right = 2130971714;
    public static final int year_view_scheme_color = 2130971715;
    public static final int year_view_scrollable = 2130971716;
    public static final int year_view_select_text_color = 2130971717;
    public static final int year_view_week_height = 2130971718;
    public static final int year_view_week_text_color = 2130971719;
    /**
     * The highest value in the class, 2130971720, stays below Integer.MAX_VALUE of 2147483647, so
     * every literal here fits in an int without a suffix.
     */
    public static final int year_view_week_text_size = 2130971720;

    static {
        // Runs once when the class is initialized and gives each of the five blank finals its only
        // value. Reading an inline constant does not initialize AttrIds because javac substitutes
        // the number, but reading any of these five does, so this block runs before the first such
        // read. Here circularImageViewStyle gets 2130969045.
        circularImageViewStyle = 2130969045;
        // colorPrimary gets 2130969132, between colorOutlineVariant at 2130969131 and
        // colorPrimaryContainer at 2130969133.
        colorPrimary = 2130969132;
        // state_error gets 2130971084, between state_dragged and state_indeterminate.
        state_error = 2130971084;
        // state_progress gets 2130971088, one above state_lifted.
        state_progress = 2130971088;
        // state_triggered gets 2130971089, one below state_with_icon; once this line runs, all
        // five blank finals hold values that fit the rising sequence of the inline constants.
        state_triggered = 2130971089;
    }
}
