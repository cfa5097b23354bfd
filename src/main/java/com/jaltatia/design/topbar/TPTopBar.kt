/*
 * Builds a top bar as a ConstraintLayout holding a start option button, an end option button, a
 * loading indicator laid over each button, and a single-line title. The constructor reads the
 * styled attributes once, creates all five children, and adds them with constraints in
 * addChildViews. The first title placement is then repeated once after the first global layout
 * pass, when the buttons have real widths. After that, each setter that changes an option's icon,
 * text or visibility ends in updateTitleLayout, which rebuilds the title's gravity, max width and
 * constraints from the current buttons and titleViewType. The public icon and text setters keep an
 * option to one form: a non-null icon clears the text, and non-empty text clears the icon.
 */
package com.jaltatia.design.topbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.ViewUtils
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.jaltatia.design.indicator.TPLoadingIndicator
import kotlin.math.max
import kotlin.math.min
import app.resource3.AttrIds
import app.resource3.DimenIds
import app.resource3.IdRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs

/**
 * RestrictedApi is suppressed because ViewUtils.parseTintMode comes from Material's internal
 * package. A defStyleRes of 0, including one passed explicitly by Java callers of the generated
 * overloads, falls back to defaultStyleRes, and this happens both for the theme overlay and for
 * the superclass call.
 */
