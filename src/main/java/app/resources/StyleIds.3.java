package app.resources;

// Style resource identifiers.
public abstract class StyleIds {
    /**
     * Each value set by a constant expression is a compile-time constant, so javac copies it into
     * every class that reads it. After changing a number here, recompile every user, or they keep
     * the old value.
     */
    public static final int ShapeAppearance_DrariMex_MediumComponent = 2132083432;
    public static final int ShapeAppearance_DrariMex_SmallComponent = 2132083433;
    public static final int ShareTimePickerDialog = 2132083460;
    public static final int ShortAnimationBottomStyle = 2132083461;
    public static final int ObvoTecSettingsItem = 2132083464;
    public static final int SmartRefreshStyle = 2132083465;
    public static final int SmartToolbarCollapseTextStyle = 2132083466;
    public static final int SmartToolbarTextExpandStyle = 2132083467;
    public static final int TP_NoActionBar = 2132083473;
    public static final int TP_NoActionBar_Translucent = 2132083474;
    public static final int TP_Theme_PopupOverlay = 2132083475;
    public static final int TP_Theme_PopupOverlay_Icon = 2132083476;
    public static final int TP_Theme_PopupOverlay_Icon_Add = 2132083477;
    /**
     * This field has no initializer, so it is not a compile-time constant like its neighbours. It
     * cannot be a switch case label, and readers fetch it at run time instead of having it
     * inlined.
     */
    public static final int TPDialog;
    public static final int TPDialogNegativeButton = 2132083480;
    public static final int TPDialogPositiveButton = 2132083481;
    /**
     * Like TPDialog, this is a blank final. Each such field must be assigned exactly once during
     * class initialization, and it cannot be a case label.
     */
    public static final int TPLoadingDialog;
    /**
     * Blank final, as above. Its value is not fixed in this declaration, so do not assume it sits
     * in the numeric run between its neighbours.
     */
    public static final int TPLoadingDialogNVI;
    /**
     * From here the literal values go on rising in step with the names, as they do above the three
     * blank finals.
     */
    public static final int TPRadioButtonStyle = 2132083484;
    public static final int TPScrollView = 2132083485;
    public static final int TPSearchBar = 2132083486;
    public static final int TPSwitchStyle = 2132083487;
    public static final int TabItemTextStyle = 2132083488;
    public static final int TabLayout = 2132083489;
    public static final int TabLayout_CommonTwoTab = 2132083490;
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
    public static final int TextAppearance_Material3_BodyMedium = 2132083583;
    public static final int TextAppearance_Material3_BodySmall = 2132083584;
    public static final int TextAppearance_Material3_DisplayLarge = 2132083585;
    public static final int TextAppearance_Material3_DisplayMedium = 2132083586;
    public static final int TextAppearance_Material3_DisplaySmall = 2132083587;
    public static final int TextAppearance_Material3_HeadlineLarge = 2132083588;
    public static final int TextAppearance_Material3_HeadlineMedium = 2132083589;
    public static final int TextAppearance_Material3_HeadlineSmall = 2132083590;
    public static final int TextAppearance_Material3_LabelLarge = 2132083591;
    public static final int TextAppearance_Material3_LabelMedium = 2132083592;
    public static final int TextAppearance_Material3_LabelSmall = 2132083593;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132083594;
    public static final int TextAppearance_Material3_SearchBar = 2132083595;
    public static final int TextAppearance_Material3_SearchView = 2132083596;
    public static final int TextAppearance_Material3_SearchView_Prefix = 2132083597;
    public static final int TextAppearance_Material3_TitleLarge = 2132083598;
    public static final int TextAppearance_Material3_TitleMedium = 2132083599;
    public static final int TextAppearance_Material3_TitleSmall = 2132083600;
    public static final int TextAppearance_MaterialComponents_Badge = 2132083601;
    public static final int TextAppearance_MaterialComponents_Body1 = 2132083602;
    public static final int TextAppearance_MaterialComponents_Body2 = 2132083603;
    public static final int TextAppearance_MaterialComponents_Button = 2132083604;
    public static final int TextAppearance_MaterialComponents_Caption = 2132083605;
    public static final int TextAppearance_MaterialComponents_Chip = 2132083606;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2132083607;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2132083608;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2132083609;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2132083610;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2132083611;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2132083612;
    public static final int TextAppearance_MaterialComponents_Overline = 2132083613;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132083614;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132083615;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132083616;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2132083617;
    public static final int TextAppearance_DrariMex_Body1 = 2132083618;
    public static final int TextAppearance_DrariMex_Body2 = 2132083619;
    public static final int TextAppearance_DrariMex_Button = 2132083620;
    public static final int TextAppearance_DrariMex_Caption = 2132083621;
    public static final int TextAppearance_DrariMex_CollapsingToolbar_CollapsedTitle = 2132083622;
    public static final int TextAppearance_DrariMex_CollapsingToolbar_ExpandedTitle = 2132083623;
    public static final int TextAppearance_DrariMex_Headline1 = 2132083624;
    public static final int TextAppearance_DrariMex_Headline2 = 2132083625;
    public static final int TextAppearance_DrariMex_Headline3 = 2132083626;
    public static final int TextAppearance_DrariMex_Headline4 = 2132083627;
    public static final int TextAppearance_DrariMex_Headline5 = 2132083628;
    public static final int TextAppearance_DrariMex_Headline6 = 2132083629;
    public static final int TextAppearance_DrariMex_Overline = 2132083630;
    public static final int TextAppearance_DrariMex_PopupMenu = 2132083631;
    public static final int TextAppearance_DrariMex_Subtitle1 = 2132083632;
    public static final int TextAppearance_DrariMex_Subtitle2 = 2132083633;
    public static final int TextAppearance_DrariMex_TabLayout_TabText = 2132083634;
    public static final int TextAppearance_DrariMex_Toolbar = 2132083635;
    public static final int TextAppearance_DrariMex_Toolbar_ActionMenu = 2132083636;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083638;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083639;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083640;
    public static final int TextAppearanceSmall = 2132083641;
    public static final int TextInputEditHStyle = 2132083644;
    public static final int TextInputEditHintStyle = 2132083645;
    /**
     * The values jump between TextInputEditHintStyle and ThemeOverlay_AppCompat, so ids here are
     * not contiguous. Do not compute one id by adding an offset to another.
     */
    public static final int ThemeOverlay_AppCompat = 2132083761;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2132083762;
    public static final int ThemeOverlay_AppCompat_Dark = 2132083763;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083764;
    public static final int ThemeOverlay_AppCompat_DayNight = 2132083765;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083766;
    public static final int ThemeOverlay_AppCompat_Dialog = 2132083767;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132083768;
    public static final int ThemeOverlay_AppCompat_Light = 2132083769;
    public static final int ThemeOverlay_Design_TextInputEditText = 2132083770;
    public static final int ThemeOverlay_Material3 = 2132083771;
    public static final int ThemeOverlay_Material3_ActionBar = 2132083772;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132083773;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083774;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083775;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083776;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083777;
    public static final int ThemeOverlay_Material3_BottomAppBar = 2132083778;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083779;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132083780;
    public static final int ThemeOverlay_Material3_Button = 2132083781;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132083782;
    public static final int ThemeOverlay_Material3_Button_IconButton = 2132083783;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083784;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083785;
    public static final int ThemeOverlay_Material3_Button_TextButton = 2132083786;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083787;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 2132083788;
    public static final int ThemeOverlay_Material3_Chip = 2132083789;
    public static final int ThemeOverlay_Material3_Chip_Assist = 2132083790;
    public static final int ThemeOverlay_Material3_Dark = 2132083791;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132083792;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083793;
    public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083794;
    public static final int ThemeOverlay_Material3_Dialog = 2132083795;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 2132083796;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083797;
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132083798;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083799;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132083800;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083801;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083802;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083803;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083804;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083805;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083806;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083807;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083808;
    public static final int ThemeOverlay_Material3_HarmonizedColors = 2132083809;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083810;
    public static final int ThemeOverlay_Material3_Light = 2132083811;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083812;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132083813;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083814;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 2132083815;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083816;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083817;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132083818;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083819;
    public static final int ThemeOverlay_Material3_NavigationView = 2132083820;
    public static final int ThemeOverlay_Material3_PersonalizedColors = 2132083821;
    public static final int ThemeOverlay_Material3_Search = 2132083822;
    public static final int ThemeOverlay_Material3_SideSheetDialog = 2132083823;
    public static final int ThemeOverlay_Material3_Snackbar = 2132083824;
    public static final int ThemeOverlay_Material3_TextInputEditText = 2132083825;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083826;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083827;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083828;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083829;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132083830;
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083831;
    public static final int ThemeOverlay_MaterialComponents = 2132083832;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132083833;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083834;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083835;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083836;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083837;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083838;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083839;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083840;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083841;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083842;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083843;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2132083844;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083845;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083846;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2132083847;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083848;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083849;
    public static final int ThemeOverlay_MaterialComponents_Light = 2132083850;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083851;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083852;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083853;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083854;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083855;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083856;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083857;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083858;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083859;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083860;
}
