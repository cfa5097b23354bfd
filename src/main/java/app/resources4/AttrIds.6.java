package app.resources4;

// Attribute resource identifiers.
public abstract class AttrIds {

    /**
     * The IDs rise in step with the names' alphabetical order, one per entry, but the sequence has
     * holes. Never derive one ID by adding an offset to another.
     */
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

    /**
     * Last entry before a jump: sizeToFit is 2130970940, but the next field is 2130970952, so
     * eleven values in between have no field here.
     */
    public static final int sizeToFit = 2130970940;

    /**
     * The sl_ group starts after a gap of eleven IDs. sl_cornerRadius and sl_shadow_corner_radius
     * are separate attributes with different IDs, even though their names look alike.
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

    /**
     * The next field skips 2130970983, so splitLayoutDirection is spinnerStyle plus two, not plus
     * one.
     */
    public static final int spinnerStyle = 2130970982;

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

    /**
     * srcCompat that follows skips 2130970996, so the two are two IDs apart.
     */
    public static final int spv_type = 2130970995;

    public static final int srcCompat = 2130970997;

    public static final int srcHighContrast = 2130970998;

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
     * state_error has no initializer, so it is a blank final and not a compile-time constant.
     * Callers read it at run time rather than having the value copied in. It also cannot be a
     * switch case label. Going by its neighbours, it would sit at 2130971084, but that number is
     * not written here.
     */
    public static final int state_error;

    public static final int state_indeterminate = 2130971085;

    public static final int state_liftable = 2130971086;

    public static final int state_lifted = 2130971087;

    /**
     * state_progress is a blank final like state_error. Its value is fixed where it is assigned,
     * not here, and it cannot be used in constant expressions or case labels.
     */
    public static final int state_progress;

    /**
     * state_triggered is another blank final. Treat it like state_error and state_progress when
     * changing how the state_ IDs are read.
     */
    public static final int state_triggered;

    /**
     * The initialized numbering picks up again at 2130971090. The three blank finals above sit
     * between 2130971083 and 2130971090 in name order.
     */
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

    /**
     * strokeColor and strokeWidth have plain camel-case names. Other groups here use prefixed or
     * snake_case names, so look up each attribute by its exact field name.
     */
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

    /**
     * textInputStyle is the base style attribute. The Filled and Outlined variants above are
     * distinct IDs, and setting one does not set another.
     */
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
     * text_color and textColor are two separate attributes with different IDs (2130971246 and
     * 2130971218). The same applies to text_size and textSize, and to text_str and textStr. Pick
     * the field that matches the attribute's exact name.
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

    public static final int text_size = 2130971262;

    public static final int text_start = 2130971263;

    public static final int text_str = 2130971264;

    /**
     * text_typeface below skips 2130971266, so it is text_style plus two.
     */
    public static final int text_style = 2130971265;

    public static final int text_typeface = 2130971267;

    public static final int textureBlurFactor = 2130971268;

    public static final int textureEffect = 2130971269;

    public static final int textureHeight = 2130971270;

    /**
     * Last field. New entries must use the IDs the resource build generates, not the next integer
     * after this one.
     */
    public static final int textureWidth = 2130971271;
}
