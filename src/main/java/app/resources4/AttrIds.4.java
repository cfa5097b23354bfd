package app.resources4;

// Attribute resource id constants.
public abstract class AttrIds {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For example, 2130969932 is 0x7F04054C, which gives package 0x7F, type
     * 0x04 and entry 0x054C. Every constant in this class shares the 0x7F04 prefix, so they all
     * belong to one package and one resource type. Only the entry index differs from one constant
     * to the next.
     */
    public static final int itemTagTextColor = 2130969932;
    public static final int itemTextAppearance = 2130969933;
    public static final int itemTextAppearanceActive = 2130969934;
    public static final int itemTextAppearanceInactive = 2130969935;
    public static final int itemTextColor = 2130969936;
    public static final int itemTitle = 2130969937;
    public static final int itemTitleTextAppearance = 2130969938;
    public static final int itemTitleTextColor = 2130969939;
    public static final int itemVerticalPadding = 2130969940;
    /**
     * The snake_case and camelCase names sit in one sequence because the ordering compares raw
     * characters. That is why item_a11y_enable comes after itemVerticalPadding, since the
     * underscore sorts after uppercase letters.
     */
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
     * The ids jump from 2130969970 to 2130969975 here. Entries 2130969971 through 2130969974 have
     * no constant in this class, so a new constant must not reuse one of those values without
     * checking the resource table first.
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
    /**
     * layout_constraintDimensionRatio is 2130969999 and the next constant is 2130970000. The entry
     * index simply carries on across the decimal boundary, with no gap.
     */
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
     * There is no constant for 2130970105; the ids skip from 2130970104 to 2130970106. Code that
     * walks this range assuming every id is present would hit an id with no name here.
     */
    public static final int loadMoreEnabled = 2130970106;
    public static final int loadMoreFooterLayout = 2130970107;
    public static final int load_color = 2130970108;
    /**
     * 2130970109 is skipped between load_color and loadingEnable. The numbering leaves a one-entry
     * hole here.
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
    /**
     * The names beginning with "m" and an uppercase letter are attribute names as declared, not
     * Java member-prefix conventions. They sort before marginHorizontal because uppercase letters
     * order before lowercase ones.
     */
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
     * The ids jump from 2130970195 to 2130970198, so entries 2130970196 and 2130970197 have no
     * constant in this class.
     */
    public static final int marginHorizontal = 2130970198;
    public static final int marginLeftSystemWindowInsets = 2130970199;
    public static final int marginRightSystemWindowInsets = 2130970200;
    public static final int marginTopSystemWindowInsets = 2130970201;
    public static final int markerEnabled = 2130970202;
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
    /**
     * max_progress and maxProgress are separate attributes with different ids (2130970279 and
     * 2130970272). Using one in place of the other reads a different value from the styled
     * attributes.
     */
    public static final int max_length_bytes = 2130970277;
    public static final int max_multi_select_size = 2130970278;
    public static final int max_progress = 2130970279;
    public static final int max_select_range = 2130970280;
    public static final int max_year = 2130970281;
    public static final int max_year_day = 2130970282;
    public static final int max_year_month = 2130970283;
    /**
     * 2130970284 is skipped between max_year_month and measureWithLargestChild, so the sequence is
     * not contiguous at this point.
     */
    public static final int measureWithLargestChild = 2130970285;
    public static final int menu = 2130970286;
    public static final int menuAlignmentMode = 2130970287;
    public static final int menuGravity = 2130970288;
    public static final int message_text = 2130970289;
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
    /**
     * min_progress (2130970353) and mMin (2130970190) are distinct entries as well. Each must be
     * paired with the attribute set it was declared in.
     */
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
}
