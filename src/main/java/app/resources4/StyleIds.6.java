package app.resources4;

/**
 * Holds only static final int constants, and declaring the class abstract keeps it from being
 * instantiated directly. The 263 values run from 2132084133 to 2132084395 and rise by exactly one
 * per line, in name order. Every value is distinct, so the names can serve together as case labels
 * in one switch.
 */
public abstract class StyleIds {
    /**
     * These fields are compile-time constants because each is public static final int with a
     * literal initializer. Javac copies the literal into every class that reads one of them. If a
     * value changes here, any caller that is not recompiled keeps the old number.
     */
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
     * The numbering follows the alphabetical order of the names, not the order they were added.
     * The Material3 entries stop at 2132084159, and Widget_MaterialComponents_ActionBar_Primary
     * takes the next number, 2132084160. Inserting one new name here would shift every later value
     * up by one. Any copy of a raw number kept outside the build would then point at a different
     * name.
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
    /**
     * Each variant sits directly after its base name because of the sort, e.g. Button 2132084181,
     * Button_Icon 2132084182, Button_OutlinedButton 2132084183. The numbers carry no meaning about
     * which style extends which. Compare the names, not numeric distance.
     */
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
    public static final int Widget_MaterialComponents_Chip_Action = 2132084195;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132084196;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132084197;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132084198;
    public static final int Widget_MaterialComponents_ChipGroup = 2132084199;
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
    /**
     * The MaterialCalendar group spans 2132084214 to 2132084237, 24 consecutive values. Its
     * sub-names are ordered alphabetically, so Day_Today (2132084218) comes before DayOfWeekLabel
     * (2132084219). The underscore sorts ahead of lowercase letters, which explains that order.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 2132084214;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132084215;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084216;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084217;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084218;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084219;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084220;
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
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084235;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084236;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084237;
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
    /**
     * Names that share a long prefix differ only in their tail.
     * FilledBox_Dense_ExposedDropdownMenu (2132084264) precedes FilledBox_ExposedDropdownMenu
     * (2132084265), following the same character ordering. Check the whole name when choosing one,
     * because a neighbouring value is a different style.
     */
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
     * Two names without a design-family segment fall between MaterialComponents and DrariMex
     * purely because of the sort: Widget_SearchView (2132084286) and
     * Widget_Support_CoordinatorLayout (2132084287).
     */
    public static final int Widget_SearchView = 2132084286;
    public static final int Widget_Support_CoordinatorLayout = 2132084287;
    /**
     * The DrariMex entries fill the end of the range, 2132084288 through 2132084395, which is 108
     * values. Adding a name anywhere above this point renumbers all of them.
     */
    public static final int Widget_DrariMex_AppBarLayout = 2132084288;
    public static final int Widget_DrariMex_AppBarLayout_Primary = 2132084289;
    public static final int Widget_DrariMex_AppBarLayout_Surface = 2132084290;
    public static final int Widget_DrariMex_AutoCompleteTextView = 2132084291;
    public static final int Widget_DrariMex_AutoCompleteTextView_NoTitle = 2132084292;
    public static final int Widget_DrariMex_Badge = 2132084293;
    public static final int Widget_DrariMex_BlankView = 2132084294;
    public static final int Widget_DrariMex_BottomNavigation = 2132084295;
    public static final int Widget_DrariMex_BottomSheet_Modal = 2132084296;
    public static final int Widget_DrariMex_BottomSheetBuilder_BottomSheetStyle = 2132084297;
    public static final int Widget_DrariMex_BottomSheetBuilder_DialogStyle = 2132084298;
    /**
     * The Button family here runs 2132084299 to 2132084333. Suffixes such as _HighContrast, _Tapo2
     * and _Adaptive combine in name order, not by any fixed nesting. For example,
     * Button_Adaptive_Tapo2_HighContrast (2132084303) precedes Button_CardView (2132084304).
     */
    public static final int Widget_DrariMex_Button = 2132084299;
    public static final int Widget_DrariMex_Button_Adaptive = 2132084300;
    public static final int Widget_DrariMex_Button_Adaptive_HighContrast = 2132084301;
    public static final int Widget_DrariMex_Button_Adaptive_Tapo2 = 2132084302;
    public static final int Widget_DrariMex_Button_Adaptive_Tapo2_HighContrast = 2132084303;
    public static final int Widget_DrariMex_Button_CardView = 2132084304;
    public static final int Widget_DrariMex_Button_Countdown = 2132084305;
    public static final int Widget_DrariMex_Button_ErrorButton = 2132084306;
    public static final int Widget_DrariMex_Button_ErrorButton_HighContrast = 2132084307;
    public static final int Widget_DrariMex_Button_ErrorButton_Tapo2 = 2132084308;
    public static final int Widget_DrariMex_Button_ErrorButton_Tapo2_HighContrast = 2132084309;
    public static final int Widget_DrariMex_Button_HighContrast = 2132084310;
    public static final int Widget_DrariMex_Button_Iac = 2132084311;
    public static final int Widget_DrariMex_Button_IndeterminateProgress = 2132084312;
    public static final int Widget_DrariMex_Button_IndeterminateProgress_Tapo2 = 2132084313;
    public static final int Widget_DrariMex_Button_OutlinedButton = 2132084314;
    public static final int Widget_DrariMex_Button_OutlinedButton_Adaptive = 2132084315;
    public static final int Widget_DrariMex_Button_OutlinedButton_Adaptive_Tapo2 = 2132084316;
    public static final int Widget_DrariMex_Button_OutlinedButton_Tapo = 2132084317;
    public static final int Widget_DrariMex_Button_OutlinedButton_Tapo2 = 2132084318;
    public static final int Widget_DrariMex_Button_OutlinedButton_Tiny = 2132084319;
    public static final int Widget_DrariMex_Button_Progress = 2132084320;
    public static final int Widget_DrariMex_Button_Progress_Tapo2 = 2132084321;
    public static final int Widget_DrariMex_Button_Tapo = 2132084322;
    public static final int Widget_DrariMex_Button_Tapo2 = 2132084323;
    public static final int Widget_DrariMex_Button_Tapo2_HighContrast = 2132084324;
    public static final int Widget_DrariMex_Button_Tapo2_Refresh = 2132084325;
    public static final int Widget_DrariMex_Button_TextButton = 2132084326;
    public static final int Widget_DrariMex_Button_TextButton_Dialog = 2132084327;
    public static final int Widget_DrariMex_Button_TextButton_Dialog_Error = 2132084328;
    public static final int Widget_DrariMex_Button_TextButton_Dialog_Flush = 2132084329;
    public static final int Widget_DrariMex_Button_TextButton_Tapo = 2132084330;
    public static final int Widget_DrariMex_Button_TextButton_Tapo2 = 2132084331;
    public static final int Widget_DrariMex_Button_Tiny = 2132084332;
    public static final int Widget_DrariMex_Button_WrapContent = 2132084333;
    public static final int Widget_DrariMex_Calendar = 2132084334;
    public static final int Widget_DrariMex_Calendar_Fullscreen = 2132084335;
    public static final int Widget_DrariMex_Calendar_HeaderCancelButton = 2132084336;
    public static final int Widget_DrariMex_Calendar_HeaderConfirmButton = 2132084337;
    public static final int Widget_DrariMex_Calendar_HeaderLayout = 2132084338;
    public static final int Widget_DrariMex_Calendar_HeaderLayout_HeaderSelection = 2132084339;
    public static final int Widget_DrariMex_Calendar_HeaderTitle = 2132084340;
    public static final int Widget_DrariMex_Calendar_HeaderToggleButton = 2132084341;
    public static final int Widget_DrariMex_Calendar_MonthNavigationButton = 2132084342;
    public static final int Widget_DrariMex_Calendar_YearNavigationButton = 2132084343;
    public static final int Widget_DrariMex_CardView = 2132084344;
    public static final int Widget_DrariMex_CardView_Button = 2132084345;
    public static final int Widget_DrariMex_CardView_Column = 2132084346;
    public static final int Widget_DrariMex_CardView_Modal = 2132084347;
    public static final int Widget_DrariMex_CheckBox = 2132084348;
    public static final int Widget_DrariMex_CheckBox_Loading = 2132084349;
    public static final int Widget_DrariMex_CheckBox_Tapo = 2132084350;
    public static final int Widget_DrariMex_CircularProgressIndicator = 2132084351;
    public static final int Widget_DrariMex_Clock = 2132084352;
    public static final int Widget_DrariMex_CollapsingToolbar = 2132084353;
    public static final int Widget_DrariMex_Dialog = 2132084354;
    public static final int Widget_DrariMex_Dialog_ButtonBar = 2132084355;
    public static final int Widget_DrariMex_Dialog_Message = 2132084356;
    public static final int Widget_DrariMex_Dialog_Title = 2132084357;
    public static final int Widget_DrariMex_Dialog_Top = 2132084358;
    public static final int Widget_DrariMex_Divider = 2132084359;
    public static final int Widget_DrariMex_Divider_Block = 2132084360;
    public static final int Widget_DrariMex_ExtendedFloatingActionButton = 2132084361;
    public static final int Widget_DrariMex_ExtendedFloatingActionButton_Icon = 2132084362;
    public static final int Widget_DrariMex_FloatingActionButton = 2132084363;
    public static final int Widget_DrariMex_LinearProgressIndicator = 2132084364;
    /**
     * The List entries are ordered alphabetically, so Section, Single, Three, Two do not follow
     * numeric word order. Code that needs a count-based order must map names explicitly rather
     * than use value arithmetic.
     */
    public static final int Widget_DrariMex_List = 2132084365;
    public static final int Widget_DrariMex_List_Section = 2132084366;
    public static final int Widget_DrariMex_List_Single = 2132084367;
    public static final int Widget_DrariMex_List_Three = 2132084368;
    public static final int Widget_DrariMex_List_Two = 2132084369;
    public static final int Widget_DrariMex_LoadingIndicator = 2132084370;
    public static final int Widget_DrariMex_MaterialCalendar_HeaderToggleButton = 2132084371;
    public static final int Widget_DrariMex_NavigationView = 2132084372;
    public static final int Widget_DrariMex_PageIndicator = 2132084373;
    /**
     * The Picker entries pair each base with a _Card form on the next number, e.g. Picker_Time
     * 2132084378 and Picker_Time_Card 2132084379. That pairing comes only from the sort and holds
     * only while no name is inserted between them.
     */
    public static final int Widget_DrariMex_Picker = 2132084374;
    public static final int Widget_DrariMex_Picker_Card = 2132084375;
    public static final int Widget_DrariMex_Picker_Date = 2132084376;
    public static final int Widget_DrariMex_Picker_Date_Card = 2132084377;
    public static final int Widget_DrariMex_Picker_Time = 2132084378;
    public static final int Widget_DrariMex_Picker_Time_Card = 2132084379;
    public static final int Widget_DrariMex_Picker_Time_Period = 2132084380;
    public static final int Widget_DrariMex_Picker_Time_Period_Card = 2132084381;
    public static final int Widget_DrariMex_PopupMenu = 2132084382;
    public static final int Widget_DrariMex_PopupMenu_ContextMenu = 2132084383;
    public static final int Widget_DrariMex_PopupMenu_ListPopupWindow = 2132084384;
    public static final int Widget_DrariMex_PopupMenu_Overflow = 2132084385;
    public static final int Widget_DrariMex_RadioButton = 2132084386;
    public static final int Widget_DrariMex_RadioButton_Loading = 2132084387;
    public static final int Widget_DrariMex_RadioButton_Tapo = 2132084388;
    public static final int Widget_DrariMex_RefreshLayout = 2132084389;
    public static final int Widget_DrariMex_RefreshLayout_Footer = 2132084390;
    public static final int Widget_DrariMex_RefreshLayout_Header = 2132084391;
    public static final int Widget_DrariMex_SearchBar = 2132084392;
    public static final int Widget_DrariMex_SearchView = 2132084393;
    public static final int Widget_DrariMex_Slider = 2132084394;
    /**
     * This is the last and largest value, 2132084395. A name that sorts after it would take
     * 2132084396 without renumbering the earlier entries.
     */
    public static final int Widget_DrariMex_Slider_LabelStyle = 2132084395;
}
