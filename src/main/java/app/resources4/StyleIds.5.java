package app.resources4;

// Style resource IDs for themes and widgets.
public abstract class StyleIds {
  /**
   * Declaration order is not value order. Names are sorted so that a longer word such as
   * DialogWhenLarge comes after Dialog_*, while the IDs put all Dialog_* entries first. Never
   * derive an ID from a neighbour's position in this list.
   */
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083714;
  public static final int Theme_MaterialComponents_DayNight_Dialog = 2132083715;
  /**
   * DialogWhenLarge is 2132083723, one past Dialog_MinWidth_Bridge (2132083722) and one below
   * NoActionBar (2132083724). It sits after the Dialog_* block in value, even though it is
   * declared before it.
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
  /**
   * The same gap pattern as the DayNight group: Dialog_* runs 2132083727 to 2132083733, and
   * DialogWhenLarge is 2132083734.
   */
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
  /**
   * The Light group repeats it: Dialog_* runs 2132083741 to 2132083747, and DialogWhenLarge is
   * 2132083748.
   */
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
   * From here on the names are not part of the MaterialComponents theme run, but the values
   * continue it: 2132083752 is followed by 2132083753.
   */
  public static final int Theme_NVIDesign_Full = 2132083753;
  public static final int Theme_PageIndicatorDefaults = 2132083754;
  /**
   * The values jump from 2132083754 to 2132083758, so 2132083755 to 2132083757 belong to no name
   * in this class. A lookup by any of those numbers will not match a constant here.
   */
  public static final int Theme_DrariMex_Default = 2132083758;
  public static final int Theme_DrariMex_Default_HighContrast = 2132083759;
  public static final int Theme_DrariMex_Full = 2132083760;
  public static final int ThreeChoiceDialog;
  public static final int TimePicker_DialogStyle;
  /**
   * There is a jump from 2132083760 to 2132083897, so IDs in between are not declared in this
   * class.
   */
  public static final int TipsText = 2132083897;
  public static final int TitleBarView = 2132083898;
  public static final int TitleText = 2132083899;
  /**
   * ToolbarTheme (2132083901) is declared before Toolbar_TitleText (2132083900) but has the larger
   * value. The same underscore-versus-letter ordering applies here.
   */
  public static final int ToolbarTheme = 2132083901;
  public static final int Toolbar_TitleText = 2132083900;
  public static final int TopRoundCornerBottomSheet = 2132083902;
  public static final int TransParentDialog = 2132083903;
  public static final int TransparentBgBottomSheet = 2132083904;
  public static final int TransparentStatusBar = 2132083905;
  public static final int UIAlertDialog = 2132083906;
  public static final int VerifyCodeTextView = 2132083907;
  public static final int VerticalSlideTheme = 2132083908;
  public static final int VideoPanelText = 2132083909;
  public static final int WeekdayView = 2132083910;
  /**
   * Widget is 2132083911, and the Widget_* constants follow it contiguously. A plain prefix match
   * on "Widget" in the names also picks up this bare entry.
   */
  public static final int Widget = 2132083911;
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
   * ButtonBar (2132083929) and ButtonBar_AlertDialog (2132083930) come after all Button_* values,
   * which end at 2132083928.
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
  /**
   * Widget_Compat_* and Widget_Design_* carry straight on from the AppCompat block without a gap:
   * 2132083984 is followed by 2132083985.
   */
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
   * Widget_IconPageIndicator (2132083998) sits between the Design and Material3 blocks, matching
   * its place in name order.
   */
  public static final int Widget_IconPageIndicator = 2132083998;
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
   * ChipGroup is 2132084048, after every Chip_* value (2132084038 to 2132084047), although it is
   * declared first.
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
  public static final int Widget_Material3_Chip_Suggestion = 2132084046;
  public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132084047;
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
   * DayOfWeekLabel (2132084089) and DayTextView (2132084090) follow the Day_* entries (2132084086
   * to 2132084088), not Day itself (2132084085).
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
   * YearNavigationButton is 2132084106, after Year_Selected (2132084104) and Year_Today
   * (2132084105).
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
   * SearchBar and SearchView (2132084127 to 2132084131) come after Search_* (2132084125,
   * 2132084126). Reading the list top to bottom does not give ascending IDs.
   */
  public static final int Widget_Material3_SearchBar = 2132084127;
  public static final int Widget_Material3_SearchBar_Outlined = 2132084128;
  public static final int Widget_Material3_SearchView = 2132084129;
  public static final int Widget_Material3_SearchView_Prefix = 2132084130;
  public static final int Widget_Material3_SearchView_Toolbar = 2132084131;
  public static final int Widget_Material3_Search_ActionButton_Overflow = 2132084125;
  public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132084126;
  /**
   * SideSheet, at 2132084132, is the largest value in this class.
   */
  public static final int Widget_Material3_SideSheet = 2132084132;
}
