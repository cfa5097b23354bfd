/*
 * Builds a single form field as a FrameLayout that inflates a layout holding an auto-complete text
 * box, a leading hint icon, a password-visibility toggle, a clear button, an underline, and error
 * and help captions. initView reads the DrawableEditText styled attributes once and configures
 * every child view from them, then wires focus, item-click and text-change callbacks from the
 * inner text box back into this class. Focus changes, typing, errors and the toggle all change the
 * same state: underline color, hint icon, clear-button visibility and password visibility. Outer
 * listeners get the container view instead of the inner text box, so callers only ever deal with
 * this widget.
 */
package com.jaltatia.libbaseui.base.widget;

import time.format.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.DisplayUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.DrawableRes2;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.StyleableResources;

import app.accessibility.ThemeColors;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import ui.autocomplete.AutoCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawableEditText extends FrameLayout implements View.OnClickListener, TextWatcher {

    /**
     * Holds the value returned by inflate with attachToRoot true, which is this widget itself; it
     * is passed to outer listeners as the source view.
     */
    private View containerView = null;
    private AppCompatAutoCompleteTextView editText = null;
    private ImageView passwordToggle = null;
    private ImageView clearButton = null;
    private View lineView = null;
    private TextView errorView = null;
    private TextView helpView = null;
    private ImageView hintImage = null;
    private boolean rtl;
    /**
     * Stays -1 until initView stores the attribute value, which defaults to IME_NULL.
     */
    private int imeOptions = -1;
    private CharSequence imeActionLabel = null;
    private boolean passwordVisible = false;
    private OnFocusChangeListener focusChangeListener = null;

    private AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * Tracks the watchers added through addTextWatcher so the same watcher is not registered twice
     * on the inner text box.
     */
    private List textWatchers = new ArrayList<TextWatcher>();
    private boolean errorEnabled = false;
    private boolean clearEnabled = false;
    private boolean helpEnabled = false;
    private Drawable hintDrawable = null;
    private Drawable hintHighlightDrawable = null;
    private Drawable hintErrorDrawable = null;
    /**
     * True only while updatePasswordVisibility runs.
     */
    private boolean togglingPassword;

    public DrawableEditText(Context context) {
        this(context, null);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The order matters: child views are looked up first, listeners attached, then attributes
     * applied. The TypedArray must stay open until the last read and is recycled only after that.
     */
    private void initView(Context context, AttributeSet attrs) {
        containerView = LayoutInflater.from(context).inflate(LayoutIds.layout_common_edit_text, this, true);
        editText = findViewById(ResourceIds.edit_text);
        hintImage = findViewById(ResourceIds.edit_text_drawable);
        passwordToggle = findViewById(ResourceIds.edit_text_password_toggle);
        // 无障碍信息
        AccessibilityUtilsKt.defaultDelegate(passwordToggle)
                .withClassName(Button.class.getName())
                .description(() -> getPasswordToggleDesc(context))
                .withHint(() -> getPasswordToggleHint(context));
        clearButton = findViewById(ResourceIds.edit_text_clear);
        lineView = findViewById(ResourceIds.edit_text_line);
        errorView = findViewById(ResourceIds.edit_text_error);
        helpView = findViewById(ResourceIds.edit_text_help);
        rtl = TimeFormatUtils.isRtlLayout(getContext());
        setRtlGravity(rtl);
        passwordToggle.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The clicked row view is replaced by containerView, so outer listeners see this widget as
        // the clicked view while position and id pass through unchanged.
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, containerView, position, id);
                }
            }
        });
        // The listener is set on the inner text box because the public setOnFocusChangeListener
        // only stores the callback. Focus changes restyle the underline, the icon and the clear
        // button before the outer listener runs.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                applyFocusStyle(hasFocus);
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(containerView, hasFocus);
                }
            }
        });
        // Registering this class as a watcher is what makes afterTextChanged show or hide the
        // clear button as the user types; removeTextWatcher(this) would turn that off.
        addTextWatcher(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DrawableEditText);

        int textAppearanceResId = typedArray.getResourceId(
                StyleableResources.DrawableEditText_textAppearance,
                StyleIds.common_text_main_dark_regular_16dp
        );
        editText.setTextAppearance(getContext(), textAppearanceResId);
        // -1 marks that the attribute is absent, so the size from the text appearance stays in
        // force.
        float textSize = typedArray.getDimension(StyleableResources.DrawableEditText_textSize, -1);
        ColorStateList textColor = typedArray.getColorStateList(StyleableResources.DrawableEditText_textColor);
        ColorStateList hintTextColor = typedArray.getColorStateList(StyleableResources.DrawableEditText_hintTextColor);
        // Read here but used only by buildAccessibilityLabel once initAccessibility runs at the
        // end of initView.
        accessLabel = typedArray.getString(StyleableResources.DrawableEditText_accessLabelText);
        if (hintTextColor == null) {
            hintTextColor = ColorStateList.valueOf(ThemeColors.getHintTextColor(context));
        }
        String text = typedArray.getString(StyleableResources.DrawableEditText_text);
        String hint = typedArray.getString(StyleableResources.DrawableEditText_hint);
        if (textSize != -1) {
            // The value from getDimension is in pixels, so it is passed to setTextSize as pixels.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != null) {
            editText.setTextColor(textColor);
        }
        if (hintTextColor != null) {
            editText.setHintTextColor(hintTextColor);
        }
        if (text != null) {
            editText.setText(text);
            // Puts the cursor after the preset text, for example at index 5 for "hello".
            editText.setSelection(text.length());
        }
        if (hint != null) {
            editText.setHint(hint);
            // 更新清除按钮要辅助的描述
            AccessibilityUtilsKt.defaultDelegate(clearButton)
                    .description(() -> AccessibilityUtilsKt.joinStrings(context.getString(StringIds.talkback_clear_input), hint));
        } else {
            // With no hint attribute, a generic prompt string is shown and the clear button keeps
            // its default description.
            editText.setHint(getContext().getString(StringIds.please_enter));
        }
        hintDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_hintDrawable);
        hintHighlightDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_hintHighlightDrawable);
        // Without a separate highlight icon, the focused state uses its own copy of the plain icon,
        // so the tint below does not change the unfocused icon.
        if (hintHighlightDrawable == null) {
            hintHighlightDrawable = hintDrawable != null ? typedArray.getDrawable(StyleableResources.DrawableEditText_hintDrawable).mutate() : null;
        }
        int tintHighlightColor = typedArray.getColor(StyleableResources.DrawableEditText_tintHighlightDrawable, 0);
        if (tintHighlightColor != 0) {
            if (hintHighlightDrawable != null) {
                hintHighlightDrawable.setTint(tintHighlightColor);
            }
        }
        // Falls back in order from error icon to highlight icon to plain icon. For example, with
        // only hintDrawable set, the highlight icon is a mutated copy of it and that copy is also
        // used for the error state.
        hintErrorDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_hintErrorDrawable);
        if (hintErrorDrawable == null) {
            if (hintHighlightDrawable != null) {
                hintErrorDrawable = hintHighlightDrawable;
            } else {
                hintErrorDrawable = hintDrawable;
            }
        }
        // Padding defaults to 14dp on each side when a leading icon is shown, leaving room around
        // it. Without an icon it defaults to 0, and either side can be overridden by an attribute.
        if (hintDrawable != null) {
            hintImage.setImageDrawable(hintDrawable);
            int textPaddingLeft = typedArray.getDimensionPixelSize(
                    StyleableResources.DrawableEditText_textPaddingLeft,
                    DisplayUtils.dpToPx(getContext(), 14f));
            int textPaddingRight = typedArray.getDimensionPixelSize(
                    StyleableResources.DrawableEditText_textPaddingRight,
                    DisplayUtils.dpToPx(getContext(), 14f)
            );
            editText.setPadding(textPaddingLeft, editText.getPaddingTop(), textPaddingRight, editText.getPaddingBottom());
        } else {
            hintImage.setImageDrawable(null);
            int textPaddingLeft = typedArray.getDimensionPixelSize(
                    StyleableResources.DrawableEditText_textPaddingLeft, 0);
            int textPaddingRight = typedArray.getDimensionPixelSize(
                    StyleableResources.DrawableEditText_textPaddingRight, 0);
            editText.setPadding(textPaddingLeft, editText.getPaddingTop(), textPaddingRight, editText.getPaddingBottom());
        }
        Drawable clearIcon = typedArray.getDrawable(StyleableResources.DrawableEditText_clearDrawable);
        if (clearIcon != null) {
            clearButton.setImageDrawable(clearIcon);
        }
        // Defaults to true. INVISIBLE keeps the button's space in the layout while it is hidden;
        // GONE removes it entirely when the feature is off.
        clearEnabled = typedArray.getBoolean(StyleableResources.DrawableEditText_clearEnabled, true);
        if (clearEnabled) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        Drawable passwordToggleDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_passwordToggleDrawable);
        if (passwordToggleDrawable != null) {
            passwordToggle.setImageDrawable(passwordToggleDrawable);
        }
        // Defaults to TYPE_CLASS_TEXT when the attribute is missing.
        int inputType = typedArray.getInt(StyleableResources.DrawableEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
        editText.setInputType(inputType);
        // Resets the typeface after the input type changes so the field keeps the default font
        // whatever input type is set.
        editText.setTypeface(Typeface.DEFAULT);
        // Only an exact match with one of the four class-and-variation combinations shows the
        // toggle. A value with extra flags, such as a text password combined with
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS, falls to the else branch and hides it.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordToggle.setVisibility(View.VISIBLE);
        } else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            passwordToggle.setVisibility(View.VISIBLE);
        } else if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            passwordToggle.setVisibility(View.VISIBLE);
        } else if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            passwordToggle.setVisibility(View.VISIBLE);
        } else {
            passwordToggle.setVisibility(View.GONE);
        }
        int errorTextAppearance = typedArray.getResourceId(
                StyleableResources.DrawableEditText_errorTextAppearance,
                StyleIds.tapo_common_text_red_error_12sp_regualr
        );
        errorView.setTextAppearance(getContext(), errorTextAppearance);
        float errorTextSize = typedArray.getDimension(StyleableResources.DrawableEditText_errorTextSize, -1);
        ColorStateList errorTextColor = typedArray.getColorStateList(StyleableResources.DrawableEditText_errorTextColor);
        Drawable errorDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_errorDrawable);
        // Defaults to true, so an empty error line reserves its space as INVISIBLE unless the
        // attribute turns it off, in which case it is GONE.
        errorEnabled = typedArray.getBoolean(StyleableResources.DrawableEditText_errorEnabled, true);
        if (errorTextSize != -1) {
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
        }
        if (errorTextColor != null) {
            errorView.setTextColor(errorTextColor);
        }
        if (errorDrawable != null) {
            errorView.setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
        }
        if (errorEnabled) {
            errorView.setVisibility(View.INVISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
        //helpText
        int helpTextAppearance = typedArray.getResourceId(
                StyleableResources.DrawableEditText_helpTextAppearance,
                StyleIds.common_text_annotation_regular_12dp
        );
        helpView.setTextAppearance(getContext(), helpTextAppearance);
        float helpTextSize = typedArray.getDimension(StyleableResources.DrawableEditText_helpTextSize, -1);
        ColorStateList helpTextColor = typedArray.getColorStateList(StyleableResources.DrawableEditText_helpTextColor);
        Drawable helpDrawable = typedArray.getDrawable(StyleableResources.DrawableEditText_helpDrawable);
        // Works like errorEnabled: true keeps an empty help line's space reserved, false collapses
        // it.
        helpEnabled = typedArray.getBoolean(StyleableResources.DrawableEditText_helpEnabled, true);
        if (helpTextSize != -1) {
            helpView.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpTextSize);
        }
        if (helpTextColor != null) {
            helpView.setTextColor(helpTextColor);
        }
        if (helpDrawable != null) {
            helpView.setCompoundDrawablesWithIntrinsicBounds(null, null, helpDrawable, null);
        }

        if (helpEnabled) {
            helpView.setVisibility(View.INVISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }

        imeOptions = typedArray.getInt(
                StyleableResources.DrawableEditText_android_imeOptions,
                EditorInfo.IME_NULL
        );
        editText.setImeOptions(imeOptions);
        imeActionLabel = typedArray.getText(StyleableResources.DrawableEditText_android_imeActionLabel);
        // The action label is applied only when it is non-empty, paired with the IME options read
        // just above.
        if (!TextUtils.isEmpty(imeActionLabel)) {
            editText.setImeActionLabel(imeActionLabel, imeOptions);
        }
        int maxLength = typedArray.getInt(StyleableResources.DrawableEditText_android_maxLength, -1);
        // -1 means no limit. When a limit is set, this replaces the filter array with a single
        // length filter.
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)});
        }
        // Uses the toggle's visibility, set above from the input type, to decide whether the field
        // is a password field. updatePasswordVisibility then rewrites the input type to a
        // text-class password or normal text, whatever class the attribute gave.
        if (passwordToggle.getVisibility() == View.VISIBLE) {
            passwordVisible = typedArray.getBoolean(StyleableResources.DrawableEditText_passwordVisible, false);
            updatePasswordVisibility();
        }
        typedArray.recycle();
        initAccessibility();
    }

    /**
     * Runs after every attribute has been read, so the toggle description can include accessLabel.
     */
    private void initAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(passwordToggle)
                .withClassName(Button.class.getName())
                .description(this::buildAccessibilityLabel)
                .withHint(this::buildAccessibilityHint);
    }

    /**
     * Starts from the string for the current passwordVisible state and appends accessLabel after a
     * space when one was given, for example the show-password description followed by " " and the
     * label text.
     */
    private String buildAccessibilityLabel() {
        String desc = getContext().getString(
                passwordVisible ? StringIds.content_desc_show_password : StringIds.content_desc_hide_password);
        if (TextUtils.isEmpty(accessLabel)) {
            return desc;
        }
        return desc + " " + accessLabel;
    }

    /**
     * Picks the action hint from passwordVisible: tap-to-hide while the password is shown,
     * tap-to-show while it is hidden.
     */
    private String buildAccessibilityHint() {
        return getContext().getString(
                passwordVisible ? StringIds.hint_tap_to_hide : StringIds.hint_tap_to_show);
    }

    private void setHintDrawable(Drawable drawable) {
        hintImage.setImageDrawable(drawable);
    }

    /**
     * Only switches to right alignment for RTL layouts; with LTR it leaves the gravity from the
     * layout untouched.
     */
    private void setRtlGravity(boolean rtl) {
        if (rtl) {
            editText.setGravity(Gravity.RIGHT);
        }
    }

    private String accessLabel;

    /**
     * Gives the same show/hide description as buildAccessibilityLabel, without the accessLabel
     * suffix.
     */
    private String getPasswordToggleDesc(Context context) {
        return context.getString(passwordVisible ?
                StringIds.content_desc_show_password : StringIds.content_desc_hide_password
        );
    }

    private String getPasswordToggleHint(Context context) {
        return context.getString(passwordVisible ?
                StringIds.hint_tap_to_hide : StringIds.hint_tap_to_show
        );
    }

    /**
     * Gives the inner text box input focus first, then accessibility focus, so a screen reader
     * moves to the field after it is cleared.
     */
    private void focusForAccessibility() {
        requestEditFocus();
        AccessibilityUtilsKt.requestAccessibilityFocus(editText);
    }

    /**
     * Sets the focused or unfocused look. Focused uses the primary line color and the highlight
     * icon, and shows the clear button only if there is text. Unfocused uses the secondary color
     * and the plain icon, and hides the clear button while keeping its space.
     */
    private void applyFocusStyle(boolean focus) {
        if (focus) {
            setLineColor(ThemeColors.getPrimaryColorId(getContext()));
            setHintDrawable(hintHighlightDrawable);
            if (editText.getText().length() > 0) {
                showClearButton();
            }
        } else {
            setLineColor(ThemeColors.getSecondaryTextColorId(getContext()));
            setHintDrawable(hintDrawable);
            if (clearEnabled) {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs after every edit of the inner text box because initView registered this class as a
     * watcher. Any non-empty text shows the clear button, even without focus; empty text hides it
     * when clearing is enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            showClearButton();
        } else {
            if (clearEnabled) {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Has no effect when clearing is disabled, so the GONE state set in initView stays. The
     * visibility change is posted to the button's queue and takes effect after the current event,
     * not right away.
     */
    private void showClearButton() {
        if (clearEnabled) {
            if (clearButton.getVisibility() != View.VISIBLE) {
                clearButton.post(new Runnable() {
                    @Override
                    public void run() {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Duplicates are found with List.contains, so adding the same watcher twice registers it on
     * the inner text box only once.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        if (!textWatchers.contains(textWatcher)) {
            textWatchers.add(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Both child buttons share this handler and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.edit_text_password_toggle) {
            passwordVisible = !passwordVisible;
            updatePasswordVisibility();
        } else if (id == ResourceIds.edit_text_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear button. Focus is
            // requested in a posted task so it runs after the current click handling.
            editText.setText("");
            editText.post(() -> focusForAccessibility());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Both branches set a text-class input type. Hidden uses the password variation and a
     * hint-colored closed-eye icon; shown uses normal text and a primary-colored open-eye icon.
     */
    private void updatePasswordVisibility() {
        togglingPassword = true;
        if (!passwordVisible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTypeface(Typeface.DEFAULT);
            passwordToggle.setImageResource(DrawableRes2.text_visibility_off);
            passwordToggle.setImageTintList(ColorStateList.valueOf(ThemeColors.getHintTextColor(getContext())));
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            editText.setTypeface(Typeface.DEFAULT);
            passwordToggle.setImageResource(DrawableRes2.text_visibility_on);
            passwordToggle.setImageTintList(ColorStateList.valueOf(ThemeColors.getPrimaryColor(getContext())));
        }
        // Sends an accessibility-focused event from the toggle after its icon and state change, so
        // its updated description can be announced.
        passwordToggle.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
        );
        togglingPassword = false;
    }

    /**
     * Returns true only when called from code that runs synchronously inside
     * updatePasswordVisibility, for example a watcher triggered by the input-type change.
     */
    public boolean isTogglingPassword() {
        return togglingPassword;
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T t) {
        editText.setAdapter(t);
    }

    /**
     * A null or empty list leaves any current adapter in place.
     */
    public void setEmailList(List<String> emailList) {
        if (emailList != null) {
            if (emailList.size() > 0) {
                AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(getContext(), emailList);
                editText.setAdapter(autoCompleteAdapter);
            }
        }
    }

    /**
     * Passes the enabled state on to the text box and both buttons so they cannot be used while
     * the widget is disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
        passwordToggle.setEnabled(enabled);
    }

    /**
     * Null or empty text hides the error line, as INVISIBLE or GONE depending on errorEnabled, and
     * restores the look that matches the current focus. Any other text shows the line with the
     * error underline color and the error icon.
     */
    public void setErrorText(CharSequence text) {
        if (text == null || text.length() == 0) {
            if (errorEnabled) {
                errorView.setVisibility(View.INVISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
            applyFocusStyle(editText.isFocused());
        } else {
            errorView.setVisibility(View.VISIBLE);
            setLineColor(ThemeColors.getErrorColorId(getContext()));
            setHintDrawable(hintErrorDrawable);
        }
        errorView.setText(text);
    }

    /**
     * Resolves the resource and passes it to the CharSequence version, which handles showing or
     * hiding.
     */
    public void setErrorText(int textRes) {
        setErrorText(getContext().getResources().getText(textRes));
    }

    /**
     * Replaces every current filter, including a length filter set from maxLength or by
     * setMaxLength.
     */
    public void setFilters(InputFilter[] messageFilter) {
        editText.setFilters(messageFilter);
    }

    public void setHelpText(int textRes) {
        setHelpText(getContext().getResources().getText(textRes));
    }

    /**
     * Empty or null hides the help line, keeping its space only if helpEnabled. Non-empty text
     * shows it. Unlike errors, help text does not change the underline or the icon.
     */
    public void setHelpText(CharSequence text) {
        if (text == null || text.length() == 0) {
            if (helpEnabled) {
                helpView.setVisibility(View.INVISIBLE);
            } else {
                helpView.setVisibility(View.GONE);
            }
        } else {
            helpView.setVisibility(View.VISIBLE);
        }
        helpView.setText(text);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Loads the color resource as a drawable and sets it as the underline's background.
     */
    public void setLineColor(@ColorRes int colorRes) {
        lineView.setBackground(ContextCompat.getDrawable(getContext(), colorRes));
    }

    public void setLineEnable(Boolean enabled) {
        lineView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces every current filter, so a filter array set earlier through setFilters is
     * discarded.
     */
    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * A null or empty list leaves any current adapter in place; otherwise each string becomes one
     * suggestion row.
     */
    public void setNormalList(List<String> normalList) {
        if (normalList != null) {
            if (normalList.size() > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getContext(),
                        LayoutIds.auto_complete_normal_adapter,
                        normalList
                );
                editText.setAdapter(adapter);
            }
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    /**
     * Only stores the listener. It is called from the inner text box's focus listener with
     * containerView as the view, not on this FrameLayout's own focus changes.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        editText.setSelectAllOnFocus(selectAllOnFocus);
    }

    /**
     * Positions outside 0 to the text length are ignored. For text of length 5, position 5 moves
     * the cursor to the end, while 6 or -1 does nothing.
     */
    public void setSelection(int position) {
        CharSequence text = editText.getText();
        int length = text != null ? text.length() : 0;
        if (position >= 0 && position <= length) {
            editText.setSelection(position);
        }
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        editText.setText(text, type);
    }

    public void setText(char[] text, int start, int len) {
        editText.setText(text, start, len);
    }

    public void setText(int textRes) {
        editText.setText(textRes);
    }

    public void setThreshold(int threshold) {
        editText.setThreshold(threshold);
    }

    /**
     * Also removes the watcher from the inner text box. Removing this widget itself would stop the
     * clear button from reacting to edits.
     */
    public void removeTextWatcher(TextWatcher textWatcher) {
        textWatchers.remove(textWatcher);
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Makes the inner text box focusable in both modes before requesting focus, so the request can
     * succeed even if focus was turned off earlier.
     */
    public void requestEditFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
