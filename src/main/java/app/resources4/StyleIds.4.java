package app.resources4;

/*
 * Style resource IDs for text appearances, theme overlays and themes.
 */
public abstract class StyleIds 
{
    /**
     * Each value packs an Android resource ID as 0xPPTTEEEE, with package, type and entry fields.
     * For example, 2132083494 is 0x7F150326: package 0x7F, type 0x15, entry 0x0326. Every ID in
     * this class shares the 0x7F15 prefix, so the IDs differ only in the entry field.
     */
    public static final int Text_Small = 2132083494;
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
    /**
     * From here, the MaterialComponents text appearances run consecutively from 2132083601 to
     * 2132083617 with no gaps, one entry per field in declaration order.
     */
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
    /**
     * The DrariMex text appearances run consecutively from 2132083618 to 2132083636 in declaration
     * order.
     */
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
    public static final int TextAppearance_TabPageIndicator = 2132083637;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083638;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083639;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083640;
    /**
     * Entry 2132083641 is skipped between the previous field and this one. The IDs are not dense,
     * so code must not compute one ID from another by adding an offset.
     */
    public static final int TextDescriptionSmall = 2132083642;
    public static final int TextGrayShadow = 2132083643;
    public static final int TextInputEditHStyle = 2132083644;
    public static final int TextInputEditHintStyle = 2132083645;
    // assigned in a static initializer
    public static final int TextInputLayout_ErrorAppearance;
    /**
     * The field declared just above has no initializer here and is set in a static initializer.
     * That makes it a blank final rather than a compile-time constant. It cannot be used as a
     * switch case label or in an annotation, and readers get its value at class initialization
     * instead of having it inlined. Its neighbours at 2132083645 and 2132083647 leave 2132083646
     * unused in the literals.
     */
    public static final int TextInputLayout_ErrorAppearance_highContrast = 2132083647;
    // assigned in a static initializer
    public static final int TextInputLayout_HintAppearance;
    /**
     * The field declared just above is also a blank final set in a static initializer, with the
     * same limits on switch labels and annotations. Turning it into a literal would make callers
     * inline it, so they would need recompiling whenever it changes. The literal values around it
     * skip 2132083648.
     */
    public static final int Theme_ActivityTransparentDialogStyle = 2132083649;
    public static final int Theme_AppCompat = 2132083650;
    public static final int Theme_AppCompat_CompactMenu = 2132083651;
    public static final int Theme_AppCompat_DayNight = 2132083652;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083653;
    public static final int Theme_AppCompat_DayNight_Dialog = 2132083654;
    /**
     * IDs in this group do not follow declaration order. DialogWhenLarge is 2132083657, above
     * Dialog_Alert at 2132083655 and Dialog_MinWidth at 2132083656, even though it is declared
     * before them. Reordering these lines changes nothing, but code that assumes ascending IDs by
     * position would be wrong.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083657;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083655;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083656;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083658;
    public static final int Theme_AppCompat_Dialog = 2132083659;
    /**
     * Same ordering as the DayNight group: DialogWhenLarge takes the value after the Dialog_
     * variants, 2132083662 against 2132083660 and 2132083661.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2132083662;
    public static final int Theme_AppCompat_Dialog_Alert = 2132083660;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132083661;
    public static final int Theme_AppCompat_Empty = 2132083663;
    public static final int Theme_AppCompat_Light = 2132083664;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132083665;
    public static final int Theme_AppCompat_Light_Dialog = 2132083666;
    /**
     * Light follows the same pattern: DialogWhenLarge is 2132083669, after Dialog_Alert at
     * 2132083667 and Dialog_MinWidth at 2132083668.
     */
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132083669;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2132083667;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132083668;
    public static final int Theme_AppCompat_Light_NoActionBar = 2132083670;
    public static final int Theme_AppCompat_NoActionBar = 2132083671;
    public static final int Theme_Design = 2132083672;
    public static final int Theme_Design_BottomSheetDialog = 2132083673;
    public static final int Theme_Design_Light = 2132083674;
    public static final int Theme_Design_Light_BottomSheetDialog = 2132083675;
    public static final int Theme_Design_Light_NoActionBar = 2132083676;
    public static final int Theme_Design_NoActionBar = 2132083677;
    /**
     * The value jumps from 2132083677 to 2132083679, leaving 2132083678 without a field in this
     * class.
     */
    public static final int Theme_Material3_Dark = 2132083679;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132083680;
    public static final int Theme_Material3_Dark_Dialog = 2132083681;
    /**
     * DialogWhenLarge again sits numerically after the Dialog_ variants: 2132083684 against
     * 2132083682 and 2132083683.
     */
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132083684;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132083682;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132083683;
    public static final int Theme_Material3_Dark_NoActionBar = 2132083685;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2132083686;
    public static final int Theme_Material3_DayNight = 2132083687;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132083688;
    public static final int Theme_Material3_DayNight_Dialog = 2132083689;
    /**
     * The DayNight DialogWhenLarge value, 2132083692, follows Dialog_Alert at 2132083690 and
     * Dialog_MinWidth at 2132083691.
     */
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132083692;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2132083690;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132083691;
    public static final int Theme_Material3_DayNight_NoActionBar = 2132083693;
    public static final int Theme_Material3_DayNight_SideSheetDialog = 2132083694;
    public static final int Theme_Material3_DynamicColors_Dark = 2132083695;
    public static final int Theme_Material3_DynamicColors_DayNight = 2132083696;
    public static final int Theme_Material3_DynamicColors_Light = 2132083697;
    public static final int Theme_Material3_Light = 2132083698;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2132083699;
    public static final int Theme_Material3_Light_Dialog = 2132083700;
    /**
     * The Light DialogWhenLarge value, 2132083703, follows Dialog_Alert at 2132083701 and
     * Dialog_MinWidth at 2132083702.
     */
    public static final int Theme_Material3_Light_DialogWhenLarge = 2132083703;
    public static final int Theme_Material3_Light_Dialog_Alert = 2132083701;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2132083702;
    public static final int Theme_Material3_Light_NoActionBar = 2132083704;
    public static final int Theme_Material3_Light_SideSheetDialog = 2132083705;
    public static final int Theme_MaterialComponents = 2132083706;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2132083707;
    public static final int Theme_MaterialComponents_Bridge = 2132083708;
    public static final int Theme_MaterialComponents_CompactMenu = 2132083709;
    public static final int Theme_MaterialComponents_DayNight = 2132083710;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083711;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2132083712;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083713;
    /**
     * The value jumps from 2132083713 to 2132083761, so the 47 entries from 2132083714 to
     * 2132083760 have no field here. Looking up any of those numbers will find no name in this
     * class.
     */
    public static final int ThemeOverlay_AppCompat = 2132083761;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2132083762;
    public static final int ThemeOverlay_AppCompat_Dark = 2132083763;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083764;
    public static final int ThemeOverlay_AppCompat_DayNight = 2132083765;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083766;
    public static final int ThemeOverlay_AppCompat_Dialog = 2132083767;
    // assigned in a static initializer
    public static final int ThemeOverlay_AppCompat_Dialog_Alert;
    /**
     * The field declared just above is a blank final assigned in a static initializer, so it is
     * not inlined and is unusable as a switch label. The literals on either side, 2132083767 and
     * 2132083769, leave 2132083768 unused.
     */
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
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083861;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083862;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083863;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083864;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083865;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132083866;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083867;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083868;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083869;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083870;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083871;
    /**
     * The DrariMex overlays close the class, running from 2132083872 to 2132083894. Any new field
     * added with a literal must use an entry not already taken above.
     */
    public static final int ThemeOverlay_DrariMex_AutoCompleteTextView = 2132083872;
    public static final int ThemeOverlay_DrariMex_AutoCompleteTextView_NoTitle = 2132083873;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog = 2132083874;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_CardDialog = 2132083875;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_FullScreen = 2132083876;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_HalfScreen = 2132083877;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_SearchView = 2132083878;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_Transparent = 2132083879;
    public static final int ThemeOverlay_DrariMex_Calendar = 2132083880;
    public static final int ThemeOverlay_DrariMex_Calendar_Fullscreen = 2132083881;
    public static final int ThemeOverlay_DrariMex_Calendar_Fullscreen_NoToggle = 2132083882;
    public static final int ThemeOverlay_DrariMex_Calendar_NoToggle = 2132083883;
    public static final int ThemeOverlay_DrariMex_CardView = 2132083884;
    public static final int ThemeOverlay_DrariMex_Dialog = 2132083885;
    public static final int ThemeOverlay_DrariMex_Dialog_Error = 2132083886;
    public static final int ThemeOverlay_DrariMex_Dialog_Transparent = 2132083887;
    public static final int ThemeOverlay_DrariMex_TabLayout = 2132083888;
    public static final int ThemeOverlay_DrariMex_TextInputEditText = 2132083889;
    public static final int ThemeOverlay_DrariMex_TextInputEditText_NoTitle = 2132083890;
    public static final int ThemeOverlay_DrariMex_TimePicker = 2132083891;
    public static final int ThemeOverlay_DrariMex_TimePicker_TextInputLayout = 2132083892;
    public static final int ThemeOverlay_DrariMex_Toolbar = 2132083893;
    public static final int ThemeOverlay_DrariMex_Toolbar_Popup = 2132083894;
}
