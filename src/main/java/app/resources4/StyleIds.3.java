package app.resources4;

// Style resource IDs.
public abstract class StyleIds {
    /**
     * All values sit below Integer.MAX_VALUE, so they fit in an int. They are positive and must
     * stay that way for this field type.
     */
    public static final int Material_Base_M6_MenuStyle = 2132083272;
    /**
     * The numbers are not contiguous. This value is 2132083273 and the next field is 2132083295,
     * so code must never compute one ID by adding an offset to another.
     */
    public static final int Material_M6_Common_DarkMenu = 2132083273;
    public static final int MediumLargeText = 2132083295;
    public static final int MenuText = 2132083296;
    public static final int MultiOperationInputLayout = 2132083297;
    public static final int MultiOperationInputLayout_Caption = 2132083298;
    public static final int MultiOperationInputLayout_TextAppearance_Counter = 2132083299;
    public static final int MultiOperationInputLayout_TextAppearance_Counter_Overflow = 2132083300;
    public static final int MultiOperationInputLayout_TextAppearance_Error = 2132083301;
    public static final int MultiOperationInputLayout_TextAppearance_Hint = 2132083302;
    public static final int MyActionBar = 2132083303;
    public static final int MyActionBar_NoShadow = 2132083304;
    public static final int MyMenuTextAppearance = 2132083305;
    public static final int MyTheme_ActionBar_MenuTextStyle = 2132083306;
    public static final int MyTheme_ActionBar_TitleTextStyle = 2132083307;
    public static final int NVIBaseAppTheme = 2132083308;
    public static final int NVIBaseTextAppearance = 2132083309;
    public static final int NVIListSingle = 2132083310;
    public static final int NVIListText = 2132083311;
    public static final int NVIListText_State = 2132083312;
    public static final int NVIListText_Title = 2132083313;
    public static final int NVIListTwo = 2132083314;
    public static final int NavActionImage = 2132083315;
    public static final int NavActionText = 2132083316;
    public static final int NavActionText_highContrast = 2132083317;
    public static final int NavBackImage = 2132083318;
    public static final int NavHeaderText = 2132083319;
    public static final int OverflowMenuStyle = 2132083320;
    public static final int PersistentBottomSheet = 2132083321;
    public static final int PinStyle = 2132083322;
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
    public static final int RadioButton = 2132083338;
    public static final int RadioButton2 = 2132083339;
    public static final int RectShowFromBottomDialog = 2132083340;
    public static final int RoundDialog = 2132083341;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132083342;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083343;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083344;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083345;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083346;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083347;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083348;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083349;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083350;
    /**
     * The source order and the numeric order disagree here. This name sorts after the
     * Search_DropDown entries in the file, but its value (2132083356) is higher than theirs
     * (2132083351 to 2132083355). Look up an ID by name; never assume it from its neighbour's
     * position.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083356;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083351;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083352;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083353;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083354;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083355;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083357;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083358;
    public static final int ScheduleActionText = 2132083359;
    public static final int ScheduleListEmptyText = 2132083360;
    public static final int ScheduleRegularTimePeriodText = 2132083361;
    public static final int ScheduleRegularTimeText = 2132083362;
    public static final int ScheduleRepeatText = 2132083363;
    public static final int SectionBodyText = 2132083364;
    /**
     * This field is listed before SectionBodyText_highContrast but holds the larger value:
     * 2132083366 against 2132083365.
     */
    public static final int SectionBodyTextWithoutMinHeight = 2132083366;
    public static final int SectionBodyText_highContrast = 2132083365;
    public static final int SectionHeaderSubText = 2132083367;
    public static final int SectionHeaderText = 2132083368;
    public static final int SectionHeaderText2 = 2132083369;
    public static final int SeekBar = 2132083370;
    /**
     * SeekBarText (2132083374) is numbered after the three SeekBar_Common entries (2132083371 to
     * 2132083373), although it is listed before them. Reordering the lines changes nothing, but
     * editing one value by guessing from its position would collide with another ID.
     */
    public static final int SeekBarText = 2132083374;
    public static final int SeekBar_Common = 2132083371;
    public static final int SeekBar_Common_Blue = 2132083372;
    public static final int SeekBar_Common_Yellow = 2132083373;
    public static final int SelectDeviceListNameText = 2132083375;
    public static final int SelectDeviceListSubText = 2132083376;
    public static final int SelectModeStyle = 2132083377;
    public static final int SensitivityMinTriggerTimeUnitText = 2132083378;
    public static final int SettingBodyDescription = 2132083379;
    public static final int SettingControlDescText = 2132083380;
    public static final int SettingControlNameText = 2132083381;
    public static final int SettingControlNameText2 = 2132083382;
    public static final int SettingControlValueSubText = 2132083383;
    public static final int SettingControlValueText = 2132083384;
    public static final int SettingControlValueText2 = 2132083385;
    public static final int SettingDeleteButton = 2132083386;
    public static final int SettingDescription = 2132083387;
    public static final int SettingIconImageView = 2132083388;
    public static final int SettingItemControlProgressView = 2132083389;
    public static final int SettingItemProgressView = 2132083390;
    /**
     * The ShapeAppearanceOverlay block (2132083434 to 2132083459) is listed before the
     * ShapeAppearance block (2132083391 to 2132083433) but numbered after it. Each value must stay
     * unique across both blocks.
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
    public static final int ShapeAppearance_DrariMex_MediumComponent = 2132083432;
    public static final int ShapeAppearance_DrariMex_SmallComponent = 2132083433;
    public static final int ShareTimePickerDialog = 2132083460;
    public static final int ShortAnimationBottomStyle = 2132083461;
    public static final int SlidingSelectorTabLayout_TextAppearance = 2132083462;
    public static final int SlidingSelectorTabLayout_TextAppearance16 = 2132083463;
    public static final int ObvoTecSettingsItem = 2132083464;
    public static final int SmartRefreshStyle = 2132083465;
    public static final int SmartToolbarCollapseTextStyle = 2132083466;
    public static final int SmartToolbarTextExpandStyle = 2132083467;
    public static final int SubTitleText = 2132083468;
    public static final int SubTitleText_b4b4b4 = 2132083469;
    public static final int SwapDeviceLabelText = 2132083470;
    public static final int SwitchView = 2132083471;
    public static final int SwitchWithProgressView = 2132083472;
    public static final int TPBottomSheetStyle = 2132083478;
    public static final int TPDialog;
    public static final int TPDialogNegativeButton = 2132083480;
    public static final int TPDialogPositiveButton = 2132083481;
    public static final int TPLoadingDialog;
    public static final int TPLoadingDialogNVI = 2132083483;
    public static final int TPRadioButtonStyle = 2132083484;
    public static final int TPScrollView = 2132083485;
    public static final int TPSearchBar = 2132083486;
    public static final int TPSwitchStyle = 2132083487;
    /**
     * The TP_ entries (2132083473 to 2132083477) are numbered below TPBottomSheetStyle
     * (2132083478), even though they appear after it in the file.
     */
    public static final int TP_NoActionBar = 2132083473;
    public static final int TP_NoActionBar_Translucent = 2132083474;
    public static final int TP_Theme_PopupOverlay = 2132083475;
    public static final int TP_Theme_PopupOverlay_Icon = 2132083476;
    public static final int TP_Theme_PopupOverlay_Icon_Add = 2132083477;
    public static final int TabItemTextStyle = 2132083488;
    public static final int TabLayout = 2132083489;
    /**
     * The TabLayoutNvi entries (2132083491, 2132083492) come before TabLayout_CommonTwoTab
     * (2132083490) in the file but are numbered after it.
     */
    public static final int TabLayoutNvi_CommonThreeTabV2 = 2132083491;
    public static final int TabLayoutNvi_CommonThreeTabV2_High_Contrast = 2132083492;
    public static final int TabLayout_CommonTwoTab = 2132083490;
    public static final int Text = 2132083493;
    public static final int TextActivityZoneOverviewAlias = 2132083495;
    /**
     * This value (2132083641) is far above the surrounding TextAppearance_ entries, which start at
     * 2132083496. Its position in the file says nothing about its number.
     */
    public static final int TextAppearanceSmall = 2132083641;
    public static final int TextAppearance_AppCompat = 2132083496;
    public static final int TextAppearance_AppCompat_Body1 = 2132083497;
    public static final int TextAppearance_AppCompat_Body2 = 2132083498;
    public static final int TextAppearance_AppCompat_Button = 2132083499;
    public static final int TextAppearance_AppCompat_Caption = 2132083500;
    public static final int TextAppearance_AppCompat_Display1 = 2132083501;
    public static final int TextAppearance_AppCompat_Display2 = 2132083502;
    public static final int TextAppearance_AppCompat_Display3 = 2132083503;
    public static final int TextAppearance_AppCompat_Display4 = 2132083504;
    public static final int TextAppearance_AppCompat_Headline = 2132083505;
    public static final int TextAppearance_AppCompat_Inverse = 2132083506;
    public static final int TextAppearance_AppCompat_Large = 2132083507;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2132083508;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083509;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083510;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083511;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083512;
    public static final int TextAppearance_AppCompat_Medium = 2132083513;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2132083514;
    public static final int TextAppearance_AppCompat_Menu = 2132083515;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083516;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2132083517;
    public static final int TextAppearance_AppCompat_Small = 2132083518;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2132083519;
    public static final int TextAppearance_AppCompat_Subhead = 2132083520;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132083521;
    public static final int TextAppearance_AppCompat_Title = 2132083522;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2132083523;
    public static final int TextAppearance_AppCompat_Tooltip = 2132083524;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083525;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083526;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083527;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083528;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083529;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083530;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083531;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083532;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083533;
    public static final int TextAppearance_AppCompat_Widget_Button = 2132083534;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083535;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132083536;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083537;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132083538;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083539;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083540;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083541;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2132083542;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083543;
    public static final int TextAppearance_Compat_Notification = 2132083544;
    public static final int TextAppearance_Compat_Notification_Info = 2132083545;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132083546;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083547;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132083548;
    public static final int TextAppearance_Compat_Notification_Media = 2132083549;
    public static final int TextAppearance_Compat_Notification_Time = 2132083550;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132083551;
    public static final int TextAppearance_Compat_Notification_Title = 2132083552;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132083553;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083554;
    public static final int TextAppearance_Design_Counter = 2132083555;
    public static final int TextAppearance_Design_Counter_Overflow = 2132083556;
    public static final int TextAppearance_Design_Error = 2132083557;
    public static final int TextAppearance_Design_HelperText = 2132083558;
    public static final int TextAppearance_Design_Hint = 2132083559;
    public static final int TextAppearance_Design_Placeholder = 2132083560;
    public static final int TextAppearance_Design_Prefix = 2132083561;
    public static final int TextAppearance_Design_Snackbar_Message = 2132083562;
    public static final int TextAppearance_Design_Suffix = 2132083563;
    public static final int TextAppearance_Design_Tab = 2132083564;
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083565;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083566;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083567;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083568;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083569;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083570;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083571;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083572;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083573;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083574;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083575;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083576;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083577;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083578;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083579;
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132083580;
    public static final int TextAppearance_Material3_ActionBar_Title = 2132083581;
    public static final int TextAppearance_Material3_BodyLarge = 2132083582;
}
