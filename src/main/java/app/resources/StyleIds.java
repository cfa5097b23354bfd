/*
 * Gives integer identifiers to named styles, themes, theme overlays, text appearances, shape
 * appearances and animations, each held in a public static final int field of an abstract class
 * that has no methods and cannot be created with new. Most fields carry a literal initializer,
 * which makes them compile-time constants that the Java compiler copies into every class that
 * reads them. A smaller set is declared blank and receives its value in the static block at the
 * end of the class, which runs once when the class is initialized. No field reads another, so the
 * class imposes no order of access or setup.
 */
package app.resources;

/*
 * Style resource identifier constants, mostly dialog, alert and base text and theme styles.
 */
public abstract class StyleIds {
    /**
     * Each value is a bare literal that nothing in this class derives or checks, so the number
     * itself is the identifier: editing it changes what every reader receives. Neighbouring fields
     * need not differ by one, as the step from this field's 2132082688 to the next field's
     * 2132082694 shows, and a number missing between two neighbours does not by itself show that
     * it is free for a new field.
     */
    public static final int ActionDialogActivityStyle =2132082688;
    public static final int ActionSheetDialogAnimation =2132082694;
    /**
     * Has no initializer, so it is a blank final rather than a compile-time constant. The static
     * block gives it 2132082695, the number between its neighbours' 2132082694 and 2132082696.
     * Because it is not a constant, code in another class reads it from this class at run time
     * instead of holding an inlined copy, and it cannot serve as a switch case label or an
     * annotation value, unlike the literal-initialized fields around it.
     */
    public static final int ActionSheetDialogStyle ;
    /**
     * Reading this field from another class does not start initialization of StyleIds, because it
     * is a constant that the compiler inlines into the reader; only reads of blank finals such as
     * the one above do, and changing this number needs every reader recompiled to take effect.
     */
    public static final int ActionSheetDialogStyleNoAnimation =2132082696;
    public static final int ActivityTitleText =2132082698;
    /**
     * AlertDialog_AppCompat and its Light variant take consecutive values, 2132082704 and
     * 2132082705, with the plain name first; the next field, AnimHorizontalSlide, resumes at
     * 2132082707.
     */
    public static final int AlertDialog_AppCompat =2132082704;
    public static final int AlertDialog_AppCompat_Light =2132082705;
    /**
     * AnimHorizontalSlide and AnimVerticalSlide, at 2132082707 and 2132082708, come before the
     * Animation_ fields both in the listing and in value, since "AnimH" and "AnimV" compare below
     * "Anima" character by character.
     */
    public static final int AnimHorizontalSlide =2132082707;
    public static final int AnimVerticalSlide =2132082708;
    /**
     * Listed ahead of every Animation_ field because a capital letter compares below the
     * underscore, yet its value, 2132082717, is above the 2132082709 to 2132082716 held by the
     * eight Animation_ fields that follow. Values here rise as if the underscore sorted before
     * letters, while this listing places it after capitals, so a field's position does not predict
     * its number relative to its neighbours.
     */
    public static final int AnimationBottomStyle =2132082717;
    /**
     * The eight Animation_ fields run without a gap from 2132082709 to 2132082716, one number per
     * field in the order shown, and AnimationBottomStyle above takes the next number after them.
     */
    public static final int Animation_AppCompat_Dialog =2132082709;
    public static final int Animation_AppCompat_DropDownUp =2132082710;
    public static final int Animation_AppCompat_Tooltip =2132082711;
    public static final int Animation_Design_BottomSheetDialog =2132082712;
    public static final int Animation_Material3_BottomSheetDialog =2132082713;
    public static final int Animation_Material3_BottomSheetDialog_CardDialog =2132082714;
    public static final int Animation_Material3_SideSheetDialog =2132082715;
    public static final int Animation_MaterialComponents_BottomSheetDialog =2132082716;
    /**
     * The AppTheme fields hold 2132082734 to 2132082738 and then 2132082741, so values sharing one
     * name prefix are not always consecutive; AppTheme_PopupOverlay is three above
     * AppTheme_NoActionBar.
     */
    public static final int AppTheme =2132082734;
    public static final int AppTheme_ActionBar =2132082735;
    public static final int AppTheme_AppBarOverlay =2132082736;
    public static final int AppTheme_Launcher =2132082737;
    public static final int AppTheme_NoActionBar =2132082738;
    public static final int AppTheme_PopupOverlay =2132082741;
    /**
     * Automation_MenuTextAppearance holds 2132082748, and the next number in sequence, 2132082749,
     * belongs to Base_AlertDialog_AppCompat further down, not to BaseAppTheme on the following
     * declaration.
     */
    public static final int Automation_MenuTextAppearance =2132082748;
    /**
     * BaseAppTheme and the eleven BaseTextAppearance fields after it hold 2132083028 to
     * 2132083039, above every Base_ field that follows them; "BaseA" and "BaseT" are listed before
     * "Base_" although their values come after. 2132083028 is one past the 2132083027 held by
     * Base_Widget_MaterialComponents_TextView, the last field of the Base_ run.
     */
    public static final int BaseAppTheme =2132083028;
    /**
     * Within BaseTextAppearance each weight's plain name takes the number just before its DarkMain
     * and DarkSecondary variants: Bold is 2132083030, Bold_DarkMain 2132083031, Bold_DarkSecondary
     * 2132083032, and Medium and Regular repeat that shape. Light, at 2132083033, has no variants,
     * so Medium starts at 2132083034.
     */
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
     * From this field through Base_TextAppearance_Widget_AppCompat_Toolbar_Title the values cover
     * 2132082749 to 2132082814, one number per field, with a single swapped pair where two names
     * sharing a prefix compare differently in the listing and in value.
     */
    public static final int Base_AlertDialog_AppCompat =2132082749;
    public static final int Base_AlertDialog_AppCompat_Light =2132082750;
    public static final int Base_Animation_AppCompat_Dialog =2132082751;
    public static final int Base_Animation_AppCompat_DropDownUp =2132082752;
    public static final int Base_Animation_AppCompat_Tooltip =2132082753;
    public static final int Base_Automation_MenuStyle =2132082754;
    public static final int Base_CardView =2132082755;
    /**
     * Listed before Base_DialogWindowTitle_AppCompat because "TitleB" compares below "Title_", but
     * it holds 2132082757 while that next field holds 2132082756; the pair is swapped relative to
     * the rising run around them.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat =2132082757;
    public static final int Base_DialogWindowTitle_AppCompat =2132082756;
    public static final int Base_M6_MenuStyle =2132082758;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon =2132082759;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel =2132082760;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text =2132082761;
    /**
     * Each Base_TextAppearance_AppCompat size that has an Inverse variant gives it the next
     * number: Large is 2132082773 and Large_Inverse 2132082774, Medium 2132082777 and
     * Medium_Inverse 2132082778, Small 2132082783 and Small_Inverse 2132082784.
     */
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
    /**
     * The two Light_Widget_PopupMenu entries sit between Large_Inverse and Medium because "Light"
     * compares between "Large" and "Medium", and their values, 2132082775 and 2132082776, follow
     * the same order.
     */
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
    /**
     * The ActionBar text appearances give each Subtitle and Title its Inverse variant at the next
     * number, 2132082791 then 2132082792 for Subtitle and 2132082793 then 2132082794 for Title;
     * the ActionMode pair after them, 2132082795 and 2132082796, has no Inverse entries.
     */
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
    /**
     * Material3 entries precede MaterialComponents ones both in the listing and in value because
     * the digit '3' compares below 'C'; here Material3_Search holds 2132082807 and the four
     * MaterialComponents text appearances follow at 2132082808 to 2132082811.
     */
    public static final int Base_TextAppearance_Material3_Search =2132082807;
    public static final int Base_TextAppearance_MaterialComponents_Badge =2132082808;
    public static final int Base_TextAppearance_MaterialComponents_Button =2132082809;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 =2132082810;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 =2132082811;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item =2132082812;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle =2132082813;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title =2132082814;
    /**
     * The seventeen Base_ThemeOverlay fields, 2132082856 to 2132082872, are listed before the
     * Base_Theme_ fields because 'O' compares below '_', yet they number after them: the forty-one
     * Base_Theme_ fields fill 2132082815 to 2132082855 exactly, and this block starts one above
     * that.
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
    public static final int Base_Theme_AppCompat =2132082815;
    public static final int Base_Theme_AppCompat_CompactMenu =2132082816;
    public static final int Base_Theme_AppCompat_Dialog =2132082817;
    /**
     * Listed ahead of its Dialog_ siblings because 'W' compares below '_', but numbered after
     * them: Dialog is 2132082817, Dialog_Alert 2132082818, Dialog_FixedSize 2132082819,
     * Dialog_MinWidth 2132082820, and this field 2132082821.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge =2132082821;
    public static final int Base_Theme_AppCompat_Dialog_Alert =2132082818;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize =2132082819;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth =2132082820;
    public static final int Base_Theme_AppCompat_Light =2132082822;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar =2132082823;
    public static final int Base_Theme_AppCompat_Light_Dialog =2132082824;
    /**
     * The Light themes repeat the same split: Light_Dialog is 2132082824, its Alert, FixedSize and
     * MinWidth variants take 2132082825 to 2132082827, and Light_DialogWhenLarge, listed before
     * them, takes 2132082828.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge =2132082828;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert =2132082825;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize =2132082826;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth =2132082827;
    /**
     * The Material3 base themes come in Dark and Light halves of four each, 2132082829 to
     * 2132082832 and 2132082833 to 2132082836, in the same suffix order: plain, BottomSheetDialog,
     * Dialog, SideSheetDialog.
     */
    public static final int Base_Theme_Material3_Dark =2132082829;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog =2132082830;
    public static final int Base_Theme_Material3_Dark_Dialog =2132082831;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog =2132082832;
    public static final int Base_Theme_Material3_Light =2132082833;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog =2132082834;
    public static final int Base_Theme_Material3_Light_Dialog =2132082835;
    public static final int Base_Theme_Material3_Light_SideSheetDialog =2132082836;
    public static final int Base_Theme_MaterialComponents =2132082837;
    /**
     * Several Bridge variants take the number right after the theme they extend:
     * Base_Theme_MaterialComponents is 2132082837 and its Bridge 2132082838, Light is 2132082846
     * and Light_Bridge 2132082847, Light_DarkActionBar is 2132082848 and its Bridge 2132082849.
     */
    public static final int Base_Theme_MaterialComponents_Bridge =2132082838;
    public static final int Base_Theme_MaterialComponents_CompactMenu =2132082839;
    public static final int Base_Theme_MaterialComponents_Dialog =2132082840;
    /**
     * Same placement as the AppCompat DialogWhenLarge theme: listed ahead of Dialog_Alert but
     * numbered 2132082845, one after Dialog_MinWidth at 2132082844.
     */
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
     * Base_V14 repeats the overlay-before-theme listing: the six ThemeOverlay entries hold
     * 2132082892 to 2132082897, after the seventeen Theme_ entries at 2132082875 to 2132082891,
     * and Base_V14_Widget_MaterialComponents_AutoCompleteTextView continues at 2132082898.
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
    /**
     * Base_V21 follows the same split: its four ThemeOverlay entries, 2132082909 to 2132082912,
     * are listed before its eight Theme_ entries, which hold the lower 2132082901 to 2132082908.
     */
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
     * The V22 to V28 groups are short and rise from 2132082913 to 2132082926; 2132082915, between
     * Base_V22_Theme_AppCompat_Light and Base_V23_Theme_AppCompat, is held by neither neighbour.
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
    /**
     * Base_V7 entries come after Base_V28 because the comparison is by character, where '7' is
     * above '2', not by numeric value; their numbers, 2132082927 to 2132082934, continue directly
     * after V28's 2132082926.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog =2132082931;
    public static final int Base_V7_Theme_AppCompat =2132082927;
    public static final int Base_V7_Theme_AppCompat_Dialog =2132082928;
    public static final int Base_V7_Theme_AppCompat_Light =2132082929;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog =2132082930;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView =2132082932;
    public static final int Base_V7_Widget_AppCompat_EditText =2132082933;
    public static final int Base_V7_Widget_AppCompat_Toolbar =2132082934;
    /**
     * The Base_Widget_AppCompat run starts at 2132082935, one above the last Base_V7 value,
     * 2132082934.
     */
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
     * Base_Widget_AppCompat_ButtonBar and its AlertDialog variant, 2132082952 and 2132082953, are
     * listed before the Button_ variants but numbered after them; the plain Button holds
     * 2132082946 and its five Button_ variants 2132082947 to 2132082951.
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
    /**
     * The Light widget entries, 2132082962 to 2132082969, sit between ImageButton at 2132082961
     * and ListMenuView at 2132082970 both in the listing and in value.
     */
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

// Public static final integer constants that identify style resources, mostly widget, dialog, theme and
// shape appearance styles.
    public static final int Base_Widget_AppCompat_TextView = 2132082989;
    /**
     * From Base_Widget_AppCompat_TextView above to Base_Widget_MaterialComponents_TextView the
     * values rise by one per field with no gap or swap, 2132082989 to 2132083027, thirty-nine
     * fields in all.
     */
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
    /**
     * The extended button's Icon variant follows it at 2132083004, and the plain
     * FloatingActionButton at 2132083005 comes before its Large and Small sizes at 2132083006 and
     * 2132083007; "Extended" precedes "Floating" because 'E' compares below 'F'.
     */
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
     * BlankToolbar at 2132083041 sits two above the last BaseTextAppearance value, 2132083039,
     * declared near the top of the class.
     */
    public static final int BlankToolbar = 2132083041;
    public static final int BottomButtonText = 2132083045;
    /**
     * Blank final that the static block sets to 2132083046, between BottomButtonText's 2132083045
     * and BottomRedButtonText's 2132083047. Unlike those two literals, it is fetched from this
     * class at run time and cannot appear in another class's constant expressions.
     */
    public static final int BottomDialog;
    public static final int BottomRedButtonText = 2132083047;
    /**
     * CameraUpdatingDialog is listed before Camera_Common_DarkMenu, as 'U' compares below '_', yet
     * it holds 2132083085, three above that field's 2132083082.
     */
    public static final int CameraUpdatingDialog = 2132083085;
    public static final int Camera_Common_DarkMenu = 2132083082;
    /**
     * CardView and its Dark and Light variants are consecutive, 2132083086 to 2132083088, with the
     * plain name first.
     */
    public static final int CardView = 2132083086;
    public static final int CardView_Dark = 2132083087;
    public static final int CardView_Light = 2132083088;
    public static final int CommonTextInputLayout = 2132083095;
    public static final int CustomActionMode = 2132083097;
    /**
     * Five of the six CustomBottomSheetDialog fields are blank finals set in the static block: the
     * plain dialog gets 2132083098, NoDim 2132083099, NoDim_RoundCorner 2132083100 and RoundCorner
     * 2132083101. The Animation field, listed second, gets 2132083103, after the TransparentBg
     * literal 2132083102, so its position and value order disagree here too.
     */
    public static final int CustomBottomSheetDialog;
    public static final int CustomBottomSheetDialogAnimation;
    public static final int CustomBottomSheetDialog_NoDim;
    public static final int CustomBottomSheetDialog_NoDim_RoundCorner;
    public static final int CustomBottomSheetDialog_RoundCorner;
    /**
     * The only member of its group with a literal initializer, so it alone can serve in another
     * class's switch labels or annotation values and is inlined there at compile time; changing
     * its number needs those readers recompiled, while the five static-block siblings are picked
     * up at run time.
     */
    public static final int CustomBottomSheetDialog_TransparentBg = 2132083102;
    /**
     * CustomCardView takes 2132083104, one above the static value 2132083103 of
     * CustomBottomSheetDialogAnimation, and its two variants follow at 2132083105 and 2132083106.
     */
    public static final int CustomCardView = 2132083104;
    public static final int CustomCardView_CommonWhite = 2132083105;
    public static final int CustomCardView_FloatingBottomSheet = 2132083106;
    public static final int CustomDialog = 2132083108;
    public static final int CustomMaterialEditText = 2132083109;
    public static final int CustomMaterialEditText_MainBlue = 2132083110;
    public static final int CustomNumberPickerView = 2132083111;
    /**
     * Each longer CustomRadioButton name extends the previous one and takes the next number:
     * 2132083113, then RightBlueCheck at 2132083114, then RightBlueCheck_NoDivider at 2132083115.
     */
    public static final int CustomRadioButton = 2132083113;
    public static final int CustomRadioButton_RightBlueCheck = 2132083114;
    public static final int CustomRadioButton_RightBlueCheck_NoDivider = 2132083115;
    public static final int CustomTextButton = 2132083116;
    public static final int CustomTextButton_WhiteBgWhiteStrokeBlueText = 2132083117;
    public static final int DebugMaterialTheme = 2132083120;
    public static final int DefaultIndicatorTextAppearance = 2132083121;
    public static final int DefaultSeekBar = 2132083122;
    public static final int DialogBottomTranslate = 2132083136;
    /**
     * ExoMediaButton and its seven suffixed variants run 2132083144 to 2132083151 in the order
     * shown, plain name first, with the suffixes in name order.
     */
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
    /**
     * ButtonText is listed before the Button_ variants because 'T' compares below '_', but holds
     * 2132083171, after the seventeen Button_Bottom and Button_Center fields at 2132083154 to
     * 2132083170.
     */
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
    /**
     * TimeBar, 2132083172, follows ButtonText's 2132083171, and the four TimeText fields continue
     * at 2132083173 to 2132083176.
     */
    public static final int ExoStyledControls_TimeBar = 2132083172;
    public static final int ExoStyledControls_TimeText = 2132083173;
    public static final int ExoStyledControls_TimeText_Duration = 2132083174;
    public static final int ExoStyledControls_TimeText_Position = 2132083175;
    public static final int ExoStyledControls_TimeText_Separator = 2132083176;
    public static final int FloaterTextAppearance = 2132083180;
    /**
     * FullScreen (2132083204) precedes FullscreenActionBarStyle and FullscreenTheme (2132083205
     * and 2132083206) because the comparison is case-sensitive and capital 'S' comes before
     * lowercase 's'.
     */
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
    /**
     * The HighContrast variant takes the number right after its base style: HomePageStyle is
     * 2132083217 and HomePageStyle_HighContrast 2132083218.
     */
    public static final int HomePageStyle_HighContrast = 2132083218;
    public static final int HomeToolbarCollapseTextStyle = 2132083219;
    public static final int HomeToolbarTextExpandStyle = 2132083220;
    /**
     * Blank finals that the static block sets to 2132083221 and 2132083222;
     * HomeToolbarTextExpandStyle above holds 2132083220 and ImageItemLayoutStyle below holds
     * 2132083224.
     */
    public static final int HorizontalSlideTheme;
    public static final int HorizontalSlideTheme_HighContrast;
    public static final int ImageItemLayoutStyle = 2132083224;
    public static final int ItemHeaderText = 2132083227;
    public static final int ItemTailText = 2132083228;
    public static final int ItemTitleText = 2132083229;
    /**
     * Holds 2132083230; the fourteen fields below that share the next name prefix then fill
     * 2132083232 to 2132083245.
     */
    public static final int KasaAppStartUpTheme = 2132083230;
    /**
     * Twelve of these fourteen fields are blank finals set in the static block; only CameraLive
     * (2132083235) and StatusBarColor (2132083242) carry literals, so only those two can appear in
     * constant expressions elsewhere. The static values fill the numbers around the literals, so
     * all fourteen together cover 2132083232 to 2132083245 without a gap.
     */
    public static final int KasaBaseAppTheme;
    public static final int KasaBaseAppTheme_BlankToolbar;
    public static final int KasaBaseAppTheme_BlankToolbar_HighContrast;
    public static final int KasaBaseAppTheme_CameraLive = 2132083235;
    public static final int KasaBaseAppTheme_HighContrast;
    /**
     * The lowercase fullScreen suffix sorts after capitalised ones both in the listing and in
     * value: HighContrast_fullScreen (2132083237) follows HighContrast (2132083236), and the plain
     * fullScreen field takes the group's last number, 2132083245.
     */
    public static final int KasaBaseAppTheme_HighContrast_fullScreen;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle;
    public static final int KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast;
    public static final int KasaBaseAppTheme_SearchView;
    public static final int KasaBaseAppTheme_SearchView_HighContrast;
    /**
     * A literal among blank finals: 2132083242 lies between SearchView_HighContrast's static value
     * 2132083241 and TranslucentTheme's 2132083243, so renumbering inside this group means
     * checking the static block as well as the declarations.
     */
    public static final int KasaBaseAppTheme_StatusBarColor = 2132083242;
    public static final int KasaBaseAppTheme_TranslucentTheme;
    public static final int KasaBaseAppTheme_TranslucentTheme_HighContrast;
    public static final int KasaBaseAppTheme_fullScreen;
    public static final int Light = 2132083251;
    public static final int Light_DarkMenu = 2132083252;
    public static final int LiveDragDialog = 2132083264;
    /**
     * M6MenuTextAppearance, listed ahead of the four M6_ fields, holds 2132083269, after their
     * 2132083265 to 2132083268.
     */
    public static final int M6MenuTextAppearance = 2132083269;
    public static final int M6_Common_DarkMenu = 2132083265;
    public static final int M6_Common_DarkMenu_SearchView = 2132083266;
    public static final int M6_Common_DarkMenu_StatusBarColor = 2132083267;
    public static final int M6_Light_DarkMenu = 2132083268;
    /**
     * The two toolbar text styles here, 2132083270 and 2132083271, sit between the M6 entries and
     * the Material entries both in the listing and in value, since 'F' compares above '6' and
     * below 'a'.
     */
    public static final int MFAToolbarCollapseTextStyle = 2132083270;
    public static final int MFAToolbarExpandedTextStyle = 2132083271;
    /**
     * The Material3 alert dialog styles take 2132083274 to 2132083283 and the MaterialComponents
     * ones 2132083284 to 2132083293; each CenterStacked variant directly follows its plain
     * counterpart, as Title_Icon at 2132083278 and Title_Icon_CenterStacked at 2132083279.
     */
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
    /**
     * MaterialBaseAppTheme, 2132083294, is listed before Material_Base_M6_MenuStyle and
     * Material_M6_Common_DarkMenu, which hold the lower 2132083272 and 2132083273; those two also
     * come before every MaterialAlertDialog value.
     */
    public static final int MaterialBaseAppTheme = 2132083294;
    public static final int Material_Base_M6_MenuStyle = 2132083272;
    public static final int Material_M6_Common_DarkMenu = 2132083273;
    public static final int MediumLargeText = 2132083295;
    /**
     * The input layout styles run 2132083297 to 2132083302 with the plain layout first, then
     * Caption, then the four TextAppearance suffixes in name order.
     */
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
    /**
     * Platform entries run 2132083323 to 2132083336 in the order shown; the V21 and V25 pairs come
     * after the unversioned ones because 'V' compares above 'A', 'M' and 'T', and
     * Platform_Widget_AppCompat_Spinner ends the group since 'W' is above 'V'.
     */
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
    /**
     * SearchView_MagIcon, at 2132083356, is listed before the five Search_DropDown fields but
     * numbered after their 2132083351 to 2132083355, because 'V' compares below '_' in the
     * listing.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083356;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083351;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083352;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083353;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083354;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083355;
    /**
     * The two RtlUnderlay entries, 2132083357 and 2132083358, follow the last RtlOverlay value,
     * 2132083356.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083357;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083358;
    /**
     * SeekBar and its Common variants run 2132083370 to 2132083373, each longer name directly
     * after the one it extends.
     */
    public static final int SeekBar = 2132083370;
    public static final int SeekBar_Common = 2132083371;
    public static final int SeekBar_Common_Blue = 2132083372;
    public static final int SeekBar_Common_Yellow = 2132083373;
    /**
     * The twenty-six ShapeAppearanceOverlay fields, 2132083434 to 2132083459, are listed before
     * the ShapeAppearance_ fields but number after them; the latter fill 2132083391 to 2132083433.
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
    /**
     * The last seven overlay fields, 2132083453 to 2132083459, follow the MaterialComponents
     * overlays' 2132083445 to 2132083452 both in the listing and in value.
     */
    public static final int ShapeAppearanceOverlay_DrariMex_BottomSheet = 2132083453;
    public static final int ShapeAppearanceOverlay_DrariMex_Button = 2132083454;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView = 2132083455;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView_Button = 2132083456;
    public static final int ShapeAppearanceOverlay_DrariMex_CardView_Column = 2132083457;
    public static final int ShapeAppearanceOverlay_DrariMex_TextInputLayout = 2132083458;
    public static final int ShapeAppearanceOverlay_DrariMex_TextInputLayout_MultiLine = 2132083459;
    /**
     * ShapeAppearance_M3 entries precede Material3 ones because '3' compares below 'a'; the
     * twenty-two M3 fields hold 2132083391 to 2132083412 and the Material3 fields start at
     * 2132083413.
     */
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
    /**
     * The seven M3_Sys_Shape_Corner sizes are in name order, ExtraLarge, ExtraSmall, Full, Large,
     * Medium, None, Small, not size order, and values 2132083406 to 2132083412 follow the names.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083406;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083407;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083408;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083409;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083410;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083411;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083412;
    /**
     * Material3_Corner repeats the same seven sizes in the same order at 2132083413 to 2132083419,
     * seven above each M3_Sys_Shape_Corner counterpart.
     */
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
    /**
     * These three fields, 2132083431 to 2132083433, close the ShapeAppearance_ numbers; the
     * overlay fields declared above start one higher, at 2132083434.
     */
    public static final int ShapeAppearance_DrariMex_LargeComponent = 2132083431;

// Style resource identifiers.
    public static final int ShapeAppearance_DrariMex_MediumComponent = 2132083432;
    public static final int ShapeAppearance_DrariMex_SmallComponent = 2132083433;
    /**
     * ShareTimePickerDialog at 2132083460 is one above the last ShapeAppearanceOverlay value,
     * 2132083459, and ShortAnimationBottomStyle follows at 2132083461.
     */
    public static final int ShareTimePickerDialog = 2132083460;
    public static final int ShortAnimationBottomStyle = 2132083461;
    /**
     * Placed where its number fits, 2132083464 between ShortAnimationBottomStyle's 2132083461 and
     * SmartRefreshStyle's 2132083465, rather than where its name would sort among the capitalised
     * names; reordering declarations by name would move it but must leave the value unchanged.
     */
    public static final int ObvoTecSettingsItem = 2132083464;
    public static final int SmartRefreshStyle = 2132083465;
    public static final int SmartToolbarCollapseTextStyle = 2132083466;
    public static final int SmartToolbarTextExpandStyle = 2132083467;
    /**
     * The five TP_ fields, 2132083473 to 2132083477, are listed and numbered ahead of TPDialog at
     * 2132083479, so here, unlike AnimationBottomStyle, the listing puts the underscore before a
     * capital letter.
     */
    public static final int TP_NoActionBar = 2132083473;
    public static final int TP_NoActionBar_Translucent = 2132083474;
    public static final int TP_Theme_PopupOverlay = 2132083475;
    public static final int TP_Theme_PopupOverlay_Icon = 2132083476;
    public static final int TP_Theme_PopupOverlay_Icon_Add = 2132083477;
    /**
     * Blank finals set in the static block: TPDialog to 2132083479 and the two loading dialogs to
     * 2132083482 and 2132083483, which surround the literals 2132083480 and 2132083481 of the
     * negative and positive button styles.
     */
    public static final int TPDialog;
    public static final int TPDialogNegativeButton = 2132083480;
    public static final int TPDialogPositiveButton = 2132083481;
    public static final int TPLoadingDialog;
    public static final int TPLoadingDialogNVI;
    /**
     * TPRadioButtonStyle resumes the literals at 2132083484, one above TPLoadingDialogNVI's static
     * value 2132083483.
     */
    public static final int TPRadioButtonStyle = 2132083484;
    public static final int TPScrollView = 2132083485;
    public static final int TPSearchBar = 2132083486;
    public static final int TPSwitchStyle = 2132083487;
    /**
     * Tab names follow all TP names because lowercase 'a' compares above every capital;
     * TabItemTextStyle is 2132083488, one above TPSwitchStyle's 2132083487.
     */
    public static final int TabItemTextStyle = 2132083488;
    public static final int TabLayout = 2132083489;
    public static final int TabLayout_CommonTwoTab = 2132083490;
    /**
     * The TextAppearance_ fields, from 2132083496 here to 2132083640 for the last Widget entry,
     * are grouped by prefix in the order AppCompat, Compat, Design, M3, Material3,
     * MaterialComponents and the entries after them, matching character order of those prefixes.
     */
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
    /**
     * The ten Compat_Notification fields, 2132083544 to 2132083553, give each Media variant the
     * number right after its base: Info is 2132083545 and Info_Media 2132083546, Title is
     * 2132083552 and Title_Media 2132083553.
     */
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
    /**
     * The fifteen M3_Sys_Typescale fields, 2132083565 to 2132083579, are in name order, Body,
     * Display, Headline, Label, Title, each in Large, Medium, Small order.
     */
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
    /**
     * Material3 text appearances start with the two ActionBar entries at 2132083580 and
     * 2132083581, then follow the typescale names from 2132083582, with the time-picker and search
     * entries placed by name between LabelSmall (2132083593) and TitleLarge (2132083598).
     */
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
    /**
     * These nineteen fields run 2132083618 to 2132083636 directly after the MaterialComponents
     * text appearances end at 2132083617.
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
    /**
     * The Widget text appearances start at 2132083638; 2132083637, between them and the previous
     * field's 2132083636, is held by neither neighbour.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083638;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083639;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083640;
    /**
     * TextAppearanceSmall is listed after the TextAppearance_ fields and numbered after them,
     * 2132083641 following 2132083640, so here both the listing and the values put the underscore
     * before the capital.
     */
    public static final int TextAppearanceSmall = 2132083641;
    public static final int TextInputEditHStyle = 2132083644;
    public static final int TextInputEditHintStyle = 2132083645;
    /**
     * The ThemeOverlay_ fields begin at 2132083761, one above Theme_DrariMex_Full's 2132083760
     * further down, although they are listed before every Theme_ field; they rise one per field
     * through 2132083871, and the last twenty-three overlay fields reach 2132083894.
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
    /**
     * The three DynamicColors overlays, 2132083798 to 2132083800, are in Dark, DayNight, Light
     * order, the same order the Theme_Material3_DynamicColors themes use at 2132083695 to
     * 2132083697.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132083798;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083799;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132083800;
    /**
     * The extended and regular floating action button overlays list the same four suffixes,
     * Primary, Secondary, Surface, Tertiary, at 2132083801 to 2132083804 and 2132083805 to
     * 2132083808.
     */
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
    /**
     * The three TimePicker overlays, 2132083866 to 2132083868, nest in name order, each longer
     * name after the one it extends.
     */
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132083866;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083867;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083868;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083869;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083870;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083871;
    public static final int ThemeOverlay_DrariMex_AutoCompleteTextView = 2132083872;
    public static final int ThemeOverlay_DrariMex_AutoCompleteTextView_NoTitle = 2132083873;
    /**
     * The six BottomSheetDialog overlays, 2132083874 to 2132083879, give the plain name the first
     * number and the suffixes the rest in name order.
     */
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog = 2132083874;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_CardDialog = 2132083875;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_FullScreen = 2132083876;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_HalfScreen = 2132083877;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_SearchView = 2132083878;
    public static final int ThemeOverlay_DrariMex_BottomSheetDialog_Transparent = 2132083879;
    /**
     * Calendar_Fullscreen_NoToggle (2132083882) comes before Calendar_NoToggle (2132083883)
     * because 'F' compares below 'N' after the shared "Calendar_".
     */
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
     * The Theme_ fields start here at 2132083649 and run to 2132083760 at Theme_DrariMex_Full, one
     * below the first ThemeOverlay_ value; "ActivityTransparent" comes before "AppCompat" because
     * 'c' compares below 'p'.
     */
    public static final int Theme_ActivityTransparentDialogStyle = 2132083649;
    public static final int Theme_AppCompat = 2132083650;
    public static final int Theme_AppCompat_CompactMenu = 2132083651;
    public static final int Theme_AppCompat_DayNight = 2132083652;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083653;
    public static final int Theme_AppCompat_DayNight_Dialog = 2132083654;
    /**
     * Listed ahead of the Dialog_ siblings but numbered 2132083657, after Dialog_Alert at
     * 2132083655 and Dialog_MinWidth at 2132083656.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083657;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083655;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083656;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083658;
    public static final int Theme_AppCompat_Dialog = 2132083659;
    public static final int Theme_AppCompat_DialogWhenLarge = 2132083662;
    public static final int Theme_AppCompat_Dialog_Alert = 2132083660;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132083661;
    /**
     * Theme_AppCompat_Empty takes 2132083663, between DialogWhenLarge at 2132083662 and Light at
     * 2132083664.
     */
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
     * Theme_Material3 starts at 2132083679; 2132083678, between it and Theme_Design_NoActionBar's
     * 2132083677, is held by neither neighbour.
     */
    public static final int Theme_Material3_Dark = 2132083679;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132083680;
    public static final int Theme_Material3_Dark_Dialog = 2132083681;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132083684;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132083682;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132083683;
    public static final int Theme_Material3_Dark_NoActionBar = 2132083685;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2132083686;
    /**
     * The Material3 Dark, DayNight and Light theme sets each hold eight fields in the same suffix
     * order, at 2132083679 to 2132083686, 2132083687 to 2132083694 and 2132083698 to 2132083705,
     * with the three DynamicColors themes between DayNight and Light.
     */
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
     * Listed ahead of the DayNight Dialog_ variants but numbered 2132083723, after the eight of
     * them at 2132083715 to 2132083722.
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
     * Theme_NVIDesign_Full holds 2132083753 and the next field 2132083758; the numbers between are
     * held by neither neighbour.
     */
    public static final int Theme_NVIDesign_Full = 2132083753;
    public static final int Theme_DrariMex_Default = 2132083758;
    public static final int Theme_DrariMex_Default_HighContrast = 2132083759;
    public static final int Theme_DrariMex_Full = 2132083760;
    public static final int TipsText = 2132083897;
    public static final int TopRoundCornerBottomSheet = 2132083902;
    /**
     * TransParentDialog precedes TransparentBgBottomSheet because capital 'P' compares below
     * lowercase 'p'; the values follow the same order, 2132083903 then 2132083904.
     */
    public static final int TransParentDialog = 2132083903;
    public static final int TransparentBgBottomSheet = 2132083904;
    public static final int TransparentStatusBar = 2132083905;
    public static final int VerifyCodeTextView = 2132083907;
    public static final int VerticalSlideTheme = 2132083908;
    public static final int VideoPanelText = 2132083909;
    public static final int WeekdayView = 2132083910;
    /**
     * The Widget_AppCompat run starts at 2132083912; WeekdayView just above holds 2132083910.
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
     * Widget_AppCompat_ButtonBar and its AlertDialog variant, 2132083929 and 2132083930, repeat
     * the base widgets' split: listed before the Button_ variants at 2132083924 to 2132083928 but
     * numbered after them.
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
    /**
     * In the Light ActionBar entries each Inverse variant follows its base at the next number,
     * such as TabBar at 2132083941 and TabBar_Inverse at 2132083942.
     */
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
     * Widget_Material3 starts at 2132083999; 2132083998, between it and
     * Widget_Design_TextInputLayout's 2132083997, is held by neither neighbour.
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
     * Widget_Material3_ChipGroup, 2132084048, is listed before the ten Chip_ fields but numbered
     * after their 2132084038 to 2132084047, two of which are declared after the class comment
     * below.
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

/**
 * Style resource IDs for Material 3, Material Components and DrariMex widgets.
 */
    public static final int Widget_Material3_Chip_Suggestion = 2132084046;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132084047;
    /**
     * CircularProgressIndicator takes 2132084049, one above ChipGroup's 2132084048 even though
     * ChipGroup is declared well before it.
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
    /**
     * The extended button's four Icon variants, 2132084061 to 2132084064, come before the four
     * plain ones at 2132084065 to 2132084068, both in Primary, Secondary, Surface, Tertiary order.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132084061;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132084062;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132084063;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132084064;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132084065;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132084066;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132084067;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132084068;
    /**
     * Large and Small sizes nest by name between the suffixes: the Large set is 2132084069 to
     * 2132084072, Primary and Secondary follow at 2132084073 and 2132084074, the Small set takes
     * 2132084075 to 2132084078, and Surface and Tertiary end at 2132084079 and 2132084080.
     */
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
     * DayOfWeekLabel and DayTextView, 2132084089 and 2132084090, are listed before the Day_
     * variants but numbered after their 2132084086 to 2132084088.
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
     * YearNavigationButton, 2132084106, is listed before Year_Selected and Year_Today but numbered
     * after their 2132084104 and 2132084105.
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
    public static final int Widget_Material3_SearchBar = 2132084127;
    public static final int Widget_Material3_SearchBar_Outlined = 2132084128;
    public static final int Widget_Material3_SearchView = 2132084129;
    public static final int Widget_Material3_SearchView_Prefix = 2132084130;
    public static final int Widget_Material3_SearchView_Toolbar = 2132084131;
    /**
     * The two Search_ entries, 2132084125 and 2132084126, are listed after SearchBar and
     * SearchView but hold lower numbers than SearchBar's 2132084127.
     */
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
     * Widget_MaterialComponents starts at 2132084160, one above Widget_Material3_Tooltip's
     * 2132084159.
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
     * The MaterialComponents ChipGroup, 2132084199, has the same placement as the Material3 one:
     * listed before the four Chip_ fields, numbered after their 2132084195 to 2132084198.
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
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084219;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084220;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084216;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084217;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084218;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084221;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084222;
    /**
     * The MaterialComponents calendar has a HeaderConfirmButton at 2132084223 that the Material3
     * calendar lacks, so from here the offset between matching names grows by one: Fullscreen
     * differs by 130, HeaderDivider by 131.
     */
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
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084237;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084235;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084236;
    public static final int Widget_MaterialComponents_MaterialDivider = 2132084238;
    /**
     * The five NavigationRailView variants run 2132084239 to 2132084243, with Colored before
     * Colored_Compact and both before Compact.
     */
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
     * The two BottomSheetBuilder fields, 2132084297 and 2132084298, are listed before
     * BottomSheet_Modal but numbered after its 2132084296.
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
    public static final int Widget_DrariMex_Button_ErrorButton = 2132084306;

