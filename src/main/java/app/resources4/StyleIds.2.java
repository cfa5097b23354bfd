package app.resources4;

/**
 * Style resource ID constants.
 */
public abstract class StyleIds {
    /**
     * Each initialised field is a compile-time constant, so javac copies its value into every
     * class that reads it. Changing a number here has no effect on those classes until they are
     * recompiled too.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082958;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132082959;
    public static final int Base_Widget_AppCompat_EditText = 2132082960;
    public static final int Base_Widget_AppCompat_ImageButton = 2132082961;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2132082962;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132082963;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132082964;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132082965;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132082966;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132082967;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132082968;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132082969;
    public static final int Base_Widget_AppCompat_ListMenuView = 2132082970;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2132082971;
    public static final int Base_Widget_AppCompat_ListView = 2132082972;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2132082973;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2132082974;
    public static final int Base_Widget_AppCompat_PopupMenu = 2132082975;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132082976;
    public static final int Base_Widget_AppCompat_PopupWindow = 2132082977;
    public static final int Base_Widget_AppCompat_ProgressBar = 2132082978;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132082979;
    public static final int Base_Widget_AppCompat_RatingBar = 2132082980;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132082981;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2132082982;
    public static final int Base_Widget_AppCompat_SearchView = 2132082983;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132082984;
    public static final int Base_Widget_AppCompat_SeekBar = 2132082985;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132082986;
    public static final int Base_Widget_AppCompat_Spinner = 2132082987;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132082988;
    public static final int Base_Widget_AppCompat_TextView = 2132082989;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132082990;
    public static final int Base_Widget_AppCompat_Toolbar = 2132082991;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132082992;
    public static final int Base_Widget_Design_TabLayout = 2132082993;
    public static final int Base_Widget_Material3_ActionBar_Solid = 2132082994;
    public static final int Base_Widget_Material3_ActionMode = 2132082995;
    public static final int Base_Widget_Material3_BottomNavigationView = 2132082996;
    public static final int Base_Widget_Material3_CardView = 2132082997;
    public static final int Base_Widget_Material3_Chip = 2132082998;
    public static final int Base_Widget_Material3_CollapsingToolbar = 2132082999;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132083000;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132083001;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 2132083002;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132083003;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132083004;
    public static final int Base_Widget_Material3_FloatingActionButton = 2132083005;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132083006;
    public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132083007;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132083008;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132083009;
    public static final int Base_Widget_Material3_Snackbar = 2132083010;
    public static final int Base_Widget_Material3_TabLayout = 2132083011;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132083012;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 2132083013;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132083014;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132083015;
    public static final int Base_Widget_MaterialComponents_Chip = 2132083016;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132083017;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132083018;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2132083019;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083020;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083021;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132083022;
    public static final int Base_Widget_MaterialComponents_Slider = 2132083023;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2132083024;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132083025;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132083026;
    public static final int Base_Widget_MaterialComponents_TextView = 2132083027;
    /**
     * The values jump here from 2132083027 to 2132083040, so no field shown in this class holds
     * the thirteen values in between.
     */
    public static final int BatteryText = 2132083040;
    public static final int BlankToolbar = 2132083041;
    public static final int BlueSwitch_control = 2132083042;
    public static final int BodyText = 2132083043;
    public static final int BorderedFloatingButtonWithProgress = 2132083044;
    public static final int BottomButtonText = 2132083045;
    public static final int BottomDialog = 2132083046;
    public static final int BottomRedButtonText = 2132083047;
    public static final int BottomSheet = 2132083048;
    /**
     * The file lists names in plain character order, where uppercase letters sort before '_'. The
     * numbers follow an order where '_' comes first, so BottomSheet_Button_TextAppearance
     * (2132083049) has a lower value than this field (2132083068) even though it is listed after
     * it.
     */
    public static final int BottomSheetActionButton = 2132083068;
    public static final int BottomSheetAnimationStyle = 2132083069;
    public static final int BottomSheetButtonTextNegative = 2132083070;
    public static final int BottomSheetButtonTextPrimary = 2132083071;
    // Blank finals like this one are assigned elsewhere in the class.
    public static final int BottomSheetDialogTheme;
    public static final int BottomSheetSubText = 2132083073;
    public static final int BottomSheetTitleText = 2132083074;
    /**
     * This BottomSheet_ run fills 2132083049 to 2132083067, the range between BottomSheet
     * (2132083048) and BottomSheetActionButton (2132083068) above.
     */
    public static final int BottomSheet_Button_TextAppearance = 2132083049;
    public static final int BottomSheet_Button_TextAppearance_Dark = 2132083050;
    public static final int BottomSheet_Dark = 2132083051;
    public static final int BottomSheet_GridItem = 2132083052;
    public static final int BottomSheet_GridItem_TextAppearance = 2132083053;
    public static final int BottomSheet_GridItem_TextAppearance_Dark = 2132083054;
    public static final int BottomSheet_ListItem = 2132083055;
    public static final int BottomSheet_ListItem_TextAppearance = 2132083056;
    public static final int BottomSheet_ListItem_TextAppearance_Dark = 2132083057;
    public static final int BottomSheet_Message = 2132083058;
    public static final int BottomSheet_Message_TextAppearance = 2132083059;
    public static final int BottomSheet_Message_TextAppearance_Dark = 2132083060;
    public static final int BottomSheet_Message_Title = 2132083061;
    public static final int BottomSheet_Message_Title_TextAppearance = 2132083062;
    public static final int BottomSheet_Message_Title_TextAppearance_Dark = 2132083063;
    public static final int BottomSheet_TextAppearance_Medium = 2132083064;
    public static final int BottomSheet_Title = 2132083065;
    public static final int BottomSheet_Title_TextAppearance = 2132083066;
    public static final int BottomSheet_Title_TextAppearance_Dark = 2132083067;
    public static final int BulletImageView = 2132083075;
    public static final int BulletListBodyText = 2132083076;
    public static final int BulletListTitleText = 2132083077;
    public static final int ButtonBarButton = 2132083078;
    public static final int ButtonCircularProgress = 2132083079;
    public static final int ButtonCircularProgressNegative = 2132083080;
    public static final int ButtonCircularProgressView = 2132083081;
    /**
     * Camera_Common_DarkMenu, listed below, holds 2132083082 and so sits numerically just before
     * this field's 2132083083.
     */
    public static final int CameraManualRecordButton = 2132083083;
    public static final int CameraManualRecordButtonWithoutMargin = 2132083084;
    public static final int CameraUpdatingDialog = 2132083085;
    public static final int Camera_Common_DarkMenu = 2132083082;
    public static final int CardView = 2132083086;
    public static final int CardView_Dark = 2132083087;
    public static final int CardView_Light = 2132083088;
    public static final int CategoryButtonStyle = 2132083089;
    public static final int CheckBoxSubText = 2132083090;
    public static final int CheckBoxSubText2 = 2132083091;
    public static final int CheckBoxTitleText = 2132083092;
    public static final int CheckBoxTitleTextTag = 2132083093;
    public static final int CircleIndicatorView = 2132083094;
    public static final int CommonTextInputLayout = 2132083095;
    public static final int ContentScrollView = 2132083096;
    public static final int CustomActionMode = 2132083097;
    public static final int CustomBottomSheetDialog = 2132083098;
    public static final int CustomBottomSheetDialogAnimation = 2132083103;
    /**
     * The CustomBottomSheetDialog_ variants take the values after CustomBottomSheetDialog
     * (2132083098). CustomBottomSheetDialogAnimation, listed above them, comes numerically after
     * them at 2132083103.
     */
    public static final int CustomBottomSheetDialog_NoDim = 2132083099;
    public static final int CustomBottomSheetDialog_NoDim_RoundCorner = 2132083100;
    /**
     * This blank final is not a constant expression. Callers cannot use it as a switch case label
     * and do not inline it, and reading it before its assignment runs gives 0. Of the shown
     * values, 2132083101 is the one left unused between its neighbours.
     */
    public static final int CustomBottomSheetDialog_RoundCorner;
    public static final int CustomBottomSheetDialog_TransparentBg = 2132083102;
    public static final int CustomCardView = 2132083104;
    public static final int CustomCardView_CommonWhite = 2132083105;
    public static final int CustomCardView_FloatingBottomSheet = 2132083106;
    public static final int CustomCirclePageIndicator = 2132083107;
    public static final int CustomDialog = 2132083108;
    public static final int CustomMaterialEditText = 2132083109;
    public static final int CustomMaterialEditText_MainBlue = 2132083110;
    public static final int CustomNumberPickerView = 2132083111;
    public static final int CustomProgressDialog = 2132083112;
    public static final int CustomRadioButton = 2132083113;
    public static final int CustomRadioButton_RightBlueCheck = 2132083114;
    public static final int CustomRadioButton_RightBlueCheck_NoDivider = 2132083115;
    public static final int CustomTextButton = 2132083116;
    public static final int CustomTextButton_WhiteBgWhiteStrokeBlueText = 2132083117;
    public static final int DayPickerButton = 2132083118;
    public static final int DayPickerView = 2132083119;
    public static final int DebugMaterialTheme = 2132083120;
    public static final int DefaultIndicatorTextAppearance = 2132083121;
    public static final int DefaultSeekBar = 2132083122;
    public static final int DefaultStateDescription = 2132083123;
    public static final int DefaultStateTitle = 2132083124;
    public static final int DeviceAliasText = 2132083125;
    public static final int DeviceAliasTextInputLayout = 2132083126;
    public static final int DeviceAliasTextInputLayout_highContrast = 2132083127;
    public static final int DeviceDetailCircleIndicatorView = 2132083128;
    public static final int DeviceDetailIconImageText = 2132083129;
    public static final int DeviceIconView = 2132083130;
    public static final int DeviceListNameText = 2132083131;
    public static final int DeviceListSubText = 2132083132;
    public static final int DevicePowerButtonText = 2132083133;
    public static final int DeviceSectionHeadingText = 2132083134;
    public static final int DeviceSettingsDescription = 2132083135;
    public static final int DialogBottomTranslate = 2132083136;
    public static final int DialogWindowTitle_DialogWindowTitle = 2132083137;
    /**
     * As a blank final this field can only appear in code that accepts a runtime value, not in
     * case labels or annotation arguments. The shown neighbours leave 2132083138 unused.
     */
    public static final int DlgAnimationBottom;
    public static final int DrawableLeftRadioButton = 2132083139;
    public static final int EasyPermissions = 2132083140;
    public static final int EasyPermissions_Transparent = 2132083141;
    public static final int EditTextHintText = 2132083142;
    public static final int EditTextHintTextSmall = 2132083143;
    public static final int ExoMediaButton = 2132083144;
    public static final int ExoMediaButton_FastForward = 2132083145;
    public static final int ExoMediaButton_Next = 2132083146;
    public static final int ExoMediaButton_Pause = 2132083147;
    public static final int ExoMediaButton_Play = 2132083148;
    public static final int ExoMediaButton_Previous = 2132083149;
    public static final int ExoMediaButton_Rewind = 2132083150;
    public static final int ExoMediaButton_VR = 2132083151;
    public static final int ExoStyledControls = 2132083152;
    public static final int ExoStyledControls_Button = 2132083153;
    /**
     * ExoStyledControls_ButtonText is listed before the Button_ entries but holds 2132083171,
     * after the last of them (2132083170). This is the same '_' ordering rule described above.
     */
    public static final int ExoStyledControls_ButtonText = 2132083171;
    public static final int ExoStyledControls_Button_Bottom = 2132083154;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2132083155;
    public static final int ExoStyledControls_Button_Bottom_CC = 2132083156;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 2132083157;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2132083158;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2132083159;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132083160;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2132083161;
    public static final int ExoStyledControls_Button_Bottom_Settings = 2132083162;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 2132083163;
    public static final int ExoStyledControls_Button_Bottom_VR = 2132083164;
    public static final int ExoStyledControls_Button_Center = 2132083165;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132083166;
    public static final int ExoStyledControls_Button_Center_Next = 2132083167;
    public static final int ExoStyledControls_Button_Center_PlayPause = 2132083168;
    public static final int ExoStyledControls_Button_Center_Previous = 2132083169;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132083170;
    public static final int ExoStyledControls_TimeBar = 2132083172;
    public static final int ExoStyledControls_TimeText = 2132083173;
    public static final int ExoStyledControls_TimeText_Duration = 2132083174;
    public static final int ExoStyledControls_TimeText_Position = 2132083175;
    public static final int ExoStyledControls_TimeText_Separator = 2132083176;
    public static final int ExpandableLayoutSectionHeaderText = 2132083177;
    public static final int ExpandableLayoutSectionHeaderView = 2132083178;
    /**
     * This field is a blank final, so it must be definitely assigned exactly once during class
     * initialisation, or the class does not compile. The shown neighbours leave 2132083179 unused.
     */
    public static final int FadeInPopWindow;
    public static final int FloaterTextAppearance = 2132083180;
    public static final int FloatingButton = 2132083181;
    /**
     * FloatingButton_ variants take 2132083182 to 2132083184, so this field starts after them at
     * 2132083185, even though it is listed above them.
     */
    public static final int FloatingButton14spMedium = 2132083185;
    public static final int FloatingButton2 = 2132083186;
    public static final int FloatingButtonNegative = 2132083187;
    public static final int FloatingButtonNegativeWithBorder = 2132083189;
    public static final int FloatingButtonNegativeWithBorder_TextAppearance = 2132083190;
    public static final int FloatingButtonNegative_highContrast = 2132083188;
    public static final int FloatingButtonWithBorder = 2132083191;
    public static final int FloatingButtonWithBorder_DualLine = 2132083192;
    public static final int FloatingButtonWithBorder_TextAppearance = 2132083193;
    public static final int FloatingButtonWithProgress = 2132083194;
    public static final int FloatingButton_DualLine = 2132083182;
    public static final int FloatingButton_TextAppearance = 2132083183;
    public static final int FloatingButton_TextAppearance_Medium = 2132083184;
    /**
     * FloatingButton_high_contrast holds 2132083195, after FloatingButtonWithProgress, and not
     * next to the other FloatingButton_ values. Lowercase letters sort after uppercase letters and
     * '_'.
     */
    public static final int FloatingButton_high_contrast = 2132083195;
    public static final int FullBleedButton = 2132083196;
    public static final int FullBleedButtonSecondary = 2132083199;
    public static final int FullBleedButtonSecondary_TextAppearance = 2132083200;
    public static final int FullBleedButtonSecondary_TextAppearance_HighContrast = 2132083201;
    public static final int FullBleedButtonWithProgress = 2132083202;
    public static final int FullBleedButtonWithProgress_highContrast = 2132083203;
    /**
     * The FullBleedButton_ variants hold 2132083197 and 2132083198, between FullBleedButton
     * (2132083196) and FullBleedButtonSecondary (2132083199).
     */
    public static final int FullBleedButton_TextAppearance = 2132083197;
    public static final int FullBleedButton_highContrast = 2132083198;
    public static final int FullScreen = 2132083204;
    public static final int FullscreenActionBarStyle = 2132083205;
    public static final int FullscreenTheme = 2132083206;
    public static final int GentleOffTimeText = 2132083207;
    public static final int GentleOffUnitText = 2132083208;
    public static final int GuardModeItemArrow = 2132083209;
    public static final int GuardModeItemInfoText = 2132083210;
    public static final int GuardModeItemTitleText = 2132083211;
    public static final int GuardModeSelectItem = 2132083212;
    public static final int GuideTitleText = 2132083213;
    public static final int HighlightedText = 2132083214;
    public static final int HomeDrawerCardViewItemStyle = 2132083215;
    public static final int HomeDrawerItem = 2132083216;
    public static final int HomePageStyle = 2132083217;
    public static final int HomePageStyle_HighContrast = 2132083218;
    public static final int HomeToolbarCollapseTextStyle = 2132083219;
    public static final int HomeToolbarTextExpandStyle = 2132083220;
    public static final int HorizontalSlideTheme = 2132083221;
    public static final int HorizontalSlideTheme_HighContrast = 2132083222;
    public static final int IconImageText = 2132083223;
    public static final int ImageItemLayoutStyle = 2132083224;
    public static final int InputFieldDescription = 2132083225;
    public static final int InputFieldDescription2 = 2132083226;
    public static final int ItemHeaderText = 2132083227;
    public static final int ItemTailText = 2132083228;
    public static final int ItemTitleText = 2132083229;
    public static final int KasaAppStartUpTheme = 2132083230;
    public static final int KasaAppTheme = 2132083231;
    /**
     * This blank final and KasaBaseAppTheme_HighContrast below are read at runtime rather than
     * inlined. Code that needs them as constants must use a different construct. The shown
     * neighbours leave 2132083232 unused.
     */
    public static final int KasaBaseAppTheme;
    public static final int KasaBaseAppTheme_BlankToolbar = 2132083233;
    public static final int KasaBaseAppTheme_BlankToolbar_HighContrast = 2132083234;
    public static final int KasaBaseAppTheme_CameraLive = 2132083235;
    /**
     * This field is also a blank final. The shown neighbours leave 2132083236 unused.
     */
    public static final int KasaBaseAppTheme_HighContrast;
    public static final int KasaBaseAppTheme_HighContrast_fullScreen = 2132083237;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle = 2132083238;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast = 2132083239;
    public static final int KasaBaseAppTheme_SearchView = 2132083240;
    public static final int KasaBaseAppTheme_SearchView_HighContrast = 2132083241;
    public static final int KasaBaseAppTheme_StatusBarColor = 2132083242;
    public static final int KasaBaseAppTheme_TranslucentTheme = 2132083243;
    public static final int KasaBaseAppTheme_TranslucentTheme_HighContrast = 2132083244;
    public static final int KasaBaseAppTheme_fullScreen = 2132083245;
    public static final int KasaBaseTextAppearance = 2132083246;
    public static final int KasaBaseTextAppearance_Bold = 2132083247;
    public static final int KasaBaseTextAppearance_Light = 2132083248;
    public static final int KasaBaseTextAppearance_Medium = 2132083249;
    public static final int KasaBaseTextAppearance_Regular = 2132083250;
    public static final int Light = 2132083251;
    /**
     * Light_DarkMenu is listed below but holds 2132083252, between Light (2132083251) and this
     * field (2132083253).
     */
    public static final int LightSubTitleText = 2132083253;
    public static final int Light_DarkMenu = 2132083252;
    public static final int LorleTecEditIconImage = 2132083254;
    public static final int LorleTecIconImage = 2132083255;
    public static final int LorleTecIconText = 2132083256;
    public static final int LorleTecRandomColorText = 2132083257;
    public static final int LinkTextButton = 2132083258;
    public static final int LinkTextButtonNegative = 2132083260;
    public static final int LinkTextButtonNegative_TextAppearance = 2132083261;
    public static final int LinkTextButtonWithBackground = 2132083262;
    public static final int LinkTextButton_TextAppearance = 2132083259;
    public static final int ListHeader = 2132083263;
    /**
     * The values jump from ListHeader (2132083263) to the M6_ run starting at 2132083265.
     * 2132083264 is the one value left unused between them, and this blank final sits in that
     * position.
     */
    public static final int LiveDragDialog;
    /**
     * M6MenuTextAppearance (2132083269) comes after all the M6_ entries numerically, because '_'
     * sorts before letters.
     */
    public static final int M6MenuTextAppearance = 2132083269;
    public static final int M6_Common_DarkMenu = 2132083265;
    public static final int M6_Common_DarkMenu_SearchView = 2132083266;
    public static final int M6_Common_DarkMenu_StatusBarColor = 2132083267;
    public static final int M6_Light_DarkMenu = 2132083268;
    public static final int MFAToolbarCollapseTextStyle = 2132083270;
    public static final int MFAToolbarExpandedTextStyle = 2132083271;
    /**
     * The values jump here from 2132083271 to 2132083274, so no field shown in this class holds
     * the two values in between.
     */
    public static final int MaterialAlertDialog_Material3 = 2132083274;
    public static final int MaterialAlertDialog_Material3_Animation = 2132083275;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2132083276;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083277;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2132083278;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083279;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2132083280;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083281;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2132083282;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083283;
    public static final int MaterialAlertDialog_MaterialComponents = 2132083284;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083285;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083286;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083287;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083288;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083289;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083290;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083291;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083292;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083293;
    /**
     * This is the highest value shown. Any new field should get a value that no existing constant
     * uses, including the blank finals, whose values are set outside these declarations.
     */
    public static final int MaterialBaseAppTheme = 2132083294;
}
