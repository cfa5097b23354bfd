package app.resources;

/*
 * Style resource identifier constants, mostly dialog, alert and base text and theme styles.
 */
public abstract class StyleIds {
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it.
     * A changed value only reaches callers once they are recompiled too.
     */
    public static final int ActionDialogActivityStyle =2132082688;
    public static final int ActionSheetDialogAnimation =2132082694;
    public static final int ActionSheetDialogStyle ;
    public static final int ActionSheetDialogStyleNoAnimation =2132082696;
    public static final int ActivityTitleText =2132082698;
    public static final int AlertDialog_AppCompat =2132082704;
    public static final int AlertDialog_AppCompat_Light =2132082705;
    public static final int AnimHorizontalSlide =2132082707;
    public static final int AnimVerticalSlide =2132082708;
    /**
     * Entries are listed by name, not by value. This one sits before Animation_AppCompat_Dialog
     * even though its value is higher, so don't assume the next line holds the next number.
     */
    public static final int AnimationBottomStyle =2132082717;
    public static final int Animation_AppCompat_Dialog =2132082709;
    public static final int Animation_AppCompat_DropDownUp =2132082710;
    public static final int Animation_AppCompat_Tooltip =2132082711;
    public static final int Animation_Design_BottomSheetDialog =2132082712;
    public static final int Animation_Material3_BottomSheetDialog =2132082713;
    public static final int Animation_Material3_BottomSheetDialog_CardDialog =2132082714;
    public static final int Animation_Material3_SideSheetDialog =2132082715;
    public static final int Animation_MaterialComponents_BottomSheetDialog =2132082716;
    /**
     * The values jump here, from 2132082716 to 2132082734. Adjacent names need not have adjacent
     * values, so never compute one identifier from another by adding an offset.
     */
    public static final int AppTheme =2132082734;
    public static final int AppTheme_ActionBar =2132082735;
    public static final int AppTheme_AppBarOverlay =2132082736;
    public static final int AppTheme_Launcher =2132082737;
    public static final int AppTheme_NoActionBar =2132082738;
    public static final int AppTheme_PopupOverlay =2132082741;
    public static final int Automation_MenuTextAppearance =2132082748;
    public static final int BaseAppTheme =2132083028;
    public static final int BaseTextAppearance =2132083029;
    public static final int BaseTextAppearance_Bold =2132083030;
    public static final int BaseTextAppearance_Bold_DarkMain =2132083031;
    public static final int BaseTextAppearance_Bold_DarkSecondary =2132083032;
    public static final int BaseTextAppearance_Light =2132083033;
    public static final int BaseTextAppearance_Medium =2132083034;
    public static final int BaseTextAppearance_Medium_DarkMain =2132083035;
    public static final int BaseTextAppearance_Medium_DarkSecondary =2132083036;
    public static final int BaseTextAppearance_Regular =2132083037;
    public static final int BaseTextAppearance_Regular_DarkMain =2132083038;
    public static final int BaseTextAppearance_Regular_DarkSecondary =2132083039;
    /**
     * Base_* names come after BaseTextAppearance* because the underscore sorts after letters in
     * this listing. Their values are lower than the BaseTextAppearance entries above them.
     */
    public static final int Base_AlertDialog_AppCompat =2132082749;
    public static final int Base_AlertDialog_AppCompat_Light =2132082750;
    public static final int Base_Animation_AppCompat_Dialog =2132082751;
    public static final int Base_Animation_AppCompat_DropDownUp =2132082752;
    public static final int Base_Animation_AppCompat_Tooltip =2132082753;
    public static final int Base_Automation_MenuStyle =2132082754;
    public static final int Base_CardView =2132082755;
    public static final int Base_DialogWindowTitleBackground_AppCompat =2132082757;
    public static final int Base_DialogWindowTitle_AppCompat =2132082756;
    public static final int Base_M6_MenuStyle =2132082758;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon =2132082759;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel =2132082760;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text =2132082761;
    public static final int Base_TextAppearance_AppCompat =2132082762;
    public static final int Base_TextAppearance_AppCompat_Body1 =2132082763;
    public static final int Base_TextAppearance_AppCompat_Body2 =2132082764;
    public static final int Base_TextAppearance_AppCompat_Button =2132082765;
    public static final int Base_TextAppearance_AppCompat_Caption =2132082766;
    public static final int Base_TextAppearance_AppCompat_Display1 =2132082767;
    public static final int Base_TextAppearance_AppCompat_Display2 =2132082768;
    public static final int Base_TextAppearance_AppCompat_Display3 =2132082769;
    public static final int Base_TextAppearance_AppCompat_Display4 =2132082770;
    public static final int Base_TextAppearance_AppCompat_Headline =2132082771;
    public static final int Base_TextAppearance_AppCompat_Inverse =2132082772;
    public static final int Base_TextAppearance_AppCompat_Large =2132082773;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse =2132082774;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large =2132082775;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small =2132082776;
    public static final int Base_TextAppearance_AppCompat_Medium =2132082777;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse =2132082778;
    public static final int Base_TextAppearance_AppCompat_Menu =2132082779;
    public static final int Base_TextAppearance_AppCompat_SearchResult =2132082780;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle =2132082781;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title =2132082782;
    public static final int Base_TextAppearance_AppCompat_Small =2132082783;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse =2132082784;
    public static final int Base_TextAppearance_AppCompat_Subhead =2132082785;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse =2132082786;
    public static final int Base_TextAppearance_AppCompat_Title =2132082787;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse =2132082788;
    public static final int Base_TextAppearance_AppCompat_Tooltip =2132082789;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu =2132082790;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle =2132082791;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse =2132082792;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title =2132082793;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse =2132082794;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle =2132082795;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title =2132082796;
    public static final int Base_TextAppearance_AppCompat_Widget_Button =2132082797;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored =2132082798;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored =2132082799;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse =2132082800;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem =2132082801;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header =2132082802;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large =2132082803;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small =2132082804;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch =2132082805;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem =2132082806;
    public static final int Base_TextAppearance_Material3_Search =2132082807;
    public static final int Base_TextAppearance_MaterialComponents_Badge =2132082808;
    public static final int Base_TextAppearance_MaterialComponents_Button =2132082809;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 =2132082810;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 =2132082811;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item =2132082812;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle =2132082813;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title =2132082814;
    /**
     * The ThemeOverlay entries are listed before the Theme entries but hold higher values
     * (2132082856 and up, against 2132082815 and up for Base_Theme_AppCompat). Keep this in mind
     * when searching by number.
     */
    public static final int Base_ThemeOverlay_AppCompat =2132082856;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar =2132082857;
    public static final int Base_ThemeOverlay_AppCompat_Dark =2132082858;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar =2132082859;
    public static final int Base_ThemeOverlay_AppCompat_Dialog =2132082860;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert =2132082861;
    public static final int Base_ThemeOverlay_AppCompat_Light =2132082862;
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView =2132082863;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog =2132082864;
    public static final int Base_ThemeOverlay_Material3_Dialog =2132082865;
    public static final int Base_ThemeOverlay_Material3_SideSheetDialog =2132082866;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText =2132082867;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog =2132082868;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert =2132082869;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework =2132082870;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework =2132082871;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog =2132082872;
    /**
     * Identifiers must stay unique across this class. Two names sharing a value would make lookups
     * by value ambiguous.
     */
    public static final int Base_Theme_AppCompat =2132082815;
    public static final int Base_Theme_AppCompat_CompactMenu =2132082816;
    public static final int Base_Theme_AppCompat_Dialog =2132082817;
    /**
     * DialogWhenLarge is listed before the Dialog_* variants but has the highest value of that
     * group, 2132082821 against 2132082817 to 2132082820.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge =2132082821;
    public static final int Base_Theme_AppCompat_Dialog_Alert =2132082818;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize =2132082819;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth =2132082820;
    public static final int Base_Theme_AppCompat_Light =2132082822;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar =2132082823;
    public static final int Base_Theme_AppCompat_Light_Dialog =2132082824;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge =2132082828;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert =2132082825;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize =2132082826;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth =2132082827;
    public static final int Base_Theme_Material3_Dark =2132082829;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog =2132082830;
    public static final int Base_Theme_Material3_Dark_Dialog =2132082831;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog =2132082832;
    public static final int Base_Theme_Material3_Light =2132082833;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog =2132082834;
    public static final int Base_Theme_Material3_Light_Dialog =2132082835;
    public static final int Base_Theme_Material3_Light_SideSheetDialog =2132082836;
    public static final int Base_Theme_MaterialComponents =2132082837;
    public static final int Base_Theme_MaterialComponents_Bridge =2132082838;
    public static final int Base_Theme_MaterialComponents_CompactMenu =2132082839;
    public static final int Base_Theme_MaterialComponents_Dialog =2132082840;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge =2132082845;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert =2132082841;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge =2132082842;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize =2132082843;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth =2132082844;
    public static final int Base_Theme_MaterialComponents_Light =2132082846;
    public static final int Base_Theme_MaterialComponents_Light_Bridge =2132082847;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar =2132082848;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge =2132082849;
    public static final int Base_Theme_MaterialComponents_Light_Dialog =2132082850;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge =2132082855;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert =2132082851;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge =2132082852;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize =2132082853;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth =2132082854;
    /**
     * The V14, V21, V22, V23, V24, V26, V28 and V7 groups each take their own runs of values. The
     * runs are not ordered the way the names sort; for example, the V7 entries (2132082927 and up)
     * are higher than all the V14 entries.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog =2132082892;
    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog =2132082893;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog =2132082894;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog =2132082895;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert =2132082896;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog =2132082897;
    public static final int Base_V14_Theme_Material3_Dark =2132082875;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog =2132082876;
    public static final int Base_V14_Theme_Material3_Dark_Dialog =2132082877;
    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog =2132082878;
    public static final int Base_V14_Theme_Material3_Light =2132082879;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog =2132082880;
    public static final int Base_V14_Theme_Material3_Light_Dialog =2132082881;
    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog =2132082882;
    public static final int Base_V14_Theme_MaterialComponents =2132082883;
    public static final int Base_V14_Theme_MaterialComponents_Bridge =2132082884;
    public static final int Base_V14_Theme_MaterialComponents_Dialog =2132082885;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge =2132082886;
    public static final int Base_V14_Theme_MaterialComponents_Light =2132082887;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge =2132082888;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge =2132082889;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog =2132082890;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge =2132082891;
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView =2132082898;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog =2132082909;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog =2132082910;
    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog =2132082911;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog =2132082912;
    public static final int Base_V21_Theme_AppCompat =2132082901;
    public static final int Base_V21_Theme_AppCompat_Dialog =2132082902;
    public static final int Base_V21_Theme_AppCompat_Light =2132082903;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog =2132082904;
    public static final int Base_V21_Theme_MaterialComponents =2132082905;
    public static final int Base_V21_Theme_MaterialComponents_Dialog =2132082906;
    public static final int Base_V21_Theme_MaterialComponents_Light =2132082907;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog =2132082908;
    /**
     * The values skip from 2132082914 to 2132082916 between the V22 and V23 groups. Gaps like this
     * are normal, so the absence of a value is not a missing entry here.
     */
    public static final int Base_V22_Theme_AppCompat =2132082913;
    public static final int Base_V22_Theme_AppCompat_Light =2132082914;
    public static final int Base_V23_Theme_AppCompat =2132082916;
    public static final int Base_V23_Theme_AppCompat_Light =2132082917;
    public static final int Base_V24_Theme_Material3_Dark =2132082918;
    public static final int Base_V24_Theme_Material3_Dark_Dialog =2132082919;
    public static final int Base_V24_Theme_Material3_Light =2132082920;
    public static final int Base_V24_Theme_Material3_Light_Dialog =2132082921;
    public static final int Base_V26_Theme_AppCompat =2132082922;
    public static final int Base_V26_Theme_AppCompat_Light =2132082923;
    public static final int Base_V26_Widget_AppCompat_Toolbar =2132082924;
    public static final int Base_V28_Theme_AppCompat =2132082925;
    public static final int Base_V28_Theme_AppCompat_Light =2132082926;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog =2132082931;
    public static final int Base_V7_Theme_AppCompat =2132082927;
    public static final int Base_V7_Theme_AppCompat_Dialog =2132082928;
    public static final int Base_V7_Theme_AppCompat_Light =2132082929;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog =2132082930;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView =2132082932;
    public static final int Base_V7_Widget_AppCompat_EditText =2132082933;
    public static final int Base_V7_Widget_AppCompat_Toolbar =2132082934;
    public static final int Base_Widget_AppCompat_ActionBar =2132082935;
    public static final int Base_Widget_AppCompat_ActionBar_Solid =2132082936;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar =2132082937;
    public static final int Base_Widget_AppCompat_ActionBar_TabText =2132082938;
    public static final int Base_Widget_AppCompat_ActionBar_TabView =2132082939;
    public static final int Base_Widget_AppCompat_ActionButton =2132082940;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode =2132082941;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow =2132082942;
    public static final int Base_Widget_AppCompat_ActionMode =2132082943;
    public static final int Base_Widget_AppCompat_ActivityChooserView =2132082944;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView =2132082945;
    public static final int Base_Widget_AppCompat_Button =2132082946;
    /**
     * ButtonBar is listed after the Button_* variants in name order but holds a higher value
     * (2132082952) than all of them (2132082947 to 2132082951).
     */
    public static final int Base_Widget_AppCompat_ButtonBar =2132082952;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog =2132082953;
    public static final int Base_Widget_AppCompat_Button_Borderless =2132082947;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored =2132082948;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog =2132082949;
    public static final int Base_Widget_AppCompat_Button_Colored =2132082950;
    public static final int Base_Widget_AppCompat_Button_Small =2132082951;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox =2132082954;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton =2132082955;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch =2132082956;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle =2132082957;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common =2132082958;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner =2132082959;
    public static final int Base_Widget_AppCompat_EditText =2132082960;
    public static final int Base_Widget_AppCompat_ImageButton =2132082961;
    public static final int Base_Widget_AppCompat_Light_ActionBar =2132082962;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid =2132082963;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar =2132082964;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText =2132082965;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse =2132082966;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView =2132082967;
    public static final int Base_Widget_AppCompat_Light_PopupMenu =2132082968;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow =2132082969;
    public static final int Base_Widget_AppCompat_ListMenuView =2132082970;
    public static final int Base_Widget_AppCompat_ListPopupWindow =2132082971;
    public static final int Base_Widget_AppCompat_ListView =2132082972;
    public static final int Base_Widget_AppCompat_ListView_DropDown =2132082973;
    public static final int Base_Widget_AppCompat_ListView_Menu =2132082974;
    public static final int Base_Widget_AppCompat_PopupMenu =2132082975;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow =2132082976;
    public static final int Base_Widget_AppCompat_PopupWindow =2132082977;
    public static final int Base_Widget_AppCompat_ProgressBar =2132082978;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal =2132082979;
    public static final int Base_Widget_AppCompat_RatingBar =2132082980;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator =2132082981;
    public static final int Base_Widget_AppCompat_RatingBar_Small =2132082982;
    public static final int Base_Widget_AppCompat_SearchView =2132082983;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar =2132082984;
    public static final int Base_Widget_AppCompat_SeekBar =2132082985;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete =2132082986;
    public static final int Base_Widget_AppCompat_Spinner =2132082987;
    public static final int Base_Widget_AppCompat_Spinner_Underlined =2132082988;
}
