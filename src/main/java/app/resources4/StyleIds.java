package app.resources4;

/**
 * Style resource ids.
 */
public abstract class StyleIds {

    /**
     * Each id is a compile-time constant, so classes that read it copy the number into their own
     * bytecode. If a value changes, every class that uses it must be recompiled, or it keeps the
     * old id. The ids follow Android's packed resource id layout, 0xPPTTEEEE: package byte, type
     * byte, then a 16-bit entry index. For example, 2132082688 is 0x7F150000, which is package
     * 0x7F, type 0x15, entry 0. All ids in this class share the 0x7F15 prefix and differ only in
     * the entry index.
     */
    public static final int ActionDialogActivityStyle = 2132082688;

    /**
     * The entries run in name order, and each id is one more than the one before. Here 2132082689
     * is 0x7F150001, which is entry 1. Because the ids are sequential, a new style inserted by
     * name shifts the id of every style after it.
     */
    public static final int ActionSheetBodyText = 2132082689;

    public static final int ActionSheetButton = 2132082690;

    public static final int ActionSheetButton_TextAppearance = 2132082691;

    public static final int ActionSheetButtonNegative = 2132082692;

    public static final int ActionSheetButtonNegative_TextAppearance = 2132082693;

    public static final int ActionSheetDialogAnimation = 2132082694;

    public static final int ActionSheetDialogStyle = 2132082695;

    public static final int ActionSheetDialogStyleNoAnimation = 2132082696;

    public static final int ActionSheetTitleText = 2132082697;

    public static final int ActivityTitleText = 2132082698;

    public static final int ActivityZoneEditText = 2132082699;

    public static final int AddDeviceArrowImageView = 2132082700;

    public static final int AddDeviceMainImageView = 2132082701;

    public static final int AddDeviceMainTextView = 2132082702;

    public static final int AddDeviceSubTextView = 2132082703;

    public static final int AlertDialog_AppCompat = 2132082704;

    public static final int AlertDialog_AppCompat_Light = 2132082705;

    /**
     * The sequence skips 2132082706 (0x7F150012) here, so this entry is 0x7F150013. Do not assume
     * that an id equals the first id plus the field's position in this file.
     */
    public static final int AnimHorizontalSlide = 2132082707;

    public static final int AnimVerticalSlide = 2132082708;

    public static final int Animation_AppCompat_Dialog = 2132082709;

    public static final int Animation_AppCompat_DropDownUp = 2132082710;

    public static final int Animation_AppCompat_Tooltip = 2132082711;

    public static final int Animation_Design_BottomSheetDialog = 2132082712;

    public static final int Animation_Material3_BottomSheetDialog = 2132082713;

    public static final int Animation_Material3_BottomSheetDialog_CardDialog = 2132082714;

    public static final int Animation_Material3_SideSheetDialog = 2132082715;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 2132082716;

    public static final int AnimationBottomStyle = 2132082717;

    public static final int AppAlertDialog;

    public static final int AppBaseTheme = 2132082719;

    public static final int AppBottomSheet;

    public static final int AppBottomSheetGridAppearance = 2132082721;

    public static final int AppBottomSheetListAppearance = 2132082722;

    public static final int AppBottomSheetMessageAppearance = 2132082723;

    public static final int AppBottomSheetTitleAppearance = 2132082724;

    public static final int AppDialogAlert;

    public static final int AppDialogStyle = 2132082726;

    public static final int AppDialogStyle_FullBleedButton = 2132082727;

    public static final int AppDialogStyle_MainText = 2132082728;

    public static final int AppDialogWindowButton = 2132082729;

    public static final int AppDialogWindowText = 2132082730;

    public static final int AppDialogWindowTitle = 2132082731;

    public static final int AppTabLayout = 2132082732;

    public static final int AppTabTextAppearance = 2132082733;

    public static final int AppTheme = 2132082734;

    public static final int AppTheme_ActionBar = 2132082735;

    public static final int AppTheme_AppBarOverlay = 2132082736;

    public static final int AppTheme_Launcher = 2132082737;

    public static final int AppTheme_NoActionBar = 2132082738;

    public static final int AppTheme_NoActionBar_fullScreen = 2132082739;

    public static final int AppTheme_NoActionBarShadow = 2132082740;

    public static final int AppTheme_PopupOverlay = 2132082741;

    public static final int AppTheme2;

