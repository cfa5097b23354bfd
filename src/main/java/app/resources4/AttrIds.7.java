package app.resources4;

/**
 * Static resource attribute ID constants.
 */
public abstract class AttrIds {
    /**
     * These five fields are assigned in the static block below rather than inline, so they are not
     * compile-time constants. Other classes read them at run time, and they cannot be used as
     * switch case labels or in annotations.
     */
    public static final int circularImageViewStyle;
    public static final int colorPrimary;
    public static final int state_error;
    public static final int state_progress;
    public static final int state_triggered;
    /**
     * Each inline constant here is a compile-time constant, so callers compiled against this class
     * copy the number into their own code. Changing a value here does not reach those callers
     * until they are recompiled.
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
    /**
     * The value 2130971297 is skipped between tickVisible and timeEndText. Nothing in this class
     * uses it, so it should not be filled with a new name here.
     */
    public static final int tickVisible = 2130971296;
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
    /**
     * Names in snake_case and camelCase sit side by side in one sorted list. Sorting puts
     * underscores after capital letters, so time_bar_min_update_interval follows timeStartText.
     */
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
    /**
     * The tp_, tpc_, tpv_ and tpwv_ prefixes keep separate attribute sets apart. Names such as
     * tp_strokeWidth and tp_stroke_width differ only in spelling, yet they are distinct attributes
     * with different IDs.
     */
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
    /**
     * tp_seekbar_primmary_color is spelled as it is declared. Renaming it would break every
     * reference to this field by name.
     */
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
    /**
     * The values run from 2130971482 to 2130971491 here, so eight numbers between type and
     * umanoAnchorPoint are not declared in this class.
     */
    public static final int type = 2130971482;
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
    /**
     * 2130971516 is skipped between useStickyBackground and use_artwork.
     */
    public static final int useStickyBackground = 2130971515;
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
    /**
     * Four values, from 2130971627 to 2130971630, are skipped between windowNoTitle and
     * wv_autoFitTextSize.
     */
    public static final int windowNoTitle = 2130971626;
    /**
     * The wv_ attributes overlap with the tpv_ ones by suffix, for example curtainColor,
     * dividerType and is24Hour. They still have separate IDs, so reading one prefix's value under
     * the other's ID returns a different attribute.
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
     * This is the highest value in the class. It is also the last inline declaration before the
     * static block.
     */
    public static final int year_view_week_text_size = 2130971720;

    static {
        // The static initializer runs once, when the class is initialized, before any of these
        // five fields can be read from outside the class. Each final field here must be assigned
        // exactly once, and Java rejects the class if any assignment is removed or repeated.
        circularImageViewStyle = 2130969045;
        colorPrimary = 2130969132;
        // The three state_ values are not consecutive: 2130971084, then 2130971088 and 2130971089.
        // Code that needs all three should name each one rather than step through a range.
        state_error = 2130971084;
        state_progress = 2130971088;
        state_triggered = 2130971089;
    }
}
