package app.resource3;

/**
 * Declared abstract, though it has no abstract methods. That only prevents construction with new;
 * every member is static and is reached through the class name. The int constants are compile-time
 * constants, so code compiled against them carries copies of their values. A changed number here
 * reaches that code only after it is recompiled.
 */
public abstract class StyleableAttrs {

	public static final int ConstraintCardView_android_minWidth = 0;
	public static final int ConstraintCardView_android_minHeight = 1;
	/**
	 * cardBackgroundColor is 2 here and cardCornerRadius is 3. In TPListViewRadioGroup the same
	 * two R.attr entries are at 1 and 2, so using these constants with that array would read the
	 * wrong slots.
	 */
	public static final int ConstraintCardView_cardBackgroundColor = 2;
	public static final int ConstraintCardView_cardCornerRadius = 3;
	public static final int ConstraintCardView_cardElevation = 4;
	public static final int ConstraintCardView_cardMaxElevation = 5;
	public static final int ConstraintCardView_cardPreventCornerOverlap = 6;
	public static final int ConstraintCardView_cardUseCompatPadding = 7;
	public static final int ConstraintCardView_contentPadding = 8;
	public static final int ConstraintCardView_contentPaddingBottom = 9;
	public static final int ConstraintCardView_contentPaddingLeft = 10;
	public static final int ConstraintCardView_contentPaddingRight = 11;
	public static final int ConstraintCardView_contentPaddingTop = 12;
	public static final int DatePickerView_dpv_curtainColor = 0;
	public static final int DatePickerView_dpv_curved = 1;
	public static final int DatePickerView_dpv_curvedArcDirection = 2;
	public static final int DatePickerView_dpv_curvedArcDirectionFactor = 3;
	public static final int DatePickerView_dpv_cyclic = 4;
	public static final int DatePickerView_dpv_dayLeftText = 5;
	public static final int DatePickerView_dpv_dayRightText = 6;
	public static final int DatePickerView_dpv_dayWeight = 7;
	public static final int DatePickerView_dpv_dividerColor = 8;
	public static final int DatePickerView_dpv_dividerHeight = 9;
	public static final int DatePickerView_dpv_dividerOffsetY = 10;
	public static final int DatePickerView_dpv_dividerPadding = 11;
	public static final int DatePickerView_dpv_dividerType = 12;
	/**
	 * dpv_endYear at 13 and dpv_startYear at 37 are far apart because positions follow name order,
	 * not meaning. The same holds for the left and right text groups, which are split by every
	 * name that sorts between them.
	 */
	public static final int DatePickerView_dpv_endYear = 13;
	public static final int DatePickerView_dpv_leftTextColor = 14;
	public static final int DatePickerView_dpv_leftTextGravity = 15;
	public static final int DatePickerView_dpv_leftTextMarginRight = 16;
	public static final int DatePickerView_dpv_leftTextSize = 17;
	public static final int DatePickerView_dpv_lineSpacing = 18;
	public static final int DatePickerView_dpv_monthLeftText = 19;
	public static final int DatePickerView_dpv_monthRightText = 20;
	public static final int DatePickerView_dpv_monthWeight = 21;
	public static final int DatePickerView_dpv_normalTextColor = 22;
	public static final int DatePickerView_dpv_refractRatio = 23;
	public static final int DatePickerView_dpv_rightTextColor = 24;
	public static final int DatePickerView_dpv_rightTextGravity = 25;
	public static final int DatePickerView_dpv_rightTextMarginLeft = 26;
	public static final int DatePickerView_dpv_rightTextSize = 27;
	/**
	 * The selected values are not contiguous: dpv_selectedDay is 28 and dpv_selectedMonth is 29,
	 * then dpv_selectedTextColor takes 30 before dpv_selectedYear at 31.
	 */
	public static final int DatePickerView_dpv_selectedDay = 28;
	public static final int DatePickerView_dpv_selectedMonth = 29;
	public static final int DatePickerView_dpv_selectedTextColor = 30;
	public static final int DatePickerView_dpv_selectedYear = 31;
	public static final int DatePickerView_dpv_showCurtain = 32;
	public static final int DatePickerView_dpv_showDay = 33;
	public static final int DatePickerView_dpv_showDivider = 34;
	public static final int DatePickerView_dpv_showMonth = 35;
	public static final int DatePickerView_dpv_showYear = 36;
	public static final int DatePickerView_dpv_startYear = 37;
	/**
	 * The dpv_dayTextAlign, dpv_monthTextAlign and dpv_yearTextAlign names belong to the
	 * TPDatePickerView array, not this one. Passing TPDatePickerView_dpv_dayTextAlign, value 2, to
	 * a TypedArray built from DatePickerView would read dpv_curvedArcDirection.
	 */
	public static final int DatePickerView_dpv_textAlign = 38;
	public static final int DatePickerView_dpv_textPadding = 39;
	public static final int DatePickerView_dpv_textSize = 40;
	public static final int DatePickerView_dpv_visibleItems = 41;
	public static final int DatePickerView_dpv_widthWeightMode = 42;
	public static final int DatePickerView_dpv_yearLeftText = 43;
	public static final int DatePickerView_dpv_yearRightText = 44;
	public static final int DatePickerView_dpv_yearWeight = 45;
	public static final int LinkagePickerView_lpv_curtainColor = 0;
	public static final int LinkagePickerView_lpv_curved = 1;
	public static final int LinkagePickerView_lpv_curvedArcDirection = 2;
	public static final int LinkagePickerView_lpv_curvedArcDirectionFactor = 3;
	public static final int LinkagePickerView_lpv_cyclic = 4;
	public static final int LinkagePickerView_lpv_dividerColor = 5;
	public static final int LinkagePickerView_lpv_dividerHeight = 6;
	public static final int LinkagePickerView_lpv_dividerOffsetY = 7;
	public static final int LinkagePickerView_lpv_dividerPadding = 8;
	public static final int LinkagePickerView_lpv_dividerType = 9;
	public static final int LinkagePickerView_lpv_leftTextColor = 10;
	public static final int LinkagePickerView_lpv_leftTextGravity = 11;
	public static final int LinkagePickerView_lpv_leftTextMarginRight = 12;
	public static final int LinkagePickerView_lpv_leftTextSize = 13;
	public static final int LinkagePickerView_lpv_lineSpacing = 14;
	/**
	 * The three linkage pairs take 15 to 20 in name order, each LeftText before its RightText.
	 * linkage1 starts at 15, linkage2 at 17 and linkage3 at 19.
	 */
	public static final int LinkagePickerView_lpv_linkage1LeftText = 15;
	public static final int LinkagePickerView_lpv_linkage1RightText = 16;
	public static final int LinkagePickerView_lpv_linkage2LeftText = 17;
	public static final int LinkagePickerView_lpv_linkage2RightText = 18;
	public static final int LinkagePickerView_lpv_linkage3LeftText = 19;
	public static final int LinkagePickerView_lpv_linkage3RightText = 20;
	public static final int LinkagePickerView_lpv_normalTextColor = 21;
	public static final int LinkagePickerView_lpv_refractRatio = 22;
	public static final int LinkagePickerView_lpv_rightTextColor = 23;
	public static final int LinkagePickerView_lpv_rightTextGravity = 24;
	public static final int LinkagePickerView_lpv_rightTextMarginLeft = 25;
	public static final int LinkagePickerView_lpv_rightTextSize = 26;
	public static final int LinkagePickerView_lpv_selectedTextColor = 27;
	public static final int LinkagePickerView_lpv_showCurtain = 28;
	public static final int LinkagePickerView_lpv_showDivider = 29;
	public static final int LinkagePickerView_lpv_textAlign = 30;
	public static final int LinkagePickerView_lpv_textPadding = 31;
	public static final int LinkagePickerView_lpv_textSize = 32;
	public static final int LinkagePickerView_lpv_visibleItems = 33;
	/**
	 * MaterialDivider has five unprefixed R.attr entries at 0 to 4 in name order.
	 * R.attr.dividerColor is its own attribute, separate from dpv_dividerColor, lpv_dividerColor,
	 * tpv_dividerColor and wv_dividerColor.
	 */
	public static final int MaterialDivider_dividerColor = 0;
	public static final int MaterialDivider_dividerInsetEnd = 1;
	public static final int MaterialDivider_dividerInsetStart = 2;
	public static final int MaterialDivider_dividerThickness = 3;
	public static final int MaterialDivider_lastItemDecorated = 4;
	/**
	 * TPBlankView has 12 positions. The four android.R.attr entries at 0 to 3 are ordered
	 * textAppearance, textColor, src, text, which is not name order. The eight R.attr entries from
	 * actionText at 4 to loadingText at 11 are in name order.
	 */
	public static final int TPBlankView_android_textAppearance = 0;
	public static final int TPBlankView_android_textColor = 1;
	public static final int TPBlankView_android_src = 2;
	public static final int TPBlankView_android_text = 3;
	public static final int TPBlankView_actionText = 4;
	public static final int TPBlankView_actionTextAppearance = 5;
	public static final int TPBlankView_actionTextColor = 6;
	/**
	 * The shared loading names sit at different positions in each array. Here loadingIcon is 7,
	 * loadingMode 8 and loadingPagFile 9. TPLoadingIndicator holds them at 3, 5 and 6, and
	 * TPToastDialog at 0, 1 and 2.
	 */
	public static final int TPBlankView_loadingIcon = 7;
	public static final int TPBlankView_loadingMode = 8;
	public static final int TPBlankView_loadingPagFile = 9;
	public static final int TPBlankView_loadingStatus = 10;
	public static final int TPBlankView_loadingText = 11;
	/**
	 * TPBottomFlexibleLayout has two R.attr entries, bottomViewId at 0 and contentViewId at 1, in
	 * name order.
	 */
	public static final int TPBottomFlexibleLayout_bottomViewId = 0;
	public static final int TPBottomFlexibleLayout_contentViewId = 1;
	/**
	 * TPBottomSheet has three R.attr entries, 0 to 2, all sharing the bottomSheetBuilder prefix
	 * and ordered Background, Item, Title by name.
	 */
	public static final int TPBottomSheet_bottomSheetBuilderBackgroundColor = 0;
	public static final int TPBottomSheet_bottomSheetBuilderItemTextColor = 1;
	public static final int TPBottomSheet_bottomSheetBuilderTitleTextColor = 2;
	/**
	 * TPConstraintButton has 12 positions. Five android.R.attr entries at 0 to 4 are ordered
	 * background, insetLeft, insetRight, insetTop, insetBottom, which is not name order. Seven
	 * R.attr entries follow in name order, from backgroundTint at 5 to strokeWidth at 11.
	 */
	public static final int TPConstraintButton_android_background = 0;
	public static final int TPConstraintButton_android_insetLeft = 1;
	public static final int TPConstraintButton_android_insetRight = 2;
	public static final int TPConstraintButton_android_insetTop = 3;
	public static final int TPConstraintButton_android_insetBottom = 4;
	public static final int TPConstraintButton_backgroundTint = 5;
	public static final int TPConstraintButton_backgroundTintMode = 6;
	public static final int TPConstraintButton_cornerRadius = 7;
	public static final int TPConstraintButton_elevation = 8;
	/**
	 * rippleColor, strokeColor and strokeWidth are the same R.attr entries TPConstraintCardView
	 * reads. Their positions differ: 9, 10 and 11 here against 7, 11 and 12 there.
	 */
	public static final int TPConstraintButton_rippleColor = 9;
	public static final int TPConstraintButton_strokeColor = 10;
	public static final int TPConstraintButton_strokeWidth = 11;
	/**
	 * TPConstraintCardView has 13 positions: android.R.attr.checkable at 0, then twelve R.attr
	 * entries in name order from cardForegroundColor at 1 to strokeWidth at 12. The checkedIcon
	 * group takes 2 to 6.
	 */
	public static final int TPConstraintCardView_android_checkable = 0;
	public static final int TPConstraintCardView_cardForegroundColor = 1;
	public static final int TPConstraintCardView_checkedIcon = 2;
	public static final int TPConstraintCardView_checkedIconGravity = 3;
	public static final int TPConstraintCardView_checkedIconMargin = 4;
	public static final int TPConstraintCardView_checkedIconSize = 5;
	public static final int TPConstraintCardView_checkedIconTint = 6;
	public static final int TPConstraintCardView_rippleColor = 7;
	public static final int TPConstraintCardView_shapeAppearance = 8;
	public static final int TPConstraintCardView_shapeAppearanceOverlay = 9;
	public static final int TPConstraintCardView_state_dragged = 10;
	public static final int TPConstraintCardView_strokeColor = 11;
	public static final int TPConstraintCardView_strokeWidth = 12;
	/**
	 * TPCountdownButton starts with three android.R.attr entries: textSize at 0, textColor at 1,
	 * text at 2. In TPBlankView textColor is also 1 but text is 3, because src sits before it
	 * there. A shared value can therefore match by chance while its neighbours do not.
	 */
	public static final int TPCountdownButton_android_textSize = 0;
	public static final int TPCountdownButton_android_textColor = 1;
	public static final int TPCountdownButton_android_text = 2;
	public static final int TPCountdownButton_hookColor = 3;
	public static final int TPCountdownButton_hookWidth = 4;
	/**
	 * Name order puts each End color before its Start color: innerCircleColorEnd is 5 and
	 * innerCircleColorStart is 6, and progressColorEnd is 9 and progressColorStart is 10.
	 */
	public static final int TPCountdownButton_innerCircleColorEnd = 5;
	public static final int TPCountdownButton_innerCircleColorStart = 6;
	public static final int TPCountdownButton_innerCircleRadius = 7;
	/**
	 * outerCircleColor is 8 here. The same R.attr entry is 3 in TPWaveBallProgressIndicator and 1
	 * in TPWaveBallProgressView.
	 */
	public static final int TPCountdownButton_outerCircleColor = 8;
	public static final int TPCountdownButton_progressColorEnd = 9;
	public static final int TPCountdownButton_progressColorStart = 10;
	public static final int TPCountdownButton_progressWidth = 11;
	/**
	 * TPDatePickerView is a separate seven-entry array from DatePickerView, even though both use
	 * dpv_ names. TPDatePickerView_dpv_textPaddingLeft is 4 here, while
	 * DatePickerView_dpv_textPadding is 39, and neither array holds the other's names.
	 */
	public static final int TPDatePickerView_dpv_curtainColorPrimary = 0;
	public static final int TPDatePickerView_dpv_curtainCornerSize = 1;
	public static final int TPDatePickerView_dpv_dayTextAlign = 2;
	public static final int TPDatePickerView_dpv_monthTextAlign = 3;
	public static final int TPDatePickerView_dpv_textPaddingLeft = 4;
	public static final int TPDatePickerView_dpv_textPaddingRight = 5;
	public static final int TPDatePickerView_dpv_yearTextAlign = 6;
	/**
	 * DrariMexCompoundButtonHelper has six app attributes. loadingIcon sits at 3 here, 7 in
	 * TPBlankView and 4 in TPIndeterminateProgressButton.
	 */
	public static final int DrariMexCompoundButtonHelper_buttonIconTintMode = 0;
	public static final int DrariMexCompoundButtonHelper_buttonTintMode = 1;
	/**
	 * loadingEnable is 2 here. The same R.attr entry is 11 in TPTextField.
	 */
	public static final int DrariMexCompoundButtonHelper_loadingEnable = 2;
	public static final int DrariMexCompoundButtonHelper_loadingIcon = 3;
	/**
	 * loadingIconTint is 4 here and in TPLoadingIndicator, and 5 in TPIndeterminateProgressButton.
	 */
	public static final int DrariMexCompoundButtonHelper_loadingIconTint = 4;
	public static final int DrariMexCompoundButtonHelper_loadingTintEnable = 5;
	/**
	 * Two tint-mode attributes for DrariMexSwitchHelper.
	 */
	public static final int DrariMexSwitchHelper_thumbTintMode = 0;
	public static final int DrariMexSwitchHelper_trackTintMode = 1;
	/**
	 * TPImmersiveCoordinatorLayout has four R.attr entries in name order. The two ID names,
	 * contentLayoutId at 0 and toolbarId at 3, sit at opposite ends, with fitsNavigationBar and
	 * isNeedFitsSystemWindows between them.
	 */
	public static final int TPImmersiveCoordinatorLayout_contentLayoutId = 0;
	public static final int TPImmersiveCoordinatorLayout_fitsNavigationBar = 1;
	public static final int TPImmersiveCoordinatorLayout_isNeedFitsSystemWindows = 2;
	public static final int TPImmersiveCoordinatorLayout_toolbarId = 3;
	/**
	 * TPIndeterminateProgressButton has nine positions: textAppearance, textColor and text at 0 to
	 * 2, then six R.attr entries from indicatorPadding at 3 to progressText at 8. progressText is
	 * 6 in TPProgressButton, so the two constants are not interchangeable.
	 */
	public static final int TPIndeterminateProgressButton_android_textAppearance = 0;
	public static final int TPIndeterminateProgressButton_android_textColor = 1;
	public static final int TPIndeterminateProgressButton_android_text = 2;
	public static final int TPIndeterminateProgressButton_indicatorPadding = 3;
	public static final int TPIndeterminateProgressButton_loadingIcon = 4;
	public static final int TPIndeterminateProgressButton_loadingIconTint = 5;
	public static final int TPIndeterminateProgressButton_loadingIndicatorStyle = 6;
	public static final int TPIndeterminateProgressButton_progressLabel = 7;
	public static final int TPIndeterminateProgressButton_progressText = 8;
	public static final int TPIndicatorInnerErrorTextField_indicatorDefaultContentDescription = 0;
	public static final int TPIndicatorInnerErrorTextField_indicatorMode = 1;
	public static final int TPIndicatorInnerErrorTextField_lowercaseLetterText = 2;
	public static final int TPIndicatorInnerErrorTextField_numberText = 3;
	public static final int TPIndicatorInnerErrorTextField_specialSymbolText = 4;
	public static final int TPIndicatorInnerErrorTextField_summaryText = 5;
	public static final int TPIndicatorInnerErrorTextField_uppercaseLetterText = 6;
	public static final int TPIndicatorTextField_indicatorDefaultContentDescription = 0;
	public static final int TPIndicatorTextField_indicatorMode = 1;
	public static final int TPIndicatorTextField_lowercaseLetterText = 2;
	public static final int TPIndicatorTextField_numberText = 3;
	public static final int TPIndicatorTextField_specialSymbolText = 4;
	public static final int TPIndicatorTextField_summaryText = 5;
	public static final int TPIndicatorTextField_uppercaseLetterText = 6;
	/**
	 * TPInnerErrorTextField has 29 positions. Seven android.R.attr entries at 0 to 6 are ordered
	 * enabled, textColorHint, text, hint, maxLength, digits, inputType. Twenty-two R.attr entries
	 * follow in name order, from editTextCopyEnable at 7 to textColorAutoError at 28.
	 */
	public static final int TPInnerErrorTextField_android_enabled = 0;
	public static final int TPInnerErrorTextField_android_textColorHint = 1;
	public static final int TPInnerErrorTextField_android_text = 2;
	public static final int TPInnerErrorTextField_android_hint = 3;
	public static final int TPInnerErrorTextField_android_maxLength = 4;
	public static final int TPInnerErrorTextField_android_digits = 5;
	public static final int TPInnerErrorTextField_android_inputType = 6;
	public static final int TPInnerErrorTextField_editTextCopyEnable = 7;
	public static final int TPInnerErrorTextField_endIconContentDescription = 8;
	public static final int TPInnerErrorTextField_endIconDrawable = 9;
	public static final int TPInnerErrorTextField_endIconTint = 10;
	public static final int TPInnerErrorTextField_errorTextAppearance = 11;
	public static final int TPInnerErrorTextField_errorTextColor = 12;
	public static final int TPInnerErrorTextField_exposedDropdownMenu = 13;
	public static final int TPInnerErrorTextField_helperTextTextAppearance = 14;
	public static final int TPInnerErrorTextField_helperTextTextColor = 15;
	public static final int TPInnerErrorTextField_hintTextAppearance = 16;
	public static final int TPInnerErrorTextField_hintTextColor = 17;
	/**
	 * indicatorDefaultContentDescription is 18 here but 0 in both indicator text field arrays.
	 */
	public static final int TPInnerErrorTextField_indicatorDefaultContentDescription = 18;
	public static final int TPInnerErrorTextField_innerClearTextEnabled = 19;
	public static final int TPInnerErrorTextField_innerErrorDivider = 20;
	public static final int TPInnerErrorTextField_innerPasswordToggleEnabled = 21;
	public static final int TPInnerErrorTextField_passwordToggleContentDescription = 22;
	public static final int TPInnerErrorTextField_passwordToggleDrawable = 23;
	public static final int TPInnerErrorTextField_passwordToggleTint = 24;
	public static final int TPInnerErrorTextField_startIconContentDescription = 25;
	public static final int TPInnerErrorTextField_startIconDrawable = 26;
	public static final int TPInnerErrorTextField_startIconTint = 27;
	public static final int TPInnerErrorTextField_textColorAutoError = 28;
	/**
	 * TPListItemView has 19 positions: android.R.attr.background at 0 and minHeight at 1, then
	 * seventeen R.attr entries in name order from itemActionChecked at 2 to loadingIndicatorStyle
	 * at 18.
	 */
	public static final int TPListItemView_android_background = 0;
	public static final int TPListItemView_android_minHeight = 1;
	public static final int TPListItemView_itemActionChecked = 2;
	public static final int TPListItemView_itemActionLoadingEnable = 3;
	public static final int TPListItemView_itemActionLoadingIcon = 4;
	public static final int TPListItemView_itemActionMode = 5;
	public static final int TPListItemView_itemCardShapeEnable = 6;
	public static final int TPListItemView_itemCardShapeTint = 7;
	public static final int TPListItemView_itemDivider = 8;
	public static final int TPListItemView_itemEndIcon = 9;
	public static final int TPListItemView_itemEndIconTint = 10;
	public static final int TPListItemView_itemEndIconTintMode = 11;
	public static final int TPListItemView_itemStartIcon = 12;
	public static final int TPListItemView_itemStartIconTint = 13;
	public static final int TPListItemView_itemStartIconTintMode = 14;
	public static final int TPListItemView_itemTitle = 15;
	public static final int TPListItemView_itemTitleTextAppearance = 16;
	public static final int TPListItemView_itemTitleTextColor = 17;
	/**
	 * loadingIndicatorStyle is 18 here. The same entry is 11 in TPListSectionView, 6 in
	 * TPIndeterminateProgressButton and 5 in TPTopBar.
	 */
	public static final int TPListItemView_loadingIndicatorStyle = 18;
	/**
	 * TPListSectionView has android.R.attr.background at 0 and eleven R.attr entries at 1 to 11.
	 * itemTitle is 8 here and 15 in TPListItemView. itemActionLoadingIcon is 5 here and 4 there.
	 */
	public static final int TPListSectionView_android_background = 0;
	public static final int TPListSectionView_itemAction = 1;
	public static final int TPListSectionView_itemActionDrawable = 2;
	public static final int TPListSectionView_itemActionDrawableTint = 3;
	public static final int TPListSectionView_itemActionDrawableTintMode = 4;
	public static final int TPListSectionView_itemActionLoadingIcon = 5;
	public static final int TPListSectionView_itemActionTextAppearance = 6;
	public static final int TPListSectionView_itemActionTextColor = 7;
	public static final int TPListSectionView_itemTitle = 8;
	public static final int TPListSectionView_itemTitleTextAppearance = 9;
	public static final int TPListSectionView_itemTitleTextColor = 10;
	public static final int TPListSectionView_loadingIndicatorStyle = 11;
	/**
	 * TPListTimePickerView has three android.R.attr entries at 0 to 2, ordered textAppearance,
	 * textColor, background. Then come itemDivider at 3, timeEndText at 4, timeIcon at 5 and
	 * timeStartText at 6; name order puts End before Start. itemDivider is 8 in TPListItemView.
	 */
	public static final int TPListTimePickerView_android_textAppearance = 0;
	public static final int TPListTimePickerView_android_textColor = 1;
	public static final int TPListTimePickerView_android_background = 2;
	public static final int TPListTimePickerView_itemDivider = 3;
	public static final int TPListTimePickerView_timeEndText = 4;
	public static final int TPListTimePickerView_timeIcon = 5;
	public static final int TPListTimePickerView_timeStartText = 6;
	/**
	 * TPListViewRadioGroup has android.R.attr.colorBackground at 0, then cardBackgroundColor,
	 * cardCornerRadius and checkedItemId at 1 to 3.
	 */
	public static final int TPListViewRadioGroup_android_colorBackground = 0;
	public static final int TPListViewRadioGroup_cardBackgroundColor = 1;
	public static final int TPListViewRadioGroup_cardCornerRadius = 2;
	public static final int TPListViewRadioGroup_checkedItemId = 3;
	/**
	 * TPLoadingIndicator opens with textAppearance, textColor and text at 0 to 2, the same first
	 * three as TPIndeterminateProgressButton and TPProgressButton. Its four loading entries then
	 * take 3 to 6 in name order.
	 */
	public static final int TPLoadingIndicator_android_textAppearance = 0;
	public static final int TPLoadingIndicator_android_textColor = 1;
	public static final int TPLoadingIndicator_android_text = 2;
	public static final int TPLoadingIndicator_loadingIcon = 3;
	public static final int TPLoadingIndicator_loadingIconTint = 4;
	public static final int TPLoadingIndicator_loadingMode = 5;
	public static final int TPLoadingIndicator_loadingPagFile = 6;
	/**
	 * TPLoopView has nine tp_lv_ entries at 0 to 8 in name order, from centerTextColor at 0 to
	 * textSize at 8.
	 */
	public static final int TPLoopView_tp_lv_centerTextColor = 0;
	public static final int TPLoopView_tp_lv_dividerTextColor = 1;
	public static final int TPLoopView_tp_lv_initialPosition = 2;
	public static final int TPLoopView_tp_lv_isLoop = 3;
	public static final int TPLoopView_tp_lv_itemsVisibleCount = 4;
	public static final int TPLoopView_tp_lv_lineSpace = 5;
	public static final int TPLoopView_tp_lv_outerTextColor = 6;
	public static final int TPLoopView_tp_lv_scaleX = 7;
	public static final int TPLoopView_tp_lv_textSize = 8;
	/**
	 * TPMaterialSearchView has android.R.attr textColor, textColorHint and hint at 0 to 2, then
	 * eight search-prefixed R.attr entries at 3 to 10 in name order.
	 */
	public static final int TPMaterialSearchView_android_textColor = 0;
	public static final int TPMaterialSearchView_android_textColorHint = 1;
	public static final int TPMaterialSearchView_android_hint = 2;
	public static final int TPMaterialSearchView_searchBackIcon = 3;
	public static final int TPMaterialSearchView_searchBackground = 4;
	public static final int TPMaterialSearchView_searchCloseIcon = 5;
	public static final int TPMaterialSearchView_searchEmptyIcon = 6;
	public static final int TPMaterialSearchView_searchEmptyText = 7;
	public static final int TPMaterialSearchView_searchSuggestionBackground = 8;
	public static final int TPMaterialSearchView_searchSuggestionIcon = 9;
	public static final int TPMaterialSearchView_searchVoiceIcon = 10;
	/**
	 * TPPageIndicator has eleven R.attr entries at 0 to 10 in name order. indicatorHeight is 4 and
	 * indicatorWidth is 10, so the two size values are not next to each other.
	 */
	public static final int TPPageIndicator_indicatorAnimator = 0;
	public static final int TPPageIndicator_indicatorAnimatorReverse = 1;
	public static final int TPPageIndicator_indicatorCount = 2;
	public static final int TPPageIndicator_indicatorGravity = 3;
	public static final int TPPageIndicator_indicatorHeight = 4;
	public static final int TPPageIndicator_indicatorIcon = 5;
	public static final int TPPageIndicator_indicatorIconTint = 6;
	public static final int TPPageIndicator_indicatorMargin = 7;
	public static final int TPPageIndicator_indicatorOrientation = 8;
	public static final int TPPageIndicator_indicatorPosition = 9;
	public static final int TPPageIndicator_indicatorWidth = 10;
	/**
	 * TPProgressButton has three android.R.attr entries at 0 to 2, then indicatorEndColor at 3
	 * before indicatorStartColor at 4, followed by progress, progressText and progressType at 5 to
	 * 7.
	 */
	public static final int TPProgressButton_android_textAppearance = 0;
	public static final int TPProgressButton_android_textColor = 1;
	public static final int TPProgressButton_android_text = 2;
	public static final int TPProgressButton_indicatorEndColor = 3;
	public static final int TPProgressButton_indicatorStartColor = 4;
	public static final int TPProgressButton_progress = 5;
	public static final int TPProgressButton_progressText = 6;
	public static final int TPProgressButton_progressType = 7;
	/**
	 * TPRefreshLayout has two R.attr entries: refreshContentDescription at 0 and
	 * refreshFinishContentDescription at 1.
	 */
	public static final int TPRefreshLayout_refreshContentDescription = 0;
	public static final int TPRefreshLayout_refreshFinishContentDescription = 1;
	/**
	 * TPSearchBar has four android.R.attr entries at 0 to 3: textColor, textColorHint, hint and
	 * maxLength. Eleven searchView-prefixed entries follow at 4 to 14. TPMaterialSearchView has no
	 * maxLength entry, so its R.attr entries start one position earlier, at 3.
	 */
	public static final int TPSearchBar_android_textColor = 0;
	public static final int TPSearchBar_android_textColorHint = 1;
	public static final int TPSearchBar_android_hint = 2;
	public static final int TPSearchBar_android_maxLength = 3;
	public static final int TPSearchBar_searchViewBackDescRes = 4;
	public static final int TPSearchBar_searchViewBackIcon = 5;
	public static final int TPSearchBar_searchViewBackground = 6;
	public static final int TPSearchBar_searchViewClearDescRes = 7;
	public static final int TPSearchBar_searchViewCloseIcon = 8;
	public static final int TPSearchBar_searchViewEmptyActionText = 9;
	public static final int TPSearchBar_searchViewEmptyIcon = 10;
	public static final int TPSearchBar_searchViewEmptyText = 11;
	public static final int TPSearchBar_searchViewIcon = 12;
	public static final int TPSearchBar_searchViewSuggestionBackground = 13;
	public static final int TPSearchBar_searchViewTintBackground = 14;
	/**
	 * TPSecurityWebView has three R.attr entries in name order: contentAccessEnable at 0,
	 * fileAccessEnable at 1, savePasswordEnable at 2.
	 */
	public static final int TPSecurityWebView_contentAccessEnable = 0;
	public static final int TPSecurityWebView_fileAccessEnable = 1;
	public static final int TPSecurityWebView_savePasswordEnable = 2;
	/**
	 * TPSingleLineItemView has 12 positions. The seven NVI-prefixed names take 0 to 6, ahead of
	 * itemCardIncludeDescription at 7, because names starting with an uppercase letter are placed
	 * before lowercase ones. NVIItemHeight at 3 and itemHeight at 11 are separate attributes.
	 */
	public static final int TPSingleLineItemView_NVIItemDescription = 0;
	public static final int TPSingleLineItemView_NVIItemDescriptionTextAppearance = 1;
	public static final int TPSingleLineItemView_NVIItemDescriptionTextColor = 2;
	public static final int TPSingleLineItemView_NVIItemHeight = 3;
	public static final int TPSingleLineItemView_NVIItemStateText = 4;
	public static final int TPSingleLineItemView_NVIItemStateTextAppearance = 5;
	public static final int TPSingleLineItemView_NVIItemStateTextColor = 6;
	public static final int TPSingleLineItemView_itemCardIncludeDescription = 7;
	public static final int TPSingleLineItemView_itemDescription = 8;
	public static final int TPSingleLineItemView_itemDescriptionTextAppearance = 9;
	public static final int TPSingleLineItemView_itemDescriptionTextColor = 10;
	public static final int TPSingleLineItemView_itemHeight = 11;
	/**
	 * TPTextField opens with text, hint, maxLength, digits and inputType at 0 to 4. That is the
	 * same order TPInnerErrorTextField uses at 2 to 6, so TPTextField_android_text is 0 while
	 * TPInnerErrorTextField_android_text is 2. Eleven R.attr entries follow at 5 to 15.
	 */
	public static final int TPTextField_android_text = 0;
	public static final int TPTextField_android_hint = 1;
	public static final int TPTextField_android_maxLength = 2;
	public static final int TPTextField_android_digits = 3;
	public static final int TPTextField_android_inputType = 4;
	public static final int TPTextField_editTextCopyEnable = 5;
	public static final int TPTextField_editTextHint = 6;
	public static final int TPTextField_endIconDrawable = 7;
	public static final int TPTextField_errorHideAuto = 8;
	public static final int TPTextField_errorTextColor = 9;
	public static final int TPTextField_exposedDropdownMenu = 10;
	public static final int TPTextField_loadingEnable = 11;
	/**
	 * loadingIcon is 12 here, the fifth distinct position this R.attr entry takes across the
	 * arrays in this class.
	 */
	public static final int TPTextField_loadingIcon = 12;
	public static final int TPTextField_passwordToggleDrawable = 13;
	public static final int TPTextField_passwordToggleEnabled = 14;
	public static final int TPTextField_textColorAutoError = 15;
	/**
	 * TPTextViewDrawable lists Height before Width for each side, and the sides in name order:
	 * Bottom at 0 and 1, End at 2 and 3, Start at 5 and 6, Top at 7 and 8. drawableMode takes 4
	 * between End and Start.
	 */
	public static final int TPTextViewDrawable_drawableBottomHeight = 0;
	public static final int TPTextViewDrawable_drawableBottomWidth = 1;
	public static final int TPTextViewDrawable_drawableEndHeight = 2;
	public static final int TPTextViewDrawable_drawableEndWidth = 3;
	public static final int TPTextViewDrawable_drawableMode = 4;
	public static final int TPTextViewDrawable_drawableStartHeight = 5;
	public static final int TPTextViewDrawable_drawableStartWidth = 6;
	public static final int TPTextViewDrawable_drawableTopHeight = 7;
	public static final int TPTextViewDrawable_drawableTopWidth = 8;
	public static final int TPTextViewDrawable_isAlignCenter = 9;
	public static final int TPTextViewDrawable_stepNumber = 10;
	public static final int TPTextViewDrawable_stepNumberBackgroundEnable = 11;
	public static final int TPTextViewDrawable_stepNumberBackgroundTint = 12;
	/**
	 * TPThreeLineItemView groups content, detail, label and tag, each as the text name followed by
	 * TextAppearance and TextColor. Label also has a Background entry, so its group spans 6 to 9,
	 * and the tag group starts at 10.
	 */
	public static final int TPThreeLineItemView_itemContent = 0;
	public static final int TPThreeLineItemView_itemContentTextAppearance = 1;
	public static final int TPThreeLineItemView_itemContentTextColor = 2;
	public static final int TPThreeLineItemView_itemDetail = 3;
	public static final int TPThreeLineItemView_itemDetailTextAppearance = 4;
	public static final int TPThreeLineItemView_itemDetailTextColor = 5;
	public static final int TPThreeLineItemView_itemLabel = 6;
	public static final int TPThreeLineItemView_itemLabelBackground = 7;
	public static final int TPThreeLineItemView_itemLabelTextAppearance = 8;
	public static final int TPThreeLineItemView_itemLabelTextColor = 9;
	public static final int TPThreeLineItemView_itemTag = 10;
	public static final int TPThreeLineItemView_itemTagTextAppearance = 11;
	public static final int TPThreeLineItemView_itemTagTextColor = 12;
	/**
	 * TPTimePeriodPickerView has eight tpwv_ entries in name order. The hour texts are at 2 and 3,
	 * the minute texts at 4 and 5, and the padding pair at 6 and 7.
	 */
	public static final int TPTimePeriodPickerView_tpwv_curtainColorPrimary = 0;
	public static final int TPTimePeriodPickerView_tpwv_curtainCornerSize = 1;
	public static final int TPTimePeriodPickerView_tpwv_hourFirstText = 2;
	public static final int TPTimePeriodPickerView_tpwv_hourRightText = 3;
	public static final int TPTimePeriodPickerView_tpwv_minuteFirstText = 4;
	public static final int TPTimePeriodPickerView_tpwv_minuteRightText = 5;
	public static final int TPTimePeriodPickerView_tpwv_textPaddingLeft = 6;
	public static final int TPTimePeriodPickerView_tpwv_textPaddingRight = 7;
	/**
	 * TPTimePickerView is a four-entry array separate from TimePickerView, even though both use
	 * tpv_ names. TPTimePickerView_tpv_textPaddingLeft is 2, while TimePickerView_tpv_textPadding
	 * is 41.
	 */
	public static final int TPTimePickerView_tpv_curtainColorPrimary = 0;
	public static final int TPTimePickerView_tpv_curtainCornerSize = 1;
	public static final int TPTimePickerView_tpv_textPaddingLeft = 2;
	public static final int TPTimePickerView_tpv_textPaddingRight = 3;
	/**
	 * TPToast holds only android.R.attr entries: textAppearance at 0, textColor at 1, src at 2.
	 * This is the same opening order as TPBlankView.
	 */
	public static final int TPToast_android_textAppearance = 0;
	public static final int TPToast_android_textColor = 1;
	public static final int TPToast_android_src = 2;
	/**
	 * TPToastDialog has five R.attr entries. loadingText is 3 here and 11 in TPBlankView, and
	 * loadingTextMaxSize at 4 appears in no other array in this class.
	 */
	public static final int TPToastDialog_loadingIcon = 0;
	public static final int TPToastDialog_loadingMode = 1;
	public static final int TPToastDialog_loadingPagFile = 2;
	public static final int TPToastDialog_loadingText = 3;
	public static final int TPToastDialog_loadingTextMaxSize = 4;
	/**
	 * TPTopBar has 16 R.attr entries in name order. The endOption entries take 0 to 4,
	 * loadingIndicatorStyle 5 and optionTextAllCaps 6, the startOption entries 7 to 12, and the
	 * title entries 13 to 15. title is R.attr.title, not an android.R.attr entry.
	 */
	public static final int TPTopBar_endOptionIcon = 0;
	public static final int TPTopBar_endOptionIconTint = 1;
	public static final int TPTopBar_endOptionText = 2;
	public static final int TPTopBar_endOptionTextAppearance = 3;
	public static final int TPTopBar_endOptionTextColor = 4;
	public static final int TPTopBar_loadingIndicatorStyle = 5;
	public static final int TPTopBar_optionTextAllCaps = 6;
	public static final int TPTopBar_startOptionIcon = 7;
	public static final int TPTopBar_startOptionIconTint = 8;
	public static final int TPTopBar_startOptionIconTintMode = 9;
	public static final int TPTopBar_startOptionText = 10;
	public static final int TPTopBar_startOptionTextAppearance = 11;
	public static final int TPTopBar_startOptionTextColor = 12;
	public static final int TPTopBar_title = 13;
	public static final int TPTopBar_titleTextAppearance = 14;
	public static final int TPTopBar_titleTextColor = 15;
	/**
	 * TPTwoLineItemView has 20 positions: NVI names at 0 to 9, then item names at 10 to 19.
	 * Content and label pairs differ by 10; for example, NVIItemLabel is 3 and itemLabel is 13.
	 * The state entries have no item counterpart and the tag entries have no NVI counterpart, so
	 * that offset does not hold for every name.
	 */
	public static final int TPTwoLineItemView_NVIItemContent = 0;
	public static final int TPTwoLineItemView_NVIItemContentTextAppearance = 1;
	public static final int TPTwoLineItemView_NVIItemContentTextColor = 2;
	public static final int TPTwoLineItemView_NVIItemLabel = 3;
	public static final int TPTwoLineItemView_NVIItemLabelBackground = 4;
	public static final int TPTwoLineItemView_NVIItemLabelTextAppearance = 5;
	public static final int TPTwoLineItemView_NVIItemLabelTextColor = 6;
	public static final int TPTwoLineItemView_NVIItemStateText = 7;
	public static final int TPTwoLineItemView_NVIItemStateTextAppearance = 8;
	public static final int TPTwoLineItemView_NVIItemStateTextColor = 9;
	/**
	 * itemContent is 10 here but 0 in TPThreeLineItemView; the label and tag entries are likewise
	 * shifted between the two arrays.
	 */
	public static final int TPTwoLineItemView_itemContent = 10;
	public static final int TPTwoLineItemView_itemContentTextAppearance = 11;
	public static final int TPTwoLineItemView_itemContentTextColor = 12;
	public static final int TPTwoLineItemView_itemLabel = 13;
	public static final int TPTwoLineItemView_itemLabelBackground = 14;
	public static final int TPTwoLineItemView_itemLabelTextAppearance = 15;
	public static final int TPTwoLineItemView_itemLabelTextColor = 16;
	public static final int TPTwoLineItemView_itemTag = 17;
	public static final int TPTwoLineItemView_itemTagTextAppearance = 18;
	public static final int TPTwoLineItemView_itemTagTextColor = 19;
	/**
	 * TPViewHighColorContrastHelper has textColor, background and src at 0 to 2, then
	 * backgroundHighContrast at 3, srcHighContrast at 4 and textColorHighContrast at 5. Each base
	 * value is paired with its HighContrast value by name, not by a fixed offset: textColor is 0
	 * against 5, and background is 1 against 3.
	 */
	public static final int TPViewHighColorContrastHelper_android_textColor = 0;
	public static final int TPViewHighColorContrastHelper_android_background = 1;
	public static final int TPViewHighColorContrastHelper_android_src = 2;
	public static final int TPViewHighColorContrastHelper_backgroundHighContrast = 3;
	public static final int TPViewHighColorContrastHelper_srcHighContrast = 4;
	public static final int TPViewHighColorContrastHelper_textColorHighContrast = 5;
	/**
	 * TPWaveBallProgressIndicator has android.R.attr textAppearance and textColor at 0 and 1, then
	 * fifteen R.attr entries. TPWaveBallProgressView has the same entries from ballRadius to
	 * waveProgress but neither android entry, so each shared name is two lower there; wave1Cycle
	 * is 7 here and 5 there.
	 */
	public static final int TPWaveBallProgressIndicator_android_textAppearance = 0;
	public static final int TPWaveBallProgressIndicator_android_textColor = 1;
	public static final int TPWaveBallProgressIndicator_ballRadius = 2;
	public static final int TPWaveBallProgressIndicator_outerCircleColor = 3;
	public static final int TPWaveBallProgressIndicator_wave1Amplitude = 4;
	public static final int TPWaveBallProgressIndicator_wave1ColorEnd = 5;
	public static final int TPWaveBallProgressIndicator_wave1ColorStart = 6;
	public static final int TPWaveBallProgressIndicator_wave1Cycle = 7;
	public static final int TPWaveBallProgressIndicator_wave1Direction = 8;
	public static final int TPWaveBallProgressIndicator_wave2Amplitude = 9;
	public static final int TPWaveBallProgressIndicator_wave2ColorEnd = 10;
	public static final int TPWaveBallProgressIndicator_wave2ColorStart = 11;
	public static final int TPWaveBallProgressIndicator_wave2Cycle = 12;
	public static final int TPWaveBallProgressIndicator_wave2Direction = 13;
	public static final int TPWaveBallProgressIndicator_waveMaxProgress = 14;
	public static final int TPWaveBallProgressIndicator_waveProgress = 15;
	/**
	 * waveProgressSize at 16 is the one R.attr entry here that TPWaveBallProgressView lacks, so
	 * that array ends at waveProgress, 13.
	 */
	public static final int TPWaveBallProgressIndicator_waveProgressSize = 16;
	/**
	 * TPWaveBallProgressView has 14 R.attr entries at 0 to 13. The wave1 and wave2 groups each
	 * list Amplitude, ColorEnd, ColorStart, Cycle, Direction, at 2 to 6 and 7 to 11.
	 */
	public static final int TPWaveBallProgressView_ballRadius = 0;
	public static final int TPWaveBallProgressView_outerCircleColor = 1;
	public static final int TPWaveBallProgressView_wave1Amplitude = 2;
	public static final int TPWaveBallProgressView_wave1ColorEnd = 3;
	public static final int TPWaveBallProgressView_wave1ColorStart = 4;
	public static final int TPWaveBallProgressView_wave1Cycle = 5;
	public static final int TPWaveBallProgressView_wave1Direction = 6;
	public static final int TPWaveBallProgressView_wave2Amplitude = 7;
	public static final int TPWaveBallProgressView_wave2ColorEnd = 8;
	public static final int TPWaveBallProgressView_wave2ColorStart = 9;
	public static final int TPWaveBallProgressView_wave2Cycle = 10;
	public static final int TPWaveBallProgressView_wave2Direction = 11;
	public static final int TPWaveBallProgressView_waveMaxProgress = 12;
	public static final int TPWaveBallProgressView_waveProgress = 13;
	/**
	 * TPWeekdayPickerView orders the day names by spelling, not by weekday, from friday at 2 and 3
	 * to wednesday at 16 and 17. Each day's Selected entry comes before its Text entry.
	 * itemFillColor and itemTextColor sit between friday and monday, and weekFirstDay is last at
	 * 18.
	 */
	public static final int TPWeekdayPickerView_dayInvalidStyle = 0;
	public static final int TPWeekdayPickerView_daySelectedStyle = 1;
	public static final int TPWeekdayPickerView_fridaySelected = 2;
	public static final int TPWeekdayPickerView_fridayText = 3;
	public static final int TPWeekdayPickerView_itemFillColor = 4;
	public static final int TPWeekdayPickerView_itemTextColor = 5;
	public static final int TPWeekdayPickerView_mondaySelected = 6;
	public static final int TPWeekdayPickerView_mondayText = 7;
	public static final int TPWeekdayPickerView_saturdaySelected = 8;
	public static final int TPWeekdayPickerView_saturdayText = 9;
	public static final int TPWeekdayPickerView_sundaySelected = 10;
	public static final int TPWeekdayPickerView_sundayText = 11;
	public static final int TPWeekdayPickerView_thursdaySelected = 12;
	public static final int TPWeekdayPickerView_thursdayText = 13;
	public static final int TPWeekdayPickerView_tuesdaySelected = 14;
	public static final int TPWeekdayPickerView_tuesdayText = 15;
	public static final int TPWeekdayPickerView_wednesdaySelected = 16;
	public static final int TPWeekdayPickerView_wednesdayText = 17;
	public static final int TPWeekdayPickerView_weekFirstDay = 18;
	public static final int TPWheelDayView_wv_maxSelectedDay = 0;
	public static final int TPWheelDayView_wv_minSelectedDay = 1;
	public static final int TPWheelDayView_wv_month = 2;
	public static final int TPWheelDayView_wv_selectedDay = 3;
	public static final int TPWheelDayView_wv_year = 4;
	/**
	 * TPWheelHourView puts wv_is24Hour at 0, then the max, min and selected hour at 1 to 3.
	 */
	public static final int TPWheelHourView_wv_is24Hour = 0;
	public static final int TPWheelHourView_wv_maxSelectedHour = 1;
	public static final int TPWheelHourView_wv_minSelectedHour = 2;
	public static final int TPWheelHourView_wv_selectedHour = 3;
	/**
	 * The minute, month and second wheel arrays each hold three entries in the same pattern: max
	 * at 0, min at 1, selected at 2.
	 */
	public static final int TPWheelMinuteView_wv_maxSelectedMinute = 0;
	public static final int TPWheelMinuteView_wv_minSelectedMinute = 1;
	public static final int TPWheelMinuteView_wv_selectedMinute = 2;
	public static final int TPWheelMonthView_wv_maxSelectedMonth = 0;
	public static final int TPWheelMonthView_wv_minSelectedMonth = 1;
	public static final int TPWheelMonthView_wv_selectedMonth = 2;
	public static final int TPWheelSecondView_wv_maxSelectedSecond = 0;
	public static final int TPWheelSecondView_wv_minSelectedSecond = 1;
	public static final int TPWheelSecondView_wv_selectedSecond = 2;
	/**
	 * TPWheelView has wv_curtainColorPrimary at 0, then the corner names in name order: BottomLeft
	 * at 1, BottomRight at 2, CornerSize at 3, TopLeft at 4, TopRight at 5. The size entry
	 * therefore splits the four corners.
	 */
	public static final int TPWheelView_wv_curtainColorPrimary = 0;
	public static final int TPWheelView_wv_curtainCornerBottomLeft = 1;
	public static final int TPWheelView_wv_curtainCornerBottomRight = 2;
	public static final int TPWheelView_wv_curtainCornerSize = 3;
	public static final int TPWheelView_wv_curtainCornerTopLeft = 4;
	public static final int TPWheelView_wv_curtainCornerTopRight = 5;
	/**
	 * TPWheelYearView places wv_endYear at 0 and wv_startYear at 4, with the max, min and selected
	 * year between them.
	 */
	public static final int TPWheelYearView_wv_endYear = 0;
	public static final int TPWheelYearView_wv_maxSelectedYear = 1;
	public static final int TPWheelYearView_wv_minSelectedYear = 2;
	public static final int TPWheelYearView_wv_selectedYear = 3;
	public static final int TPWheelYearView_wv_startYear = 4;
	/**
	 * TimePickerView has 45 positions, 0 to 44, with the tpv_amPm entries first at 0 to 2. The
	 * hour, minute and second groups are at 13 to 15, 22 to 24 and 31 to 33, and their show flags
	 * are together at 37 to 39.
	 */
	public static final int TimePickerView_tpv_amPmLeftText = 0;
	public static final int TimePickerView_tpv_amPmRightText = 1;
	public static final int TimePickerView_tpv_amPmWeight = 2;
	public static final int TimePickerView_tpv_curtainColor = 3;
	public static final int TimePickerView_tpv_curved = 4;
	public static final int TimePickerView_tpv_curvedArcDirection = 5;
	public static final int TimePickerView_tpv_curvedArcDirectionFactor = 6;
	public static final int TimePickerView_tpv_cyclic = 7;
	public static final int TimePickerView_tpv_dividerColor = 8;
	public static final int TimePickerView_tpv_dividerHeight = 9;
	public static final int TimePickerView_tpv_dividerOffsetY = 10;
	public static final int TimePickerView_tpv_dividerPadding = 11;
	public static final int TimePickerView_tpv_dividerType = 12;
	public static final int TimePickerView_tpv_hourLeftText = 13;
	public static final int TimePickerView_tpv_hourRightText = 14;
	public static final int TimePickerView_tpv_hourWeight = 15;
	/**
	 * tpv_is24Hour is 16 here. It is a separate attribute from wv_is24Hour, which is 0 in both
	 * wheel hour arrays.
	 */
	public static final int TimePickerView_tpv_is24Hour = 16;
	public static final int TimePickerView_tpv_leftTextColor = 17;
	public static final int TimePickerView_tpv_leftTextGravity = 18;
	public static final int TimePickerView_tpv_leftTextMarginRight = 19;
	public static final int TimePickerView_tpv_leftTextSize = 20;
	public static final int TimePickerView_tpv_lineSpacing = 21;
	public static final int TimePickerView_tpv_minuteLeftText = 22;
	public static final int TimePickerView_tpv_minuteRightText = 23;
	public static final int TimePickerView_tpv_minuteWeight = 24;
	public static final int TimePickerView_tpv_normalTextColor = 25;
	public static final int TimePickerView_tpv_refractRatio = 26;
	public static final int TimePickerView_tpv_rightTextColor = 27;
	public static final int TimePickerView_tpv_rightTextGravity = 28;
	public static final int TimePickerView_tpv_rightTextMarginLeft = 29;
	public static final int TimePickerView_tpv_rightTextSize = 30;
	public static final int TimePickerView_tpv_secondLeftText = 31;
	public static final int TimePickerView_tpv_secondRightText = 32;
	public static final int TimePickerView_tpv_secondWeight = 33;
	public static final int TimePickerView_tpv_selectedTextColor = 34;
	public static final int TimePickerView_tpv_showCurtain = 35;
	public static final int TimePickerView_tpv_showDivider = 36;
	public static final int TimePickerView_tpv_showHour = 37;
	public static final int TimePickerView_tpv_showMinute = 38;
	public static final int TimePickerView_tpv_showSecond = 39;
	public static final int TimePickerView_tpv_textAlign = 40;
	public static final int TimePickerView_tpv_textPadding = 41;
	public static final int TimePickerView_tpv_textSize = 42;
	public static final int TimePickerView_tpv_visibleItems = 43;
	public static final int TimePickerView_tpv_widthWeightMode = 44;
	/**
	 * UnderlineTextView has two R.attr entries: showUnderline at 0 and showUnderlineHighContrast
	 * at 1.
	 */
	public static final int UnderlineTextView_showUnderline = 0;
	public static final int UnderlineTextView_showUnderlineHighContrast = 1;
	/**
	 * The WheelDayView, WheelHourView, WheelMinuteView, WheelMonthView and WheelSecondView
	 * positions repeat the values of the matching TPWheel ones. For example,
	 * WheelHourView_wv_is24Hour and TPWheelHourView_wv_is24Hour are both 0.
	 */
	public static final int WheelDayView_wv_maxSelectedDay = 0;
	public static final int WheelDayView_wv_minSelectedDay = 1;
	public static final int WheelDayView_wv_month = 2;
	public static final int WheelDayView_wv_selectedDay = 3;
	public static final int WheelDayView_wv_year = 4;
	public static final int WheelHourView_wv_is24Hour = 0;
	public static final int WheelHourView_wv_maxSelectedHour = 1;
	public static final int WheelHourView_wv_minSelectedHour = 2;
	public static final int WheelHourView_wv_selectedHour = 3;
	public static final int WheelMinuteView_wv_maxSelectedMinute = 0;
	public static final int WheelMinuteView_wv_minSelectedMinute = 1;
	public static final int WheelMinuteView_wv_selectedMinute = 2;
	public static final int WheelMonthView_wv_maxSelectedMonth = 0;
	public static final int WheelMonthView_wv_minSelectedMonth = 1;
	public static final int WheelMonthView_wv_selectedMonth = 2;
	public static final int WheelSecondView_wv_maxSelectedSecond = 0;
	public static final int WheelSecondView_wv_minSelectedSecond = 1;
	public static final int WheelSecondView_wv_selectedSecond = 2;
	/**
	 * WheelView has 44 positions. android.R.attr textSize at 0 precedes gravity at 1. Five
	 * unprefixed R.attr entries follow at 2 to 6, all sorting before the wv_ names that fill 7 to
	 * 43.
	 */
	public static final int WheelView_android_textSize = 0;
	public static final int WheelView_android_gravity = 1;
	public static final int WheelView_isLoop = 2;
	public static final int WheelView_itemCount = 3;
	public static final int WheelView_lineColor = 4;
	/**
	 * selectedTextColor at 5 and wv_selectedTextColor at 36 are separate R.attr entries, as are
	 * isLoop at 2 and wv_cyclic at 12. Reading one index does not give the other's value.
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
	/**
	 * The selection range entries are not adjacent: wv_maxSelectedPosition is 25 and
	 * wv_minSelectedPosition is 26, but wv_selectedPosition is 35.
	 */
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
	/**
	 * This array holds wv_textPadding at 39 together with Left and Right at 40 and 41.
	 * DatePickerView holds only the plain padding and TPDatePickerView only the Left and Right
	 * pair.
	 */
	public static final int WheelView_wv_textPaddingLeft = 40;
	public static final int WheelView_wv_textPaddingRight = 41;
	public static final int WheelView_wv_textSize = 42;
	public static final int WheelView_wv_visibleItems = 43;
	/**
	 * WheelYearView matches TPWheelYearView entry for entry, with end year first and start year
	 * last.
	 */
	public static final int WheelYearView_wv_endYear = 0;
	public static final int WheelYearView_wv_maxSelectedYear = 1;
	public static final int WheelYearView_wv_minSelectedYear = 2;
	public static final int WheelYearView_wv_selectedYear = 3;
	public static final int WheelYearView_wv_startYear = 4;
	/**
	 * Entry order is what the index constants depend on. A TypedArray built from this array
	 * returns values at these positions, so minWidth, entry 0, is read back with
	 * ConstraintCardView_android_minWidth. Reordering entries without renumbering would return the
	 * wrong values with no error.
	 */
	public static final int[] ConstraintCardView = new int[]{
			android.R.attr.minWidth,
			android.R.attr.minHeight,
			R.attr.cardBackgroundColor,
			R.attr.cardCornerRadius,
			R.attr.cardElevation,
			R.attr.cardMaxElevation,
			R.attr.cardPreventCornerOverlap,
			R.attr.cardUseCompatPadding,
			R.attr.contentPadding,
			R.attr.contentPaddingBottom,
			R.attr.contentPaddingLeft,
			R.attr.contentPaddingRight,
			R.attr.contentPaddingTop
		};
	/**
	 * The 46 entries match DatePickerView positions 0 to 45. Removing an entry would leave
	 * DatePickerView_dpv_yearWeight, value 45, one past the last index.
	 */
	public static final int[] DatePickerView = new int[]{
			R.attr.dpv_curtainColor,
			R.attr.dpv_curved,
			R.attr.dpv_curvedArcDirection,
			R.attr.dpv_curvedArcDirectionFactor,
			R.attr.dpv_cyclic,
			R.attr.dpv_dayLeftText,
			R.attr.dpv_dayRightText,
			R.attr.dpv_dayWeight,
			R.attr.dpv_dividerColor,
			R.attr.dpv_dividerHeight,
			R.attr.dpv_dividerOffsetY,
			R.attr.dpv_dividerPadding,
			R.attr.dpv_dividerType,
			R.attr.dpv_endYear,
			R.attr.dpv_leftTextColor,
			R.attr.dpv_leftTextGravity,
			R.attr.dpv_leftTextMarginRight,
			R.attr.dpv_leftTextSize,
			R.attr.dpv_lineSpacing,
			R.attr.dpv_monthLeftText,
			R.attr.dpv_monthRightText,
			R.attr.dpv_monthWeight,
			R.attr.dpv_normalTextColor,
			R.attr.dpv_refractRatio,
			R.attr.dpv_rightTextColor,
			R.attr.dpv_rightTextGravity,
			R.attr.dpv_rightTextMarginLeft,
			R.attr.dpv_rightTextSize,
			R.attr.dpv_selectedDay,
			R.attr.dpv_selectedMonth,
			R.attr.dpv_selectedTextColor,
			R.attr.dpv_selectedYear,
			R.attr.dpv_showCurtain,
			R.attr.dpv_showDay,
			R.attr.dpv_showDivider,
			R.attr.dpv_showMonth,
			R.attr.dpv_showYear,
			R.attr.dpv_startYear,
			R.attr.dpv_textAlign,
			R.attr.dpv_textPadding,
			R.attr.dpv_textSize,
			R.attr.dpv_visibleItems,
			R.attr.dpv_widthWeightMode,
			R.attr.dpv_yearLeftText,
			R.attr.dpv_yearRightText,
			R.attr.dpv_yearWeight
		};
	/**
	 * The 34 entries match LinkagePickerView positions 0 to 33, in the same lpv_ name order.
	 */
	public static final int[] LinkagePickerView = new int[]{
			R.attr.lpv_curtainColor,
			R.attr.lpv_curved,
			R.attr.lpv_curvedArcDirection,
			R.attr.lpv_curvedArcDirectionFactor,
			R.attr.lpv_cyclic,
			R.attr.lpv_dividerColor,
			R.attr.lpv_dividerHeight,
			R.attr.lpv_dividerOffsetY,
			R.attr.lpv_dividerPadding,
			R.attr.lpv_dividerType,
			R.attr.lpv_leftTextColor,
			R.attr.lpv_leftTextGravity,
			R.attr.lpv_leftTextMarginRight,
			R.attr.lpv_leftTextSize,
			R.attr.lpv_lineSpacing,
			R.attr.lpv_linkage1LeftText,
			R.attr.lpv_linkage1RightText,
			R.attr.lpv_linkage2LeftText,
			R.attr.lpv_linkage2RightText,
			R.attr.lpv_linkage3LeftText,
			R.attr.lpv_linkage3RightText,
			R.attr.lpv_normalTextColor,
			R.attr.lpv_refractRatio,
			R.attr.lpv_rightTextColor,
			R.attr.lpv_rightTextGravity,
			R.attr.lpv_rightTextMarginLeft,
			R.attr.lpv_rightTextSize,
			R.attr.lpv_selectedTextColor,
			R.attr.lpv_showCurtain,
			R.attr.lpv_showDivider,
			R.attr.lpv_textAlign,
			R.attr.lpv_textPadding,
			R.attr.lpv_textSize,
			R.attr.lpv_visibleItems
		};
	public static final int[] MaterialDivider = new int[]{
			R.attr.dividerColor,
			R.attr.dividerInsetEnd,
			R.attr.dividerInsetStart,
			R.attr.dividerThickness,
			R.attr.lastItemDecorated
		};
	/**
	 * The android.R.attr entries lead this array, so the R.attr entries start at 4, matching
	 * TPBlankView_actionText.
	 */
	public static final int[] TPBlankView = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.src,
			android.R.attr.text,
			R.attr.actionText,
			R.attr.actionTextAppearance,
			R.attr.actionTextColor,
			R.attr.loadingIcon,
			R.attr.loadingMode,
			R.attr.loadingPagFile,
			R.attr.loadingStatus,
			R.attr.loadingText
		};
	public static final int[] TPBottomFlexibleLayout = new int[]{
			R.attr.bottomViewId,
			R.attr.contentViewId
		};
	public static final int[] TPBottomSheet = new int[]{
			R.attr.bottomSheetBuilderBackgroundColor,
			R.attr.bottomSheetBuilderItemTextColor,
			R.attr.bottomSheetBuilderTitleTextColor
		};
	/**
	 * Positions 0 to 4 are android.R.attr entries and 5 to 11 are R.attr entries, matching the
	 * TPConstraintButton constants.
	 */
	public static final int[] TPConstraintButton = new int[]{
			android.R.attr.background,
			android.R.attr.insetLeft,
			android.R.attr.insetRight,
			android.R.attr.insetTop,
			android.R.attr.insetBottom,
			R.attr.backgroundTint,
			R.attr.backgroundTintMode,
			R.attr.cornerRadius,
			R.attr.elevation,
			R.attr.rippleColor,
			R.attr.strokeColor,
			R.attr.strokeWidth
		};
	public static final int[] TPConstraintCardView = new int[]{
			android.R.attr.checkable,
			R.attr.cardForegroundColor,
			R.attr.checkedIcon,
			R.attr.checkedIconGravity,
			R.attr.checkedIconMargin,
			R.attr.checkedIconSize,
			R.attr.checkedIconTint,
			R.attr.rippleColor,
			R.attr.shapeAppearance,
			R.attr.shapeAppearanceOverlay,
			R.attr.state_dragged,
			R.attr.strokeColor,
			R.attr.strokeWidth
		};
	public static final int[] TPCountdownButton = new int[]{
			android.R.attr.textSize,
			android.R.attr.textColor,
			android.R.attr.text,
			R.attr.hookColor,
			R.attr.hookWidth,
			R.attr.innerCircleColorEnd,
			R.attr.innerCircleColorStart,
			R.attr.innerCircleRadius,
			R.attr.outerCircleColor,
			R.attr.progressColorEnd,
			R.attr.progressColorStart,
			R.attr.progressWidth
		};
	public static final int[] TPDatePickerView = new int[]{
			R.attr.dpv_curtainColorPrimary,
			R.attr.dpv_curtainCornerSize,
			R.attr.dpv_dayTextAlign,
			R.attr.dpv_monthTextAlign,
			R.attr.dpv_textPaddingLeft,
			R.attr.dpv_textPaddingRight,
			R.attr.dpv_yearTextAlign
		};
	/**
	 * Six entries matching the DrariMexCompoundButtonHelper constants 0 to 5. loadingIcon here is
	 * the same R.attr entry used by several other arrays.
	 */
	public static final int[] DrariMexCompoundButtonHelper = new int[]{
			R.attr.buttonIconTintMode,
			R.attr.buttonTintMode,
			R.attr.loadingEnable,
			R.attr.loadingIcon,
			R.attr.loadingIconTint,
			R.attr.loadingTintEnable
		};
	/**
	 * Two entries, thumbTintMode first, as DrariMexSwitchHelper_thumbTintMode expects.
	 */
	public static final int[] DrariMexSwitchHelper = new int[]{
			R.attr.thumbTintMode,
			R.attr.trackTintMode
		};
	public static final int[] TPImmersiveCoordinatorLayout = new int[]{
			R.attr.contentLayoutId,
			R.attr.fitsNavigationBar,
			R.attr.isNeedFitsSystemWindows,
			R.attr.toolbarId
		};
	public static final int[] TPIndeterminateProgressButton = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.text,
			R.attr.indicatorPadding,
			R.attr.loadingIcon,
			R.attr.loadingIconTint,
			R.attr.loadingIndicatorStyle,
			R.attr.progressLabel,
			R.attr.progressText
		};
	public static final int[] TPIndicatorInnerErrorTextField = new int[]{
			R.attr.indicatorDefaultContentDescription,
			R.attr.indicatorMode,
			R.attr.lowercaseLetterText,
			R.attr.numberText,
			R.attr.specialSymbolText,
			R.attr.summaryText,
			R.attr.uppercaseLetterText
		};
	public static final int[] TPIndicatorTextField = new int[]{
			R.attr.indicatorDefaultContentDescription,
			R.attr.indicatorMode,
			R.attr.lowercaseLetterText,
			R.attr.numberText,
			R.attr.specialSymbolText,
			R.attr.summaryText,
			R.attr.uppercaseLetterText
		};
	/**
	 * 29 entries. The seven android.R.attr entries must stay ahead of the R.attr ones for
	 * TPInnerErrorTextField_editTextCopyEnable to remain 7.
	 */
	public static final int[] TPInnerErrorTextField = new int[]{
			android.R.attr.enabled,
			android.R.attr.textColorHint,
			android.R.attr.text,
			android.R.attr.hint,
			android.R.attr.maxLength,
			android.R.attr.digits,
			android.R.attr.inputType,
			R.attr.editTextCopyEnable,
			R.attr.endIconContentDescription,
			R.attr.endIconDrawable,
			R.attr.endIconTint,
			R.attr.errorTextAppearance,
			R.attr.errorTextColor,
			R.attr.exposedDropdownMenu,
			R.attr.helperTextTextAppearance,
			R.attr.helperTextTextColor,
			R.attr.hintTextAppearance,
			R.attr.hintTextColor,
			R.attr.indicatorDefaultContentDescription,
			R.attr.innerClearTextEnabled,
			R.attr.innerErrorDivider,
			R.attr.innerPasswordToggleEnabled,
			R.attr.passwordToggleContentDescription,
			R.attr.passwordToggleDrawable,
			R.attr.passwordToggleTint,
			R.attr.startIconContentDescription,
			R.attr.startIconDrawable,
			R.attr.startIconTint,
			R.attr.textColorAutoError
		};
	/**
	 * 19 entries matching TPListItemView positions 0 to 18.
	 */
	public static final int[] TPListItemView = new int[]{
			android.R.attr.background,
			android.R.attr.minHeight,
			R.attr.itemActionChecked,
			R.attr.itemActionLoadingEnable,
			R.attr.itemActionLoadingIcon,
			R.attr.itemActionMode,
			R.attr.itemCardShapeEnable,
			R.attr.itemCardShapeTint,
			R.attr.itemDivider,
			R.attr.itemEndIcon,
			R.attr.itemEndIconTint,
			R.attr.itemEndIconTintMode,
			R.attr.itemStartIcon,
			R.attr.itemStartIconTint,
			R.attr.itemStartIconTintMode,
			R.attr.itemTitle,
			R.attr.itemTitleTextAppearance,
			R.attr.itemTitleTextColor,
			R.attr.loadingIndicatorStyle
		};
	public static final int[] TPListSectionView = new int[]{
			android.R.attr.background,
			R.attr.itemAction,
			R.attr.itemActionDrawable,
			R.attr.itemActionDrawableTint,
			R.attr.itemActionDrawableTintMode,
			R.attr.itemActionLoadingIcon,
			R.attr.itemActionTextAppearance,
			R.attr.itemActionTextColor,
			R.attr.itemTitle,
			R.attr.itemTitleTextAppearance,
			R.attr.itemTitleTextColor,
			R.attr.loadingIndicatorStyle
		};
	public static final int[] TPListTimePickerView = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.background,
			R.attr.itemDivider,
			R.attr.timeEndText,
			R.attr.timeIcon,
			R.attr.timeStartText
		};
	public static final int[] TPListViewRadioGroup = new int[]{
			android.R.attr.colorBackground,
			R.attr.cardBackgroundColor,
			R.attr.cardCornerRadius,
			R.attr.checkedItemId
		};
	public static final int[] TPLoadingIndicator = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.text,
			R.attr.loadingIcon,
			R.attr.loadingIconTint,
			R.attr.loadingMode,
			R.attr.loadingPagFile
		};
	public static final int[] TPLoopView = new int[]{
			R.attr.tp_lv_centerTextColor,
			R.attr.tp_lv_dividerTextColor,
			R.attr.tp_lv_initialPosition,
			R.attr.tp_lv_isLoop,
			R.attr.tp_lv_itemsVisibleCount,
			R.attr.tp_lv_lineSpace,
			R.attr.tp_lv_outerTextColor,
			R.attr.tp_lv_scaleX,
			R.attr.tp_lv_textSize
		};
	public static final int[] TPMaterialSearchView = new int[]{
			android.R.attr.textColor,
			android.R.attr.textColorHint,
			android.R.attr.hint,
			R.attr.searchBackIcon,
			R.attr.searchBackground,
			R.attr.searchCloseIcon,
			R.attr.searchEmptyIcon,
			R.attr.searchEmptyText,
			R.attr.searchSuggestionBackground,
			R.attr.searchSuggestionIcon,
			R.attr.searchVoiceIcon
		};
	public static final int[] TPPageIndicator = new int[]{
			R.attr.indicatorAnimator,
			R.attr.indicatorAnimatorReverse,
			R.attr.indicatorCount,
			R.attr.indicatorGravity,
			R.attr.indicatorHeight,
			R.attr.indicatorIcon,
			R.attr.indicatorIconTint,
			R.attr.indicatorMargin,
			R.attr.indicatorOrientation,
			R.attr.indicatorPosition,
			R.attr.indicatorWidth
		};
	public static final int[] TPProgressButton = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.text,
			R.attr.indicatorEndColor,
			R.attr.indicatorStartColor,
			R.attr.progress,
			R.attr.progressText,
			R.attr.progressType
		};
	public static final int[] TPRefreshLayout = new int[]{
			R.attr.refreshContentDescription,
			R.attr.refreshFinishContentDescription
		};
	public static final int[] TPSearchBar = new int[]{
			android.R.attr.textColor,
			android.R.attr.textColorHint,
			android.R.attr.hint,
			android.R.attr.maxLength,
			R.attr.searchViewBackDescRes,
			R.attr.searchViewBackIcon,
			R.attr.searchViewBackground,
			R.attr.searchViewClearDescRes,
			R.attr.searchViewCloseIcon,
			R.attr.searchViewEmptyActionText,
			R.attr.searchViewEmptyIcon,
			R.attr.searchViewEmptyText,
			R.attr.searchViewIcon,
			R.attr.searchViewSuggestionBackground,
			R.attr.searchViewTintBackground
		};
	public static final int[] TPSecurityWebView = new int[]{
			R.attr.contentAccessEnable,
			R.attr.fileAccessEnable,
			R.attr.savePasswordEnable
		};
	/**
	 * The NVI-prefixed entries come first, matching TPSingleLineItemView positions 0 to 6.
	 */
	public static final int[] TPSingleLineItemView = new int[]{
			R.attr.NVIItemDescription,
			R.attr.NVIItemDescriptionTextAppearance,
			R.attr.NVIItemDescriptionTextColor,
			R.attr.NVIItemHeight,
			R.attr.NVIItemStateText,
			R.attr.NVIItemStateTextAppearance,
			R.attr.NVIItemStateTextColor,
			R.attr.itemCardIncludeDescription,
			R.attr.itemDescription,
			R.attr.itemDescriptionTextAppearance,
			R.attr.itemDescriptionTextColor,
			R.attr.itemHeight
		};
	/**
	 * 16 entries. The five android.R.attr entries at 0 to 4 set where
	 * TPTextField_editTextCopyEnable, 5, begins.
	 */
	public static final int[] TPTextField = new int[]{
			android.R.attr.text,
			android.R.attr.hint,
			android.R.attr.maxLength,
			android.R.attr.digits,
			android.R.attr.inputType,
			R.attr.editTextCopyEnable,
			R.attr.editTextHint,
			R.attr.endIconDrawable,
			R.attr.errorHideAuto,
			R.attr.errorTextColor,
			R.attr.exposedDropdownMenu,
			R.attr.loadingEnable,
			R.attr.loadingIcon,
			R.attr.passwordToggleDrawable,
			R.attr.passwordToggleEnabled,
			R.attr.textColorAutoError
		};
	public static final int[] TPTextViewDrawable = new int[]{
			R.attr.drawableBottomHeight,
			R.attr.drawableBottomWidth,
			R.attr.drawableEndHeight,
			R.attr.drawableEndWidth,
			R.attr.drawableMode,
			R.attr.drawableStartHeight,
			R.attr.drawableStartWidth,
			R.attr.drawableTopHeight,
			R.attr.drawableTopWidth,
			R.attr.isAlignCenter,
			R.attr.stepNumber,
			R.attr.stepNumberBackgroundEnable,
			R.attr.stepNumberBackgroundTint
		};
	public static final int[] TPThreeLineItemView = new int[]{
			R.attr.itemContent,
			R.attr.itemContentTextAppearance,
			R.attr.itemContentTextColor,
			R.attr.itemDetail,
			R.attr.itemDetailTextAppearance,
			R.attr.itemDetailTextColor,
			R.attr.itemLabel,
			R.attr.itemLabelBackground,
			R.attr.itemLabelTextAppearance,
			R.attr.itemLabelTextColor,
			R.attr.itemTag,
			R.attr.itemTagTextAppearance,
			R.attr.itemTagTextColor
		};
	public static final int[] TPTimePeriodPickerView = new int[]{
			R.attr.tpwv_curtainColorPrimary,
			R.attr.tpwv_curtainCornerSize,
			R.attr.tpwv_hourFirstText,
			R.attr.tpwv_hourRightText,
			R.attr.tpwv_minuteFirstText,
			R.attr.tpwv_minuteRightText,
			R.attr.tpwv_textPaddingLeft,
			R.attr.tpwv_textPaddingRight
		};
	public static final int[] TPTimePickerView = new int[]{
			R.attr.tpv_curtainColorPrimary,
			R.attr.tpv_curtainCornerSize,
			R.attr.tpv_textPaddingLeft,
			R.attr.tpv_textPaddingRight
		};
	public static final int[] TPToast = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			android.R.attr.src
		};
	public static final int[] TPToastDialog = new int[]{
			R.attr.loadingIcon,
			R.attr.loadingMode,
			R.attr.loadingPagFile,
			R.attr.loadingText,
			R.attr.loadingTextMaxSize
		};
	/**
	 * 16 R.attr entries matching TPTopBar positions 0 to 15, with title at 13.
	 */
	public static final int[] TPTopBar = new int[]{
			R.attr.endOptionIcon,
			R.attr.endOptionIconTint,
			R.attr.endOptionText,
			R.attr.endOptionTextAppearance,
			R.attr.endOptionTextColor,
			R.attr.loadingIndicatorStyle,
			R.attr.optionTextAllCaps,
			R.attr.startOptionIcon,
			R.attr.startOptionIconTint,
			R.attr.startOptionIconTintMode,
			R.attr.startOptionText,
			R.attr.startOptionTextAppearance,
			R.attr.startOptionTextColor,
			R.attr.title,
			R.attr.titleTextAppearance,
			R.attr.titleTextColor
		};
	/**
	 * 20 entries: the NVI block at 0 to 9, then the item block at 10 to 19.
	 */
	public static final int[] TPTwoLineItemView = new int[]{
			R.attr.NVIItemContent,
			R.attr.NVIItemContentTextAppearance,
			R.attr.NVIItemContentTextColor,
			R.attr.NVIItemLabel,
			R.attr.NVIItemLabelBackground,
			R.attr.NVIItemLabelTextAppearance,
			R.attr.NVIItemLabelTextColor,
			R.attr.NVIItemStateText,
			R.attr.NVIItemStateTextAppearance,
			R.attr.NVIItemStateTextColor,
			R.attr.itemContent,
			R.attr.itemContentTextAppearance,
			R.attr.itemContentTextColor,
			R.attr.itemLabel,
			R.attr.itemLabelBackground,
			R.attr.itemLabelTextAppearance,
			R.attr.itemLabelTextColor,
			R.attr.itemTag,
			R.attr.itemTagTextAppearance,
			R.attr.itemTagTextColor
		};
	public static final int[] TPViewHighColorContrastHelper = new int[]{
			android.R.attr.textColor,
			android.R.attr.background,
			android.R.attr.src,
			R.attr.backgroundHighContrast,
			R.attr.srcHighContrast,
			R.attr.textColorHighContrast
		};
	/**
	 * 17 entries. The two android.R.attr entries at the front give the two-position shift against
	 * TPWaveBallProgressView.
	 */
	public static final int[] TPWaveBallProgressIndicator = new int[]{
			android.R.attr.textAppearance,
			android.R.attr.textColor,
			R.attr.ballRadius,
			R.attr.outerCircleColor,
			R.attr.wave1Amplitude,
			R.attr.wave1ColorEnd,
			R.attr.wave1ColorStart,
			R.attr.wave1Cycle,
			R.attr.wave1Direction,
			R.attr.wave2Amplitude,
			R.attr.wave2ColorEnd,
			R.attr.wave2ColorStart,
			R.attr.wave2Cycle,
			R.attr.wave2Direction,
			R.attr.waveMaxProgress,
			R.attr.waveProgress,
			R.attr.waveProgressSize
		};
	/**
	 * 14 entries, the indicator's R.attr list without waveProgressSize.
	 */
	public static final int[] TPWaveBallProgressView = new int[]{
			R.attr.ballRadius,
			R.attr.outerCircleColor,
			R.attr.wave1Amplitude,
			R.attr.wave1ColorEnd,
			R.attr.wave1ColorStart,
			R.attr.wave1Cycle,
			R.attr.wave1Direction,
			R.attr.wave2Amplitude,
			R.attr.wave2ColorEnd,
			R.attr.wave2ColorStart,
			R.attr.wave2Cycle,
			R.attr.wave2Direction,
			R.attr.waveMaxProgress,
			R.attr.waveProgress
		};
	/**
	 * 19 entries whose day order follows spelling, matching TPWeekdayPickerView positions 0 to 18.
	 */
	public static final int[] TPWeekdayPickerView = new int[]{
			R.attr.dayInvalidStyle,
			R.attr.daySelectedStyle,
			R.attr.fridaySelected,
			R.attr.fridayText,
			R.attr.itemFillColor,
			R.attr.itemTextColor,
			R.attr.mondaySelected,
			R.attr.mondayText,
			R.attr.saturdaySelected,
			R.attr.saturdayText,
			R.attr.sundaySelected,
			R.attr.sundayText,
			R.attr.thursdaySelected,
			R.attr.thursdayText,
			R.attr.tuesdaySelected,
			R.attr.tuesdayText,
			R.attr.wednesdaySelected,
			R.attr.wednesdayText,
			R.attr.weekFirstDay
		};
	public static final int[] TPWheelDayView = new int[]{
			R.attr.wv_maxSelectedDay,
			R.attr.wv_minSelectedDay,
			R.attr.wv_month,
			R.attr.wv_selectedDay,
			R.attr.wv_year
		};
	public static final int[] TPWheelHourView = new int[]{
			R.attr.wv_is24Hour,
			R.attr.wv_maxSelectedHour,
			R.attr.wv_minSelectedHour,
			R.attr.wv_selectedHour
		};
	public static final int[] TPWheelMinuteView = new int[]{
			R.attr.wv_maxSelectedMinute,
			R.attr.wv_minSelectedMinute,
			R.attr.wv_selectedMinute
		};
	public static final int[] TPWheelMonthView = new int[]{
			R.attr.wv_maxSelectedMonth,
			R.attr.wv_minSelectedMonth,
			R.attr.wv_selectedMonth
		};
	public static final int[] TPWheelSecondView = new int[]{
			R.attr.wv_maxSelectedSecond,
			R.attr.wv_minSelectedSecond,
			R.attr.wv_selectedSecond
		};
	public static final int[] TPWheelView = new int[]{
			R.attr.wv_curtainColorPrimary,
			R.attr.wv_curtainCornerBottomLeft,
			R.attr.wv_curtainCornerBottomRight,
			R.attr.wv_curtainCornerSize,
			R.attr.wv_curtainCornerTopLeft,
			R.attr.wv_curtainCornerTopRight
		};
	public static final int[] TPWheelYearView = new int[]{
			R.attr.wv_endYear,
			R.attr.wv_maxSelectedYear,
			R.attr.wv_minSelectedYear,
			R.attr.wv_selectedYear,
			R.attr.wv_startYear
		};
	/**
	 * 45 entries matching TimePickerView positions 0 to 44.
	 */
	public static final int[] TimePickerView = new int[]{
			R.attr.tpv_amPmLeftText,
			R.attr.tpv_amPmRightText,
			R.attr.tpv_amPmWeight,
			R.attr.tpv_curtainColor,
			R.attr.tpv_curved,
			R.attr.tpv_curvedArcDirection,
			R.attr.tpv_curvedArcDirectionFactor,
			R.attr.tpv_cyclic,
			R.attr.tpv_dividerColor,
			R.attr.tpv_dividerHeight,
			R.attr.tpv_dividerOffsetY,
			R.attr.tpv_dividerPadding,
			R.attr.tpv_dividerType,
			R.attr.tpv_hourLeftText,
			R.attr.tpv_hourRightText,
			R.attr.tpv_hourWeight,
			R.attr.tpv_is24Hour,
			R.attr.tpv_leftTextColor,
			R.attr.tpv_leftTextGravity,
			R.attr.tpv_leftTextMarginRight,
			R.attr.tpv_leftTextSize,
			R.attr.tpv_lineSpacing,
			R.attr.tpv_minuteLeftText,
			R.attr.tpv_minuteRightText,
			R.attr.tpv_minuteWeight,
			R.attr.tpv_normalTextColor,
			R.attr.tpv_refractRatio,
			R.attr.tpv_rightTextColor,
			R.attr.tpv_rightTextGravity,
			R.attr.tpv_rightTextMarginLeft,
			R.attr.tpv_rightTextSize,
			R.attr.tpv_secondLeftText,
			R.attr.tpv_secondRightText,
			R.attr.tpv_secondWeight,
			R.attr.tpv_selectedTextColor,
			R.attr.tpv_showCurtain,
			R.attr.tpv_showDivider,
			R.attr.tpv_showHour,
			R.attr.tpv_showMinute,
			R.attr.tpv_showSecond,
			R.attr.tpv_textAlign,
			R.attr.tpv_textPadding,
			R.attr.tpv_textSize,
			R.attr.tpv_visibleItems,
			R.attr.tpv_widthWeightMode
		};
	public static final int[] UnderlineTextView = new int[]{
			R.attr.showUnderline,
			R.attr.showUnderlineHighContrast
		};
	public static final int[] WheelDayView = new int[]{
			R.attr.wv_maxSelectedDay,
			R.attr.wv_minSelectedDay,
			R.attr.wv_month,
			R.attr.wv_selectedDay,
			R.attr.wv_year
		};
	public static final int[] WheelHourView = new int[]{
			R.attr.wv_is24Hour,
			R.attr.wv_maxSelectedHour,
			R.attr.wv_minSelectedHour,
			R.attr.wv_selectedHour
		};
	public static final int[] WheelMinuteView = new int[]{
			R.attr.wv_maxSelectedMinute,
			R.attr.wv_minSelectedMinute,
			R.attr.wv_selectedMinute
		};
	public static final int[] WheelMonthView = new int[]{
			R.attr.wv_maxSelectedMonth,
			R.attr.wv_minSelectedMonth,
			R.attr.wv_selectedMonth
		};
	public static final int[] WheelSecondView = new int[]{
			R.attr.wv_maxSelectedSecond,
			R.attr.wv_minSelectedSecond,
			R.attr.wv_selectedSecond
		};
	/**
	 * 44 entries. android.R.attr textSize and gravity lead, then the unprefixed names, then the
	 * wv_ names, matching WheelView positions 0 to 43.
	 */
	public static final int[] WheelView = new int[]{
			android.R.attr.textSize,
			android.R.attr.gravity,
			R.attr.isLoop,
			R.attr.itemCount,
			R.attr.lineColor,
			R.attr.selectedTextColor,
			R.attr.unselectedTextColor,
			R.attr.wv_autoFitTextSize,
			R.attr.wv_curtainColor,
			R.attr.wv_curved,
			R.attr.wv_curvedArcDirection,
			R.attr.wv_curvedArcDirectionFactor,
			R.attr.wv_cyclic,
			R.attr.wv_dividerColor,
			R.attr.wv_dividerHeight,
			R.attr.wv_dividerOffsetY,
			R.attr.wv_dividerPadding,
			R.attr.wv_dividerType,
			R.attr.wv_isShowCurtain,
			R.attr.wv_leftText,
			R.attr.wv_leftTextColor,
			R.attr.wv_leftTextGravity,
			R.attr.wv_leftTextMarginRight,
			R.attr.wv_leftTextSize,
			R.attr.wv_lineSpacing,
			R.attr.wv_maxSelectedPosition,
			R.attr.wv_minSelectedPosition,
			R.attr.wv_minTextSize,
			R.attr.wv_normalTextColor,
			R.attr.wv_refractRatio,
			R.attr.wv_rightText,
			R.attr.wv_rightTextColor,
			R.attr.wv_rightTextGravity,
			R.attr.wv_rightTextMarginLeft,
			R.attr.wv_rightTextSize,
			R.attr.wv_selectedPosition,
			R.attr.wv_selectedTextColor,
			R.attr.wv_showDivider,
			R.attr.wv_textAlign,
			R.attr.wv_textPadding,
			R.attr.wv_textPaddingLeft,
			R.attr.wv_textPaddingRight,
			R.attr.wv_textSize,
			R.attr.wv_visibleItems
		};
	/**
	 * Five entries matching WheelYearView positions 0 to 4, end year first and start year last.
	 */
	public static final int[] WheelYearView = new int[]{
			R.attr.wv_endYear,
			R.attr.wv_maxSelectedYear,
			R.attr.wv_minSelectedYear,
			R.attr.wv_selectedYear,
			R.attr.wv_startYear
		};
}
