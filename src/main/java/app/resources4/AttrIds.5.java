package app.resources4;

// Resource attribute ID constants.
public abstract class AttrIds {
    
    /**
     * These values are compile-time constants, so javac copies each one into every class that
     * reads it. If a value here changes, every user must be recompiled, or it keeps the old
     * number. Entries are kept in ascending order of value, mostly one apart. Two names must never
     * share a value, or lookups by ID could not tell them apart.
     */
    public static final int mock_showLabel = 2130970363;
    
    /**
     * The name is a single common word, but it is still its own ID. Code that means some other
     * mode-like attribute must use that attribute's own constant.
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
     * The motion duration and easing constants follow in a steady run, one value apart. Any single
     * value can be checked against its neighbours.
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
    
    /**
     * The motionEffect_ names are separate IDs, each one above the last. A single prefix does not
     * mean they share a value.
     */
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
    
    /**
     * The mrl_ group runs from 2130970418 to 2130970429, twelve IDs with no gaps.
     */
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
     * The npv_ group has 29 consecutive IDs, from 2130970447 to 2130970475. A new npv_ name placed
     * inside this run would need a renumbering of what follows.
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
    
    /**
     * MaxValue sits one below MinValue here, because the list is sorted by name. The two are plain
     * IDs, and their order says nothing about which bound is larger.
     */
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
     * The value jumps from 2130970535 to 2130970537, so 2130970536 has no name in this class.
     * Giving that number to a new constant could collide with an ID used elsewhere.
     */
    public static final int panelBackground = 2130970537;
    
    public static final int panelMenuListTheme = 2130970538;
    
    public static final int panelMenuListWidth = 2130970539;
    
    /**
     * The run skips 2130970540 and 2130970541, so password starts two past the previous entry plus
     * one.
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
     * 2130970598 is skipped before the prb_ group, which runs from 2130970599 to 2130970607
     * without gaps.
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
     * 2130970629 has no constant, so progressColor is two above progressBarStyle rather than one.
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
     * Both 2130970639 and 2130970640 are skipped here, so progressType is three above
     * progressText.
     */
    public static final int progressType = 2130970641;
    
    public static final int progressValue = 2130970642;
    
    public static final int progressWidth = 2130970643;
    
    public static final int progress_bar_elevation = 2130970644;
    
    /**
     * The ptr group runs from 2130970645 to 2130970665, twenty-one consecutive IDs.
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
     * 2130970678 is skipped between questionIconVisible and radioButtonStyle.
     */
    public static final int radioButtonStyle = 2130970679;
    
    public static final int radius = 2130970680;
    
    public static final int rangeFillColor = 2130970681;
    
    public static final int ratingBarStyle = 2130970682;
    
    public static final int ratingBarStyleIndicator = 2130970683;
    
    public static final int ratingBarStyleSmall = 2130970684;
    
    /**
     * The rb_ and rd_ prefixes differ by one letter, and each group holds its own IDs. Mixing the
     * two up would read the wrong attribute without any compile error.
     */
    public static final int rb_color = 2130970685;
    
    public static final int rb_duration = 2130970686;
    
    public static final int rb_radius = 2130970687;
    
    public static final int rb_rippleAmount = 2130970688;
    
    public static final int rb_scale = 2130970689;
    
    public static final int rb_strokeWidth = 2130970690;
    
    public static final int rb_type = 2130970691;
    
    /**
     * The rd_ group runs from 2130970692 to 2130970714, twenty-three IDs. Its corner, padding and
     * ripple entries sit in name order, not grouped by meaning.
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
    
    /**
     * ringWidth and ring_width differ only in spelling, yet they hold different values. Reading
     * one in place of the other gives a different attribute.
     */
    public static final int ringWidth = 2130970750;
    
    public static final int ring_width = 2130970751;
    
    public static final int rippleColor = 2130970752;
    
    public static final int rippleNums = 2130970753;
    
    /**
     * The riv_ group is 2130970754 to 2130970765. The general corner radius and the four
     * per-corner radii are five separate IDs.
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
    
    /**
     * The rv_ and rvp_ prefixes are distinct groups. rvp_ picks up directly after rv_zoomScale, at
     * 2130970781.
     */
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
    
    /**
     * The names from sDayColor to sWeekendColor begin with a lowercase s, which sorts them after
     * the rv names. Names are used as they stand, including sWeedayColor.
     */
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
    
    /**
     * scale, saturation and the scale-prefixed names are all separate IDs. Keep scale distinct
     * from scaleFromTextSize and the scaleMark names.
     */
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
    
    /**
     * This is the highest value in the class. Any new constant added after it must not reuse a
     * number that appears above.
     */
    public static final int scopeUris = 2130970815;
}
