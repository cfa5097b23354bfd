/*
 * A Material text-input layout that inflates its own edit field (plain or auto-complete, picked by
 * a styled attribute) and applies styled attributes for text, hint, length limit, allowed digits,
 * input type, error colors, copy behavior and end icons. It also adds a rotating loading icon:
 * setLoading shows it, runs the animation and disables the whole layout. Attaching starts the
 * animation if loading was already set, and detaching turns loading off. Text changes on the inner
 * field go through a single watcher that forwards them to listeners registered here, dropping any
 * callback whose text equals the last text that callback forwarded.
 */
package com.jaltatia.design.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

import app.resource3.DrawableRes2
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs

open class TPTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : TPTextInputLayout(context, attrs, defStyleAttr) {
    /**
     * The inflated inner field; all text, hint, color, filter and listener calls on this class end
     * up on it.
     */
    private val internalEditText: EditText
    private var loadingDrawable: Drawable? = null
    var loadingEnable: Boolean = false
    /**
     * The current loading state; setLoading acts only when the requested state differs, so
     * repeated calls with the same value do nothing.
     */
    private var stateLoading: Boolean = false
    private val loadingIconView: ImageView
    /**
     * Drawable resource ids read from attributes, 0 when unset; setPasswordVisibilityToggleEnabled
     * switches the end icon between these two.
     */
    private var customEndIconDrawableId: Int = 0
    private var passwordIconDrawableId: Int = 0
    /**
     * The field's own colors, captured in init after attributes are applied; both setError methods
     * restore them when the error is cleared.
     */
    private val editTextTextColors: ColorStateList
    /**
     * Stays null until the first addTextChangedListener; the watcher added in initTextListeners
     * forwards to whatever is here.
     */
    private var internalTextChangeListeners: ArrayList<TextWatcher>? = null
    /**
     * The last text each callback forwarded, kept separately per callback. If the text goes from
     * "" to "a" and the field then reports "a" again, onTextChanged and afterTextChanged are
     * skipped the second time, but beforeTextChanged, which last saw "", is still forwarded.
     */
    private var lastAfterChangeValue: String? = null
    private var lastBeforeChangeValue: String? = null
    private var lastOnChangingValue: String? = null
    private var editTextCopyEnable = true
    /**
     * Created on first use: one full turn around the view's center every 1000 ms, repeating
     * without end, at constant speed.
     */
    private val loadingAnimation: Animation by lazy {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration =  1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
        }
    }

    protected var errorViewTextColor: ColorStateList? = null
    var textColorAutoError: Boolean = false

    /**
     * When true, setError(null) also switches error display off.
     */
    var errorHideAuto: Boolean = false

    fun getText(): String {
        return internalEditText.text.toString()
    }

    fun setText(value: String?) {
        internalEditText.setText(value)
    }

    init {
        // The first pass reads only the dropdown flag and no default style, because both the
        // layout and the default style of the full pass below depend on it.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.TPTextField)
        val useExposedDropdownMenu =
            a.getBoolean(StyleableAttrs.TPTextField_exposedDropdownMenu, false)
        a.recycle()

        val layoutId = if (useExposedDropdownMenu) {
            LayoutRes2.tpds_text_field_auto_complete_view
        } else {
            LayoutRes2.tpds_text_field_view
        }
        // Inflating with this view as the parent attaches the layout's views to it; the field is
        // then found by its id.
        internalEditText = View.inflate(context, layoutId, this)
            .findViewById(IdRes2.text_input_edit_text)

        // Asks the input method not to go into fullscreen mode, keeping the existing IME flags.
        internalEditText.imeOptions =
            internalEditText.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        loadingIconView = ImageView(context)

        // With a fully transparent color background, the layout's start padding moves onto the
        // field and the layout's own start padding becomes 0.
        if (background is ColorDrawable) {
            val color = (background as ColorDrawable)
            if (color.alpha == 0) {
                internalEditText.setPaddingRelative(
                    paddingStart,
                    internalEditText.paddingTop,
                    internalEditText.paddingEnd,
                    internalEditText.paddingBottom
                )
                setPaddingRelative(
                    0,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }
        }

        // The full attribute pass, using defStyleAttr and a default style chosen by the same
        // dropdown flag.
        val arr = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPTextField, defStyleAttr,
            if (useExposedDropdownMenu) {
                StyleResources.Widget_DrariMex_TextInputLayout_ExposedDropdownMenu
            } else {
                StyleResources.Widget_DrariMex_TextInputLayout
            }
        )
        errorViewTextColor = arr.getColorStateList(StyleableAttrs.TPTextField_errorTextColor)
        // Auto-hide is read only when error display is off at this point; otherwise it stays
        // false.
        errorHideAuto =
            if (isErrorEnabled) false else arr.getBoolean(StyleableAttrs.TPTextField_errorHideAuto, false)
        textColorAutoError = arr.getBoolean(StyleableAttrs.TPTextField_textColorAutoError, false)
        editTextCopyEnable = arr.getBoolean(StyleableAttrs.TPTextField_editTextCopyEnable, true)
        internalEditText.setText(arr.getText(StyleableAttrs.TPTextField_android_text))
        // With the floating hint enabled, the field gets the editTextHint attribute; otherwise it
        // gets android:hint.
        if (isHintEnabled) {
            internalEditText.hint = arr.getText(StyleableAttrs.TPTextField_editTextHint)
        } else {
            internalEditText.hint = arr.getText(StyleableAttrs.TPTextField_android_hint)
        }
        // -1 means the attribute is absent. Any value of 0 or more replaces the field's filters
        // with a single length filter, so 0 blocks all input.
        val maxLength = arr.getInt(StyleableAttrs.TPTextField_android_maxLength, -1)
        if (maxLength >= 0) {
            internalEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        val digits = arr.getText(StyleableAttrs.TPTextField_android_digits)
        val inputType = arr.getInt(StyleableAttrs.TPTextField_android_inputType, InputType.TYPE_NULL)
        // With digits set, the key listener limits which characters are accepted, and
        // setRawInputType sets only the keyboard type: the given input type, or plain text when it
        // is 0. Without digits, the input type is applied directly and the typeface is reset to
        // the default.
        if (digits != null) {
            internalEditText.keyListener = DigitsKeyListener.getInstance(digits.toString())
            internalEditText.setRawInputType(if (inputType == 0) InputType.TYPE_CLASS_TEXT else inputType)
        } else if (inputType != InputType.TYPE_NULL) {
            internalEditText.inputType = inputType
            internalEditText.typeface = Typeface.DEFAULT
        }

        // The attribute defaults to true here, although the property's initializer is false.
        loadingEnable = arr.getBoolean(StyleableAttrs.TPTextField_loadingEnable, true)

        val resId = arr.getResourceId(StyleableAttrs.TPTextField_loadingIcon, -1)
        if (resId != -1) {
            loadingDrawable = AppCompatResources.getDrawable(getContext(), resId)
        }

        // Falls back to the library's loading drawable when no icon attribute is given or it
        // cannot be loaded.
        if (loadingDrawable == null) {
            loadingDrawable = AppCompatResources.getDrawable(context, DrawableRes2.tpds_ic_loading_common)
        }

        customEndIconDrawableId = arr.getResourceId(StyleableAttrs.TPTextField_endIconDrawable, 0)
        passwordIconDrawableId =
            arr.getResourceId(StyleableAttrs.TPTextField_passwordToggleDrawable, 0)
        if (arr.getBoolean(StyleableAttrs.TPTextField_passwordToggleEnabled, false)) {
            setEndIconDrawable(passwordIconDrawableId)
        }

        arr.recycle()

        // Captured after text and input type are set, so these are the colors the field shows
        // without an error.
        editTextTextColors = internalEditText.textColors

        updateEditTextCopyEnable()
        addLoadingIconLayout()
        initTextListeners()
    }

    /**
     * Adds the icon as the last child of the end-aligned container. It fills the height and is at
     * least 48 dp square, and it stays hidden until startLoading.
     */
    private fun addLoadingIconLayout() {
        loadingIconView.setImageDrawable(loadingDrawable)
        loadingIconView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.END).apply {
            marginStart = (resources.getDimensionPixelSize(R.dimen.mtrl_textinput_end_icon_margin_start))
        }

        val density = context.resources.displayMetrics.density
        // Converts 48 dp to pixels with rounding; at density 2.75, 132.5 becomes 132.
        val size = (density * 48 + 0.5f).toInt()
        loadingIconView.minimumWidth = size
        loadingIconView.minimumHeight = size

        loadingIconView.scaleType = ImageView.ScaleType.CENTER
        loadingIconView.visibility = View.GONE

        // Expects the first child of this layout to be a FrameLayout. When it has more than one
        // child, the icon goes into its third child; otherwise it goes into the frame itself.
        val frameLayout: ViewGroup = getChildAt(0) as FrameLayout
        val linearLayout: ViewGroup = if (frameLayout.childCount > 1) {
            frameLayout.getChildAt(2) as LinearLayout
        } else {
            frameLayout
        }
        linearLayout.addView(loadingIconView)
    }

    /**
     * The base error is set first. Only a null error triggers auto-hide, but for recoloring an
     * empty string also counts as no error.
     */
    override fun setError(@Nullable errorText: CharSequence?) {
        super.setError(errorText)
        if (errorHideAuto && errorText == null && isErrorEnabled) {
            isErrorEnabled = false
        }

        if (!textColorAutoError) {
            return
        }
        if (!TextUtils.isEmpty(errorText)) {
            internalEditText.setTextColor(errorViewTextColor)
        } else {
            internalEditText.setTextColor(editTextTextColors)
        }
    }

    private fun initTextListeners() {
        // Registered once from init; every external listener receives callbacks only through this
        // watcher.
        internalEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // 阻止重复的输入回调
                if (lastAfterChangeValue == s.toString()) {
                    return
                }
                internalTextChangeListeners?.let {
                    for (i in it.indices) {
                        it[i].afterTextChanged(s)
                    }
                }
                lastAfterChangeValue = getText()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 阻止重复的输入回调
                if (lastBeforeChangeValue == s.toString()) {
                    return
                }
                internalTextChangeListeners?.let {
                    for (i in it.indices) {
                        it[i].beforeTextChanged(s, start, count, after)
                    }
                }
                lastBeforeChangeValue = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 阻止重复的输入回调
                if (lastOnChangingValue == s.toString()) {
                    return
                }
                internalTextChangeListeners?.let {
                    for (i in it.indices) {
                        it[i].onTextChanged(s, start, before, count)
                    }
                }
                lastOnChangingValue = s.toString()
            }
        })
    }

    /**
     * Shows the icon and starts the lazily built rotation.
     */
    private fun startLoading() {
        loadingIconView.visibility = View.VISIBLE
        loadingIconView.startAnimation(loadingAnimation)
    }

    private fun stopLoading() {
        loadingIconView.visibility = View.GONE
        loadingIconView.clearAnimation()
        // Resetting the animation makes the next startLoading begin again from 0 degrees.
        loadingAnimation.reset()
    }

    /**
     * Null is ignored. A listener added twice is called twice per change.
     */
    public fun addTextChangedListener(listener: TextWatcher?) {
        if (listener == null) {
            return
        }
        if (internalTextChangeListeners == null) {
            internalTextChangeListeners = ArrayList()
        }
        internalTextChangeListeners!!.add(listener)
    }

    /**
     * Removes only the first occurrence of the listener.
     */
    public fun removeTextChangedListener(listener: TextWatcher?) {
        listener?.let {
            internalTextChangeListeners?.let { listeners ->
                val index = listeners.indexOf(it)
                if (index >= 0)
                    listeners.removeAt(index)
            }
        }
    }

    /**
     * Starts the animation here when loading was requested before the view was attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (stateLoading) {
            startLoading()
        }
    }

    /**
     * Going through setLoading hides the icon, re-enables the layout and clears stateLoading, so
     * loading does not resume on reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setLoading(false)
    }

    /**
     * Does nothing when loading is disabled, no drawable is set, or the state is unchanged. While
     * loading, the whole layout is disabled.
     */
    public fun setLoading(isLoading: Boolean) {
        if (loadingEnable && loadingDrawable != null && stateLoading != isLoading) {
            stateLoading = isLoading

            if (stateLoading) {
                startLoading()
            } else {
                stopLoading()
            }

            isEnabled = !stateLoading
        }
    }

    /**
     * While the drawable is null, setLoading calls have no effect.
     */
    public open fun setLoadingIcon(loadingDrawable: Drawable?) {
        this.loadingDrawable = loadingDrawable
        loadingIconView.setImageDrawable(loadingDrawable)
    }

    /**
     * Enabling shows the password icon from attributes; disabling shows the custom end icon id,
     * which may be 0.
     */
    public override fun setPasswordVisibilityToggleEnabled(enabled: Boolean) {
        super.setPasswordVisibilityToggleEnabled(enabled)
        if (enabled) {
            setEndIconDrawable(passwordIconDrawableId)
        } else {
            setEndIconDrawable(customEndIconDrawableId)
        }
    }

    /**
     * 控制编辑字段是否可复制
     */
    public fun setEditTextCopyEnable(enable: Boolean) {
        editTextCopyEnable = enable

        updateEditTextCopyEnable()
    }

    private fun updateEditTextCopyEnable() {
        if (editTextCopyEnable) {
            EditTextCopyUtils.enableCopy(internalEditText)
        } else {
            EditTextCopyUtils.disableCopy(internalEditText)
        }
    }

    /**
     * Takes effect only when error display is off, recoloring the text without showing any
     * message.
     */
    public fun setError(isError: Boolean) {
        if (isErrorEnabled)
            return
        if (isError) {
            internalEditText.setTextColor(errorViewTextColor)
        } else {
            internalEditText.setTextColor(editTextTextColors)
        }
    }

    public fun setInputType(inputType: Int) {
        internalEditText.inputType = inputType
        // Resets the typeface after changing the input type, as init does, because some input
        // types change the field's font.
        internalEditText.typeface = Typeface.DEFAULT
    }

    public fun setHintTextColor(@ColorInt color: Int) {
        internalEditText.setHintTextColor(color)
    }

    public override fun setTextInputAccessibilityDelegate(delegate: TextInputLayout.AccessibilityDelegate?) {
        // The node text is built from the field's text, hint and placeholder.
        super.setTextInputAccessibilityDelegate(object : TextInputLayout.AccessibilityDelegate(this) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val editText = editText
                val text = editText?.text
                val hint = hint
                val placeholderText = placeholderText
                val hintStr =
                    if (!TextUtils.isEmpty(hint)) hint.toString() else ""
                val empty = TextUtils.isEmpty(text)
                val hasPlaceholder = TextUtils.isEmpty(text)
                // Empty text, hint "Email" and placeholder "name" give "Email, name". With text
                // "bob", the node text is "bob", and on API 26 and above the hint goes into
                // hintText. Below 26 the text becomes "Email, bob".
                if (!empty) {
                    info.text = text
                } else if (!TextUtils.isEmpty(hintStr)) {
                    info.text = hintStr
                    if (hasPlaceholder) {
                        if (placeholderText != null) {
                            info.text = "$hintStr, $placeholderText"
                        }
                    }
                } else if (placeholderText != null) {
                    info.text = placeholderText
                }

                if (!TextUtils.isEmpty(hintStr)) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        info.hintText = hintStr
                    } else {
                        val infoStr = if (empty) hintStr else "$hintStr, $text"
                        info.text = infoStr
                    }
                    info.isShowingHintText = empty
                }
            }
        })
    }
}