  public static final int Widget_DrariMex_Button_ErrorButton_HighContrast = 2132084307;
  public static final int Widget_DrariMex_Button_ErrorButton_Tapo2 = 2132084308;
  public static final int Widget_DrariMex_Button_ErrorButton_Tapo2_HighContrast = 2132084309;
  /**
   * The ErrorButton fields above, 2132084306 to 2132084309, repeat the four-entry suffix set of
   * the Adaptive fields; Button_HighContrast follows at 2132084310 because "ErrorButton" compares
   * below "HighContrast".
   */
  public static final int Widget_DrariMex_Button_HighContrast = 2132084310;
  public static final int Widget_DrariMex_Button_Iac = 2132084311;
  public static final int Widget_DrariMex_Button_IndeterminateProgress = 2132084312;
  public static final int Widget_DrariMex_Button_IndeterminateProgress_Tapo2 = 2132084313;
  /**
   * The six OutlinedButton fields run 2132084314 to 2132084319, plain first, then Adaptive and its
   * suffixed form, then the remaining suffixes in name order.
   */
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
  /**
   * The TextButton fields, 2132084326 to 2132084331, nest the three Dialog forms after the plain
   * one and before the remaining suffixes.
   */
  public static final int Widget_DrariMex_Button_TextButton = 2132084326;
  public static final int Widget_DrariMex_Button_TextButton_Dialog = 2132084327;
  public static final int Widget_DrariMex_Button_TextButton_Dialog_Error = 2132084328;
  public static final int Widget_DrariMex_Button_TextButton_Dialog_Flush = 2132084329;
  public static final int Widget_DrariMex_Button_TextButton_Tapo = 2132084330;
  public static final int Widget_DrariMex_Button_TextButton_Tapo2 = 2132084331;
  public static final int Widget_DrariMex_Button_Tiny = 2132084332;
  public static final int Widget_DrariMex_Button_WrapContent = 2132084333;
  /**
   * The calendar widget styles take 2132084334 to 2132084343 in name order, with the header styles
   * grouped before the two navigation buttons.
   */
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
  /**
   * The Dialog widget and its four parts take 2132084354 to 2132084358, plain first and the parts
   * in name order.
   */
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
   * The List variants run 2132084365 to 2132084369 in name order, so Single, Three and Two follow
   * Section by spelling, not by count.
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
   * Each Picker variant has a Card form at the next number, as Picker at 2132084374 and
   * Picker_Card at 2132084375, through Time_Period and Time_Period_Card at 2132084380 and
   * 2132084381.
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
  /**
   * RadioButton and its Loading variant, 2132084386 and 2132084387, mirror the CheckBox pair at
   * 2132084348 and 2132084349.
   */
  public static final int Widget_DrariMex_RadioButton = 2132084386;
  public static final int Widget_DrariMex_RadioButton_Loading = 2132084387;
  public static final int Widget_DrariMex_RadioButton_Tapo = 2132084388;
  /**
   * RefreshLayout is 2132084389, with Footer at 2132084390 before Header at 2132084391 by name.
   */
  public static final int Widget_DrariMex_RefreshLayout = 2132084389;
  public static final int Widget_DrariMex_RefreshLayout_Footer = 2132084390;
  public static final int Widget_DrariMex_RefreshLayout_Header = 2132084391;
  public static final int Widget_DrariMex_SearchBar = 2132084392;
  public static final int Widget_DrariMex_SearchView = 2132084393;
  public static final int Widget_DrariMex_Slider = 2132084394;
  public static final int Widget_DrariMex_Slider_LabelStyle = 2132084395;
  public static final int Widget_DrariMex_Slider_LabelStyle_SmallCorner = 2132084396;
  public static final int Widget_DrariMex_Snackbar = 2132084397;
  public static final int Widget_DrariMex_Snackbar_TextButton = 2132084398;
  public static final int Widget_DrariMex_Snackbar_TextView = 2132084399;
  public static final int Widget_DrariMex_Switch = 2132084400;
  public static final int Widget_DrariMex_Switch_Loading = 2132084401;
  public static final int Widget_DrariMex_Switch_DrariMex = 2132084402;
  public static final int Widget_DrariMex_Switch_DrariMex_HighContrast = 2132084403;
  public static final int Widget_DrariMex_Switch_Tapo = 2132084404;
  /**
   * The TP widget styles, 2132084405 to 2132084408, come before TabLayout at 2132084409 because
   * 'P' compares below 'a'.
   */
  public static final int Widget_DrariMex_TPListViewRadioGroup = 2132084405;
  public static final int Widget_DrariMex_TPWeekdayPickerView = 2132084406;
  public static final int Widget_DrariMex_TPWeekdayPickerView_DayInvalidStyle = 2132084407;
  public static final int Widget_DrariMex_TPWeekdayPickerView_DaySelectedStyle = 2132084408;
  public static final int Widget_DrariMex_TabLayout = 2132084409;
  public static final int Widget_DrariMex_TabLayout_Colored = 2132084410;
  public static final int Widget_DrariMex_TabLayout_Colored_Tapo2 = 2132084411;
  public static final int Widget_DrariMex_TabLayout_Surface = 2132084412;
  public static final int Widget_DrariMex_TabLayout_Surface_Tapo2 = 2132084413;
  public static final int Widget_DrariMex_TabLayout_Tapo2 = 2132084414;
  /**
   * The two TextInputEditText styles, 2132084415 and 2132084416, precede the eight TextInputLayout
   * styles at 2132084417 to 2132084424 because "EditText" compares below "Layout".
   */
  public static final int Widget_DrariMex_TextInputEditText = 2132084415;
  public static final int Widget_DrariMex_TextInputEditText_NoTitle = 2132084416;
  public static final int Widget_DrariMex_TextInputLayout = 2132084417;
  public static final int Widget_DrariMex_TextInputLayout_ExposedDropdownMenu = 2132084418;
  public static final int Widget_DrariMex_TextInputLayout_InnerError = 2132084419;
  public static final int Widget_DrariMex_TextInputLayout_InnerError_ExposedDropdownMenu = 2132084420;
  public static final int Widget_DrariMex_TextInputLayout_MultiLine = 2132084421;
  public static final int Widget_DrariMex_TextInputLayout_NoTitle = 2132084422;
  public static final int Widget_DrariMex_TextInputLayout_NoTitle_ExposedDropdownMenu = 2132084423;
  public static final int Widget_DrariMex_TextInputLayout_SingleLine = 2132084424;
  /**
   * The TextView fields group into Error, Highlight, Primary, Secondary and Surface, each a plain
   * entry followed by size suffixes; Error and Highlight carry the same five, Body1, Body2,
   * Overline, Subtitle1, Subtitle2, at 2132084427 to 2132084431 and 2132084433 to 2132084437.
   */
  public static final int Widget_DrariMex_TextView = 2132084425;
  public static final int Widget_DrariMex_TextView_Error = 2132084426;
  public static final int Widget_DrariMex_TextView_Error_Body1 = 2132084427;
  public static final int Widget_DrariMex_TextView_Error_Body2 = 2132084428;
  public static final int Widget_DrariMex_TextView_Error_Overline = 2132084429;
  public static final int Widget_DrariMex_TextView_Error_Subtitle1 = 2132084430;
  public static final int Widget_DrariMex_TextView_Error_Subtitle2 = 2132084431;
  public static final int Widget_DrariMex_TextView_Highlight = 2132084432;
  public static final int Widget_DrariMex_TextView_Highlight_Body1 = 2132084433;
  public static final int Widget_DrariMex_TextView_Highlight_Body2 = 2132084434;
  public static final int Widget_DrariMex_TextView_Highlight_Overline = 2132084435;
  public static final int Widget_DrariMex_TextView_Highlight_Subtitle1 = 2132084436;
  public static final int Widget_DrariMex_TextView_Highlight_Subtitle2 = 2132084437;
  /**
   * Primary carries more suffixes than the others, nine from 2132084439 to 2132084447, including
   * Headline1, Headline3, Headline4 and Title.
   */
  public static final int Widget_DrariMex_TextView_Primary = 2132084438;
  public static final int Widget_DrariMex_TextView_Primary_Body1 = 2132084439;
  public static final int Widget_DrariMex_TextView_Primary_Body2 = 2132084440;
  public static final int Widget_DrariMex_TextView_Primary_Headline1 = 2132084441;
  public static final int Widget_DrariMex_TextView_Primary_Headline3 = 2132084442;
  public static final int Widget_DrariMex_TextView_Primary_Headline4 = 2132084443;
  public static final int Widget_DrariMex_TextView_Primary_Overline = 2132084444;
  public static final int Widget_DrariMex_TextView_Primary_Subtitle1 = 2132084445;
  public static final int Widget_DrariMex_TextView_Primary_Subtitle2 = 2132084446;
  public static final int Widget_DrariMex_TextView_Primary_Title = 2132084447;
  public static final int Widget_DrariMex_TextView_Secondary = 2132084448;
  public static final int Widget_DrariMex_TextView_Secondary_Body1 = 2132084449;
  public static final int Widget_DrariMex_TextView_Secondary_Body2 = 2132084450;
  public static final int Widget_DrariMex_TextView_Secondary_Overline = 2132084451;
  public static final int Widget_DrariMex_TextView_Secondary_Subtitle1 = 2132084452;
  public static final int Widget_DrariMex_TextView_Secondary_Subtitle2 = 2132084453;
  public static final int Widget_DrariMex_TextView_Surface = 2132084454;
  public static final int Widget_DrariMex_TextView_Surface_Body1 = 2132084455;
  public static final int Widget_DrariMex_TextView_Surface_Body2 = 2132084456;
  public static final int Widget_DrariMex_TextView_Surface_Overline = 2132084457;
  public static final int Widget_DrariMex_TextView_Surface_Subtitle1 = 2132084458;
  public static final int Widget_DrariMex_TextView_Surface_Subtitle2 = 2132084459;
  /**
   * The TimePicker styles run 2132084460 to 2132084467, with the TextInputLayout style followed by
   * its EditText and TextView forms.
   */
  public static final int Widget_DrariMex_TimePicker = 2132084460;
  public static final int Widget_DrariMex_TimePicker_ButtonOutlined = 2132084461;
  public static final int Widget_DrariMex_TimePicker_Display = 2132084462;
  public static final int Widget_DrariMex_TimePicker_ImageButton = 2132084463;
  public static final int Widget_DrariMex_TimePicker_List = 2132084464;
  public static final int Widget_DrariMex_TimePicker_TextInputLayout = 2132084465;
  public static final int Widget_DrariMex_TimePicker_TextInputLayout_EditText = 2132084466;
  public static final int Widget_DrariMex_TimePicker_TextInputLayout_TextView = 2132084467;
  public static final int Widget_DrariMex_Toast = 2132084468;
  public static final int Widget_DrariMex_Toolbar = 2132084469;
  public static final int Widget_DrariMex_Toolbar_Primary = 2132084470;
  public static final int Widget_DrariMex_Toolbar_Surface = 2132084471;
  public static final int Widget_DrariMex_Toolbar_Tapo2 = 2132084472;
  public static final int Widget_DrariMex_TopBar = 2132084473;
  public static final int Widget_DrariMex_TopBar_Modal = 2132084474;
  public static final int Widget_DrariMex_WaveBallProgressIndicator = 2132084475;
  /**
   * The four window animation styles, 2132084482 to 2132084485, follow WaveBallProgressIndicator's
   * 2132084475; the numbers between are held by neither neighbour.
   */
  public static final int WindowAnim_DarkMenu = 2132084482;
  public static final int WindowAnim_Light_DarkMenu = 2132084483;
  public static final int WindowNoAnim_DarkMenu = 2132084484;
  public static final int WindowNoAnim_Light_DarkMenu = 2132084485;
  /**
   * The first lowercase name follows the last capitalised one both in the listing and in value,
   * WindowNoAnim_Light_DarkMenu at 2132084485 then this field at 2132084487, since lowercase
   * letters compare above every capital.
   */
  public static final int automation_new_task_week_day = 2132084487;
  public static final int automation_new_task_week_day_kasa = 2132084488;
  public static final int automation_week_day = 2132084489;
  public static final int automation_week_day_kasa = 2132084490;
  /**
   * The high_contrast form takes the number right after its base, 2132084491 then 2132084492, the
   * same spacing the capitalised HighContrast variants use.
   */
  public static final int base_iot_common_blue_button = 2132084491;
  public static final int base_iot_common_blue_button_high_contrast = 2132084492;
  public static final int base_iot_common_light_blue_button = 2132084493;
  public static final int blank_toolbar_style = 2132084494;
  public static final int blur_window_animation = 2132084495;
  public static final int bottom_mode_text_view_style = 2132084496;
  public static final int bottom_normal_text = 2132084497;
  public static final int bottom_selected_text = 2132084498;
  /**
   * Blank final that the static block sets to 2132084499, between bottom_selected_text's
   * 2132084498 and the next literal, 2132084502.
   */
  public static final int centerPopupAnimationStyle;
  /**
   * These sizes sort correctly only because each is two digits; compared as text, 12dp to 20dp
   * rise in step with their values, 2132084502 to 2132084506 for the medium set.
   */
  public static final int common_dark_gray_medium_text_12dp = 2132084502;
  public static final int common_dark_gray_medium_text_14dp = 2132084503;
  public static final int common_dark_gray_medium_text_16dp = 2132084504;
  public static final int common_dark_gray_medium_text_18dp = 2132084505;
  public static final int common_dark_gray_medium_text_20dp = 2132084506;
  public static final int common_dark_gray_regular_text_12dp = 2132084507;
  public static final int common_dark_gray_regular_text_14dp = 2132084508;
  public static final int common_dark_gray_regular_text_16dp = 2132084509;
  public static final int common_dark_gray_regular_text_18dp = 2132084510;
  public static final int common_dark_gray_regular_text_20dp = 2132084511;
  public static final int common_dark_gray_regular_text_48dp = 2132084512;
  /**
   * The four single-width dividers run 2132084513 to 2132084516: the plain 1dp first, its two
   * margin forms next, and the 1px form last because 'd' compares below 'p'.
   */
  public static final int common_divider_1dp = 2132084513;
  public static final int common_divider_1dp_margin_start_20dp = 2132084514;
  public static final int common_divider_1dp_margin_start_24dp = 2132084515;
  public static final int common_divider_1px = 2132084516;
  /**
   * common_divider_block_12dp (2132084517) precedes common_divider_block_8dp (2132084518) because
   * the comparison is by character and '1' is below '8', not by size.
   */
  public static final int common_divider_block_12dp = 2132084517;
  public static final int common_divider_block_8dp = 2132084518;
  public static final int common_divider_text_view = 2132084519;
  public static final int common_divider_text_view_card = 2132084520;
  public static final int common_edit_style = 2132084521;
  public static final int common_flat_blue_button_with_boarder = 2132084522;
  public static final int common_green_regular_text_14dp = 2132084523;
  public static final int common_green_regular_text_16dp = 2132084524;
  /**
   * The light gray styles start at 2132084527; the two numbers after the green set's 2132084524
   * are held by neither neighbour.
   */
  public static final int common_light_gray_medium_text_12dp = 2132084527;
  public static final int common_light_gray_medium_text_14dp = 2132084528;
  public static final int common_light_gray_medium_text_16dp = 2132084529;
  public static final int common_light_gray_medium_text_18dp = 2132084530;
  public static final int common_light_gray_medium_text_20dp = 2132084531;
  public static final int common_light_gray_regular_text_12dp = 2132084532;
  public static final int common_light_gray_regular_text_14dp = 2132084533;
  public static final int common_light_gray_regular_text_16dp = 2132084534;
  public static final int common_light_gray_regular_text_18dp = 2132084535;
  public static final int common_light_gray_regular_text_20dp = 2132084536;
  public static final int common_light_white_regular_text_60dp = 2132084537;
  /**
   * common_teal_regular_bold_text_16dp, 2132084546, sits between the medium set and the plain
   * regular set because "regular_b" compares below "regular_t".
   */
  public static final int common_teal_medium_text_12dp = 2132084541;
  public static final int common_teal_medium_text_14dp = 2132084542;
  public static final int common_teal_medium_text_16dp = 2132084543;
  public static final int common_teal_medium_text_18dp = 2132084544;
  public static final int common_teal_medium_text_20dp = 2132084545;
  public static final int common_teal_regular_bold_text_16dp = 2132084546;
  public static final int common_teal_regular_text_12dp = 2132084547;
  public static final int common_teal_regular_text_14dp = 2132084548;
  public static final int common_teal_regular_text_16dp = 2132084549;
  public static final int common_teal_regular_text_18dp = 2132084550;
  public static final int common_teal_regular_text_20dp = 2132084551;
  public static final int common_text_1D2529_body_medium_14sp = 2132084552;
  public static final int common_text_1D2529_body_regular_16sp = 2132084553;
  public static final int common_text_661D2529_body_regular_14sp = 2132084554;
  public static final int common_text_661D2529_body_regular_16sp = 2132084555;
  public static final int common_text_7c7c7c_body_regular_14sp = 2132084556;
  public static final int common_text_annotation_medium_14dp = 2132084557;
  public static final int common_text_annotation_medium_16dp = 2132084558;
  /**
   * Blank final that the static block sets to 2132084559, between annotation_medium_16dp's
   * 2132084558 and annotation_regular_14dp's 2132084560.
   */
  public static final int common_text_annotation_regular_12dp;
  public static final int common_text_annotation_regular_14dp = 2132084560;
  public static final int common_text_annotation_regular_16dp = 2132084561;
  public static final int common_text_annotation_regular_20dp = 2132084562;
  /**
   * The blue bold 24dp style, 2132084563, comes before the medium and regular blue sets because
   * "bold" compares below "medium".
   */
  public static final int common_text_blue_bold_24dp = 2132084563;
  public static final int common_text_blue_medium_12dp = 2132084564;
  public static final int common_text_blue_medium_14dp = 2132084565;
  public static final int common_text_blue_medium_16dp = 2132084566;
  public static final int common_text_blue_medium_18dp = 2132084567;
  public static final int common_text_blue_medium_20dp = 2132084568;
  public static final int common_text_blue_medium_24dp = 2132084569;
  public static final int common_text_blue_regular_12dp = 2132084570;
  public static final int common_text_blue_regular_14dp = 2132084571;
  public static final int common_text_blue_regular_16dp = 2132084572;
  public static final int common_text_blue_regular_18dp = 2132084573;
  public static final int common_text_blue_regular_20dp = 2132084574;
  public static final int common_text_blue_regular_24dp = 2132084575;
  /**
   * The body text styles run 2132084576 to 2132084587 as medium, medium gray, regular, regular
   * gray, each in 14dp, 16dp and 18dp.
   */
  public static final int common_text_body_medium_14dp = 2132084576;
  public static final int common_text_body_medium_16dp = 2132084577;
  public static final int common_text_body_medium_18dp = 2132084578;
  public static final int common_text_body_medium_gray_14dp = 2132084579;
  public static final int common_text_body_medium_gray_16dp = 2132084580;
  public static final int common_text_body_medium_gray_18dp = 2132084581;
  public static final int common_text_body_regular_14dp = 2132084582;
  public static final int common_text_body_regular_16dp = 2132084583;
  public static final int common_text_body_regular_18dp = 2132084584;
  public static final int common_text_body_regular_gray_14dp = 2132084585;
  public static final int common_text_body_regular_gray_16dp = 2132084586;
  public static final int common_text_body_regular_gray_18dp = 2132084587;
  public static final int common_text_main_dark_bold_14dp = 2132084588;
  public static final int common_text_main_dark_bold_18dp = 2132084589;
  public static final int common_text_main_dark_bold_20dp = 2132084590;
  public static final int common_text_main_dark_bold_24dp = 2132084591;
  public static final int common_text_main_dark_light_16dp = 2132084592;
  public static final int common_text_main_dark_medium_12dp = 2132084593;
  public static final int common_text_main_dark_medium_14dp = 2132084594;
  public static final int common_text_main_dark_medium_16dp = 2132084595;
  public static final int common_text_main_dark_medium_18dp = 2132084596;
  public static final int common_text_main_dark_medium_20dp = 2132084597;
  public static final int common_text_main_dark_regular_12dp = 2132084598;
  public static final int common_text_main_dark_regular_14dp = 2132084599;
  /**
   * Blank final that the static block sets to 2132084600; the five longer names built on it take
   * 2132084601 to 2132084605, so the plain name holds the number just before its extensions.
   */
  public static final int common_text_main_dark_regular_16dp;
  public static final int common_text_main_dark_regular_16dp_common_line_button_check = 2132084601;
  public static final int common_text_main_dark_regular_16dp_common_line_radio_button = 2132084602;
  public static final int common_text_main_dark_regular_16dp_radio_button = 2132084603;
  public static final int common_text_main_dark_regular_16dp_radio_button_check = 2132084604;
  public static final int common_text_main_dark_regular_16dp_radio_button_check_no_divider = 2132084605;
  public static final int common_text_main_dark_regular_18dp = 2132084606;
  public static final int common_text_main_dark_regular_20dp = 2132084607;
  public static final int common_text_main_white_medium_16dp = 2132084608;
  public static final int common_text_purple_regular_12dp = 2132084609;
  public static final int common_text_purple_regular_14dp = 2132084610;
  public static final int common_text_purple_regular_16dp = 2132084611;
  public static final int common_text_purple_regular_18dp = 2132084612;
  public static final int common_text_purple_regular_20dp = 2132084613;
  public static final int common_text_red_regular_12dp = 2132084614;
  public static final int common_text_red_regular_14dp = 2132084615;
  /**
   * Names with a digit after "secondary_" sort before those with letters, so these nine fields,
   * 2132084616 to 2132084624, come ahead of the plain secondary set that starts at 2132084625.
   */
  public static final int common_text_secondary_666_medium_12dp = 2132084616;
  public static final int common_text_secondary_666_medium_14dp = 2132084617;
  public static final int common_text_secondary_666_medium_16dp = 2132084618;
  public static final int common_text_secondary_666_medium_18dp = 2132084619;
  public static final int common_text_secondary_666_regular_12dp = 2132084620;
  public static final int common_text_secondary_666_regular_14dp = 2132084621;
  public static final int common_text_secondary_666_regular_16dp = 2132084622;
  public static final int common_text_secondary_666_regular_18dp = 2132084623;
  public static final int common_text_secondary_666_regular_20dp = 2132084624;

// Style and text-appearance resource IDs. The static block assigns the ones that have no initializer.
    public static final int common_text_secondary_medium_12dp = 2132084625;
    public static final int common_text_secondary_medium_14dp = 2132084626;
    public static final int common_text_secondary_medium_16dp = 2132084627;
    public static final int common_text_secondary_medium_18dp = 2132084628;
    public static final int common_text_secondary_regular_12dp = 2132084629;
    public static final int common_text_secondary_regular_14dp = 2132084630;
    public static final int common_text_secondary_regular_16dp = 2132084631;
    public static final int common_text_secondary_regular_18dp = 2132084632;
    public static final int common_text_secondary_regular_20dp = 2132084633;
    /**
     * The secondary title style takes 2132084634, the next number after the last secondary regular
     * style's 2132084633.
     */
    public static final int common_text_secondary_title_gray_14dp = 2132084634;
    public static final int common_text_white_medium_12dp = 2132084635;
    public static final int common_text_white_medium_14dp = 2132084636;
    public static final int common_text_white_medium_16dp = 2132084637;
    public static final int common_text_white_medium_18dp = 2132084638;
    public static final int common_text_white_medium_20dp = 2132084639;
    public static final int common_text_white_regular_12dp = 2132084640;
    public static final int common_text_white_regular_14dp = 2132084641;
    public static final int common_text_white_regular_16dp = 2132084642;
    public static final int common_text_white_regular_18dp = 2132084643;
    public static final int common_text_white_regular_20dp = 2132084644;
    /**
     * The common white styles start at 2132084650; the numbers from 2132084645 to 2132084649 are
     * held by neither neighbour.
     */
    public static final int common_white_medium_text_12dp = 2132084650;
    public static final int common_white_medium_text_14dp = 2132084651;
    public static final int common_white_medium_text_16dp = 2132084652;
    public static final int common_white_medium_text_18dp = 2132084653;
    public static final int common_white_medium_text_20dp = 2132084654;
    public static final int common_white_regular_text_12dp = 2132084655;
    public static final int common_white_regular_text_14dp = 2132084656;
    public static final int common_white_regular_text_16dp = 2132084657;
    public static final int common_white_regular_text_18dp = 2132084658;
    public static final int common_white_regular_text_20dp = 2132084659;
    public static final int common_white_regular_text_60dp = 2132084660;
    public static final int contact_us_dialog_text_button = 2132084661;
    /**
     * The switch_compat styles are spread across the lowercase block, each where its full name
     * sorts: custom at 2132084662, detail at 2132084664, home at 2132084679.
     */
    public static final int custom_switch_compat = 2132084662;
    public static final int default_ripple_efect = 2132084663;
    public static final int detail_device_switch_compat = 2132084664;
    public static final int dialogAnim = 2132084665;
    public static final int float_seekbar = 2132084670;
    public static final int home_device_switch_compat = 2132084679;
    public static final int home_popupAnim = 2132084680;
    /**
     * The iot button styles run 2132084682 to 2132084694, the 2fa forms first because '2' compares
     * below every letter.
     */
    public static final int iot_2fa_common_flat_blue_button = 2132084682;
    public static final int iot_2fa_common_flat_blue_refreshable_button = 2132084683;
    public static final int iot_common_flat_blue_button = 2132084684;
    public static final int iot_common_flat_blue_refreshable_button = 2132084685;
    public static final int iot_common_flat_green_text_button = 2132084686;
    public static final int iot_common_flat_red_button = 2132084687;
    public static final int iot_common_flat_white_button_with_blue_stroke = 2132084688;
    public static final int iot_common_flat_white_button_with_grey_stroke = 2132084689;
    public static final int iot_common_flat_white_button_with_red_stroke = 2132084690;
    public static final int iot_common_full_blue_button = 2132084691;
    public static final int iot_mfa_blue_button = 2132084692;
    public static final int iot_smart_action_run_button = 2132084693;
    public static final int iot_smart_action_run_button_borderless = 2132084694;
    /**
     * These two bottom text styles repeat the names of bottom_normal_text and bottom_selected_text
     * under a prefix, at 2132084695 and 2132084696.
     */
    public static final int kasa_bottom_normal_text = 2132084695;
    public static final int kasa_bottom_selected_text = 2132084696;
    public static final int kasa_common_divider_with_margin_20 = 2132084698;
    public static final int kasa_common_line_radio_button = 2132084699;
    public static final int kasa_common_text_body_bold_16sp = 2132084700;
    public static final int kasa_common_text_body_bold_20sp = 2132084701;
    public static final int kasa_common_text_body_medium_16sp = 2132084702;
    public static final int kasa_common_text_body_medium_20sp = 2132084703;
    public static final int kasa_common_text_body_regular_16sp = 2132084704;
    public static final int kasa_common_text_body_regular_20sp = 2132084705;
    public static final int kasa_common_text_body_thin_14sp = 2132084706;
    public static final int kasa_home_item_checkbox_style = 2132084708;
    public static final int kasa_home_item_delete_style = 2132084709;
    public static final int kasa_home_item_device_image_style = 2132084710;
    public static final int kasa_home_item_device_name_style = 2132084711;
    public static final int kasa_home_item_location_style = 2132084712;
    public static final int kasa_home_item_new_tag_style = 2132084713;
    public static final int kasa_home_item_offline_style = 2132084714;
    public static final int kasa_home_item_status_layout_style = 2132084715;
    public static final int kasa_home_item_style = 2132084716;
    public static final int kasa_home_tab_style = 2132084717;
    public static final int kasa_home_text_next_event = 2132084718;
    public static final int kasa_home_text_shortcut_12dp = 2132084719;
    /**
     * The previous field holds 2132084719 and this one 2132084790, so seventy numbers lie between
     * these neighbours.
     */
    public static final int m6_common_blue_300_button = 2132084790;
    public static final int m6_common_divider = 2132084791;
    public static final int material_edit_style = 2132084792;
    public static final int me_common_divider = 2132084801;
    /**
     * popup_bottom_style follows the camel-case popup names because '_' compares above every
     * capital letter, so 2132084803 to 2132084806 precede its 2132084807.
     */
    public static final int popupAnim = 2132084803;
    public static final int popupAnimLeft = 2132084804;
    public static final int popupWindowAnim_simpleTooltip = 2132084805;
    public static final int popupWindowStyle_simpleTooltip = 2132084806;
    public static final int popup_bottom_style = 2132084807;
    /**
     * The radio_button_bulb styles run 2132084808 to 2132084812, each kasa_style form directly
     * after its base.
     */
    public static final int radio_button_bulb_default_state = 2132084808;
    public static final int radio_button_bulb_default_state_kasa_style = 2132084809;
    public static final int radio_button_bulb_detail = 2132084810;
    public static final int radio_button_bulb_detail_usage = 2132084811;
    public static final int radio_button_bulb_detail_usage_kasa_style = 2132084812;
    public static final int robot_settings_switch_compat = 2132084813;
    public static final int robot_settings_toolbar_style = 2132084814;
    public static final int seekBar_bulb_brightness = 2132084816;
    public static final int simpletooltip_default = 2132084817;
    /**
     * The three single-line edit styles, 2132084818 to 2132084820, order as done, material, next
     * by spelling.
     */
    public static final int single_line_done_material_edit_style = 2132084818;
    public static final int single_line_material_edit_style = 2132084819;
    public static final int single_line_next_material_edit_style = 2132084820;
    /**
     * The black text styles form a grid by role, size and weight: within each role sizes rise from
     * 12sp to 24sp, and at each size the weights run bold, medium, regular, with not every weight
     * present at every size.
     */
    public static final int tapo_common_text_black_primary2_12sp_bold = 2132084838;
    public static final int tapo_common_text_black_primary2_12sp_medium = 2132084839;
    public static final int tapo_common_text_black_primary2_12sp_regular = 2132084840;
    public static final int tapo_common_text_black_primary2_14sp_bold = 2132084841;
    public static final int tapo_common_text_black_primary2_14sp_medium = 2132084842;
    public static final int tapo_common_text_black_primary2_14sp_regular = 2132084843;
    public static final int tapo_common_text_black_primary2_15sp_medium = 2132084844;
    public static final int tapo_common_text_black_primary2_16sp_medium = 2132084845;
    public static final int tapo_common_text_black_primary2_16sp_regular = 2132084846;
    public static final int tapo_common_text_black_primary2_17sp_bold = 2132084847;
    public static final int tapo_common_text_black_primary2_17sp_medium = 2132084848;
    public static final int tapo_common_text_black_primary2_17sp_regular = 2132084849;
    public static final int tapo_common_text_black_primary2_18sp_bold = 2132084850;
    public static final int tapo_common_text_black_primary2_18sp_medium = 2132084851;
    public static final int tapo_common_text_black_primary2_20sp_bold = 2132084852;
    public static final int tapo_common_text_black_primary2_20sp_medium = 2132084853;
    public static final int tapo_common_text_black_primary2_20sp_regular = 2132084854;
    public static final int tapo_common_text_black_primary2_22sp_bold = 2132084855;
    public static final int tapo_common_text_black_primary2_24sp_bold = 2132084856;
    /**
     * primary2 sorts before primary_ because '2' compares below '_'; the two roles hold the same
     * nineteen size-weight entries, 2132084838 to 2132084856 and 2132084857 to 2132084875.
     */
    public static final int tapo_common_text_black_primary_12sp_bold = 2132084857;
    public static final int tapo_common_text_black_primary_12sp_medium = 2132084858;
    public static final int tapo_common_text_black_primary_12sp_regular = 2132084859;
    public static final int tapo_common_text_black_primary_14sp_bold = 2132084860;
    public static final int tapo_common_text_black_primary_14sp_medium = 2132084861;
    public static final int tapo_common_text_black_primary_14sp_regular = 2132084862;
    public static final int tapo_common_text_black_primary_15sp_medium = 2132084863;
    public static final int tapo_common_text_black_primary_16sp_medium = 2132084864;
    public static final int tapo_common_text_black_primary_16sp_regular = 2132084865;
    public static final int tapo_common_text_black_primary_17sp_bold = 2132084866;
    public static final int tapo_common_text_black_primary_17sp_medium = 2132084867;
    public static final int tapo_common_text_black_primary_17sp_regular = 2132084868;
    public static final int tapo_common_text_black_primary_18sp_bold = 2132084869;
    public static final int tapo_common_text_black_primary_18sp_medium = 2132084870;
    public static final int tapo_common_text_black_primary_20sp_bold = 2132084871;
    public static final int tapo_common_text_black_primary_20sp_medium = 2132084872;
    public static final int tapo_common_text_black_primary_20sp_regular = 2132084873;
    public static final int tapo_common_text_black_primary_22sp_bold = 2132084874;
    public static final int tapo_common_text_black_primary_24sp_bold = 2132084875;
    /**
     * secondary2 has twenty entries, one more than primary2, from the 22sp regular entry at
     * 2132084894.
     */
    public static final int tapo_common_text_black_secondary2_12sp_bold = 2132084876;
    public static final int tapo_common_text_black_secondary2_12sp_medium = 2132084877;
    public static final int tapo_common_text_black_secondary2_12sp_regular = 2132084878;
    public static final int tapo_common_text_black_secondary2_14sp_bold = 2132084879;
    public static final int tapo_common_text_black_secondary2_14sp_medium = 2132084880;
    public static final int tapo_common_text_black_secondary2_14sp_regular = 2132084881;
    public static final int tapo_common_text_black_secondary2_15sp_medium = 2132084882;
    public static final int tapo_common_text_black_secondary2_16sp_medium = 2132084883;
    public static final int tapo_common_text_black_secondary2_16sp_regular = 2132084884;
    public static final int tapo_common_text_black_secondary2_17sp_bold = 2132084885;
    public static final int tapo_common_text_black_secondary2_17sp_medium = 2132084886;
    public static final int tapo_common_text_black_secondary2_17sp_regular = 2132084887;
    public static final int tapo_common_text_black_secondary2_18sp_bold = 2132084888;
    public static final int tapo_common_text_black_secondary2_18sp_medium = 2132084889;
    public static final int tapo_common_text_black_secondary2_20sp_bold = 2132084890;
    public static final int tapo_common_text_black_secondary2_20sp_medium = 2132084891;
    public static final int tapo_common_text_black_secondary2_20sp_regular = 2132084892;
    public static final int tapo_common_text_black_secondary2_22sp_bold = 2132084893;
    public static final int tapo_common_text_black_secondary2_22sp_regular = 2132084894;
    public static final int tapo_common_text_black_secondary2_24sp_bold = 2132084895;
    public static final int tapo_common_text_black_secondary_12sp_bold = 2132084896;
    public static final int tapo_common_text_black_secondary_12sp_medium = 2132084897;
    public static final int tapo_common_text_black_secondary_12sp_regular = 2132084898;
    public static final int tapo_common_text_black_secondary_14sp_bold = 2132084899;
    public static final int tapo_common_text_black_secondary_14sp_medium = 2132084900;
    public static final int tapo_common_text_black_secondary_14sp_regular = 2132084901;
    public static final int tapo_common_text_black_secondary_15sp_medium = 2132084902;
    public static final int tapo_common_text_black_secondary_16sp_medium = 2132084903;
    public static final int tapo_common_text_black_secondary_16sp_regular = 2132084904;
    public static final int tapo_common_text_black_secondary_17sp_bold = 2132084905;
    public static final int tapo_common_text_black_secondary_17sp_medium = 2132084906;
    public static final int tapo_common_text_black_secondary_17sp_regular = 2132084907;
    /**
     * The 18dp entry precedes the 18sp ones because 'd' compares below 's', taking 2132084908
     * between 17sp regular and 18sp bold.
     */
    public static final int tapo_common_text_black_secondary_18dp_medium_fixed = 2132084908;
    public static final int tapo_common_text_black_secondary_18sp_bold = 2132084909;
    public static final int tapo_common_text_black_secondary_18sp_medium = 2132084910;
    public static final int tapo_common_text_black_secondary_20sp_bold = 2132084911;
    public static final int tapo_common_text_black_secondary_20sp_medium = 2132084912;
    public static final int tapo_common_text_black_secondary_20sp_regular = 2132084913;
    public static final int tapo_common_text_black_secondary_22sp_bold = 2132084914;
    public static final int tapo_common_text_black_secondary_24sp_bold = 2132084915;
    public static final int tapo_common_text_black_tertiary_12sp_bold = 2132084916;
    public static final int tapo_common_text_black_tertiary_12sp_medium = 2132084917;
    public static final int tapo_common_text_black_tertiary_12sp_regular = 2132084918;
    public static final int tapo_common_text_black_tertiary_14sp_bold = 2132084919;
    public static final int tapo_common_text_black_tertiary_14sp_medium = 2132084920;
    public static final int tapo_common_text_black_tertiary_14sp_regular = 2132084921;
    public static final int tapo_common_text_black_tertiary_15sp_medium = 2132084922;
    public static final int tapo_common_text_black_tertiary_16sp_medium = 2132084923;
    public static final int tapo_common_text_black_tertiary_16sp_regular = 2132084924;
    public static final int tapo_common_text_black_tertiary_17sp_bold = 2132084925;
    public static final int tapo_common_text_black_tertiary_17sp_medium = 2132084926;
    public static final int tapo_common_text_black_tertiary_17sp_regular = 2132084927;
    public static final int tapo_common_text_black_tertiary_18sp_bold = 2132084928;
    public static final int tapo_common_text_black_tertiary_18sp_medium = 2132084929;
    public static final int tapo_common_text_black_tertiary_20sp_bold = 2132084930;
    public static final int tapo_common_text_black_tertiary_20sp_medium = 2132084931;
    public static final int tapo_common_text_black_tertiary_20sp_regular = 2132084932;
    public static final int tapo_common_text_black_tertiary_22sp_bold = 2132084933;
    public static final int tapo_common_text_black_tertiary_24sp_bold = 2132084934;
    /**
     * Blank final that the static block sets to 2132084935, one above the last tertiary value,
     * 2132084934.
     */
    public static final int tapo_common_text_red_error_12sp_regualr;
    public static final int tapo_text_1d2529_13sp_regular = 2132084936;
    public static final int tapo_text_1d2529_14sp_medium = 2132084937;
    public static final int tapo_text_1d2529_16sp_regular = 2132084938;
    public static final int tapo_text_1d2529_17sp_bold = 2132084939;
    public static final int tapo_text_1d2529_17sp_medium = 2132084940;
    public static final int tapo_text_1d2529_17sp_regular = 2132084941;
    public static final int tapo_text_1d2529_20sp_bold = 2132084942;
    public static final int tapo_text_1d2529_20sp_regular = 2132084943;
    public static final int tapo_text_1d2529_22sp_bold = 2132084944;
    public static final int tapo_text_661d2529_12sp_regular = 2132084945;
    public static final int tapo_text_661d2529_13sp_regular = 2132084946;
    public static final int tapo_text_661d2529_14sp_medium = 2132084947;
    public static final int tapo_text_661d2529_14sp_regular = 2132084948;
    public static final int tapo_text_661d2529_17sp_regular = 2132084949;
    public static final int tapo_text_9b9b9b_12sp_regular = 2132084950;
    public static final int tapo_text_ffffff_10sp_regular = 2132084951;
    /**
     * The on_label sets follow in name order, error_red at 2132084952, primary_blue at 2132084963,
     * secondary_yellow at 2132084976, success_green at 2132084988.
     */
    public static final int tapo_text_on_label_error_red_12sp_bold = 2132084952;
    public static final int tapo_text_on_label_error_red_12sp_medium = 2132084953;
    public static final int tapo_text_on_label_error_red_12sp_regular = 2132084954;
    public static final int tapo_text_on_label_error_red_14sp_bold = 2132084955;
    public static final int tapo_text_on_label_error_red_14sp_medium = 2132084956;
    public static final int tapo_text_on_label_error_red_14sp_regular = 2132084957;
    public static final int tapo_text_on_label_error_red_16sp_medium = 2132084958;
    public static final int tapo_text_on_label_error_red_16sp_regular = 2132084959;
    public static final int tapo_text_on_label_error_red_17sp_bold = 2132084960;
    public static final int tapo_text_on_label_error_red_17sp_medium = 2132084961;
    public static final int tapo_text_on_label_error_red_17sp_regular = 2132084962;
    public static final int tapo_text_on_label_primary_blue_12sp_bold = 2132084963;
    public static final int tapo_text_on_label_primary_blue_12sp_medium = 2132084964;
    public static final int tapo_text_on_label_primary_blue_12sp_regular = 2132084965;
    public static final int tapo_text_on_label_primary_blue_14sp_bold = 2132084966;
    public static final int tapo_text_on_label_primary_blue_14sp_medium = 2132084967;
    public static final int tapo_text_on_label_primary_blue_14sp_regular = 2132084968;
    public static final int tapo_text_on_label_primary_blue_15sp_medium = 2132084969;
    public static final int tapo_text_on_label_primary_blue_16sp_medium = 2132084970;
    public static final int tapo_text_on_label_primary_blue_16sp_regular = 2132084971;
    public static final int tapo_text_on_label_primary_blue_17sp_bold = 2132084972;
    public static final int tapo_text_on_label_primary_blue_17sp_medium = 2132084973;
    public static final int tapo_text_on_label_primary_blue_17sp_regular = 2132084974;
    public static final int tapo_text_on_label_primary_blue_24sp_regular = 2132084975;
    public static final int tapo_text_on_label_secondary_yellow_10sp_medium = 2132084976;
    public static final int tapo_text_on_label_secondary_yellow_12sp_bold = 2132084977;
    public static final int tapo_text_on_label_secondary_yellow_12sp_medium = 2132084978;
    public static final int tapo_text_on_label_secondary_yellow_12sp_regular = 2132084979;
    public static final int tapo_text_on_label_secondary_yellow_14sp_bold = 2132084980;
    public static final int tapo_text_on_label_secondary_yellow_14sp_medium = 2132084981;
    public static final int tapo_text_on_label_secondary_yellow_14sp_regular = 2132084982;
    public static final int tapo_text_on_label_secondary_yellow_16sp_medium = 2132084983;
    public static final int tapo_text_on_label_secondary_yellow_16sp_regular = 2132084984;
    public static final int tapo_text_on_label_secondary_yellow_17sp_bold = 2132084985;
    public static final int tapo_text_on_label_secondary_yellow_17sp_medium = 2132084986;
    public static final int tapo_text_on_label_secondary_yellow_17sp_regular = 2132084987;
    public static final int tapo_text_on_label_success_green_12sp_bold = 2132084988;
    public static final int tapo_text_on_label_success_green_12sp_medium = 2132084989;
    public static final int tapo_text_on_label_success_green_12sp_regular = 2132084990;
    public static final int tapo_text_on_label_success_green_14sp_bold = 2132084991;
    public static final int tapo_text_on_label_success_green_14sp_medium = 2132084992;
    public static final int tapo_text_on_label_success_green_14sp_regular = 2132084993;
    public static final int tapo_text_on_label_success_green_16sp_medium = 2132084994;
    public static final int tapo_text_on_label_success_green_16sp_regular = 2132084995;
    public static final int tapo_text_on_label_success_green_17sp_bold = 2132084996;
    public static final int tapo_text_on_label_success_green_17sp_medium = 2132084997;
    public static final int tapo_text_on_label_success_green_17sp_regular = 2132084998;
    /**
     * toolbar_style takes 2132085001; the two numbers after the last on_label value, 2132084998,
     * are held by neither neighbour.
     */
    public static final int toolbar_style = 2132085001;
    public static final int tp_tab_view_pager_ripple = 2132085002;
    public static final int tp_tab_view_pager_text_appearance = 2132085003;
    public static final int white_toolbar_style = 2132085004;
    /**
     * The last field holds 2132085005, which leaves 15398642 below Integer.MAX_VALUE, 2147483647;
     * sums or other arithmetic on two such values overflow int.
     */
    public static final int white_toolbar_style_icon_add = 2132085005;

