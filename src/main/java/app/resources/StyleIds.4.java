package app.resources;

/**
 * Holds one int constant per style name. Each field is static final and set from a literal, so it
 * is a compile-time constant: Java copies the number into every class that reads it. Changing a
 * value here does not reach callers until they are recompiled too. The class is abstract and
 * declares no members other than these fields, so it is never instantiated and serves only as a
 * namespace.
 */
public abstract class StyleIds {
    /**
     * Fields follow name order, not value order. The ThemeOverlay block starts at 2132083861,
     * which is above every Theme_ value below it (2132083649 to 2132083760). Code must not assume
     * that a later field holds a larger number.
     */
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
    /**
     * The Theme_ block runs from 2132083649 upward, below the ThemeOverlay values above it.
     * Sorting by name and sorting by value give different orders here.
     */
    public static final int Theme_ActivityTransparentDialogStyle = 2132083649;
    public static final int Theme_AppCompat = 2132083650;
    public static final int Theme_AppCompat_CompactMenu = 2132083651;
    public static final int Theme_AppCompat_DayNight = 2132083652;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083653;
    public static final int Theme_AppCompat_DayNight_Dialog = 2132083654;
    /**
     * The DialogWhenLarge entries are listed before the Dialog_ entries but hold the larger value.
     * For example, 2132083657 comes ahead of Dialog_Alert at 2132083655 and Dialog_MinWidth at
     * 2132083656. The same pattern repeats for the other themes that have a DialogWhenLarge entry.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083657;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083655;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083656;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083658;
    public static final int Theme_AppCompat_Dialog = 2132083659;
    public static final int Theme_AppCompat_DialogWhenLarge = 2132083662;
    public static final int Theme_AppCompat_Dialog_Alert = 2132083660;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132083661;
    public static final int Theme_AppCompat_Empty = 2132083663;
    public static final int Theme_AppCompat_Light = 2132083664;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132083665;
    public static final int Theme_AppCompat_Light_Dialog = 2132083666;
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
     * The values are not contiguous. Theme_Design_NoActionBar is 2132083677 and this entry is
     * 2132083679, so no field here holds 2132083678. An id cannot be derived by adding an offset
     * to a neighbouring field.
     */
    public static final int Theme_Material3_Dark = 2132083679;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132083680;
    public static final int Theme_Material3_Dark_Dialog = 2132083681;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132083684;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132083682;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132083683;
    public static final int Theme_Material3_Dark_NoActionBar = 2132083685;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2132083686;
    public static final int Theme_Material3_DayNight = 2132083687;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132083688;
    public static final int Theme_Material3_DayNight_Dialog = 2132083689;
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
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083714;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2132083715;
    /**
     * DialogWhenLarge sits eight above the first Dialog entry: 2132083723 against 2132083715.
     * Every Dialog_ variant and its _Bridge form fall between those two values.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083723;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083716;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083717;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083718;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083719;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083720;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083721;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083722;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132083724;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083725;
    public static final int Theme_MaterialComponents_Dialog = 2132083726;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2132083734;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2132083727;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083728;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2132083729;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132083730;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083731;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132083732;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083733;
    public static final int Theme_MaterialComponents_Light = 2132083735;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083736;
    public static final int Theme_MaterialComponents_Light_Bridge = 2132083737;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132083738;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083739;
    public static final int Theme_MaterialComponents_Light_Dialog = 2132083740;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083748;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132083741;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083742;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083743;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083744;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083745;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083746;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083747;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2132083749;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083750;
    public static final int Theme_MaterialComponents_NoActionBar = 2132083751;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132083752;
    /**
     * This entry is 2132083753, and the next field is 2132083758. The four values between them
     * belong to no field in this class.
     */
    public static final int Theme_NVIDesign_Full = 2132083753;
    /**
     * Default, Default_HighContrast and Full hold consecutive values, 2132083758 to 2132083760.
     */
    public static final int Theme_DrariMex_Default = 2132083758;
    public static final int Theme_DrariMex_Default_HighContrast = 2132083759;
    public static final int Theme_DrariMex_Full = 2132083760;
    /**
     * Gaps are common from here on. This field is 2132083897 while the previous block ends at
     * 2132083894, and each later standalone name skips values again. Use a field by name only,
     * never by its position in the list.
     */
    public static final int TipsText = 2132083897;
    public static final int TopRoundCornerBottomSheet = 2132083902;
    public static final int TransParentDialog = 2132083903;
    public static final int TransparentBgBottomSheet = 2132083904;
    public static final int TransparentStatusBar = 2132083905;
    public static final int VerifyCodeTextView = 2132083907;
    public static final int VerticalSlideTheme = 2132083908;
    public static final int VideoPanelText = 2132083909;
    public static final int WeekdayView = 2132083910;
    /**
     * This field is 2132083912, after WeekdayView at 2132083910, so 2132083911 is unused here.
     */
    public static final int Widget_AppCompat_ActionBar = 2132083912;
    public static final int Widget_AppCompat_ActionBar_Solid = 2132083913;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2132083914;
    public static final int Widget_AppCompat_ActionBar_TabText = 2132083915;
    public static final int Widget_AppCompat_ActionBar_TabView = 2132083916;
    public static final int Widget_AppCompat_ActionButton = 2132083917;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2132083918;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2132083919;
    public static final int Widget_AppCompat_ActionMode = 2132083920;
    public static final int Widget_AppCompat_ActivityChooserView = 2132083921;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2132083922;
    public static final int Widget_AppCompat_Button = 2132083923;
    /**
     * ButtonBar is listed before the Button_ variants but holds the higher values, 2132083929 and
     * 2132083930. The Button_ variants run from 2132083924 to 2132083928.
     */
    public static final int Widget_AppCompat_ButtonBar = 2132083929;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132083930;
    public static final int Widget_AppCompat_Button_Borderless = 2132083924;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2132083925;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083926;
    public static final int Widget_AppCompat_Button_Colored = 2132083927;
    public static final int Widget_AppCompat_Button_Small = 2132083928;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132083931;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132083932;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2132083933;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2132083934;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2132083935;
    public static final int Widget_AppCompat_EditText = 2132083936;
    public static final int Widget_AppCompat_ImageButton = 2132083937;
    public static final int Widget_AppCompat_Light_ActionBar = 2132083938;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132083939;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083940;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132083941;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083942;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132083943;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083944;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132083945;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083946;
    public static final int Widget_AppCompat_Light_ActionButton = 2132083947;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083948;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132083949;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132083950;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2132083951;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132083952;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083953;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2132083954;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2132083955;
    public static final int Widget_AppCompat_Light_PopupMenu = 2132083956;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083957;
    public static final int Widget_AppCompat_Light_SearchView = 2132083958;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083959;
    public static final int Widget_AppCompat_ListMenuView = 2132083960;
    public static final int Widget_AppCompat_ListPopupWindow = 2132083961;
    public static final int Widget_AppCompat_ListView = 2132083962;
    public static final int Widget_AppCompat_ListView_DropDown = 2132083963;
    public static final int Widget_AppCompat_ListView_Menu = 2132083964;
    public static final int Widget_AppCompat_PopupMenu = 2132083965;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2132083966;
    public static final int Widget_AppCompat_PopupWindow = 2132083967;
    public static final int Widget_AppCompat_ProgressBar = 2132083968;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132083969;
    public static final int Widget_AppCompat_RatingBar = 2132083970;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2132083971;
    public static final int Widget_AppCompat_RatingBar_Small = 2132083972;
    public static final int Widget_AppCompat_SearchView = 2132083973;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2132083974;
    public static final int Widget_AppCompat_SeekBar = 2132083975;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2132083976;
    public static final int Widget_AppCompat_Spinner = 2132083977;
    public static final int Widget_AppCompat_Spinner_DropDown = 2132083978;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083979;
    public static final int Widget_AppCompat_Spinner_Underlined = 2132083980;
    public static final int Widget_AppCompat_TextView = 2132083981;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2132083982;
    public static final int Widget_AppCompat_Toolbar = 2132083983;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132083984;
    public static final int Widget_Compat_NotificationActionContainer = 2132083985;
    public static final int Widget_Compat_NotificationActionText = 2132083986;
    public static final int Widget_Design_AppBarLayout = 2132083987;
    public static final int Widget_Design_BottomNavigationView = 2132083988;
    public static final int Widget_Design_BottomSheet_Modal = 2132083989;
    public static final int Widget_Design_CollapsingToolbar = 2132083990;
    public static final int Widget_Design_FloatingActionButton = 2132083991;
    public static final int Widget_Design_NavigationView = 2132083992;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2132083993;
    public static final int Widget_Design_Snackbar = 2132083994;
    public static final int Widget_Design_TabLayout = 2132083995;
    public static final int Widget_Design_TextInputEditText = 2132083996;
    public static final int Widget_Design_TextInputLayout = 2132083997;
    /**
     * This field is 2132083999, after Widget_Design_TextInputLayout at 2132083997, so 2132083998
     * has no field in this class.
     */
    public static final int Widget_Material3_ActionBar_Solid = 2132083999;
    public static final int Widget_Material3_ActionMode = 2132084000;
    public static final int Widget_Material3_AppBarLayout = 2132084001;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132084002;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132084003;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132084004;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132084005;
    public static final int Widget_Material3_Badge = 2132084006;
    public static final int Widget_Material3_BottomAppBar = 2132084007;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132084008;
    public static final int Widget_Material3_BottomAppBar_Legacy = 2132084009;
    public static final int Widget_Material3_BottomNavigationView = 2132084010;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132084011;
    public static final int Widget_Material3_BottomSheet = 2132084012;
    public static final int Widget_Material3_BottomSheet_DragHandle = 2132084013;
    public static final int Widget_Material3_BottomSheet_Modal = 2132084014;
    public static final int Widget_Material3_Button = 2132084015;
    public static final int Widget_Material3_Button_ElevatedButton = 2132084016;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132084017;
    public static final int Widget_Material3_Button_Icon = 2132084018;
    public static final int Widget_Material3_Button_IconButton = 2132084019;
    public static final int Widget_Material3_Button_IconButton_Filled = 2132084020;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132084021;
    public static final int Widget_Material3_Button_IconButton_Outlined = 2132084022;
    public static final int Widget_Material3_Button_OutlinedButton = 2132084023;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132084024;
    public static final int Widget_Material3_Button_TextButton = 2132084025;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2132084026;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132084027;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132084028;
    public static final int Widget_Material3_Button_TextButton_Icon = 2132084029;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2132084030;
    public static final int Widget_Material3_Button_TonalButton = 2132084031;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2132084032;
    public static final int Widget_Material3_Button_UnelevatedButton = 2132084033;
    public static final int Widget_Material3_CardView_Elevated = 2132084034;
    public static final int Widget_Material3_CardView_Filled = 2132084035;
    public static final int Widget_Material3_CardView_Outlined = 2132084036;
    public static final int Widget_Material3_CheckedTextView = 2132084037;
    /**
     * ChipGroup is 2132084048. It is listed before the Chip_ entries, which run from 2132084038 to
     * 2132084045. Both its position and its value keep the order of the names rather than the
     * order of the numbers.
     */
    public static final int Widget_Material3_ChipGroup = 2132084048;
    public static final int Widget_Material3_Chip_Assist = 2132084038;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2132084039;
    public static final int Widget_Material3_Chip_Filter = 2132084040;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2132084041;
    public static final int Widget_Material3_Chip_Input = 2132084042;
    public static final int Widget_Material3_Chip_Input_Elevated = 2132084043;
    public static final int Widget_Material3_Chip_Input_Icon = 2132084044;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132084045;
}
