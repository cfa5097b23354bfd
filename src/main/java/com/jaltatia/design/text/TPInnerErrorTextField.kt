/*
 * Builds a composite input widget: a ConstraintLayout that inflates one of two layouts (an
 * auto-complete variant when exposedDropdownMenu is set, otherwise the plain one) and wraps the
 * inner EditText with a start icon, a password visibility toggle, a clear-text button and one text
 * view that shows either an error or a helper message. Construction reads the styled attributes,
 * configures the edit text, sets up the icons, and only then installs a single forwarding
 * TextWatcher, because the clear icon's watcher and focus listener must already exist when it is
 * attached. Text changes flow from the EditText through that forwarder to the registered watchers.
 * Focus and text state decide whether the clear icon is visible, and updateIconPadding re-spaces
 * the end icons whenever that changes. Error and helper calls share one text view, and
 * helperTextShown records which of them last set its text.
 */
package com.jaltatia.design.text

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.resource3.DimenIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.R
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.google.android.material.divider.MaterialDivider

/**
 * A text field with an optional start icon, password toggle, clear icon and an inner
 * error / helper text view below the input.
 */
open class TPInnerErrorTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES),
    attrs,
    defStyleAttr
) {
    /**
     * Holds getContext() from the init block. That is the context passed to the superclass,
     * already wrapped by MaterialThemeOverlay, so strings, colour lists and drawables are resolved
     * through the theme overlay.
     */
    private val context: Context

    /*
    * Copyable setting
    */
    private var copyEnabled = false // copyable flag

    // Extra text watchers notified by the inner edit text
    private var textWatchers: MutableList<TextWatcher>? = null
    /**
     * Each forwarded callback keeps its own last-seen string in one of these three fields and is
     * skipped when the new text equals it, so the three skip decisions are made independently of
     * each other.
     */
    private var textBeforeChange: String? = null
    private var textOnChange: String? = null
    /**
     * Refreshed from getText() only after the watchers have run, so it holds the text as left by
     * the last dispatched afterTextChanged.
     */
    private var lastText: String? = null
    /**
     * Stays null unless the clear icon is enabled. setupClearIcon creates it, and
     * attachTextWatchers installs it on the EditText. Setting another focus listener on editText
     * replaces it, because a View keeps only one.
     */
    private var focusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Created by setupClearIcon and added first to textWatchers by attachTextWatchers, so it runs
     * before any watcher registered later through addTextWatcher.
     */
    private var clearIconWatcher: TextWatcher? = null

    /*
     * Clear Icon
     */
    private var clearIconEnabled = false
    /**
     * The button that clears the text. The public end-icon setters also act on this button.
     */
    private lateinit var clearIconView: TPCheckableImageButton

    private var passwordToggleEnabled = false
    private lateinit var passwordIconView: TPCheckableImageButton
    /**
     * Stays null until the posted measurement in setupPasswordIcon runs, which is why the toggle's
     * click handler checks it before using it.
     */
    private var editTextHeight: Int? = null

    private lateinit var startIconView: TPCheckableImageButton

    // Icon resources read from attributes
    private var startIconContentDescriptionRes = 0
    private var startIconDrawableRes = 0
    private var startIconTintRes = 0
    private var passwordToggleContentDescriptionRes = 0
    private var passwordToggleDrawableRes = 0
    private var passwordToggleTintRes = 0
    private var endIconContentDescriptionRes = 0
    private var endIconDrawableRes = 0
    private var endIconTintRes = 0

    // Error message
    private var errorTextAppearance = 0
    private var errorTextColors: ColorStateList? = null
    private var helperTextTextAppearance = 0
    private var helperTextColors: ColorStateList? = null
    private var helperTextShown = false
    private var errorDividerEnabled = false
    private lateinit var errorView: TextView
    private lateinit var dividerView: MaterialDivider

    /*
     * Text Color setting
    **/
    private var defaultTextColors: ColorStateList? = null
    /**
     * Read from the errorTextColor attribute and applied to the edit text itself, not to
     * errorView, when textColorAutoError is on. errorView takes its colour from errorTextColors
     * instead.
     */
    protected var errorViewTextColor: ColorStateList? = null
    /**
     * When true, setInnerError and setError(Boolean) switch the input text between
     * errorViewTextColor and defaultTextColors.
     */
    private var textColorAutoError = false

    /**
     * Exposed so callers can reach the inner EditText directly; its exact class depends on the
     * layout chosen in the init block.
     */
    val editText: EditText

    init {
        this.context = getContext()
        copyEnabled = true
        errorTextAppearance = StyleResources.Widget_DrariMex_TextView_Error
        this.helperTextTextAppearance = StyleResources.Widget_DrariMex_TextView_Secondary_Body1

        // This first pass reads only exposedDropdownMenu, because that flag decides both the
        // layout to inflate and the default style used for the full attribute read below.
        val state = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPInnerErrorTextField
        )
        val exposedDropdownMenu = state.getBoolean(
            StyleableAttrs.TPInnerErrorTextField_exposedDropdownMenu,
            false
        )
        state.recycle()

        // init
        val root: View = View.inflate(
            getContext(),
            if (exposedDropdownMenu)
                LayoutRes2.tpds_text_field_inner_error_auto_complete_view
            else
                LayoutRes2.tpds_text_field_inner_error_view,
            this
        )
        // These lookups have to follow the inflate call, since every view field is resolved from
        // the inflated hierarchy.
        editText = root.findViewById<EditText>(IdRes2.text_input_edit_text)
        errorView = root.findViewById<TextView>(IdRes2.text_input_error)
        startIconView = root.findViewById<TPCheckableImageButton>(IdRes2.text_start_icon)
        passwordIconView = root.findViewById<TPCheckableImageButton>(IdRes2.end_icon_password)
        clearIconView = root.findViewById<TPCheckableImageButton>(IdRes2.text_end_icon_clear)
        dividerView = root.findViewById<MaterialDivider>(IdRes2.text_input_divider)

        // read attrs
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPInnerErrorTextField,
            defStyleAttr,
            if (exposedDropdownMenu)
                StyleResources.Widget_DrariMex_TextInputLayout_InnerError_ExposedDropdownMenu
            else
                DEF_STYLE_RES
        )
        errorViewTextColor = typedArray.getColorStateList(
            StyleableAttrs.TPInnerErrorTextField_errorTextColor
        )
        // Captured before any colour change, so this is the colour restored when an error is
        // cleared while textColorAutoError is on.
        defaultTextColors = this.editText!!.getTextColors()
        this.textColorAutoError = typedArray.getBoolean(
            StyleableAttrs.TPInnerErrorTextField_textColorAutoError, false
        )

        // set attr to edit
        editText!!.setImeOptions(editText!!.getImeOptions() or EditorInfo.IME_FLAG_NO_FULLSCREEN)
        // The text is set before the forwarding watcher is attached at the end of init, so
        // registered watchers never see this initial value.
        editText!!.setText(typedArray.getText(StyleableAttrs.TPInnerErrorTextField_android_text))
        editText!!.setHint(typedArray.getText(StyleableAttrs.TPInnerErrorTextField_android_hint))
        // The default of -1 means the attribute was absent, and in that case no filter is
        // installed. A value of 0 still installs a LengthFilter(0), which rejects all input.
        // setFilters replaces any filters already on the view.
        val maxLength = typedArray.getInt(StyleableAttrs.TPInnerErrorTextField_android_maxLength, -1)
        if (maxLength >= 0) {
            editText!!.setFilters(arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength)
            ))
        }
        val digits = typedArray.getText(StyleableAttrs.TPInnerErrorTextField_android_digits)
        val inputType = typedArray.getInt(StyleableAttrs.TPInnerErrorTextField_android_inputType, 0)
        // With digits, the DigitsKeyListener is installed first and the type is set with
        // setRawInputType, because setInputType would replace that key listener. The type falls
        // back to TYPE_CLASS_TEXT when inputType is 0.
        if (digits != null) {
            editText!!.setKeyListener(DigitsKeyListener.getInstance(digits.toString()))
            editText!!.setRawInputType(if (inputType == 0) InputType.TYPE_CLASS_TEXT else inputType)
        } else if (inputType != 0) {
            editText!!.setInputType(inputType)
            // Setting a password input type makes TextView switch to a monospace typeface, so the
            // typeface is put back to the default after setInputType.
            editText!!.setTypeface(Typeface.DEFAULT)
        }
        copyEnabled = typedArray.getBoolean(StyleableAttrs.TPInnerErrorTextField_editTextCopyEnable, true)
        setPaddingRelative(0, 0, 0, 0)
        passwordToggleEnabled = typedArray.getBoolean(
            StyleableAttrs.TPInnerErrorTextField_innerPasswordToggleEnabled, false
        )
        clearIconEnabled = typedArray.getBoolean(
            StyleableAttrs.TPInnerErrorTextField_innerClearTextEnabled, false
        )
        errorDividerEnabled = typedArray.getBoolean(
            StyleableAttrs.TPInnerErrorTextField_innerErrorDivider, false
        )
        startIconContentDescriptionRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_startIconContentDescription, 0
        )
        startIconDrawableRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_startIconDrawable, 0
        )
        startIconTintRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_startIconTint, 0
        )
        passwordToggleContentDescriptionRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_passwordToggleContentDescription, 0
        )
        passwordToggleDrawableRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_passwordToggleDrawable, 0
        )
        passwordToggleTintRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_passwordToggleTint, 0
        )
        endIconContentDescriptionRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_endIconContentDescription, 0
        )
        endIconDrawableRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_endIconDrawable, 0
        )
        endIconTintRes = typedArray.getResourceId(
            StyleableAttrs.TPInnerErrorTextField_endIconTint, 0
        )
        // This assignment goes through the overridden setEnabled, and because the layout is
        // already inflated, the enabled state reaches every inflated child.
        isEnabled = typedArray.getBoolean(StyleableAttrs.TPInnerErrorTextField_android_enabled, true)
        updateCopyEnabled()

        // Start icon.
        updateStartIcon()

        // Password View.
        setupPasswordIcon()

        // Clear Text View.
        setupClearIcon()

        // attach Listeners
        attachTextWatchers()

        // error divider
        dividerView.visibility = if (!errorDividerEnabled) View.INVISIBLE else View.VISIBLE
        typedArray.recycle()
    }

    // Start Icon
    private fun updateStartIcon() {
        // Each start-icon resource id is 0 when its attribute was absent. The icon is shown only
        // when a drawable is given, and the tint is applied only together with that drawable.
        if (startIconContentDescriptionRes != 0) {
            startIconView.contentDescription = context.getString(startIconContentDescriptionRes)
        }
        if (startIconDrawableRes != 0) {
            startIconView.setImageResource(startIconDrawableRes)
            startIconView.visibility = View.VISIBLE
            if (startIconTintRes != 0) {
                val imageTintList = AppCompatResources.getColorStateList(context, startIconTintRes)
                if (imageTintList != null) {
                    startIconView.imageTintList = imageTintList
                }
            }
        } else {
            startIconView.visibility = View.GONE
        }
    }

    /*
     * Add Text Watcher
     */
    fun addTextWatcher(watcher: TextWatcher?) {
        // Null watchers are ignored. Watchers added here are called after clearIconWatcher, in the
        // order they were added, by the forwarder installed in attachTextWatchers.
        if (watcher == null) {
            return
        }
        if (textWatchers == null) {
            textWatchers = ArrayList()
        }
        textWatchers!!.add(watcher)
    }

    /**
     * Called once from the init block. It installs the one EditText TextWatcher that fans each
     * callback out to textWatchers, after suppressing repeats.
     */
    private fun attachTextWatchers() {
        if (textWatchers == null) {
            textWatchers = ArrayList()
        }
        if (clearIconWatcher != null) {
            (textWatchers as ArrayList<TextWatcher>).add(clearIconWatcher!!)
        }
        if (focusChangeListener != null) {
            editText!!.setOnFocusChangeListener(focusChangeListener)
        }
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Skip repeated callbacks with unchanged text
                if (s.toString() == lastText) {
                    return
                }
                if (textWatchers != null) for (child in textWatchers!!
                ) {
                    child!!.afterTextChanged(s)
                }
                lastText = getText()
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
                // Skip repeated callbacks with unchanged text
                if (s.toString() == textBeforeChange) {
                    return
                }
                if (textWatchers != null) for (child in textWatchers!!
                ) {
                    child!!.beforeTextChanged(s, start, count, after)
                }
                textBeforeChange = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Skip repeated callbacks with unchanged text
                if (s.toString() == textOnChange) {
                    return
                }
                if (textWatchers != null) for (child in textWatchers!!
                ) {
                    child!!.onTextChanged(s, start, before, count)
                }
                textOnChange = s.toString()
            }
        })
    }

    /**
     * Walks the whole view tree depth-first and sets every descendant's enabled state, not only
     * the direct children.
     */
    private fun setChildrenEnabled(vg: ViewGroup, isEnabled: Boolean) {
        var i = 0
        val childCount = vg.childCount
        while (i < childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = isEnabled
            if (child is ViewGroup) {
                setChildrenEnabled(child, isEnabled)
            }
            i++
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // The children are updated before the layout's own state. The clear button checks
        // editText.isEnabled, so disabling the field also stops the clear action.
        setChildrenEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    // Inner Error Message
    private fun animateVisibility(view: View?, animation: Boolean, visibility: Int) {
        // Does nothing when the target visibility already matches. Showing sets VISIBLE at once
        // and fades alpha from 0 to 1 over VIEW_ANIMATE_DURATION. Hiding sets GONE immediately
        // with no fade. Any other visibility value is ignored.
        if (!animation) {
            return
        }
        val set = AnimatorSet()
        if (visibility == View.VISIBLE) {
            val alpha: ValueAnimator? = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)?.apply {
                duration = VIEW_ANIMATE_DURATION
                interpolator = AccelerateInterpolator()
            }
            view!!.visibility = View.VISIBLE
            set.play(alpha)
            set.start()
        } else if (visibility == View.GONE) {
            view!!.visibility = visibility
        }
    }

    /**
     * Sets whether copyable, default true.
     */
    fun setEditTextCopyEnable(enabled: Boolean) {
        // Stores the flag and applies it at once through updateCopyEnabled, which also runs once
        // during init.
        this.copyEnabled = enabled
        updateCopyEnabled()
    }

    private fun updateCopyEnabled() {
        if (copyEnabled) {
            EditTextCopyUtils.enableCopy(editText!!)
        } else {
            EditTextCopyUtils.disableCopy(editText!!)
        }
    }

    /**
     * Sets up the clear icon from the parsed attributes.
     */
    private fun setupClearIcon() {
        // When disabled, the clear icon is hidden and neither the focus listener nor the watcher
        // is created, so attachTextWatchers installs neither of them.
        if (!clearIconEnabled) {
            clearIconView.visibility = View.GONE
            return
        }
        // init Clear icon drawable
        if (endIconDrawableRes != 0) {
            // The icon starts hidden. Afterwards only the focus listener, the text watcher and the
            // click handler change its visibility.
            clearIconView.visibility = View.GONE
            clearIconView.setImageResource(endIconDrawableRes)
            clearIconView.setOnClickListener {
                if (editText!!.isEnabled()) {
                    // Clearing the text also runs the forwarding watcher, so clearIconWatcher
                    // hides the icon as well. Hiding it here and re-padding keeps the state
                    // consistent right away.
                    editText!!.setText("")
                    clearIconView.visibility = View.GONE
                    updateIconPadding()
                }
            }
        }

        // init tint
        if (endIconTintRes != 0) {
            val color = AppCompatResources.getColorStateList(context, endIconTintRes)
            if (color != null) {
                // If not null it means xml has declared list
                clearIconView.imageTintList =
                    AppCompatResources.getColorStateList(context, endIconTintRes)
            }
        }
        // init description
        if (endIconContentDescriptionRes != 0) {
            clearIconView.contentDescription = context.getString(endIconContentDescriptionRes)
        }

        // Focus 回调. show
        focusChangeListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
            clearIconView.visibility =
                if (hasFocus && !TextUtils.isEmpty(getText())) View.VISIBLE else View.GONE
            updateIconPadding()
        }

        // Text watcher 内容变化回调. show
        clearIconWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Uses the same rule as the focus listener, so typing the first character into a
                // focused field shows the icon, and deleting the last one hides it.
                clearIconView.visibility =
                    if (!TextUtils.isEmpty(s.toString()) && editText!!.isFocused()) View.VISIBLE else View.GONE
                updateIconPadding()
            }
        }
    }

    /**
     * Sets up the password toggle icon from the parsed attributes.
     */
    private fun setupPasswordIcon() {
        if (!passwordToggleEnabled) {
            passwordIconView.visibility = View.GONE
            return
        }
        // Posted so it runs later on the UI thread. It measures the EditText with UNSPECIFIED
        // specs to get its natural height, turns on masking, unchecks the toggle and pins the
        // height to the measured value.
        editText!!.post {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            editText!!.measure(widthMeasureSpec, heightMeasureSpec)
            editTextHeight = editText!!.measuredHeight
            passwordIconView.isChecked = false
            editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
            // Fixing the height here, and again in the click handler, keeps the field at the
            // measured height whenever masking is switched back on.
            editText!!.height = editTextHeight as Int
        }
        // init password icon drawable
        if (passwordToggleDrawableRes != 0) {
            // The toggle is visible only when a drawable resource is given. Padding is
            // recalculated at once, because the clear icon may already be sharing the end side.
            passwordIconView.visibility = View.VISIBLE
            updateIconPadding()
            passwordIconView.setImageResource(passwordToggleDrawableRes)
            passwordIconView.setOnClickListener {
                // Unchecked means masked and checked means plain text. Each click flips both the
                // checked state and the transformation method.
                if (!passwordIconView.isChecked()) {
                    passwordIconView.isChecked = true
                    editText!!.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordIconView.isChecked = false
                    editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (editTextHeight != null) {
                        editText!!.height = editTextHeight as Int
                    }
                }
                // The cursor is moved to the end after each toggle, using the length of the
                // current text.
                setSelectionEnd()
            }
        }
        // init description
        if (passwordToggleContentDescriptionRes != 0) {
            passwordIconView.contentDescription = context
                .getString(passwordToggleContentDescriptionRes)
        } else {
            // Without a configured description, the Material library's default password toggle
            // string is used.
            passwordIconView.contentDescription = context
                .getString(R.string.password_toggle_content_description)
        }
        // init tint
        if (passwordToggleTintRes != 0) {
            val color = AppCompatResources.getColorStateList(context, passwordToggleTintRes)
            if (color != null) {
                // If not null it means xml has declared list
                passwordIconView.imageTintList =
                    AppCompatResources.getColorStateList(context, passwordToggleTintRes)
            }
        }
    }

    // Padding of the password and clear icons depends on which of them are visible
    private fun updateIconPadding() {
        // When both end icons are visible, the password icon gets tpds_all_dp_4 at its start and
        // tpds_all_dp_12 at its end, and the clear icon gets the reverse, with each copying its
        // vertical padding from the other. A single visible icon gets tpds_all_dp_12 on both
        // sides. When neither is visible, nothing changes.
        if (clearIconView.visibility == View.VISIBLE && passwordIconView.visibility == View.VISIBLE) {
            passwordIconView.setPaddingRelative(
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_4),
                clearIconView.paddingTop,
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                clearIconView.paddingBottom
            )
            clearIconView.setPaddingRelative(
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                passwordIconView.paddingTop,
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_4),
                passwordIconView.paddingBottom
            )
        } else if (clearIconView.visibility == View.VISIBLE) {
            clearIconView.setPaddingRelative(
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                clearIconView.paddingTop,
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                clearIconView.paddingBottom
            )
        } else if (passwordIconView.visibility == View.VISIBLE) {
            passwordIconView.setPaddingRelative(
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                passwordIconView.paddingTop,
                resources.getDimensionPixelSize(DimenIds.tpds_all_dp_12),
                passwordIconView.paddingBottom
            )
        }
    }

    // Password Icon
    @JvmName("setPasswordIconActivated")
    fun setPasswordIconActivated(activated: Boolean) {
        passwordIconView.isActivated = activated
    }

    @JvmName("setPasswordIconCheckable")
    fun setPasswordIconCheckable(checkable: Boolean) {
        passwordIconView.isCheckable = checkable
    }

    open fun setPasswordIconDrawable(@androidx.annotation.DrawableRes resId: Int) {
        // A resource id of 0 clears the drawable instead of loading one. The same rule holds for
        // the end and start icon setters below.
        passwordIconView.setImageDrawable(
            if (resId != 0) AppCompatResources.getDrawable(
                context,
                resId
            ) else null
        )
    }

    open fun setPasswordIconDrawable(drawable: Drawable?) { passwordIconView.setImageDrawable(drawable) }

    @JvmName("setPasswordIconTintList")
    fun setPasswordIconTintList(tintList: ColorStateList?) {
        // A null tint list is ignored, so these setters cannot remove a tint once one has been
        // set.
        if (tintList != null) {
            passwordIconView.imageTintList = tintList
        }
    }

    fun setSelectionEnd() {
        editText!!.setSelection(getText().length)
    }

    // EndIcon
    @JvmName("setEndIconActivated")
    fun setEndIconActivated(activated: Boolean) {
        // Applies to both end-side buttons, the clear icon and the password toggle. The same holds
        // for setEndIconCheckable below.
        setClearIconActivated(activated)
        setPasswordIconActivated(activated)
    }

    @JvmName("setEndIconCheckable")
    fun setEndIconCheckable(checkable: Boolean) {
        setClearIconCheckable(checkable)
        setPasswordIconCheckable(checkable)
    }

    /**
     * The end icon is the clear button. This setter does not change the password toggle.
     */
    open fun setEndIconDrawable(@androidx.annotation.DrawableRes resId: Int) {
        clearIconView.setImageDrawable(
            if (resId != 0) AppCompatResources.getDrawable(
                context,
                resId
            ) else null
        )
    }

    open fun setEndIconDrawable(drawable: Drawable?) { clearIconView.setImageDrawable(drawable) }

    protected val clearIcon: TPCheckableImageButton get() = clearIconView

    @JvmName("setEndIconTintList")
    fun setEndIconTintList(tintList: ColorStateList?) {
        if (tintList != null) {
            clearIconView.imageTintList = tintList
        }
    }

    open fun setStartIconDrawable(@androidx.annotation.DrawableRes resId: Int) {
        startIconView.setImageDrawable(
            if (resId != 0) AppCompatResources.getDrawable(
                context,
                resId
            ) else null
        )
    }

    open fun setStartIconDrawable(drawable: Drawable?) { startIconView.setImageDrawable(drawable) }

    @JvmName("setStartIconTintList")
    fun setStartIconTintList(tintList: ColorStateList?) {
        if (tintList != null) {
            startIconView.imageTintList = tintList
        }
    }

    @JvmName("setClearIconActivated")
    fun setClearIconActivated(activated: Boolean) {
        clearIconView.isActivated = activated
    }

    @JvmName("setClearIconCheckable")
    fun setClearIconCheckable(checkable: Boolean) {
        clearIconView.isCheckable = checkable
    }

    /**
     * Stores the appearance and applies it to errorView at once, together with any colour from
     * setErrorTextColor.
     */
    open fun setErrorTextAppearance(appearance: Int) {
        errorTextAppearance = appearance
        setErrorTextAppearance()
    }
    open fun setErrorTextAppearance() {
        // The colour is applied after the appearance, so a colour set through setErrorTextColor
        // overrides the appearance's own colour.
        TextViewCompat.setTextAppearance(errorView, errorTextAppearance)
        if (errorTextColors != null) {
            errorView.setTextColor(errorTextColors)
        }
    }
    open fun setErrorTextColor(errorTextColorState: ColorStateList?) {
        // Only stores the colour. It takes effect the next time the error appearance is applied,
        // for example by setInnerError.
        errorTextColors = errorTextColorState
    }

    open fun setHelperTextAppearance(appearance: Int) {
        helperTextTextAppearance = appearance
        setHelperTextTextAppearance()
    }

    /**
     * Applies the helper text appearance and the color set via [setHelperTextColor] to the text view.
     */
    fun setHelperTextTextAppearance() {
        // The helper and error messages share errorView, so this replaces the error styling
        // whenever helper text is set.
        TextViewCompat.setTextAppearance(errorView, helperTextTextAppearance)
        if (helperTextColors != null) {
            errorView.setTextColor(helperTextColors)
        }
    }

    @JvmName("setHelperTextColor")
    fun setHelperTextColor(colorStateListState: ColorStateList?) {
        // Only stores the colour. It takes effect on the next setHelperTextTextAppearance call.
        helperTextColors = colorStateListState
    }

    open val isErrorShown: Boolean get() = errorView.visibility == View.VISIBLE
    /**
     * Helper text counts as shown only while the shared view is visible and its text was last set
     * by setInnerHelperText.
     */
    open val isHelperShown: Boolean get() = isErrorShown && helperTextShown

    /*
     * Inner Error Control
     */
    /**
     * Sets the boolean to control whether to show error message inside.
     */
    open fun setInnerErrorEnabled(enable: Boolean) {
        // Changes only visibility, with no animation and no text change, so enabling it shows
        // whatever text the view already holds.
        errorView.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the inner error view.
     */
    open fun setErrorEnabled(value: Boolean) { setInnerErrorEnabled(value) }
    /**
     * Has no effect; the helper text view follows the helper text.
     */
    open fun setHelperTextEnabled(value: Boolean) { setInnerHelperTextEnabled(value) }

    /**
     * Shows the given error text inside this field.
     */
    open fun setError(value: CharSequence?) { setInnerError(value) }
    open fun setHelperText(value: CharSequence?) { setInnerHelperText(value) }

    @JvmName("setText")
    fun setText(text: String?) { editText!!.setText(text) }
    @JvmName("setError")
    fun setError(error: Boolean) {
        // Acts only while no message is visible and textColorAutoError is on, switching the input
        // colour to the error colour or back to the default. When errorViewTextColor is null, true
        // leaves the colour unchanged.
        if (!isErrorShown && textColorAutoError) {
                if (!error) {
                    editText!!.setTextColor(defaultTextColors)
                } else {
                    if (errorViewTextColor != null) {
                        editText!!.setTextColor(errorViewTextColor)
                    }
                }
            }
    }
    @JvmName("setHint")
    fun setHint(hint: CharSequence?) { editText!!.setHint(hint) }
    @JvmName("setInputType")
    fun setInputType(type: Int) {
        editText!!.setInputType(type)
        editText!!.setTypeface(Typeface.DEFAULT)
    }
    @JvmName("setHint")
    fun setHint(textHintId: Int) { editText!!.setHint(textHintId) }
    @JvmName("setHintTextColor")
    fun setHintTextColor(colorStateList: ColorStateList?) { editText!!.setHintTextColor(colorStateList) }
    open fun setHintTextColor(color: Int) { editText!!.setHintTextColor(color) }
    /**
     * Returns the colour errorView is drawn with right now, which may come from either the error
     * or the helper styling.
     */
    open fun getErrorCurrentTextColors(): Int { return errorView.getCurrentTextColor() }
    @JvmName("getText")
    fun getText(): String { return editText!!.getText().toString() }

    fun setCounterMaxLength(maxLength: Int) {
        // Do nothing
    }

    /**
     * Returns the shared view's text whenever it is visible, so this also returns helper text
     * while helper text is shown.
     */
    open val error: CharSequence?
        get() {
            if (isErrorShown) {
                return errorView.getText()
            }
            return null
        }

    val hint: CharSequence? get() = editText!!.getHint()

    open val helperText: CharSequence?
        get() {
            if (isHelperShown) {
                return errorView.getText()
            }
            return null
        }

    open fun setInnerError(errorText: CharSequence?) {
        // Empty or null text hides the view. The old text is kept, and helperTextShown is left as
        // it was.
        val errorVisibility = if (TextUtils.isEmpty(errorText)) View.GONE else View.VISIBLE
        val doAnimation = errorVisibility != errorView.visibility
        animateVisibility(errorView, doAnimation, errorVisibility)
        // The error appearance is applied even when clearing, so the shared view keeps error
        // styling until helper text is set again.
        setErrorTextAppearance()
        if (!TextUtils.isEmpty(errorText)) {
            errorView.text = errorText
            helperTextShown = false
        }
        // With textColorAutoError the text colour follows the error: the error colour while one
        // is shown, the default colour once it is cleared.
        if (textColorAutoError) {
            if (!TextUtils.isEmpty(errorText)) {
                if (errorViewTextColor != null) {
                    editText!!.setTextColor(errorViewTextColor)
                }
            } else {
                editText!!.setTextColor(defaultTextColors)
            }
        }
    }

    open fun setInnerHelperText(warningText: CharSequence?) {
        // Works like setInnerError, except that it applies the helper appearance, marks
        // helperTextShown, and never changes the input text colour.
        val errorVisibility = if (TextUtils.isEmpty(warningText)) View.GONE else View.VISIBLE
        val doAnimation = errorVisibility != errorView.visibility
        animateVisibility(errorView, doAnimation, errorVisibility)
        setHelperTextTextAppearance()
        if (!TextUtils.isEmpty(warningText)) {
            errorView.text = warningText
            helperTextShown = true
        }
    }

    fun setInnerHelperTextEnabled(whetherEnabled: Boolean) {}

    // Accessibility
    public override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // An empty hint becomes "", so hasHint decides every branch below.
        val text: CharSequence = getText()
        val hint: String = if (!TextUtils.isEmpty(this.hint)) this.hint.toString() else ""

        val textEmpty = TextUtils.isEmpty(text)
        val hasHint = !TextUtils.isEmpty(hint)
        // The node text is the field's text, or the hint when the field is empty.
        if (!textEmpty) {
            info.text = text
        } else if (hasHint) {
            info.text = hint
        }
        if (hasHint) {
            // From API 26 the hint is reported separately, along with whether it is currently what
            // is displayed. Earlier versions fold it into the text. For example, hint "Amount"
            // with text "42" gives "Amount, 42".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.hintText = hint
                info.isShowingHintText = textEmpty
            } else {
                info.text = if (!textEmpty) "$hint, $text" else hint
            }
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }

    companion object {
        /**
         * This default style is used by the constructor's superclass call and by the attribute
         * read for the non-dropdown layout.
         */
        private val DEF_STYLE_RES = StyleResources.Widget_DrariMex_TextInputLayout_InnerError

        /**
         * The fade-in time in milliseconds used by animateVisibility.
         */
        private val VIEW_ANIMATE_DURATION = 300.toLong()
    }
}