    static {
        // Runs once during class initialization, at the latest on the first read of one of these
        // twenty-eight fields from another class; reads of literal-initialized fields are inlined
        // and do not start it. Each blank final above must be assigned exactly once here or the
        // class does not compile, and the order of these statements is free since none reads
        // another field.
        ActionSheetDialogStyle = 2132082695;
        // Nothing in the class rejects duplicates: assigning here a number a literal neighbour
        // already holds, such as 2132083045, would compile and make the two fields
        // indistinguishable to any reader comparing ints.
        BottomDialog = 2132083046;
        // The four plain and rounded dialog values are consecutive, 2132083098 to 2132083101, and
        // the animation value two further on, 2132083103, skips the literal 2132083102 held by the
        // TransparentBg field.
        CustomBottomSheetDialog = 2132083098;
        CustomBottomSheetDialogAnimation = 2132083103;
        CustomBottomSheetDialog_NoDim = 2132083099;
        CustomBottomSheetDialog_NoDim_RoundCorner = 2132083100;
        CustomBottomSheetDialog_RoundCorner = 2132083101;
        // These two values, 2132083221 and 2132083222, are the base theme and its HighContrast
        // form, one apart like other HighContrast pairs.
        HorizontalSlideTheme = 2132083221;
        HorizontalSlideTheme_HighContrast = 2132083222;
        // The twelve assignments from here skip 2132083235 and 2132083242, the two literals in the
        // same group, so together they occupy 2132083232 to 2132083245.
        KasaBaseAppTheme = 2132083232;
        KasaBaseAppTheme_BlankToolbar = 2132083233;
        KasaBaseAppTheme_BlankToolbar_HighContrast = 2132083234;
        KasaBaseAppTheme_HighContrast = 2132083236;
        KasaBaseAppTheme_HighContrast_fullScreen = 2132083237;
        KasaBaseAppTheme_PowerButtonAppearanceStyle = 2132083238;
        KasaBaseAppTheme_PowerButtonAppearanceStyle_HighContrast = 2132083239;
        KasaBaseAppTheme_SearchView = 2132083240;
        KasaBaseAppTheme_SearchView_HighContrast = 2132083241;
        KasaBaseAppTheme_TranslucentTheme = 2132083243;
        KasaBaseAppTheme_TranslucentTheme_HighContrast = 2132083244;
        KasaBaseAppTheme_fullScreen = 2132083245;
        // These three values, 2132083479, 2132083482 and 2132083483, surround the literals
        // 2132083480 and 2132083481 of the two dialog button styles.
        TPDialog = 2132083479;
        TPLoadingDialog = 2132083482;
        TPLoadingDialogNVI = 2132083483;
        // The only assignment here for a camel-case lowercase name; 2132084499 falls between the
        // literals 2132084498 and 2132084502.
        centerPopupAnimationStyle = 2132084499;
        common_text_annotation_regular_12dp = 2132084559;
        // 2132084600 is one below the first of the five longer names built on this one, at
        // 2132084601.
        common_text_main_dark_regular_16dp = 2132084600;
        // 2132084935 sits between the last tertiary literal, 2132084934, and the next literal,
        // 2132084936.
        tapo_common_text_red_error_12sp_regualr = 2132084935;
    }
}
