package app.resources4;

// Resource attribute ID constants.
public abstract class AttrIds {
    /**
     * Each ID follows the standard Android 0xPPTTEEEE layout: package byte, type byte, then entry
     * index. For example, 2130969469 is 0x7F04037D, which is package 0x7F, type 0x04 and entry
     * 0x037D (893). Every constant in this class shares the 0x7F04 prefix, so only the low 16 bits
     * differ. A new value must keep that prefix to stay in the same package and type.
     */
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
    /**
     * The dsb_ entries run contiguously from 2130969489 to 2130969503 in name order. Adding a dsb_
     * attribute elsewhere would shift the numbers, so these values cannot be treated as stable
     * offsets from dsb_allowTrackClickToDrag.
     */
    public static final int dsb_progressColor = 2130969499;
    public static final int dsb_progressStyle = 2130969500;
    public static final int dsb_rippleColor = 2130969501;
    public static final int dsb_trackColor = 2130969502;
    public static final int dsb_value = 2130969503;
    public static final int dtv_highlightTextColor = 2130969504;
    public static final int dtv_textColor = 2130969505;
    public static final int dtv_textSize = 2130969506;
    /**
     * The numbering skips 2130969508 here, so the IDs are not a dense sequence. Code must not
     * compute an attribute by adding an offset to a neighbouring constant, or walk the range
     * assuming every value in it appears below.
     */
    public static final int duration = 2130969507;
    /**
     * This value follows the gap after duration. Entries stay in name order even where numbers are
     * skipped, so position in the list does not give the ID.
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
    /**
     * All values are positive and well below Integer.MAX_VALUE, so they can be stored or compared
     * as ints without overflow or sign issues.
     */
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
    /**
     * The name mixes snake_case with the camelCase used nearby. It is a separate attribute with
     * its own ID and is kept exactly as spelled.
     */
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
    /**
     * fridaySelected and fridayText sit next to gapBetweenBars only because of name ordering.
     * Adjacent IDs carry no relation between attributes.
     */
    public static final int fridaySelected = 2130969685;
    public static final int fridayText = 2130969686;
    public static final int gapBetweenBars = 2130969687;
    public static final int gapColor = 2130969688;
    /**
     * gapWidth and gap_width are two distinct attributes with different IDs, 2130969689 and
     * 2130969690. Looking up one does not read a value supplied for the other, so the two must not
     * be merged or swapped.
     */
    public static final int gapWidth = 2130969689;
    /**
     * Differs from gapWidth only by the underscore. This constant is the one for the snake_case
     * attribute.
     */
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
    /**
     * The hlsp_ entries occupy 2130969736 to 2130969739, directly before the large gap that ends
     * at homeAsUpIndicator.
     */
    public static final int hlsp_is_always_hide_pre_next = 2130969736;
    public static final int hlsp_is_always_show_timebar = 2130969737;
    public static final int hlsp_keep_only_one_media_src = 2130969738;
    public static final int hlsp_timebar_offset = 2130969739;
    /**
     * The numbering jumps from 2130969739 to 2130969751 here, leaving eleven IDs unused by this
     * class. Any table sized from the first and last constant would have holes at those positions.
     */
    public static final int homeAsUpIndicator = 2130969751;
    public static final int homeLayout = 2130969752;
    /**
     * hookColor, hook_color and hook_line_color each carry their own ID. A color set under one
     * name is invisible to lookups by the others.
     */
    public static final int hookColor = 2130969753;
    public static final int hookWidth = 2130969754;
    /**
     * Snake_case twin of hookColor. It keeps its own value, 2130969755, distinct from 2130969753.
     */
    public static final int hook_color = 2130969755;
    public static final int hook_line_color = 2130969756;
    public static final int hook_padding = 2130969757;
    /**
     * Snake_case twin of hookWidth, 2130969754. The two IDs are not interchangeable.
     */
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
    /**
     * Uses snake_case while icon, iconSize and similar neighbours use camelCase. Each spelling is
     * a separate attribute.
     */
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
     * One ID, 2130969785, is skipped before this entry, so the range is not contiguous here
     * either.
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
    /**
     * innerCycleColor and innerCircleColor are different attributes with different IDs. The names
     * differ only in Cycle versus Circle, so a lookup must use the exact constant.
     */
    public static final int innerCycleColor = 2130969824;
    /**
     * Distinct from innerCircleRadius (2130969822), despite the similar spelling.
     */
    public static final int innerCycleRadius = 2130969825;
    public static final int innerErrorDivider = 2130969826;
    public static final int innerIcon = 2130969827;
    public static final int innerPasswordToggleEnabled = 2130969828;
    public static final int inner_arc = 2130969829;
    /**
     * A gap of eight IDs, 2130969830 through 2130969837, precedes this entry. The inner_text
     * family that follows is numbered contiguously from 2130969838 to 2130969845.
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
     * 2130969846 is skipped, so this value is two above inner_text_top_padding rather than one.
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
    /**
     * Last constant in this class. Its value, 2130969931, is the highest here, so any range check
     * built from this class must include it as the inclusive upper bound.
     */
    public static final int itemTagTextAppearance = 2130969931;
}
