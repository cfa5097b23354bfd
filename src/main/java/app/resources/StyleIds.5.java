package app.resources;

/**
 * Style resource IDs for Material 3, Material Components and DrariMex widgets.
 */
public abstract class StyleIds {
    /**
     * Callers should treat a value as an opaque key and not compute one from another. The first
     * entry is 2132084046 and the next one down is 2132084047, but 2132084048 is not declared
     * here. Adding 1 to a value can therefore land on a number with no constant, as it does after
     * Chip_Suggestion_Elevated.
     */
    public static final int Widget_Material3_Chip_Suggestion = 2132084046;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132084047;
    /**
     * The gap shows up here: Chip_Suggestion_Elevated is 2132084047 and this entry is 2132084049.
     * Code that walks a range of values in steps of 1 would meet the undeclared 2132084048.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2132084049;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132084050;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132084051;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2132084052;
    public static final int Widget_Material3_CollapsingToolbar = 2132084053;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2132084054;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2132084055;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2132084056;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132084057;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2132084058;
    public static final int Widget_Material3_CompoundButton_Switch = 2132084059;
    public static final int Widget_Material3_DrawerLayout = 2132084060;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132084061;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132084062;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132084063;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132084064;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132084065;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132084066;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132084067;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132084068;
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132084069;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132084070;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132084071;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132084072;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2132084073;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2132084074;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132084075;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132084076;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132084077;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132084078;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2132084079;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132084080;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2132084081;
    public static final int Widget_Material3_LinearProgressIndicator = 2132084082;
    public static final int Widget_Material3_MaterialButtonToggleGroup = 2132084083;
    public static final int Widget_Material3_MaterialCalendar = 2132084084;
    public static final int Widget_Material3_MaterialCalendar_Day = 2132084085;
    /**
     * Declaration order and numeric order differ in this group. DayOfWeekLabel (2132084089) and
     * DayTextView (2132084090) are listed before Day_Invalid, Day_Selected and Day_Today
     * (2132084086 to 2132084088). Sorting these fields by value gives a different order than
     * reading the file.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132084089;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132084090;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132084086;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132084087;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132084088;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132084091;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132084092;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132084093;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132084094;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132084095;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132084096;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132084097;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132084098;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132084099;
    public static final int Widget_Material3_MaterialCalendar_Item = 2132084100;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132084101;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132084102;
    public static final int Widget_Material3_MaterialCalendar_Year = 2132084103;
    /**
     * YearNavigationButton (2132084106) is listed before Year_Selected (2132084104) and Year_Today
     * (2132084105). So here too, the next line down is not the next number up.
     */
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132084106;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132084104;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132084105;
    public static final int Widget_Material3_MaterialDivider = 2132084107;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2132084108;
    public static final int Widget_Material3_MaterialTimePicker = 2132084109;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2132084110;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2132084111;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2132084112;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132084113;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132084114;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132084115;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132084116;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132084117;
    public static final int Widget_Material3_NavigationRailView = 2132084118;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132084119;
    public static final int Widget_Material3_NavigationView = 2132084120;
    public static final int Widget_Material3_PopupMenu = 2132084121;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2132084122;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132084123;
    public static final int Widget_Material3_PopupMenu_Overflow = 2132084124;
    /**
     * The search entries show the same split. SearchBar starts at 2132084127, while
     * Search_ActionButton_Overflow and Search_Toolbar_Button_Navigation, declared below it, hold
     * the lower values 2132084125 and 2132084126. Between them, PopupMenu_Overflow (2132084124)
     * and SearchBar (2132084127) fill the numbers with no gap.
     */
    public static final int Widget_Material3_SearchBar = 2132084127;
    public static final int Widget_Material3_SearchBar_Outlined = 2132084128;
    public static final int Widget_Material3_SearchView = 2132084129;
    public static final int Widget_Material3_SearchView_Prefix = 2132084130;
    public static final int Widget_Material3_SearchView_Toolbar = 2132084131;
    public static final int Widget_Material3_Search_ActionButton_Overflow = 2132084125;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132084126;
    public static final int Widget_Material3_SideSheet = 2132084132;
    public static final int Widget_Material3_SideSheet_Detached = 2132084133;
    public static final int Widget_Material3_SideSheet_Modal = 2132084134;
    public static final int Widget_Material3_SideSheet_Modal_Detached = 2132084135;
    public static final int Widget_Material3_Slider = 2132084136;
    public static final int Widget_Material3_Slider_Label = 2132084137;
    public static final int Widget_Material3_Snackbar = 2132084138;
    public static final int Widget_Material3_Snackbar_FullWidth = 2132084139;
    public static final int Widget_Material3_Snackbar_TextView = 2132084140;
    public static final int Widget_Material3_TabLayout = 2132084141;
    public static final int Widget_Material3_TabLayout_OnSurface = 2132084142;
    public static final int Widget_Material3_TabLayout_Secondary = 2132084143;
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2132084144;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132084145;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132084146;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132084147;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2132084148;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132084149;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084150;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084151;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132084152;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132084153;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084154;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084155;
    public static final int Widget_Material3_Toolbar = 2132084156;
    public static final int Widget_Material3_Toolbar_OnSurface = 2132084157;
    public static final int Widget_Material3_Toolbar_Surface = 2132084158;
    public static final int Widget_Material3_Tooltip = 2132084159;
    /**
     * The MaterialComponents block starts directly after Material3_Tooltip (2132084159), at
     * 2132084160. Names in the two families often match after the family prefix, but their values
     * differ. Widget_Material3_Snackbar is 2132084138 and Widget_MaterialComponents_Snackbar is
     * 2132084252, so a value cannot be mapped across families by its name alone.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2132084160;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132084161;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2132084162;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2132084163;
    public static final int Widget_MaterialComponents_ActionMode = 2132084164;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132084165;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132084166;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132084167;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132084168;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132084169;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132084170;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132084171;
    public static final int Widget_MaterialComponents_Badge = 2132084172;
    public static final int Widget_MaterialComponents_BottomAppBar = 2132084173;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132084174;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132084175;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2132084176;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132084177;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132084178;
    public static final int Widget_MaterialComponents_BottomSheet = 2132084179;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132084180;
    public static final int Widget_MaterialComponents_Button = 2132084181;
    public static final int Widget_MaterialComponents_Button_Icon = 2132084182;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132084183;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132084184;
    public static final int Widget_MaterialComponents_Button_TextButton = 2132084185;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132084186;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132084187;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132084188;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132084189;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132084190;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132084191;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132084192;
    public static final int Widget_MaterialComponents_CardView = 2132084193;
    public static final int Widget_MaterialComponents_CheckedTextView = 2132084194;
    /**
     * ChipGroup (2132084199) is declared before the Chip_ entries, which hold 2132084195 to
     * 2132084198. The same naming pattern as the calendar day entries puts the larger number
     * first.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2132084199;
    public static final int Widget_MaterialComponents_Chip_Action = 2132084195;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132084196;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132084197;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132084198;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132084200;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132084201;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132084202;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132084203;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2132084204;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132084205;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132084206;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132084207;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132084208;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132084209;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2132084210;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132084211;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132084212;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132084213;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2132084214;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132084215;
    /**
     * This calendar group repeats the layout seen above: DayOfWeekLabel (2132084219) is listed
     * before Day_Invalid (2132084216). This copy also has HeaderConfirmButton (2132084223), which
     * the Material3 calendar group above does not declare. So the two calendar groups are not
     * one-to-one.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084219;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084220;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084216;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084217;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084218;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084221;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084222;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084223;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084224;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084225;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132084226;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084227;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084228;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084229;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084230;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132084231;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084232;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084233;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132084234;
    /**
     * YearNavigationButton (2132084237) comes before Year_Selected (2132084235) and Year_Today
     * (2132084236). This mirrors the Material3 calendar entries.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084237;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084235;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084236;
    public static final int Widget_MaterialComponents_MaterialDivider = 2132084238;
    public static final int Widget_MaterialComponents_NavigationRailView = 2132084239;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132084240;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132084241;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132084242;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132084243;
    public static final int Widget_MaterialComponents_NavigationView = 2132084244;
    public static final int Widget_MaterialComponents_PopupMenu = 2132084245;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084246;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084247;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132084248;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2132084249;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2132084250;
    public static final int Widget_MaterialComponents_Slider = 2132084251;
    public static final int Widget_MaterialComponents_Snackbar = 2132084252;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132084253;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2132084254;
    public static final int Widget_MaterialComponents_TabLayout = 2132084255;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2132084256;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084257;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084258;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084259;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084260;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084261;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084262;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084263;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084264;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084265;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084266;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084267;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084268;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084269;
    public static final int Widget_MaterialComponents_TextView = 2132084270;
    public static final int Widget_MaterialComponents_TimePicker = 2132084271;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2132084272;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2132084273;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2132084274;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132084275;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132084276;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084277;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132084278;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132084279;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084280;
    public static final int Widget_MaterialComponents_Toolbar = 2132084281;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2132084282;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084283;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2132084284;
    public static final int Widget_MaterialComponents_Tooltip = 2132084285;
    /**
     * These two entries sit outside the Material3, MaterialComponents and DrariMex families named
     * in the class comment, but share its numbering. They fill 2132084286 and 2132084287 between
     * MaterialComponents_Tooltip (2132084285) and the first DrariMex entry (2132084288).
     */
    public static final int Widget_SearchView = 2132084286;
    public static final int Widget_Support_CoordinatorLayout = 2132084287;
    public static final int Widget_DrariMex_AppBarLayout = 2132084288;
    public static final int Widget_DrariMex_AppBarLayout_Primary = 2132084289;
    public static final int Widget_DrariMex_AppBarLayout_Surface = 2132084290;
    public static final int Widget_DrariMex_AutoCompleteTextView = 2132084291;
    public static final int Widget_DrariMex_AutoCompleteTextView_NoTitle = 2132084292;
    public static final int Widget_DrariMex_Badge = 2132084293;
    public static final int Widget_DrariMex_BlankView = 2132084294;
    public static final int Widget_DrariMex_BottomNavigation = 2132084295;
    /**
     * The BottomSheetBuilder entries (2132084297, 2132084298) are declared before
     * BottomSheet_Modal (2132084296), which holds the lower number. Adding a name that sorts into
     * this spot does not mean it takes the next free value.
     */
    public static final int Widget_DrariMex_BottomSheetBuilder_BottomSheetStyle = 2132084297;
    public static final int Widget_DrariMex_BottomSheetBuilder_DialogStyle = 2132084298;
    public static final int Widget_DrariMex_BottomSheet_Modal = 2132084296;
    public static final int Widget_DrariMex_Button = 2132084299;
    /**
     * The Adaptive variants run from 2132084300 to 2132084303 in declaration order, each one above
     * Widget_DrariMex_Button (2132084299). Their values show no link between a base style and its
     * variants beyond the shared name prefix.
     */
    public static final int Widget_DrariMex_Button_Adaptive = 2132084300;
    public static final int Widget_DrariMex_Button_Adaptive_HighContrast = 2132084301;
    public static final int Widget_DrariMex_Button_Adaptive_Tapo2 = 2132084302;
    public static final int Widget_DrariMex_Button_Adaptive_Tapo2_HighContrast = 2132084303;
    public static final int Widget_DrariMex_Button_CardView = 2132084304;
    public static final int Widget_DrariMex_Button_Countdown = 2132084305;
    /**
     * This is the largest value in the class, 2132084306. The range declared here runs from
     * 2132084046 to 2132084306, but it has gaps, such as 2132084048. A number inside that range is
     * therefore not guaranteed to name a constant.
     */
    public static final int Widget_DrariMex_Button_ErrorButton = 2132084306;
}