@SuppressLint("RestrictedApi")
open class TPTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.topBarStyle,
    defStyleRes: Int = defaultStyleRes
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(
        context, attrs, defStyleAttr, if (defStyleRes == 0) defaultStyleRes else defStyleRes
    ), attrs, defStyleAttr, if (defStyleRes == 0) defaultStyleRes else defStyleRes
) {

    /**
     * Shows either an icon or text. Its id, tpds_iv_topbar_start_option, anchors the start loading
     * indicator and, when the title is start-aligned, the title's start constraint.
     */
    protected var mStartOptionIconView: MaterialButton
    /**
     * Lies over the start button, constrained to all four of its edges, and stays GONE until
     * setStartOptionLoadingIndicatorVisible(true).
     */
    private var startLoadingIndicator: TPLoadingIndicator
    protected var mEndOptionIconView: MaterialButton
    private var endLoadingIndicator: TPLoadingIndicator
    /**
     * Must be assigned before addChildViews runs, because addChildViews reads its gravity through
     * createTitleLayoutParams.
     */
    protected var mTitleTv: TextView
    /**
     * Defaults to TITLE_CENTER. It decides in createTitleLayoutParams whether the title may be
     * centered, and it is read at call time by the icon-visibility helpers to choose icon padding
     * and margins.
     */
    private var titleViewType = TitleViewType.TITLE_CENTER

    init {
        // Uses the same default-style fallback as the constructor, so attributes resolve from the
        // default style when the caller passes 0.
        val typedArray = getContext().obtainStyledAttributes(
            attrs, StyleableAttrs.TPTopBar, defStyleAttr, if (defStyleRes == 0) defaultStyleRes else defStyleRes
        )
        // Defaults to true when the attribute is absent, and is applied to both option buttons.
        val allCaps = typedArray.getBoolean(StyleableAttrs.TPTopBar_optionTextAllCaps, true)
        mTitleTv = createTitleView(
            typedArray.getString(StyleableAttrs.TPTopBar_title),
            typedArray.getResourceId(StyleableAttrs.TPTopBar_titleTextAppearance, 0),
            typedArray.getColorStateList(StyleableAttrs.TPTopBar_titleTextColor)
        )
        // A value of -1 means no icon attribute was set. The drawable is then null, and
        // createOptionButton shows the start option as text instead.
        val startOptionIconResId = typedArray.getResourceId(StyleableAttrs.TPTopBar_startOptionIcon, -1)
        val startOptionIconDrawable =
            if (startOptionIconResId != -1) AppCompatResources.getDrawable(getContext(), startOptionIconResId) else null
        val startOptionIconTintList = typedArray.getColorStateList(StyleableAttrs.TPTopBar_startOptionIconTint)
        // An unset value (-1) is mapped by parseTintMode to the SRC_IN default that is passed
        // alongside it.
        val startOptionIconTintMode = typedArray.getInt(StyleableAttrs.TPTopBar_startOptionIconTintMode, -1)
        // The option margin is passed as paddingStart with 0 for paddingEnd. createOptionButton
        // takes the larger of the two for both sides of a text option.
        mStartOptionIconView = createOptionButton(
            startOptionIconDrawable,
            startOptionIconTintList,
            ViewUtils.parseTintMode(startOptionIconTintMode, PorterDuff.Mode.SRC_IN),
            typedArray.getString(StyleableAttrs.TPTopBar_startOptionText),
            typedArray.getResourceId(StyleableAttrs.TPTopBar_startOptionTextAppearance, 0),
            typedArray.getColorStateList(StyleableAttrs.TPTopBar_startOptionTextColor),
            resources.getDimensionPixelSize(DimenIds.tpds_topbar_option_margin),
            0
        ).apply {
            isAllCaps = allCaps
        }
        // Both indicators get the same padding on all four sides, taken from
        // tpds_loading_indicator_menu_padding.
        startLoadingIndicator = TPLoadingIndicator(getContext())
        val padding = resources.getDimensionPixelSize(DimenIds.tpds_loading_indicator_menu_padding)
        startLoadingIndicator.setPadding(padding, padding, padding, padding)
        val endIconResId = typedArray.getResourceId(StyleableAttrs.TPTopBar_endOptionIcon, -1)
        val endIconDrawable =
            if (endIconResId != -1) AppCompatResources.getDrawable(getContext(), endIconResId) else null
        val endIconColor = typedArray.getColorStateList(StyleableAttrs.TPTopBar_endOptionIconTint)
        // Mirrors the start button, but with the margin as paddingEnd. The end icon's tint mode is
        // fixed at SRC_IN here, while the start one is read from attributes.
        mEndOptionIconView = createOptionButton(
            endIconDrawable,
            endIconColor,
            PorterDuff.Mode.SRC_IN,
            typedArray.getString(StyleableAttrs.TPTopBar_endOptionText),
            typedArray.getResourceId(StyleableAttrs.TPTopBar_endOptionTextAppearance, 0),
            typedArray.getColorStateList(StyleableAttrs.TPTopBar_endOptionTextColor),
            0,
            resources.getDimensionPixelSize(DimenIds.tpds_topbar_option_margin)
        ).apply {
            isAllCaps = allCaps
        }
        endLoadingIndicator = TPLoadingIndicator(getContext())
        val padding2 = resources.getDimensionPixelSize(DimenIds.tpds_loading_indicator_menu_padding)
        endLoadingIndicator.setPadding(padding2, padding2, padding2, padding2)
        // The indicator style comes from the top bar's own attribute, with a default widget style
        // as fallback. A second typed array then reads the indicator attributes from that style,
        // using defStyleAttr 0 so only the style and the inline attrs apply.
        val loadingIndicatorStyle = typedArray.getResourceId(
            StyleableAttrs.TPTopBar_loadingIndicatorStyle,
            StyleResources.Widget_DrariMex_LoadingIndicator
        )
        val loadingIndicatorTypedArray = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPLoadingIndicator,
            0,
            loadingIndicatorStyle
        )
        val loadingPagFile = loadingIndicatorTypedArray.getString(StyleableAttrs.TPLoadingIndicator_loadingPagFile)
        val loadingMode = loadingIndicatorTypedArray.getInt(StyleableAttrs.TPLoadingIndicator_loadingMode, 0)
        // This array is recycled right after its two values are read. Both indicators share the
        // same file path and loading mode.
        loadingIndicatorTypedArray.recycle()
        startLoadingIndicator.setPagFilePath(loadingPagFile)
        startLoadingIndicator.setLoadingMode(loadingMode)
        endLoadingIndicator.setPagFilePath(loadingPagFile)
        endLoadingIndicator.setLoadingMode(loadingMode)
        // Must run after every child has been created, because the constraints in addChildViews
        // refer to all five views.
        addChildViews()
        typedArray.recycle()
        // A one-shot listener: it removes itself on its first call and then rebuilds the title
        // constraints once. At that point icon buttons report their measured width instead of the
        // 0 they report during construction.
        getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this)
                updateTitleLayout()
            }
        })
    }

    private fun addChildViews() {
        // Ids are set before adding the views, because the indicators and the title constrain
        // themselves to these ids.
        mStartOptionIconView.id = IdRes2.tpds_iv_topbar_start_option
        mStartOptionIconView.maxWidth = resources.getDimensionPixelOffset(DimenIds.tpds_topbar_option_max_width)
        val startOptionButtonLayoutClass = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Top and bottom are pinned to the parent, so the button is centred vertically; its start
        // edge is pinned to the parent's start.
        startOptionButtonLayoutClass.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        startOptionButtonLayoutClass.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        startOptionButtonLayoutClass.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(mStartOptionIconView, startOptionButtonLayoutClass)
        val startLoadingIndicatorLayoutClass = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Constraining all four sides to the start button keeps the indicator inside that button's
        // bounds. A horizontalBias of 0 keeps it at the button's start edge when the indicator is
        // narrower than the button.
        startLoadingIndicatorLayoutClass.topToTop = IdRes2.tpds_iv_topbar_start_option
        startLoadingIndicatorLayoutClass.startToStart = IdRes2.tpds_iv_topbar_start_option
        startLoadingIndicatorLayoutClass.bottomToBottom = IdRes2.tpds_iv_topbar_start_option
        startLoadingIndicatorLayoutClass.endToEnd = IdRes2.tpds_iv_topbar_start_option
        startLoadingIndicatorLayoutClass.horizontalBias = 0f
        // The indicator starts hidden; only setStartOptionLoadingIndicatorVisible shows it.
        startLoadingIndicator.setVisibility(View.GONE)
        addView(startLoadingIndicator, startLoadingIndicatorLayoutClass)
        mEndOptionIconView.id = IdRes2.tpds_iv_topbar_end_option
        // Sets the end button's maximum to 60% of the screen width, for example 648 px on a 1080
        // px screen. The start button's maximum comes from a dimension instead.
        mEndOptionIconView.maxWidth = (getScreenWidth() * 0.6).toInt()
        val endOptionButtonLayoutClass = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        endOptionButtonLayoutClass.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        endOptionButtonLayoutClass.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        endOptionButtonLayoutClass.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(mEndOptionIconView, endOptionButtonLayoutClass)
        val endLoadingIndicatorLayoutClass = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        endLoadingIndicatorLayoutClass.topToTop = IdRes2.tpds_iv_topbar_end_option
        endLoadingIndicatorLayoutClass.startToStart = IdRes2.tpds_iv_topbar_end_option
        endLoadingIndicatorLayoutClass.bottomToBottom = IdRes2.tpds_iv_topbar_end_option
        endLoadingIndicatorLayoutClass.endToEnd = IdRes2.tpds_iv_topbar_end_option
        // A bias of 1 keeps the end indicator at the end edge of the end button.
        endLoadingIndicatorLayoutClass.horizontalBias = 1f
        endLoadingIndicator.setVisibility(View.GONE)
        addView(endLoadingIndicator, endLoadingIndicatorLayoutClass)
        mTitleTv.id = IdRes2.tpds_all_tv_title
        // Added last, so createTitleLayoutParams sees both option buttons. Their widths are still
        // 0 here, so an icon option counts as 0 wide until the layout listener runs this step
        // again.
        addView(mTitleTv, createTitleLayoutParams())
    }

    // Centers the title when both options leave room for it, otherwise aligns it to the start.
    private fun updateTitleWidth() {
        // Widths are measured against the whole display, not against this view's own width.
        val screenWidth = getScreenWidth()
        val screenMargin = getResources().getDimensionPixelOffset(DimenIds.tpds_topbar_option_margin)
        val maxWidth = getResources().getDimensionPixelOffset(DimenIds.tpds_topbar_option_max_width)
        // An icon option counts its laid-out width. A text option counts its measured text plus
        // the margin on each side, capped at its max width plus the same margins. For example,
        // with text 100, margin 16 and max 200, min(132, 232) gives 132. An empty option counts
        // just one margin.
        val leftWidth = if (mStartOptionIconView.getIcon() != null) {
            mStartOptionIconView.getWidth()
        } else if (!TextUtils.isEmpty(mStartOptionIconView.getText())) {
            min(
                (measureTextWidth(mStartOptionIconView) + 2 * screenMargin).toInt(),
                mStartOptionIconView.maxWidth + 2 * screenMargin
            )
        } else {
            screenMargin
        }
        var rightWidth = screenMargin
        if (mEndOptionIconView.getIcon() != null) {
            rightWidth = mEndOptionIconView.getWidth()
        } else if (!TextUtils.isEmpty(mEndOptionIconView.getText())) {
            rightWidth = min(
                (measureTextWidth(mEndOptionIconView) + 2 * screenMargin).toInt(),
                mEndOptionIconView.maxWidth + 2 * screenMargin
            )
        }
        // Centring needs the wider side to fit within half the screen. When the end option has
        // text, its width must also stay below the option max-width dimension, which is reused
        // here only as that threshold.
        val maxWidth2 = max(leftWidth, rightWidth)
        if (maxWidth2 <= screenWidth / 2 && (TextUtils.isEmpty(mEndOptionIconView.getText()) || rightWidth < maxWidth)) {
            mTitleTv.setGravity(Gravity.CENTER)
            // Both sides are reserved at the wider width so a centred title clears each button.
            // With a 1080 px screen, a left of 132 and a right of 96, the max width is 1080 - 264
            // = 816.
            mTitleTv.setMaxWidth(screenWidth - maxWidth2 * 2)
        } else {
            mTitleTv.setGravity(Gravity.START)
            // Only the actual space is subtracted, so the start-aligned title gets the rest. With
            // the same numbers that is 1080 - 132 - 96 = 852.
            mTitleTv.setMaxWidth(screenWidth - leftWidth - rightWidth)
        }
    }

    /**
     * Measures with a fresh Paint that carries only the view's text size, so the result is an
     * estimate of the drawn width. A null view returns 0.
     */
    private fun measureTextWidth(textView: TextView?): Float {
        if (textView == null) {
            return 0f
        }
        val paint = Paint()
        paint.textSize = textView.getTextSize()
        return paint.measureText(textView.getText().toString())
    }

    private fun updateAccessibility(iconView: MaterialButton) {
        // A button is dropped from accessibility only when it is disabled and has neither text nor
        // a content description. The enable, text, icon and description setters call this again
        // after each change.
        iconView.setImportantForAccessibility(
            if (!iconView.isEnabled() && TextUtils.isEmpty(iconView.getText()) && TextUtils.isEmpty(iconView.getContentDescription())) {
                IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        )
    }

    private fun createOptionButton(
        icon: Drawable?,
        iconTintList: ColorStateList?,
        iconTintMode: PorterDuff.Mode?,
        text: String?,
        @StyleRes textAppearance: Int,
        textColor: ColorStateList?,
        paddingStart: Int,
        paddingEnd: Int
    ): MaterialButton {
        // Uses AppCompat's toolbar navigation button style as the base, so inset and ripple come
        // from the theme before the settings below.
        val iconView = MaterialButton(getContext(), null, R.attr.toolbarNavigationButtonStyle)
        iconView.setIcon(icon)
        iconView.setIconTint(iconTintList)
        iconView.setIconTintMode(iconTintMode)
        // The icon sits at the end of the text with no gap, and text is centred inside the button.
        iconView.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_END)
        iconView.setIconPadding(0)
        iconView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        val iconMargin = getResources().getDimensionPixelSize(DimenIds.tpds_topbar_option_padding)
        // The same horizontal padding is applied on both sides of a text option.
        val sidePadding = maxOf(paddingStart, paddingEnd)
        // Text is set only when there is no icon, so any text given alongside an icon is dropped.
        // With an icon, the style's horizontal padding is kept and only the vertical padding is
        // replaced.
        if (icon == null) {
            iconView.setText(text)
            iconView.setPaddingRelative(sidePadding, iconMargin, sidePadding, iconMargin)
        } else {
            iconView.setPaddingRelative(iconView.getPaddingStart(), iconMargin, iconView.getPaddingEnd(), iconMargin)
        }
        // The appearance is applied before the explicit color, so the color attribute overrides
        // the color from the appearance.
        TextViewCompat.setTextAppearance(iconView, textAppearance)
        iconView.setTextColor(textColor)
        iconView.setMaxLines(1)
        iconView.setEllipsize(TextUtils.TruncateAt.END)
        iconView.setClickable(true)
        // A button with neither icon nor text starts GONE, so it takes no space and any
        // constraints aimed at it use their gone margins.
        iconView.setVisibility(if (icon == null && TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
        updateAccessibility(iconView)
        return iconView
    }

    /**
     * Clickable so that setTitleListener has an effect. An empty title starts GONE.
     */
    private fun createTitleView(text: String?, @StyleRes textAppearance: Int, textColor: ColorStateList?): TextView {
        val titleView = MaterialTextView(getContext())
        titleView.setText(text)
        titleView.setMaxLines(1)
        titleView.setEllipsize(TextUtils.TruncateAt.END)
        TextViewCompat.setTextAppearance(titleView, textAppearance)
        titleView.setTextColor(textColor)
        titleView.setClickable(true)
        titleView.setVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
        return titleView
    }

    private fun createTitleLayoutParams(): LayoutParams {
        val tvParams: LayoutParams
        // In TITLE_CENTER, updateTitleWidth runs first, and the gravity it picks decides the
        // constraints: CENTER pins the title to both parent edges, while START places it between
        // the two buttons with a start margin and bias 0.
        if (TitleViewType.TITLE_CENTER == titleViewType) {
            updateTitleWidth()
            tvParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            tvParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // constrainedWidth makes WRAP_CONTENT obey the constraints, so a long title ellipsizes
            // instead of overlapping the buttons.
            tvParams.constrainedWidth = true
            if (mTitleTv.getGravity() == Gravity.CENTER) {
                tvParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                tvParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                tvParams.startToEnd = IdRes2.tpds_iv_topbar_start_option
                tvParams.endToStart = IdRes2.tpds_iv_topbar_end_option
                tvParams.setMarginStart(getResources().getDimensionPixelOffset(DimenIds.tpds_topbar_option_margin))
                tvParams.horizontalBias = 0f
            }
        } else {
            // TITLE_START always sits between the buttons. Its gone margins keep the option margin
            // from the parent edge when the neighbouring button is GONE.
            tvParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mTitleTv.setGravity(Gravity.START)
            tvParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            tvParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            tvParams.constrainedWidth = true
            tvParams.startToEnd = IdRes2.tpds_iv_topbar_start_option
            tvParams.endToStart = IdRes2.tpds_iv_topbar_end_option
            tvParams.horizontalBias = 0f
            tvParams.goneStartMargin = getResources().getDimensionPixelOffset(DimenIds.tpds_topbar_option_margin)
            tvParams.goneEndMargin = getResources().getDimensionPixelOffset(DimenIds.tpds_topbar_option_margin)
        }
        return tvParams
    }

    private fun updateTitleLayout() {
        // A new params object is built each time. Setting it requests a new layout, so the title
        // moves on the next pass.
        val tvParams = createTitleLayoutParams()
        mTitleTv.setLayoutParams(tvParams)
    }

    fun getEndOptionView(): MaterialButton {
        return mEndOptionIconView
    }

    /**
     * Accessibility is refreshed because being disabled can hide an empty button from
     * accessibility.
     */
    fun setEndOptionEnable(enable: Boolean) {
        mEndOptionIconView.setEnabled(enable)
        updateAccessibility(mEndOptionIconView)
    }

    fun getStartOptionView(): MaterialButton {
        return mStartOptionIconView
    }

    fun setStartOptionEnable(enable: Boolean) {
        mStartOptionIconView.setEnabled(enable)
        updateAccessibility(mStartOptionIconView)
    }

    /**
     * Resolves the drawable through AppCompatResources, so vector resources work, then passes it
     * to the drawable overload, which also updates visibility and the title.
     */
    open fun setEndOptionIcon(iconId: Int) {
        setEndOptionIcon(AppCompatResources.getDrawable(getContext(), iconId))
    }

    /**
     * A resource id of 0 clears the tint instead of resolving a color.
     */
    open fun setEndOptionIconTint(@ColorRes tintResId: Int) {
        setEndOptionIconTint(if (tintResId == 0) null else AppCompatResources.getColorStateList(getContext(), tintResId))
    }

    open fun setEndOptionIconTint(tint: ColorStateList?) {
        mEndOptionIconView.setIconTint(tint)
    }

    open fun setStartOptionIcon(iconId: Int) {
        setStartOptionIcon(AppCompatResources.getDrawable(getContext(), iconId))
    }

    open fun setStartOptionIconTint(@ColorRes tintResId: Int) {
        setStartOptionIconTint(if (tintResId == 0) null else AppCompatResources.getColorStateList(getContext(), tintResId))
    }

    open fun setStartOptionIconTint(tint: ColorStateList?) {
        mStartOptionIconView.setIconTint(tint)
    }

    open fun setStartOptionIconTintMode(tintMode: PorterDuff.Mode?) {
        mStartOptionIconView.setIconTintMode(tintMode)
    }

    /**
     * The button becomes INVISIBLE, not GONE, so it keeps its size. The indicator constrained to
     * it and the title laid out around it then stay where they are, which is why no title update
     * runs here. Hiding the indicator always makes the button VISIBLE again, whatever its
     * visibility was before.
     */
    fun setStartOptionLoadingIndicatorVisible(visible: Boolean) {
        if (visible) {
            mStartOptionIconView.setVisibility(View.INVISIBLE)
            startLoadingIndicator.setVisibility(View.VISIBLE)
        } else {
            mStartOptionIconView.setVisibility(View.VISIBLE)
            startLoadingIndicator.setVisibility(View.GONE)
        }
    }

    fun setEndOptionLoadingIndicatorVisible(visible: Boolean) {
        if (visible) {
            mEndOptionIconView.setVisibility(View.INVISIBLE)
            endLoadingIndicator.setVisibility(View.VISIBLE)
        } else {
            mEndOptionIconView.setVisibility(View.VISIBLE)
            endLoadingIndicator.setVisibility(View.GONE)
        }
    }

    fun setEndContentDescription(endContentId: Int) {
        setEndContentDescription(getContext().getString(endContentId))
    }

    /**
     * Accessibility is refreshed because a description keeps a disabled, textless button visible
     * to accessibility.
     */
    fun setEndContentDescription(endContent: String?) {
        mEndOptionIconView.setContentDescription(endContent)
        updateAccessibility(mEndOptionIconView)
    }

    /**
     * A non-null icon clears any text and shows the button. A null icon hides the button but
     * leaves its text in place.
     */
    open fun setEndOptionIcon(icon: Drawable?) {
        mEndOptionIconView.setIcon(icon)
        setEndOptionIconVisible(icon != null)
    }

    fun setEndOptionText(resId: Int) {
        setEndOptionText(getResources().getString(resId))
    }

    /**
     * Non-empty text clears the icon and shows the button. Null or empty text hides it.
     */
    fun setEndOptionText(text: String?) {
        mEndOptionIconView.setText(text)
        setEndOptionTextVisible(!TextUtils.isEmpty(text))
    }

    /**
     * Only toggles visibility; icon, text and padding stay as they were. The title is rebuilt
     * right away, using the button widths from the last layout.
     */
    fun setEndOptionVisible(visible: Boolean) {
        if (visible) {
            mEndOptionIconView.setVisibility(View.VISIBLE)
        } else {
            mEndOptionIconView.setVisibility(View.GONE)
        }
        updateTitleLayout()
    }

    open fun setStartOptionIcon(icon: Drawable?) {
        mStartOptionIconView.setIcon(icon)
        setStartOptionIconVisible(icon != null)
    }

    fun setStartOptionText(resId: Int) {
        setStartOptionText(getResources().getString(resId))
    }

    fun setStartOptionText(text: String?) {
        mStartOptionIconView.setText(text)
        setStartOptionTextVisible(!TextUtils.isEmpty(text))
    }

    fun setStartOptionVisible(visible: Boolean) {
        if (visible) {
            mStartOptionIconView.setVisibility(View.VISIBLE)
        } else {
            mStartOptionIconView.setVisibility(View.GONE)
        }
        updateTitleLayout()
    }

    private fun getScreenWidth(): Int {
        // Uses the system resources' display metrics, which give the full display width in pixels,
        // regardless of this view's parent or window size.
        val dm = Resources.getSystem().getDisplayMetrics()
        return dm.widthPixels
    }

    fun getTitleView(): TextView {
        return mTitleTv
    }

    fun setTitle(titleId: Int) {
        setTitle(getResources().getString(titleId))
    }

    /**
     * Only the text and its visibility change. The title's gravity and max width are not
     * recomputed here.
     */
    fun setTitle(title: String?) {
        mTitleTv.setText(title)
        mTitleTv.setVisibility(if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE)
    }

    fun setTitleContentDescription(titleContentId: Int) {
        setTitleContentDescription(getContext().getString(titleContentId))
    }

    fun setTitleContentDescription(titleContent: String?) {
        mTitleTv.setContentDescription(titleContent)
    }

    fun setTitleListener(listener: View.OnClickListener) {
        mTitleTv.setOnClickListener(listener)
    }

    fun setTitleViewType(type: TitleViewType) {
        // The title is rebuilt immediately. Icon padding and margins are read from titleViewType
        // only when an icon is set, so set the type before the icons to get the TITLE_START
        // spacing.
        this.titleViewType = type
        updateTitleLayout()
        if (titleViewType == TitleViewType.TITLE_START) {
            // Both min widths are cleared, the TextView one and the View one, so the buttons can
            // shrink to their content next to a start-aligned title.
            mStartOptionIconView.setMinWidth(0)
            mStartOptionIconView.setMinimumWidth(0)
            mEndOptionIconView.setMinWidth(0)
            mEndOptionIconView.setMinimumWidth(0)
        }
    }

    /**
     * Each view holds a single click listener, so this replaces any listener set by
     * setStartActionListener or setEndActionListener, and the last call wins.
     */
    fun setActionListener(listener: OptionActionListener) {
        mStartOptionIconView.setOnClickListener { view -> fireStartClick(listener, view) }
        mEndOptionIconView.setOnClickListener { view -> fireEndClick(listener, view) }
    }

    fun setEndActionListener(listener: EndActionListener) {
        mEndOptionIconView.setOnClickListener { view -> fireEndActionClick(listener, view) }
    }

    fun setStartActionListener(listener: StartActionListener) {
        mStartOptionIconView.setOnClickListener { view -> fireStartActionClick(listener, view) }
    }

    /**
     * The clicked view is passed in but not forwarded; the listener gets only the callback.
     */
    private fun fireEndActionClick(listener: EndActionListener, view: View?) {
        listener.onEndActionClick()
    }

    private fun fireEndClick(listener: OptionActionListener, view: View?) {
        listener.onEndOptionClick()
    }

    private fun fireStartActionClick(listener: StartActionListener, view: View?) {
        listener.onStartActionClick()
    }

    private fun fireStartClick(listener: OptionActionListener, view: View?) {
        listener.onStartOptionClick()
    }

    private fun setEndOptionIconVisible(visible: Boolean) {
        // Clearing the text makes the icon the only content, keeping the button to one form.
        if (visible) {
            mEndOptionIconView.setText("")
            mEndOptionIconView.setVisibility(View.VISIBLE)
            // In TITLE_START, icon buttons get the tpds_all_dp_8 padding on both sides; otherwise
            // the horizontal padding is 0.
            mEndOptionIconView.setPaddingRelative(
                if (titleViewType == TitleViewType.TITLE_START) getResources().getDimensionPixelSize(
                    DimenIds.tpds_all_dp_8
                ) else 0,
                mEndOptionIconView.getPaddingTop(),
                if (titleViewType == TitleViewType.TITLE_START) getResources().getDimensionPixelSize(
                    DimenIds.tpds_all_dp_8
                ) else 0,
                mEndOptionIconView.getPaddingBottom()
            )
            if (titleViewType == TitleViewType.TITLE_START) {
                // This cast holds because addChildViews added the button with ConstraintLayout
                // params. The end margin adds space from the parent edge, and it is not reset
                // later.
                val endOptionLayoutClass: ViewGroup.LayoutParams = mEndOptionIconView.getLayoutParams()
                (endOptionLayoutClass as LayoutParams)
                    .setMarginEnd(getResources().getDimensionPixelSize(DimenIds.tpds_all_dp_8))
            }
        } else {
            mEndOptionIconView.setVisibility(View.GONE)
        }
        // Both refreshes run on either branch, because showing or hiding the button changes both
        // its accessibility and the space left for the title.
        updateAccessibility(mEndOptionIconView)
        updateTitleLayout()
    }

    private fun setEndOptionTextVisible(visible: Boolean) {
        if (visible) {
            // Clearing the icon makes updateTitleWidth measure this option as text, and the option
            // margin on both sides matches the padding used in that measurement.
            mEndOptionIconView.setIcon(null)
            mEndOptionIconView.setVisibility(View.VISIBLE)
            mEndOptionIconView.setPaddingRelative(
                getResources().getDimensionPixelSize(DimenIds.tpds_topbar_option_margin),
                mEndOptionIconView.getPaddingTop(),
                getResources().getDimensionPixelSize(DimenIds.tpds_topbar_option_margin),
                mEndOptionIconView.getPaddingBottom()
            )
        } else {
            mEndOptionIconView.setVisibility(View.GONE)
        }
        updateAccessibility(mEndOptionIconView)
        updateTitleLayout()
    }

    private fun setStartOptionIconVisible(visible: Boolean) {
        if (visible) {
            // Mirrors setEndOptionIconVisible for the start button, applying a start margin
            // instead of an end margin in TITLE_START.
            mStartOptionIconView.setText("")
            mStartOptionIconView.setVisibility(View.VISIBLE)
            mStartOptionIconView.setPaddingRelative(
                if (titleViewType == TitleViewType.TITLE_START) getResources().getDimensionPixelSize(
                    DimenIds.tpds_all_dp_8
                ) else 0,
                mStartOptionIconView.getPaddingTop(),
                if (titleViewType == TitleViewType.TITLE_START) getResources().getDimensionPixelSize(
                    DimenIds.tpds_all_dp_8
                ) else 0,
                mStartOptionIconView.getPaddingBottom()
            )
            if (titleViewType == TitleViewType.TITLE_START) {
                val startOptionLayoutClass: ViewGroup.LayoutParams = mStartOptionIconView.getLayoutParams()
                (startOptionLayoutClass as LayoutParams)
                    .setMarginStart(getResources().getDimensionPixelSize(DimenIds.tpds_all_dp_8))
            }
        } else {
            mStartOptionIconView.setVisibility(View.GONE)
        }
        updateAccessibility(mStartOptionIconView)
        updateTitleLayout()
    }

    private fun setStartOptionTextVisible(visible: Boolean) {
        if (visible) {
            // Mirrors setEndOptionTextVisible: the icon is cleared and the option margin padding
            // is applied on both sides.
            mStartOptionIconView.setIcon(null)
            mStartOptionIconView.setVisibility(View.VISIBLE)
            mStartOptionIconView.setPaddingRelative(
                getResources().getDimensionPixelSize(DimenIds.tpds_topbar_option_margin),
                mStartOptionIconView.getPaddingTop(),
                getResources().getDimensionPixelSize(DimenIds.tpds_topbar_option_margin),
                mStartOptionIconView.getPaddingBottom()
            )
        } else {
            mStartOptionIconView.setVisibility(View.GONE)
        }
        updateAccessibility(mStartOptionIconView)
        updateTitleLayout()
    }

    /**
     * One object handles both buttons. Installing it through setActionListener replaces both
     * single-button listeners.
     */
    interface OptionActionListener {
        fun onStartOptionClick()
        fun onEndOptionClick()
    }

    interface StartActionListener {
        fun onStartActionClick()
    }

    interface EndActionListener {
        fun onEndActionClick()
    }

    /**
     * TITLE_CENTER centres the title when the options leave room for it; TITLE_START always places
     * the title after the start button.
     */
    enum class TitleViewType {
        TITLE_CENTER, TITLE_START
    }

    companion object {
        /**
         * Used as the constructor's default style and whenever a caller passes 0 for defStyleRes.
         */
        private val defaultStyleRes = StyleResources.Widget_DrariMex_TopBar
    }
}