    public static final int AppTheme2_Translucent = 2132082743;

    public static final int AppTheme2_Translucent_NoTitleBar = 2132082744;

    public static final int AppToolbar = 2132082745;

    public static final int AppToolbar_white = 2132082746;

    public static final int AppWidgetTitleText = 2132082747;

    public static final int Automation_MenuTextAppearance = 2132082748;

    public static final int Base_AlertDialog_AppCompat = 2132082749;

    public static final int Base_AlertDialog_AppCompat_Light = 2132082750;

    public static final int Base_Animation_AppCompat_Dialog = 2132082751;

    public static final int Base_Animation_AppCompat_DropDownUp = 2132082752;

    public static final int Base_Animation_AppCompat_Tooltip = 2132082753;

    public static final int Base_Automation_MenuStyle = 2132082754;

    public static final int Base_CardView = 2132082755;

    public static final int Base_DialogWindowTitle_AppCompat = 2132082756;

    public static final int Base_DialogWindowTitleBackground_AppCompat = 2132082757;

    public static final int Base_M6_MenuStyle = 2132082758;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082759;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082760;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082761;

    public static final int Base_TextAppearance_AppCompat = 2132082762;

    public static final int Base_TextAppearance_AppCompat_Body1 = 2132082763;

    public static final int Base_TextAppearance_AppCompat_Body2 = 2132082764;

    public static final int Base_TextAppearance_AppCompat_Button = 2132082765;

    public static final int Base_TextAppearance_AppCompat_Caption = 2132082766;

    public static final int Base_TextAppearance_AppCompat_Display1 = 2132082767;

    public static final int Base_TextAppearance_AppCompat_Display2 = 2132082768;

    public static final int Base_TextAppearance_AppCompat_Display3 = 2132082769;

    public static final int Base_TextAppearance_AppCompat_Display4 = 2132082770;

    public static final int Base_TextAppearance_AppCompat_Headline = 2132082771;

    public static final int Base_TextAppearance_AppCompat_Inverse = 2132082772;

    public static final int Base_TextAppearance_AppCompat_Large = 2132082773;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132082774;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082775;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082776;

    public static final int Base_TextAppearance_AppCompat_Medium = 2132082777;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082778;

    public static final int Base_TextAppearance_AppCompat_Menu = 2132082779;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 2132082780;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082781;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082782;

    public static final int Base_TextAppearance_AppCompat_Small = 2132082783;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132082784;

    public static final int Base_TextAppearance_AppCompat_Subhead = 2132082785;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082786;

    public static final int Base_TextAppearance_AppCompat_Title = 2132082787;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132082788;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 2132082789;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082790;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082791;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082792;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082793;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082794;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082795;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082796;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132082797;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082798;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082799;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082800;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082801;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082802;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082803;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082804;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132082805;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082806;

    public static final int Base_TextAppearance_Material3_Search = 2132082807;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 2132082808;

    public static final int Base_TextAppearance_MaterialComponents_Button = 2132082809;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132082810;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082811;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082812;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082813;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082814;

    /**
     * Ids are assigned by sorted name, not by role. Base themes, overlays and widget styles are
     * therefore mixed together, and neighbouring values do not mean the styles are related.
     */
    public static final int Base_Theme_AppCompat = 2132082815;

    public static final int Base_Theme_AppCompat_CompactMenu = 2132082816;

    public static final int Base_Theme_AppCompat_Dialog = 2132082817;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 2132082818;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132082819;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132082820;

    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132082821;

    public static final int Base_Theme_AppCompat_Light = 2132082822;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132082823;

    public static final int Base_Theme_AppCompat_Light_Dialog = 2132082824;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082825;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082826;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082827;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082828;

    public static final int Base_Theme_Material3_Dark = 2132082829;

    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082830;

    public static final int Base_Theme_Material3_Dark_Dialog = 2132082831;

    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132082832;

    public static final int Base_Theme_Material3_Light = 2132082833;

    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132082834;

    public static final int Base_Theme_Material3_Light_Dialog = 2132082835;

    public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132082836;

    public static final int Base_Theme_MaterialComponents = 2132082837;

    public static final int Base_Theme_MaterialComponents_Bridge = 2132082838;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 2132082839;

    public static final int Base_Theme_MaterialComponents_Dialog = 2132082840;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132082841;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082842;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082843;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082844;

    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082845;

