package app.resources;

// Public static final integer constants that identify style resources, mostly widget, dialog, theme and
// shape appearance styles.
public abstract class StyleIds {
    /**
     * Declaration order does not follow numeric order. For example, ExoStyledControls_ButtonText
     * (2132083171) is declared before ExoStyledControls_Button_Bottom (2132083154), and
     * M6MenuTextAppearance (2132083269) comes before M6_Common_DarkMenu (2132083265). Code that
     * walks or compares these IDs must not assume neighbouring fields hold neighbouring values.
     */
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
     * The numbers are not contiguous: 2132083027 is followed by 2132083041. A value in a gap is
     * not one of these IDs, so never get an ID by adding an offset to another field.
     */
    public static final int BlankToolbar = 2132083041;
    public static final int BottomButtonText = 2132083045;
    /**
     * This is a blank final, so it is not a compile-time constant. Java requires it to be assigned
     * exactly once, in a static initializer, before class initialization finishes. Its value is
     * read at run time rather than copied into callers, and it cannot be used as a case label in a
     * switch.
     */
    public static final int BottomDialog;
    public static final int BottomRedButtonText = 2132083047;
    public static final int CameraUpdatingDialog = 2132083085;
    public static final int Camera_Common_DarkMenu = 2132083082;
    public static final int CardView = 2132083086;
    public static final int CardView_Dark = 2132083087;
    public static final int CardView_Light = 2132083088;
    public static final int CommonTextInputLayout = 2132083095;
    public static final int CustomActionMode = 2132083097;
    /**
     * Like BottomDialog, this and the next four CustomBottomSheetDialog fields are blank finals.
     * Each must be assigned exactly once during static initialization, and none can serve as a
     * switch case label or in any other place that needs a constant expression.
     */
    public static final int CustomBottomSheetDialog;
    public static final int CustomBottomSheetDialogAnimation;
    public static final int CustomBottomSheetDialog_NoDim;
    public static final int CustomBottomSheetDialog_NoDim_RoundCorner;
    public static final int CustomBottomSheetDialog_RoundCorner;
    /**
     * Unlike its siblings above, this variant has an inline value, so callers get it copied in at
     * compile time while the siblings are read at run time.
     */
    public static final int CustomBottomSheetDialog_TransparentBg = 2132083102;
    public static final int CustomCardView = 2132083104;
    public static final int CustomCardView_CommonWhite = 2132083105;
    public static final int CustomCardView_FloatingBottomSheet = 2132083106;
    public static final int CustomDialog = 2132083108;
    public static final int CustomMaterialEditText = 2132083109;
    public static final int CustomMaterialEditText_MainBlue = 2132083110;
    public static final int CustomNumberPickerView = 2132083111;
    public static final int CustomRadioButton = 2132083113;
    public static final int CustomRadioButton_RightBlueCheck = 2132083114;
    public static final int CustomRadioButton_RightBlueCheck_NoDivider = 2132083115;
    public static final int CustomTextButton = 2132083116;
    public static final int CustomTextButton_WhiteBgWhiteStrokeBlueText = 2132083117;
    public static final int DebugMaterialTheme = 2132083120;
    public static final int DefaultIndicatorTextAppearance = 2132083121;
    public static final int DefaultSeekBar = 2132083122;
    public static final int DialogBottomTranslate = 2132083136;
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
    public static final int FloaterTextAppearance = 2132083180;
    public static final int FullScreen = 2132083204;
    public static final int FullscreenActionBarStyle = 2132083205;
    public static final int FullscreenTheme = 2132083206;
    public static final int GuardModeItemArrow = 2132083209;
    public static final int GuardModeItemInfoText = 2132083210;
    public static final int GuardModeItemTitleText = 2132083211;
    public static final int GuardModeSelectItem = 2132083212;
    public static final int HomeDrawerCardViewItemStyle = 2132083215;
    public static final int HomeDrawerItem = 2132083216;
    public static final int HomePageStyle = 2132083217;
    public static final int HomePageStyle_HighContrast = 2132083218;
    public static final int HomeToolbarCollapseTextStyle = 2132083219;
    public static final int HomeToolbarTextExpandStyle = 2132083220;
    /**
     * This field and HorizontalSlideTheme_HighContrast are blank finals. They follow the
     * single-assignment rule described for BottomDialog.
     */
    public static final int HorizontalSlideTheme;
    public static final int HorizontalSlideTheme_HighContrast;
    public static final int ImageItemLayoutStyle = 2132083224;
    public static final int ItemHeaderText = 2132083227;
    public static final int ItemTailText = 2132083228;
    public static final int ItemTitleText = 2132083229;
    public static final int KasaAppStartUpTheme = 2132083230;
    /**
     * Most KasaBaseAppTheme variants, from here through KasaBaseAppTheme_fullScreen, are blank
     * finals. The exceptions are CameraLive and StatusBarColor, which have inline values. Because
     * the blank finals are not constant expressions, a switch over theme IDs can only list the
     * inline ones as case labels. The others have to be compared with if statements.
     */
    public static final int KasaBaseAppTheme;
    public static final int KasaBaseAppTheme_BlankToolbar;
    public static final int KasaBaseAppTheme_BlankToolbar_HighContrast;
    /**
     * This field has an inline value even though the KasaBaseAppTheme fields around it are blank
     * finals, so it is treated as a compile-time constant.
     */
    public static final int KasaBaseAppTheme_CameraLive = 2132083235;
    public static final int KasaBaseAppTheme_HighContrast;
    public static final int KasaBaseAppTheme_HighContrast_fullScreen;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast;
    public static final int KasaBaseAppTheme_SearchView;
    public static final int KasaBaseAppTheme_SearchView_HighContrast;
    /**
     * This field also has an inline value among the blank-final theme variants, so it is treated
     * as a compile-time constant.
     */
    public static final int KasaBaseAppTheme_StatusBarColor = 2132083242;
    public static final int KasaBaseAppTheme_TranslucentTheme;
    public static final int KasaBaseAppTheme_TranslucentTheme_HighContrast;
    public static final int KasaBaseAppTheme_fullScreen;
    public static final int Light = 2132083251;
    public static final int Light_DarkMenu = 2132083252;
    public static final int LiveDragDialog = 2132083264;
    public static final int M6MenuTextAppearance = 2132083269;
    public static final int M6_Common_DarkMenu = 2132083265;
    public static final int M6_Common_DarkMenu_SearchView = 2132083266;
    public static final int M6_Common_DarkMenu_StatusBarColor = 2132083267;
    public static final int M6_Light_DarkMenu = 2132083268;
    public static final int MFAToolbarCollapseTextStyle = 2132083270;
    public static final int MFAToolbarExpandedTextStyle = 2132083271;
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
    public static final int MaterialBaseAppTheme = 2132083294;
    public static final int Material_Base_M6_MenuStyle = 2132083272;
    public static final int Material_M6_Common_DarkMenu = 2132083273;
    public static final int MediumLargeText = 2132083295;
    public static final int MultiOperationInputLayout = 2132083297;
    public static final int MultiOperationInputLayout_Caption = 2132083298;
    public static final int MultiOperationInputLayout_TextAppearance_Counter = 2132083299;
    public static final int MultiOperationInputLayout_TextAppearance_Counter_Overflow = 2132083300;
    public static final int MultiOperationInputLayout_TextAppearance_Error = 2132083301;
    public static final int MultiOperationInputLayout_TextAppearance_Hint = 2132083302;
    public static final int MyMenuTextAppearance = 2132083305;
    public static final int NVIBaseAppTheme = 2132083308;
    public static final int NVIBaseTextAppearance = 2132083309;
    public static final int NVIListSingle = 2132083310;
    public static final int NVIListText = 2132083311;
    public static final int NVIListText_State = 2132083312;
    public static final int NVIListText_Title = 2132083313;
    public static final int NVIListTwo = 2132083314;
    public static final int OverflowMenuStyle = 2132083320;
    public static final int Platform_AppCompat = 2132083323;
    public static final int Platform_AppCompat_Light = 2132083324;
    public static final int Platform_MaterialComponents = 2132083325;
    public static final int Platform_MaterialComponents_Dialog = 2132083326;
    public static final int Platform_MaterialComponents_Light = 2132083327;
    public static final int Platform_MaterialComponents_Light_Dialog = 2132083328;
    public static final int Platform_ThemeOverlay_AppCompat = 2132083329;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132083330;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2132083331;
    public static final int Platform_V21_AppCompat = 2132083332;
    public static final int Platform_V21_AppCompat_Light = 2132083333;
    public static final int Platform_V25_AppCompat = 2132083334;
    public static final int Platform_V25_AppCompat_Light = 2132083335;
    public static final int Platform_Widget_AppCompat_Spinner = 2132083336;
    public static final int QuickSetupStyle = 2132083337;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132083342;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083343;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083344;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083345;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083346;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083347;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083348;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083349;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083350;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083356;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083351;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083352;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083353;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083354;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083355;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083357;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083358;
    public static final int SeekBar = 2132083370;
    public static final int SeekBar_Common = 2132083371;
    public static final int SeekBar_Common_Blue = 2132083372;
    public static final int SeekBar_Common_Yellow = 2132083373;
    /**
     * Here the ShapeAppearanceOverlay group, 2132083434 to 2132083459, is declared before the
     * ShapeAppearance group, 2132083391 to 2132083431, although the numbers run the other way.
     * This is another place where source order and numeric order differ.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 2132083434;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2132083435;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083436;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083437;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083438;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083439;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083440;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083441;
    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132083442;
    public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132083443;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083444;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083445;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083446;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083447;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083448;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083449;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083450;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083451;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083452;
    public static final int ShapeAppearanceOverlay_DrariMex_BottomSheet = 2132083453;
    public static final int ShapeAppearanceOverlay_DrariMex_Button = 2132083454;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView = 2132083455;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView_Button = 2132083456;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView_Column = 2132083457;
    public static final int ShapeAppearanceOverlay_DrariMex_TextInputLayout = 2132083458;
    public static final int ShapeAppearanceOverlay_DrariMex_TextInputLayout_MultiLine = 2132083459;
    public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132083391;
    public static final int ShapeAppearance_M3_Comp_Badge_Shape = 2132083392;
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083393;
    public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132083394;
    public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132083395;
    public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132083396;
    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132083397;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083398;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083399;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083400;
    public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132083401;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083402;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083403;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083404;
    public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132083405;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083406;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083407;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083408;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083409;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083410;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083411;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083412;
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083413;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083414;
    public static final int ShapeAppearance_Material3_Corner_Full = 2132083415;
    public static final int ShapeAppearance_Material3_Corner_Large = 2132083416;
    public static final int ShapeAppearance_Material3_Corner_Medium = 2132083417;
    public static final int ShapeAppearance_Material3_Corner_None = 2132083418;
    public static final int ShapeAppearance_Material3_Corner_Small = 2132083419;
    public static final int ShapeAppearance_Material3_LargeComponent = 2132083420;
    public static final int ShapeAppearance_Material3_MediumComponent = 2132083421;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083422;
    public static final int ShapeAppearance_Material3_SmallComponent = 2132083423;
    public static final int ShapeAppearance_Material3_Tooltip = 2132083424;
    public static final int ShapeAppearance_MaterialComponents = 2132083425;
    public static final int ShapeAppearance_MaterialComponents_Badge = 2132083426;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132083427;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132083428;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132083429;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132083430;
    public static final int ShapeAppearance_DrariMex_LargeComponent = 2132083431;
}
