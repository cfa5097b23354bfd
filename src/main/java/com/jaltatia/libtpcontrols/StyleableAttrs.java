/*
 * Holds, for each styled widget group, an int array of attribute IDs and a set of int constants
 * that give each attribute's position in that array. A constant named Group_attr is an index into
 * the array named Group. Anything laid out in that array's order is read at that index. In every
 * array the values rise strictly. Each group's constants cover positions 0 to length minus one
 * exactly once. The same ID can appear in several arrays at different positions, so an index is
 * only meaningful with its own group's array.
 */
package com.jaltatia.libtpcontrols;

/**
 * Acts only as a holder: it declares no constructor or method, and every member is a public static
 * final field read as StyleableAttrs.Name. Being abstract, the class cannot itself be created with
 * new. Each int index is a compile-time constant, which the Java compiler copies into every class
 * that uses it. Renumbering an index therefore reaches callers only once they are recompiled,
 * while the arrays are read at run time.
 */
public abstract class StyleableAttrs {

    /**
     * Thirteen IDs in ascending order, with gaps between runs of consecutive values; the constants
     * below map slots 0 to 12 in the same order. The fifth value, 2130971596, is
     * AbstractWheelPicker_wheel_has_divider = 4, and the jump to 2130971601 at slot 5 shows that a
     * slot cannot be computed from an ID. Inserting an ID ahead of slot 4 would leave that
     * constant and every later one pointing one slot too low unless each were raised by one.
     */
    public static final int[] AbstractWheelPicker = new int[] {
            2130971591, 2130971592, 2130971593, 2130971594, 2130971596, 2130971601,
            2130971602, 2130971603, 2130971604, 2130971612, 2130971613, 2130971614, 2130971615
    };
    /**
     * Here the name order of the constants matches the ascending ID order, but positions are fixed
     * by the IDs, not by the names.
     */
    public static final int AbstractWheelPicker_wheel_data = 0;
    public static final int AbstractWheelPicker_wheel_direction = 1;
    public static final int AbstractWheelPicker_wheel_divider_color = 2;
    public static final int AbstractWheelPicker_wheel_divider_height = 3;
    public static final int AbstractWheelPicker_wheel_has_divider = 4;
    public static final int AbstractWheelPicker_wheel_item_count = 5;
    public static final int AbstractWheelPicker_wheel_item_index = 6;
    public static final int AbstractWheelPicker_wheel_item_same_size = 7;
    public static final int AbstractWheelPicker_wheel_item_space = 8;
    public static final int AbstractWheelPicker_wheel_style = 9;
    public static final int AbstractWheelPicker_wheel_text_color = 10;
    public static final int AbstractWheelPicker_wheel_text_color_current = 11;
    public static final int AbstractWheelPicker_wheel_text_size = 12;
    /**
     * Eight IDs, all in the lower numeric range that android_-prefixed constants use throughout
     * this file. In every group that has such entries, they therefore come first. The names here
     * are not in alphabetical order; completionHint at 0, completionThreshold at 1 and
     * popupBackground at 2 follow only from 16843122 < 16843124 < 16843126.
     */
    public static final int[] AutoCompleteTextView = new int[] {
            16843122, 16843124, 16843126, 16843362, 16843363,
            16843395, 16843436, 16843437
    };
    /**
     * Slot order goes by ID, so dropDownWidth at 3 comes before dropDownAnchor at 4 even though
     * its name would sort later.
     */
    public static final int AutoCompleteTextView_android_completionHint = 0;
    public static final int AutoCompleteTextView_android_completionThreshold = 1;
    public static final int AutoCompleteTextView_android_popupBackground = 2;
    public static final int AutoCompleteTextView_android_dropDownWidth = 3;
    public static final int AutoCompleteTextView_android_dropDownAnchor = 4;
    public static final int AutoCompleteTextView_android_dropDownHeight = 5;
    public static final int AutoCompleteTextView_android_dropDownHorizontalOffset = 6;
    public static final int AutoCompleteTextView_android_dropDownVerticalOffset = 7;
    /**
     * Nine consecutive IDs, 2130969019 through 2130969027, so each index equals its ID minus
     * 2130969019. For example, CircleIndicator_ci_margin = 6 pairs with 2130969025. This shortcut
     * holds only while the run stays unbroken.
     */
    public static final int[] CircleIndicator = new int[] {
            2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
            2130969026, 2130969027
    };
    public static final int CircleIndicator_ci_animator = 0;
    public static final int CircleIndicator_ci_animator_reverse = 1;
    public static final int CircleIndicator_ci_drawable = 2;
    public static final int CircleIndicator_ci_drawable_unselected = 3;
    public static final int CircleIndicator_ci_gravity = 4;
    public static final int CircleIndicator_ci_height = 5;
    public static final int CircleIndicator_ci_margin = 6;
    public static final int CircleIndicator_ci_orientation = 7;
    public static final int CircleIndicator_ci_width = 8;
    /**
     * Eight IDs with wide gaps, so a slot cannot be worked out from its value.
     * CircularProgressBar_circleStrokeWidth at 1 is 2130969032, while markerEnabled at 2 jumps to
     * 2130970202. Callers must go through the named constants.
     */
    public static final int[] CircularProgressBar = new int[] {
            2130969028, 2130969032, 2130970202, 2130970630, 2130970633, 2130970637,
            2130970642, 2130971079
    };
    public static final int CircularProgressBar_circleColor = 0;
    public static final int CircularProgressBar_circleStrokeWidth = 1;
    public static final int CircularProgressBar_markerEnabled = 2;
    public static final int CircularProgressBar_progressColor = 3;
    public static final int CircularProgressBar_progressEnabled = 4;
    public static final int CircularProgressBar_progressStrokeWidth = 5;
    public static final int CircularProgressBar_progressValue = 6;
    public static final int CircularProgressBar_startPointEnabled = 7;
    /**
     * Six IDs, so valid indices run 0 to 5. Indexing this array itself at 6 or above throws
     * ArrayIndexOutOfBoundsException. Any new constant must come with a matching new array entry.
     */
    public static final int[] CurveLineView = new int[] {
            2130968749, 2130968841, 2130969088, 2130969298, 2130969615, 2130970595
    };
    public static final int CurveLineView_backgroundColor = 0;
    public static final int CurveLineView_bottomTextColor = 1;
    public static final int CurveLineView_colorArray = 2;
    public static final int CurveLineView_currentDayColor = 3;
    public static final int CurveLineView_fillPathBackgroundColor = 4;
    public static final int CurveLineView_popupTextColor = 5;
    /**
     * Ten IDs with holes after 2130971246, after 2130971252 and after 2130971256.
     * CustomSeekBar_text_start = 9 therefore names the last value, 2130971263, even though its
     * name sorts after text_size at 8.
     */
    public static final int[] CustomSeekBar = new int[] {
            2130971246, 2130971249, 2130971250, 2130971251, 2130971252, 2130971254, 2130971255,
            2130971256, 2130971262, 2130971263
    };
    public static final int CustomSeekBar_text_color = 0;
    public static final int CustomSeekBar_text_end = 1;
    public static final int CustomSeekBar_text_family = 2;
    public static final int CustomSeekBar_text_holder_height = 3;
    public static final int CustomSeekBar_text_holder_width = 4;
    public static final int CustomSeekBar_text_margin = 5;
    public static final int CustomSeekBar_text_mid = 6;
    public static final int CustomSeekBar_text_offset = 7;
    public static final int CustomSeekBar_text_size = 8;
    public static final int CustomSeekBar_text_start = 9;
    /**
     * Nine IDs: the two drawTimeLine entries are consecutive at 0 and 1, and the four timePoint
     * entries at 5 to 8 are the consecutive run 2130971303 to 2130971306.
     * CustomTimeline_timeLineColor at 4 is 2130971300, two below that run.
     */
    public static final int[] CustomTimeline = new int[] {
            2130969462, 2130969463, 2130970085, 2130970578, 2130971300, 2130971303, 2130971304,
            2130971305, 2130971306
    };
    public static final int CustomTimeline_drawTimeLineEnd = 0;
    public static final int CustomTimeline_drawTimeLineHead = 1;
    public static final int CustomTimeline_lineWidth = 2;
    public static final int CustomTimeline_pointPadding = 3;
    public static final int CustomTimeline_timeLineColor = 4;
    public static final int CustomTimeline_timePointColor = 5;
    public static final int CustomTimeline_timePointLine = 6;
    public static final int CustomTimeline_timePointMarginTop = 7;
    public static final int CustomTimeline_timePointTop = 8;
    /**
     * Fifteen consecutive IDs from 2130969489, so an index is the ID minus that base. For example,
     * DiscreteSeekBar_dsb_value = 14 gives 2130969489 + 14 = 2130969503, the final entry.
     */
    public static final int[] DiscreteSeekBar = new int[] {
            2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495,
            2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503
    };
    public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 0;
    public static final int DiscreteSeekBar_dsb_ignoreScrollContainer = 1;
    public static final int DiscreteSeekBar_dsb_indicatorColor = 2;
    public static final int DiscreteSeekBar_dsb_indicatorElevation = 3;
    public static final int DiscreteSeekBar_dsb_indicatorFormatter = 4;
    public static final int DiscreteSeekBar_dsb_indicatorPadding = 5;
    public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 6;
    public static final int DiscreteSeekBar_dsb_max = 7;
    public static final int DiscreteSeekBar_dsb_min = 8;
    public static final int DiscreteSeekBar_dsb_mirrorForRtl = 9;
    public static final int DiscreteSeekBar_dsb_progressColor = 10;
    public static final int DiscreteSeekBar_dsb_progressStyle = 11;
    public static final int DiscreteSeekBar_dsb_rippleColor = 12;
    public static final int DiscreteSeekBar_dsb_trackColor = 13;
    public static final int DiscreteSeekBar_dsb_value = 14;
    /**
     * Two IDs only; DropDownView_containerBackgroundColor is 0 and DropDownView_overlayColor is 1.
     */
    public static final int[] DropDownView = new int[] {
            2130969178, 2130970513
    };
    public static final int DropDownView_containerBackgroundColor = 0;
    public static final int DropDownView_overlayColor = 1;
    /**
     * Three consecutive IDs, 2130969516 to 2130969518, placed just below the el_ run of
     * ExpandableLayout. The two groups share no ID even though their names look alike.
     */
    public static final int[] ExpandableItem = new int[] {
            2130969516, 2130969517, 2130969518
    };
    public static final int ExpandableItem_ei_contentLayout = 0;
    public static final int ExpandableItem_ei_duration = 1;
    public static final int ExpandableItem_ei_headerLayout = 2;
    /**
     * Six IDs: one android_ entry at 0, then the consecutive el_ run 2130969519 to 2130969523 at 1
     * to 5. ExpandableLayout_el_duration is therefore 2, while ExpandableItem_ei_duration is 1 and
     * refers to a different ID.
     */
    public static final int[] ExpandableLayout = new int[] {
            16842948, 2130969519, 2130969520, 2130969521,
            2130969522, 2130969523
    };
    public static final int ExpandableLayout_android_orientation = 0;
    public static final int ExpandableLayout_el_contentLayout = 1;
    public static final int ExpandableLayout_el_duration = 2;
    public static final int ExpandableLayout_el_expanded = 3;
    public static final int ExpandableLayout_el_headerLayout = 4;
    public static final int ExpandableLayout_el_parallax = 5;
    /**
     * Forty-six consecutive IDs, 2130970290 to 2130970335, with indices 0 to 45. Any slot is the
     * ID minus 2130970290; for example, MaterialEditText_met_password = 36 pairs with 2130970326.
     */
    public static final int[] MaterialEditText = new int[] {
            2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296,
            2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304,
            2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312,
            2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320,
            2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328,
            2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335
    };
    public static final int MaterialEditText_met_accentTypeface = 0;
    public static final int MaterialEditText_met_autoValidate = 1;
    public static final int MaterialEditText_met_baseColor = 2;
    public static final int MaterialEditText_met_bottomTextSize = 3;
    public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
    /**
     * met_clearButton and the met_clear_left and met_clear_right entries that follow are three
     * separate slots with three separate IDs.
     */
    public static final int MaterialEditText_met_clearButton = 5;
    public static final int MaterialEditText_met_clear_left = 6;
    public static final int MaterialEditText_met_clear_right = 7;
    public static final int MaterialEditText_met_disable_underline_style = 8;
    public static final int MaterialEditText_met_enable_error_icon = 9;
    public static final int MaterialEditText_met_errorColor = 10;
    public static final int MaterialEditText_met_eyeball_left = 11;
    public static final int MaterialEditText_met_eyeball_right = 12;
    public static final int MaterialEditText_met_floatingLabel = 13;
    public static final int MaterialEditText_met_floatingLabelAlwaysShown = 14;
    public static final int MaterialEditText_met_floatingLabelAnimating = 15;
    public static final int MaterialEditText_met_floatingLabelPadding = 16;
    public static final int MaterialEditText_met_floatingLabelText = 17;
    public static final int MaterialEditText_met_floatingLabelTextColor = 18;
    public static final int MaterialEditText_met_floatingLabelTextSize = 19;
    public static final int MaterialEditText_met_floatlabel_show_action = 20;
    public static final int MaterialEditText_met_helperText = 21;
    public static final int MaterialEditText_met_helperTextAlwaysShown = 22;
    public static final int MaterialEditText_met_helperTextColor = 23;
    public static final int MaterialEditText_met_hideUnderline = 24;
    public static final int MaterialEditText_met_iconClear = 25;
    public static final int MaterialEditText_met_iconError = 26;
    public static final int MaterialEditText_met_iconEyeOff = 27;
    public static final int MaterialEditText_met_iconEyeOn = 28;
    public static final int MaterialEditText_met_iconLeft = 29;
    public static final int MaterialEditText_met_iconPadding = 30;
    public static final int MaterialEditText_met_iconRight = 31;
    public static final int MaterialEditText_met_icon_color_mode = 32;
    public static final int MaterialEditText_met_maxCharacters = 33;
    public static final int MaterialEditText_met_minBottomTextLines = 34;
    public static final int MaterialEditText_met_minCharacters = 35;
    public static final int MaterialEditText_met_password = 36;
    public static final int MaterialEditText_met_postfix_text = 37;
    public static final int MaterialEditText_met_postfix_textColor = 38;
    public static final int MaterialEditText_met_primaryColor = 39;
    public static final int MaterialEditText_met_singleLineEllipsis = 40;
    public static final int MaterialEditText_met_textColor = 41;
    public static final int MaterialEditText_met_textColorHint = 42;
    public static final int MaterialEditText_met_typeface = 43;
    public static final int MaterialEditText_met_underlineColor = 44;
    public static final int MaterialEditText_met_validateOnFocusLost = 45;
    /**
     * Twenty-five IDs in three parts: two isolated values at 0 and 1, a consecutive ptr run from
     * 2130970645 to 2130970665 at 2 to 22, and two tp_ values at 23 and 24. Within the run, an
     * index is 2 plus the ID minus 2130970645. For example, PullToRefresh_ptrMode = 16 pairs with
     * 2130970659.
     */
    public static final int[] PullToRefresh = new int[] {
            2130968671, 2130969710, 2130970645, 2130970646, 2130970647, 2130970648, 2130970649,
            2130970650, 2130970651, 2130970652, 2130970653, 2130970654, 2130970655, 2130970656, 2130970657,
            2130970658, 2130970659, 2130970660, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665,
            2130971365, 2130971376
    };
    /**
     * adapterViewBackground at 0 and ptrAdapterViewBackground at 2 are distinct IDs, as are
     * headerTextColor at 1 and ptrHeaderTextColor at 13.
     */
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerTextColor = 1;
    public static final int PullToRefresh_ptrAdapterViewBackground = 2;
    public static final int PullToRefresh_ptrAnimationStyle = 3;
    public static final int PullToRefresh_ptrChildViewClickableWhileRefreshing = 4;
    public static final int PullToRefresh_ptrDrawable = 5;
    public static final int PullToRefresh_ptrDrawableBottom = 6;
    public static final int PullToRefresh_ptrDrawableEnd = 7;
    public static final int PullToRefresh_ptrDrawableStart = 8;
    public static final int PullToRefresh_ptrDrawableTop = 9;
    public static final int PullToRefresh_ptrHeaderBackground = 10;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 11;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 12;
    public static final int PullToRefresh_ptrHeaderTextColor = 13;
    public static final int PullToRefresh_ptrInitRefreshing = 14;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 15;
    public static final int PullToRefresh_ptrMode = 16;
    public static final int PullToRefresh_ptrOverScroll = 17;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 18;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 19;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 20;
    public static final int PullToRefresh_ptrShowIndicator = 21;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 22;
    public static final int PullToRefresh_tp_headerBackground = 23;
    public static final int PullToRefresh_tp_mode = 24;
    /**
     * Three consecutive IDs, 2130970781 to 2130970783, at slots 0 to 2.
     */
    public static final int[] RecyclerViewPager = new int[] {
            2130970781, 2130970782, 2130970783
    };
    public static final int RecyclerViewPager_rvp_flingFactor = 0;
    public static final int RecyclerViewPager_rvp_singlePageFling = 1;
    public static final int RecyclerViewPager_rvp_triggerOffset = 2;
    /**
     * Twenty-one IDs from 2130970692 to 2130970714, with 2130970700 and 2130970711 absent. The
     * offset from the first ID therefore grows by one after slot 7 and by two after slot 17.
     * RippleDrawable_rd_inInterpolator = 8 is 2130970701, and rd_topLeftCornerRadius = 18 is
     * 2130970712.
     */
    public static final int[] RippleDrawable = new int[] {
            2130970692, 2130970693, 2130970694, 2130970695, 2130970696, 2130970697, 2130970698,
            2130970699, 2130970701, 2130970702, 2130970703, 2130970704, 2130970705, 2130970706, 2130970707,
            2130970708, 2130970709, 2130970710, 2130970712, 2130970713, 2130970714
    };
    public static final int RippleDrawable_rd_backgroundAnimDuration = 0;
    public static final int RippleDrawable_rd_backgroundColor = 1;
    public static final int RippleDrawable_rd_bottomLeftCornerRadius = 2;
    public static final int RippleDrawable_rd_bottomPadding = 3;
    public static final int RippleDrawable_rd_bottomRightCornerRadius = 4;
    /**
     * rd_cornerRadius at 5 and the four corner-specific radii at 2, 4, 18 and 20 are each their
     * own slot. Likewise rd_padding at 13 is separate from the four side paddings.
     */
    public static final int RippleDrawable_rd_cornerRadius = 5;
    public static final int RippleDrawable_rd_delayClick = 6;
    public static final int RippleDrawable_rd_delayRipple = 7;
    public static final int RippleDrawable_rd_inInterpolator = 8;
    public static final int RippleDrawable_rd_leftPadding = 9;
    public static final int RippleDrawable_rd_maskType = 10;
    public static final int RippleDrawable_rd_maxRippleRadius = 11;
    public static final int RippleDrawable_rd_outInterpolator = 12;
    public static final int RippleDrawable_rd_padding = 13;
    public static final int RippleDrawable_rd_rightPadding = 14;
    public static final int RippleDrawable_rd_rippleAnimDuration = 15;
    public static final int RippleDrawable_rd_rippleColor = 16;
    public static final int RippleDrawable_rd_rippleType = 17;
    public static final int RippleDrawable_rd_topLeftCornerRadius = 18;
    public static final int RippleDrawable_rd_topPadding = 19;
    public static final int RippleDrawable_rd_topRightCornerRadius = 20;
    /**
     * Ten consecutive IDs, 2130970771 to 2130970780, so RippleView_rv_zoomScale = 9 pairs with the
     * last, 2130970780.
     */
    public static final int[] RippleView = new int[] {
            2130970771, 2130970772, 2130970773, 2130970774, 2130970775, 2130970776, 2130970777,
            2130970778, 2130970779, 2130970780
    };
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 1;
    public static final int RippleView_rv_color = 2;
    public static final int RippleView_rv_framerate = 3;
    public static final int RippleView_rv_rippleDuration = 4;
    public static final int RippleView_rv_ripplePadding = 5;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 7;
    public static final int RippleView_rv_zoomDuration = 8;
    public static final int RippleView_rv_zoomScale = 9;
    /**
     * Two widely spaced IDs: borderRadius at 0 is 2130968825 and type at 1 is 2130971482.
     */
    public static final int[] RoundImageView = new int[] {
            2130968825, 2130971482
    };
    public static final int RoundImageView_borderRadius = 0;
    public static final int RoundImageView_type = 1;
    /**
     * Three IDs far apart, at slots 0, 1 and 2; none of them is shared with the ShadowLayout
     * groups despite the similar name.
     */
    public static final int[] ShSwitchView = new int[] {
            2130970508, 2130970887, 2130971310
    };
    public static final int ShSwitchView_outerStrokeWidth = 0;
    public static final int ShSwitchView_shadowSpace = 1;
    public static final int ShSwitchView_tintColor = 2;
    /**
     * Eleven IDs; 2130970959 is skipped here but used by TPShadowLayout. Two similar-looking
     * families sit side by side: sl_shadowColor at 4 and sl_shadow_color at 6 are different IDs.
     * 2130970958 and 2130970962 also appear in TPShadowLayout at other slots.
     */
    public static final int[] ShadowLayout = new int[] {
            2130970952, 2130970953, 2130970954, 2130970955, 2130970956, 2130970957, 2130970958,
            2130970960, 2130970961, 2130970962, 2130970963
    };
    public static final int ShadowLayout_sl_auto_apply = 0;
    public static final int ShadowLayout_sl_cornerRadius = 1;
    public static final int ShadowLayout_sl_dx = 2;
    public static final int ShadowLayout_sl_dy = 3;
    public static final int ShadowLayout_sl_shadowColor = 4;
    public static final int ShadowLayout_sl_shadowRadius = 5;
    public static final int ShadowLayout_sl_shadow_color = 6;
    public static final int ShadowLayout_sl_shadow_dx = 7;
    public static final int ShadowLayout_sl_shadow_dy = 8;
    public static final int ShadowLayout_sl_shadow_radius = 9;
    public static final int ShadowLayout_sl_shadow_side = 10;
    /**
     * Six consecutive IDs, 2130971389 to 2130971394. The tpc_ names share index numbers with the
     * tp_ names of TPArcColorView below; for example, both percent constants are 3. The IDs
     * differ, so each constant must be used with its own array.
     */
    public static final int[] TPArcColorLayout = new int[] {
            2130971389, 2130971390, 2130971391, 2130971392, 2130971393, 2130971394
    };
    public static final int TPArcColorLayout_tpc_default_color = 0;
    public static final int TPArcColorLayout_tpc_end_color = 1;
    public static final int TPArcColorLayout_tpc_middle_color = 2;
    public static final int TPArcColorLayout_tpc_percent = 3;
    public static final int TPArcColorLayout_tpc_start_color = 4;
    public static final int TPArcColorLayout_tpc_stroke_width = 5;
    /**
     * Six IDs with gaps: 2130971365 and 2130971376, which lie between them, belong to
     * PullToRefresh's tp_ entries, and 2130971378 to 2130971384 belong to TPSeekBarLayout.
     */
    public static final int[] TPArcColorView = new int[] {
            2130971363, 2130971364, 2130971375, 2130971377, 2130971385, 2130971388
    };
    public static final int TPArcColorView_tp_default_color = 0;
    public static final int TPArcColorView_tp_end_color = 1;
    public static final int TPArcColorView_tp_middle_color = 2;
    public static final int TPArcColorView_tp_percent = 3;
    public static final int TPArcColorView_tp_start_color = 4;
    public static final int TPArcColorView_tp_stroke_width = 5;
    /**
     * Six IDs: four consecutive example entries, 2130969567 to 2130969570, at 0 to 3, then the two
     * tp_stroke entries, 2130971386 and 2130971387, at 4 and 5.
     */
    public static final int[] TPCircleMaskView = new int[] {
            2130969567, 2130969568, 2130969569, 2130969570, 2130971386, 2130971387
    };
    public static final int TPCircleMaskView_exampleColor = 0;
    public static final int TPCircleMaskView_exampleDimension = 1;
    public static final int TPCircleMaskView_exampleDrawable = 2;
    public static final int TPCircleMaskView_exampleString = 3;
    public static final int TPCircleMaskView_tp_strokeColor = 4;
    public static final int TPCircleMaskView_tp_strokeWidth = 5;
    /**
     * Ten IDs, nine of which reappear in TPDownCountProgressImageView at later slots; only
     * icon_center_size, 2130969772, is unique to this group. For example,
     * TPCircleProgressImageView_hook_color = 5 and TPDownCountProgressImageView_hook_color = 10
     * both name 2130969755.
     */
    public static final int[] TPCircleProgressImageView = new int[] {
            2130968702, 2130968715, 2130968909, 2130969033, 2130969036, 2130969755,
            2130969757, 2130969758, 2130969772, 2130969829
    };
    public static final int TPCircleProgressImageView_arc_color = 0;
    public static final int TPCircleProgressImageView_arc_width = 1;
    public static final int TPCircleProgressImageView_bur_center_color = 2;
    public static final int TPCircleProgressImageView_circle_color = 3;
    public static final int TPCircleProgressImageView_circle_padding = 4;
    public static final int TPCircleProgressImageView_hook_color = 5;
    public static final int TPCircleProgressImageView_hook_padding = 6;
    public static final int TPCircleProgressImageView_hook_width = 7;
    public static final int TPCircleProgressImageView_icon_center_size = 8;
    public static final int TPCircleProgressImageView_inner_arc = 9;
    /**
     * Fourteen IDs. An android_ entry at 0 shifts the shared arc and circle entries up by one. The
     * cpi_ run 2130969232 to 2130969235 at 6 to 9 then pushes the hook entries to 10 to 12 and
     * inner_arc to 13.
     */
    public static final int[] TPDownCountProgressImageView = new int[] {
            16842804, 2130968702, 2130968715, 2130968909,
            2130969033, 2130969036, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969755, 2130969757,
            2130969758, 2130969829
    };
    public static final int TPDownCountProgressImageView_android_textAppearance = 0;
    public static final int TPDownCountProgressImageView_arc_color = 1;
    public static final int TPDownCountProgressImageView_arc_width = 2;
    public static final int TPDownCountProgressImageView_bur_center_color = 3;
    public static final int TPDownCountProgressImageView_circle_color = 4;
    public static final int TPDownCountProgressImageView_circle_padding = 5;
    /**
     * The four cpi_ slots are consecutive, so their index is 6 plus the ID minus 2130969232;
     * cpi_max_down_count = 9 pairs with 2130969235.
     */
    public static final int TPDownCountProgressImageView_cpi_center_color = 6;
    public static final int TPDownCountProgressImageView_cpi_center_image = 7;
    public static final int TPDownCountProgressImageView_cpi_center_size = 8;
    public static final int TPDownCountProgressImageView_cpi_max_down_count = 9;
    public static final int TPDownCountProgressImageView_hook_color = 10;
    public static final int TPDownCountProgressImageView_hook_padding = 11;
    public static final int TPDownCountProgressImageView_hook_width = 12;
    public static final int TPDownCountProgressImageView_inner_arc = 13;
    /**
     * Two consecutive IDs, 2130969376 and 2130969377; the second-color entry is slot 1.
     */
    public static final int[] TPDownloadProgressView = new int[] {
            2130969376, 2130969377
    };
    public static final int TPDownloadProgressView_dl_progressbtn_backgroud_color = 0;
    public static final int TPDownloadProgressView_dl_progressbtn_backgroud_second_color = 1;
    /**
     * Twelve IDs: android_imeOptions and android_imeActionLabel at 0 and 1, then ten app entries.
     * Names such as textColor here are not the android_ ones of TextView. For example,
     * TPEyeballEditText_textColor = 7 is 2130971218, while TextView_android_textColor = 3 is
     * 16842904.
     */
    public static final int[] TPEyeballEditText = new int[] {
            16843364, 16843365, 2130969706, 2130969728,
            2130969847, 2130970542, 2130971173, 2130971218,
            2130971222, 2130971227, 2130971239, 2130971243
    };
    public static final int TPEyeballEditText_android_imeOptions = 0;
    public static final int TPEyeballEditText_android_imeActionLabel = 1;
    public static final int TPEyeballEditText_hasEyeball = 2;
    public static final int TPEyeballEditText_hint = 3;
    public static final int TPEyeballEditText_inputType = 4;
    public static final int TPEyeballEditText_password = 5;
    public static final int TPEyeballEditText_text = 6;
    public static final int TPEyeballEditText_textColor = 7;
    public static final int TPEyeballEditText_textColorHint = 8;
    public static final int TPEyeballEditText_textGravity = 9;
    public static final int TPEyeballEditText_textPaddingLeft = 10;
    public static final int TPEyeballEditText_textSize = 11;
    /**
     * Two IDs, 2130969693 at slot 0 and 2130970551 at slot 1.
     */
    public static final int[] TPGifView = new int[] {
            2130969693, 2130970551
    };
    public static final int TPGifView_gif = 0;
    public static final int TPGifView_paused = 1;
    /**
     * Starts four single-entry groups, one each for hook, fail, success and load colors. Each
     * constant is 0 and each array has length one, so 0 is the only valid index. This ID,
     * 2130969756, lies between the hook_color and hook_padding IDs of the progress-image groups
     * but is not in their arrays.
     */
    public static final int[] TPHookView = new int[] {
            2130969756
    };
    public static final int TPHookView_hook_line_color = 0;
    /**
     * Single entry; TPLoadingFailView_fail_color is 0 and refers to 2130969607.
     */
    public static final int[] TPLoadingFailView = new int[] {
            2130969607
    };
    public static final int TPLoadingFailView_fail_color = 0;
    /**
     * Single entry; TPLoadingSuccessView_success_color is 0 and refers to 2130971113.
     */
    public static final int[] TPLoadingSuccessView = new int[] {
            2130971113
    };
    public static final int TPLoadingSuccessView_success_color = 0;
    /**
     * Single entry; TPLoadingView_load_color is 0 and refers to 2130970108.
     */
    public static final int[] TPLoadingView = new int[] {
            2130970108
    };
    public static final int TPLoadingView_load_color = 0;
    /**
     * Four consecutive IDs, 2130970530 to 2130970533. They fill the gap inside
     * TPPageRecycleSelector's IDs, so the two groups never overlap.
     */
    public static final int[] TPPageLimitItemView = new int[] {
            2130970530, 2130970531, 2130970532, 2130970533
    };
    public static final int TPPageLimitItemView_page_limit_height = 0;
    public static final int TPPageLimitItemView_page_limit_indicator_invisible = 1;
    public static final int TPPageLimitItemView_page_limit_indicator_online = 2;
    public static final int TPPageLimitItemView_page_limit_width = 3;
    /**
     * Eight IDs: 2130970524 to 2130970529 at 0 to 5, then 2130970534 and 2130970535 at 6 and 7,
     * skipping the four used by TPPageLimitItemView. TPPageRecycleSelector_page_selector_height =
     * 6 is therefore 2130970534, not 2130970530.
     */
    public static final int[] TPPageRecycleSelector = new int[] {
            2130970524, 2130970525, 2130970526, 2130970527, 2130970528, 2130970529,
            2130970534, 2130970535
    };
    public static final int TPPageRecycleSelector_page_indicator_enable = 0;
    public static final int TPPageRecycleSelector_page_indicator_index = 1;
    public static final int TPPageRecycleSelector_page_indicator_invisible = 2;
    public static final int TPPageRecycleSelector_page_indicator_margin = 3;
    public static final int TPPageRecycleSelector_page_indicator_online = 4;
    public static final int TPPageRecycleSelector_page_indicator_size = 5;
    public static final int TPPageRecycleSelector_page_selector_height = 6;
    public static final int TPPageRecycleSelector_page_selector_width = 7;
    /**
     * Ten consecutive IDs, 2130970203 to 2130970212, so each index is the ID minus 2130970203. For
     * example, TPProgressWheel_matProg_spinSpeed = 9 pairs with 2130970212.
     */
    public static final int[] TPProgressWheel = new int[] {
            2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209,
            2130970210, 2130970211, 2130970212
    };
    public static final int TPProgressWheel_matProg_barColor = 0;
    public static final int TPProgressWheel_matProg_barSpinCycleTime = 1;
    public static final int TPProgressWheel_matProg_barWidth = 2;
    public static final int TPProgressWheel_matProg_circleRadius = 3;
    public static final int TPProgressWheel_matProg_fillRadius = 4;
    public static final int TPProgressWheel_matProg_linearProgress = 5;
    public static final int TPProgressWheel_matProg_progressIndeterminate = 6;
    public static final int TPProgressWheel_matProg_rimColor = 7;
    public static final int TPProgressWheel_matProg_rimWidth = 8;
    public static final int TPProgressWheel_matProg_spinSpeed = 9;
    /**
     * Single entry, 2130970644, one below the first ptr ID of PullToRefresh. It belongs only to
     * this group, and its one valid index is 0.
     */
    public static final int[] TPPullToRefreshLayout = new int[] {
            2130970644
    };
    public static final int TPPullToRefreshLayout_progress_bar_elevation = 0;
    /**
     * Nine IDs: six android_ entries at 0 to 5, then button_background, button_height and
     * button_width at 6 to 8. android_text sits at 3 here but at 2 in TPShadowButton for the same
     * ID, 16843087, because that group has no gravity entry.
     */
    public static final int[] TPRefreshableButton = new int[] {
            16842901, 16842904, 16842927, 16843087, 16843660,
            16843848, 2130968929, 2130968931, 2130968941
    };
    public static final int TPRefreshableButton_android_textSize = 0;
    public static final int TPRefreshableButton_android_textColor = 1;
    public static final int TPRefreshableButton_android_gravity = 2;
    public static final int TPRefreshableButton_android_text = 3;
    public static final int TPRefreshableButton_android_textAllCaps = 4;
    public static final int TPRefreshableButton_android_stateListAnimator = 5;
    public static final int TPRefreshableButton_button_background = 6;
    public static final int TPRefreshableButton_button_height = 7;
    public static final int TPRefreshableButton_button_width = 8;
    /**
     * Seven consecutive IDs, 2130970685 to 2130970691, directly below the first RippleDrawable ID.
     * These are adjacent groups with no shared entry.
     */
    public static final int[] TPRippleBackground = new int[] {
            2130970685, 2130970686, 2130970687, 2130970688, 2130970689, 2130970690,
            2130970691
    };
    public static final int TPRippleBackground_rb_color = 0;
    public static final int TPRippleBackground_rb_duration = 1;
    public static final int TPRippleBackground_rb_radius = 2;
    public static final int TPRippleBackground_rb_rippleAmount = 3;
    public static final int TPRippleBackground_rb_scale = 4;
    public static final int TPRippleBackground_rb_strokeWidth = 5;
    public static final int TPRippleBackground_rb_type = 6;
    /**
     * Seven consecutive IDs, 2130971378 to 2130971384, with slot numbers following name order. For
     * example, TPSeekBarLayout_tp_seekbar_right = 5 pairs with 2130971383.
     */
    public static final int[] TPSeekBarLayout = new int[] {
            2130971378, 2130971379, 2130971380, 2130971381, 2130971382, 2130971383, 2130971384
    };
    public static final int TPSeekBarLayout_tp_seekbar_enable = 0;
    public static final int TPSeekBarLayout_tp_seekbar_icon_colorable = 1;
    public static final int TPSeekBarLayout_tp_seekbar_left = 2;
    public static final int TPSeekBarLayout_tp_seekbar_left_icon_padding = 3;
    public static final int TPSeekBarLayout_tp_seekbar_primmary_color = 4;
    public static final int TPSeekBarLayout_tp_seekbar_right = 5;
    public static final int TPSeekBarLayout_tp_seekbar_secondary_color = 6;
    /**
     * Eight IDs: three android_ entries at 0 to 2, then the consecutive sb_ run 2130970794 to
     * 2130970798 at 3 to 7.
     */
    public static final int[] TPShadowButton = new int[] {
            16842901, 16842904, 16843087, 2130970794,
            2130970795, 2130970796, 2130970797, 2130970798
    };
    public static final int TPShadowButton_android_textSize = 0;
    public static final int TPShadowButton_android_textColor = 1;
    public static final int TPShadowButton_android_text = 2;
    public static final int TPShadowButton_sb_background = 3;
    public static final int TPShadowButton_sb_shadow_color_normal = 4;
    public static final int TPShadowButton_sb_shadow_color_pressed = 5;
    public static final int TPShadowButton_sb_shadow_corner_radius = 6;
    public static final int TPShadowButton_sb_shadow_radius = 7;
    /**
     * Three IDs. 2130970958 and 2130970962 are also in ShadowLayout, where they sit at 6 and 9
     * instead of 0 and 2. For example, TPShadowLayout_sl_shadow_radius = 2 and
     * ShadowLayout_sl_shadow_radius = 9 name the same ID, so mixing a constant with the other
     * group's array reads the wrong slot.
     */
    public static final int[] TPShadowLayout = new int[] {
            2130970958, 2130970959, 2130970962
    };
    public static final int TPShadowLayout_sl_shadow_color = 0;
    public static final int TPShadowLayout_sl_shadow_corner_radius = 1;
    public static final int TPShadowLayout_sl_shadow_radius = 2;
    /**
     * Four consecutive IDs, 2130970972 to 2130970975, at slots 0 to 3.
     */
    public static final int[] TPSpeedTestLine = new int[] {
            2130970972, 2130970973, 2130970974, 2130970975
    };
    public static final int TPSpeedTestLine_sp_line_color = 0;
    public static final int TPSpeedTestLine_sp_line_width = 1;
    public static final int TPSpeedTestLine_sp_point_color = 2;
    public static final int TPSpeedTestLine_sp_point_radius = 3;
    /**
     * Two consecutive IDs, 2130971475 and 2130971476; the style entry is slot 1.
     */
    public static final int[] TPTagTextView = new int[] {
            2130971475, 2130971476
    };
    public static final int TPTagTextView_tt_border_color = 0;
    public static final int TPTagTextView_tt_tag_style = 1;
    /**
     * Four consecutive IDs, 2130971314 to 2130971317, at slots 0 to 3.
     */
    public static final int[] TPTipView = new int[] {
            2130971314, 2130971315, 2130971316, 2130971317
    };
    public static final int TPTipView_tip_circle_color = 0;
    public static final int TPTipView_tip_line_color = 1;
    public static final int TPTipView_tip_line_width = 2;
    public static final int TPTipView_tip_type = 3;
    /**
     * Twenty-two IDs: seventeen android_ entries at 0 to 16, then five app entries at 17 to 21.
     * Similar names get separate slots: android_textAllCaps at 11 is 16843660 and textAllCaps at
     * 19 is 2130971174. The three fontFamily constants at 12, 17 and 21 are also distinct.
     */
    public static final int[] TextAppearance = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869,
            16843958, 16843959, 16844165, 2130969663, 2130969672,
            2130971174, 2130971236, 2130971480
    };
    public static final int TextAppearance_android_textSize = 0;
    public static final int TextAppearance_android_typeface = 1;
    public static final int TextAppearance_android_textStyle = 2;
    public static final int TextAppearance_android_textColor = 3;
    public static final int TextAppearance_android_textColorHighlight = 4;
    public static final int TextAppearance_android_textColorHint = 5;
    public static final int TextAppearance_android_textColorLink = 6;
    public static final int TextAppearance_android_shadowColor = 7;
    public static final int TextAppearance_android_shadowDx = 8;
    public static final int TextAppearance_android_shadowDy = 9;
    public static final int TextAppearance_android_shadowRadius = 10;
    public static final int TextAppearance_android_textAllCaps = 11;
    public static final int TextAppearance_android_fontFamily = 12;
    public static final int TextAppearance_android_elegantTextHeight = 13;
    public static final int TextAppearance_android_letterSpacing = 14;
    public static final int TextAppearance_android_fontFeatureSettings = 15;
    /**
     * android_textFontWeight at 16 holds the highest ID of the android_ entries, 16844165, which
     * is why it closes that part of the array.
     */
    public static final int TextAppearance_android_textFontWeight = 16;
    public static final int TextAppearance_fontFamily = 17;
    public static final int TextAppearance_fontVariationSettings = 18;
    public static final int TextAppearance_textAllCaps = 19;
    public static final int TextAppearance_textLocale = 20;
    public static final int TextAppearance_tv_fontFamily = 21;
    /**
     * Forty-five IDs: forty-four android_ entries at 0 to 43, then tv_fontFamily at 44. The first
     * seven IDs match TextAppearance at the same slots, so both textSize constants are 0. After
     * that the groups diverge; for example, android_shadowColor is 26 here but 7 there.
     */
    public static final int[] TextView = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
            16842927, 16843039, 16843040, 16843071, 16843072, 16843089, 16843090,
            16843091, 16843092, 16843093, 16843094, 16843095, 16843096, 16843097,
            16843098, 16843099, 16843101, 16843103, 16843104, 16843105, 16843106,
            16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121,
            16843287, 16843288, 16843660, 16843666, 16843667, 16843692, 16843869,
            16843958, 16843959, 2130971480
    };
    public static final int TextView_android_textSize = 0;
    public static final int TextView_android_typeface = 1;
    public static final int TextView_android_textStyle = 2;
    public static final int TextView_android_textColor = 3;
    public static final int TextView_android_textColorHighlight = 4;
    public static final int TextView_android_textColorHint = 5;
    public static final int TextView_android_textColorLink = 6;
    public static final int TextView_android_gravity = 7;
    public static final int TextView_android_maxWidth = 8;
    public static final int TextView_android_maxHeight = 9;
    public static final int TextView_android_minWidth = 10;
    public static final int TextView_android_minHeight = 11;
    public static final int TextView_android_textScaleX = 12;
    public static final int TextView_android_cursorVisible = 13;
    public static final int TextView_android_maxLines = 14;
    public static final int TextView_android_lines = 15;
    public static final int TextView_android_height = 16;
    public static final int TextView_android_minLines = 17;
    public static final int TextView_android_maxEms = 18;
    public static final int TextView_android_ems = 19;
    public static final int TextView_android_width = 20;
    public static final int TextView_android_minEms = 21;
    public static final int TextView_android_scrollHorizontally = 22;
    public static final int TextView_android_singleLine = 23;
    public static final int TextView_android_includeFontPadding = 24;
    public static final int TextView_android_maxLength = 25;
    public static final int TextView_android_shadowColor = 26;
    public static final int TextView_android_shadowDx = 27;
    public static final int TextView_android_shadowDy = 28;
    public static final int TextView_android_shadowRadius = 29;
    public static final int TextView_android_drawableTop = 30;
    public static final int TextView_android_drawableBottom = 31;
    public static final int TextView_android_drawableLeft = 32;
    public static final int TextView_android_drawableRight = 33;
    public static final int TextView_android_drawablePadding = 34;
    public static final int TextView_android_lineSpacingExtra = 35;
    public static final int TextView_android_lineSpacingMultiplier = 36;
    public static final int TextView_android_textAllCaps = 37;
    public static final int TextView_android_drawableStart = 38;
    public static final int TextView_android_drawableEnd = 39;
    public static final int TextView_android_fontFamily = 40;
    public static final int TextView_android_elegantTextHeight = 41;
    public static final int TextView_android_letterSpacing = 42;
    public static final int TextView_android_fontFeatureSettings = 43;
    /**
     * The same ID, 2130971480, is TextAppearance_tv_fontFamily = 21, so the two constants are not
     * interchangeable.
     */
    public static final int TextView_tv_fontFamily = 44;
    /**
     * Single entry, 16842804, the same ID as slot 0 of TPDownCountProgressImageView; its one valid
     * index is 0.
     */
    public static final int[] TextViewAppearance = new int[] {
            16842804
    };
    public static final int TextViewAppearance_android_textAppearance = 0;
    /**
     * Thirty-one IDs. The constants below are declared out of numeric order, but together they
     * cover 0 to 30 exactly once. When adding one, check the whole set, since the last declared,
     * elevation at 25, is not the highest. For example, View_android_focusable = 9 refers to the
     * tenth value, 16842970.
     */
    public static final int[] View = new int[] {
            16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071,
            16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696,
            16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884,
            2130970516, 2130970519, 2130971272
    };
    public static final int View_android_theme = 0;
    public static final int View_android_focusable = 9;
    /**
     * paddingEnd, paddingStart and theme at 28 to 30 are the three non-android_ IDs.
     * android_paddingEnd at 24 and android_paddingStart at 23 are different IDs, as is
     * android_theme at 0.
     */
    public static final int View_paddingEnd = 28;
    public static final int View_paddingStart = 29;
    public static final int View_theme = 30;
    public static final int View_android_paddingEnd = 24;
    public static final int View_android_paddingStart = 23;
    public static final int View_android_scrollbarFadeDuration = 16;
    public static final int View_android_scrollbarDefaultDelayBeforeFade = 17;
    public static final int View_android_fadeScrollbars = 18;
    public static final int View_android_textAlignment = 21;
    public static final int View_android_layoutDirection = 22;
    public static final int View_android_src = 12;
    public static final int View_android_background = 3;
    public static final int View_android_padding = 4;
    public static final int View_android_paddingLeft = 5;
    public static final int View_android_paddingTop = 6;
    public static final int View_android_paddingRight = 7;
    public static final int View_android_backgroundTintMode = 27;
    public static final int View_android_scrollbarStyle = 2;
    public static final int View_android_requiresFadingEdge = 19;
    public static final int View_android_textDirection = 20;
    public static final int View_android_paddingBottom = 8;
    public static final int View_android_fadingEdgeLength = 11;
    public static final int View_android_visibility = 10;
    public static final int View_android_minHeight = 14;
    public static final int View_android_minWidth = 13;
    public static final int View_android_soundEffectsEnabled = 15;
    public static final int View_android_scrollbarSize = 1;
    public static final int View_android_backgroundTint = 26;
    public static final int View_android_elevation = 25;
    /**
     * Forty-four IDs: two android_ entries at 0 and 1, five unprefixed entries at 2 to 6, then
     * thirty-seven wv_ entries at 7 to 43. The wv_ IDs start at 2130971631 and have several holes,
     * so a slot cannot be derived from a value. WheelView_wv_visibleItems = 43 is the last,
     * 2130971695.
     */
    public static final int[] WheelView = new int[] {
            16842901, 16842927, 2130969857, 2130969885, 2130970079, 2130970860,
            2130971507, 2130971631, 2130971632, 2130971639,
            2130971640, 2130971641, 2130971642, 2130971643,
            2130971644, 2130971645, 2130971646, 2130971647,
            2130971650, 2130971651, 2130971652, 2130971653,
            2130971654, 2130971655, 2130971656, 2130971661,
            2130971668, 2130971671, 2130971673, 2130971674,
            2130971675, 2130971676, 2130971677, 2130971678,
            2130971679, 2130971684, 2130971686, 2130971688,
            2130971690, 2130971691, 2130971692, 2130971693,
            2130971694, 2130971695
    };
    public static final int WheelView_android_textSize = 0;
    public static final int WheelView_android_gravity = 1;
    public static final int WheelView_isLoop = 2;
    public static final int WheelView_itemCount = 3;
    public static final int WheelView_lineColor = 4;
    /**
     * selectedTextColor at 5 (2130970860) and wv_selectedTextColor at 36 (2130971686) are separate
     * slots with separate IDs.
     */
    public static final int WheelView_selectedTextColor = 5;
    public static final int WheelView_unselectedTextColor = 6;
    public static final int WheelView_wv_autoFitTextSize = 7;
    public static final int WheelView_wv_curtainColor = 8;
    public static final int WheelView_wv_curved = 9;
    public static final int WheelView_wv_curvedArcDirection = 10;
    public static final int WheelView_wv_curvedArcDirectionFactor = 11;
    public static final int WheelView_wv_cyclic = 12;
    public static final int WheelView_wv_dividerColor = 13;
    public static final int WheelView_wv_dividerHeight = 14;
    public static final int WheelView_wv_dividerOffsetY = 15;
    public static final int WheelView_wv_dividerPadding = 16;
    public static final int WheelView_wv_dividerType = 17;
    public static final int WheelView_wv_isShowCurtain = 18;
    public static final int WheelView_wv_leftText = 19;
    public static final int WheelView_wv_leftTextColor = 20;
    public static final int WheelView_wv_leftTextGravity = 21;
    public static final int WheelView_wv_leftTextMarginRight = 22;
    public static final int WheelView_wv_leftTextSize = 23;
    public static final int WheelView_wv_lineSpacing = 24;
    public static final int WheelView_wv_maxSelectedPosition = 25;
    public static final int WheelView_wv_minSelectedPosition = 26;
    public static final int WheelView_wv_minTextSize = 27;
    public static final int WheelView_wv_normalTextColor = 28;
    public static final int WheelView_wv_refractRatio = 29;
    public static final int WheelView_wv_rightText = 30;
    public static final int WheelView_wv_rightTextColor = 31;
    public static final int WheelView_wv_rightTextGravity = 32;
    public static final int WheelView_wv_rightTextMarginLeft = 33;
    public static final int WheelView_wv_rightTextSize = 34;
    public static final int WheelView_wv_selectedPosition = 35;
    public static final int WheelView_wv_selectedTextColor = 36;
    public static final int WheelView_wv_showDivider = 37;
    public static final int WheelView_wv_textAlign = 38;
    public static final int WheelView_wv_textPadding = 39;
    public static final int WheelView_wv_textPaddingLeft = 40;
    public static final int WheelView_wv_textPaddingRight = 41;
    public static final int WheelView_wv_textSize = 42;
    public static final int WheelView_wv_visibleItems = 43;
    /**
     * Nine consecutive IDs, 2130968736 to 2130968744, with awv_ names in slot order.
     * androidWheelView_awv_isLoop = 3 is 2130968739, a different ID from WheelView_isLoop = 2,
     * which is 2130969857.
     */
    public static final int[] androidWheelView = new int[] {
            2130968736, 2130968737, 2130968738, 2130968739,
            2130968740, 2130968741, 2130968742, 2130968743,
            2130968744
    };
    public static final int androidWheelView_awv_centerTextColor = 0;
    public static final int androidWheelView_awv_dividerTextColor = 1;
    public static final int androidWheelView_awv_initialPosition = 2;
    public static final int androidWheelView_awv_isLoop = 3;
    public static final int androidWheelView_awv_itemsVisibleCount = 4;
    public static final int androidWheelView_awv_lineSpace = 5;
    public static final int androidWheelView_awv_outerTextColor = 6;
    public static final int androidWheelView_awv_scaleX = 7;
    /**
     * Last slot of this group, index 8, which pairs with 2130968744.
     */
    public static final int androidWheelView_awv_textsize = 8;
}