    public static final int Base_Theme_MaterialComponents_Light = 2132082846;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132082847;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082848;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082849;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132082850;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082851;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082852;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082853;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082854;

    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082855;

    public static final int Base_ThemeOverlay_AppCompat = 2132082856;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132082857;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 2132082858;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082859;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132082860;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082861;

    public static final int Base_ThemeOverlay_AppCompat_Light = 2132082862;

    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132082863;

    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132082864;

    public static final int Base_ThemeOverlay_Material3_Dialog = 2132082865;

    public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132082866;

    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132082867;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082868;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082869;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082870;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082871;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082872;

    /**
     * The V0, V7, V14, V21 and similar names are separate resource entries with separate ids. Code
     * that picks one of these ids gets that entry, whatever API level the device runs.
     */
    public static final int Base_V0_AppTheme = 2132082873;

    public static final int Base_V0_Style_FullBleedButton = 2132082874;

    public static final int Base_V14_Theme_Material3_Dark = 2132082875;

    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132082876;

    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132082877;

    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132082878;

    public static final int Base_V14_Theme_Material3_Light = 2132082879;

    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132082880;

    public static final int Base_V14_Theme_Material3_Light_Dialog = 2132082881;

    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132082882;

    public static final int Base_V14_Theme_MaterialComponents = 2132082883;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132082884;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132082885;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132082886;

    public static final int Base_V14_Theme_MaterialComponents_Light = 2132082887;

    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132082888;

    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082889;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132082890;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082891;

    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132082892;

    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132082893;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132082894;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132082895;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082896;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082897;

    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132082898;

    public static final int Base_V21_AppTheme = 2132082899;

    public static final int Base_V21_Style_FullBleedButton = 2132082900;

    public static final int Base_V21_Theme_AppCompat = 2132082901;

    public static final int Base_V21_Theme_AppCompat_Dialog = 2132082902;

    public static final int Base_V21_Theme_AppCompat_Light = 2132082903;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132082904;

    public static final int Base_V21_Theme_MaterialComponents = 2132082905;

    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132082906;

    public static final int Base_V21_Theme_MaterialComponents_Light = 2132082907;

    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132082908;

    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082909;

    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132082910;

    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132082911;

    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132082912;

    public static final int Base_V22_Theme_AppCompat = 2132082913;

    public static final int Base_V22_Theme_AppCompat_Light = 2132082914;

    public static final int Base_V23_AppTheme = 2132082915;

    public static final int Base_V23_Theme_AppCompat = 2132082916;

    public static final int Base_V23_Theme_AppCompat_Light = 2132082917;

    public static final int Base_V24_Theme_Material3_Dark = 2132082918;

    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132082919;

    public static final int Base_V24_Theme_Material3_Light = 2132082920;

    public static final int Base_V24_Theme_Material3_Light_Dialog = 2132082921;

    public static final int Base_V26_Theme_AppCompat = 2132082922;

    public static final int Base_V26_Theme_AppCompat_Light = 2132082923;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 2132082924;

    public static final int Base_V28_Theme_AppCompat = 2132082925;

    public static final int Base_V28_Theme_AppCompat_Light = 2132082926;

    public static final int Base_V7_Theme_AppCompat = 2132082927;

    public static final int Base_V7_Theme_AppCompat_Dialog = 2132082928;

    public static final int Base_V7_Theme_AppCompat_Light = 2132082929;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132082930;

    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082931;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082932;

    public static final int Base_V7_Widget_AppCompat_EditText = 2132082933;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 2132082934;

    public static final int Base_Widget_AppCompat_ActionBar = 2132082935;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132082936;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132082937;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132082938;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132082939;

    public static final int Base_Widget_AppCompat_ActionButton = 2132082940;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082941;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132082942;

    public static final int Base_Widget_AppCompat_ActionMode = 2132082943;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 2132082944;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132082945;

    public static final int Base_Widget_AppCompat_Button = 2132082946;

    public static final int Base_Widget_AppCompat_Button_Borderless = 2132082947;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082948;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082949;

    public static final int Base_Widget_AppCompat_Button_Colored = 2132082950;

    public static final int Base_Widget_AppCompat_Button_Small = 2132082951;

    public static final int Base_Widget_AppCompat_ButtonBar = 2132082952;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082953;

    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082954;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082955;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132082956;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132082957;
}
