/*
 * A six-cell verification code input in which one EditText holds the typed text and six TextViews
 * each show one of its characters. Each edit goes through the text watcher, which redraws the
 * cells, clears any error state and tells the CodeInputCallback whether all six characters are
 * present. Pressing Done with a full code hides the keyboard and passes the code to the same
 * callback. The lateinit views are only assigned in onFinishInflate, so the public methods must
 * not be called before inflation finishes.
 */
package com.jaltatia.iot.mfa.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jaltatia.kasa_android.R

import codeinput.CodeInputCallback
import com.jaltatia.hellotp.util.ScreenUtils

/**
 * 验证码输入View，每个格子显示一位验证码。
 */
class VerifyCodeView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    private val codeLength = 6

    /**
     * Cells 0 to 5 are filled in onFinishInflate from text_1 to text_6 and stay null until then.
     */
    private val codeTextViews = arrayOfNulls<TextView>(codeLength)

    private lateinit var stateText: TextView
    private lateinit var codeEditText: EditText
    private lateinit var emptyView: View

    private var onViewClickedListener: OnViewClickedListener? = null

    private var onTextChangeListener: CodeInputCallback? = null

    /**
     * Drives the red or normal cell backgrounds and state text color, and makes setStateText do
     * nothing while it is true.
     */
    private var inError = false

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        }

        // Typing a fifth digit gives "12345": cell 4 shows "5", cell 5 becomes selected, and the
        // callback gets false.
        override fun afterTextChanged(editable: Editable) {
            val oldCode = codeEditText.text.toString()
            setCodeTextViewSelected(oldCode)
            clearError()
            onTextChangeListener?.onCodeInputChanged(code.length == codeLength)
        }
    }

    private fun updateCodeBackground() {
        if (inError) {
            for (i in 0 until codeLength) {
                codeTextViews[i]?.setBackgroundResource(R.drawable.shape_verify_code_text_error)
            }
        } else {
            for (i in 0 until codeLength) {
                codeTextViews[i]?.setBackgroundResource(R.drawable.shape_verify_code_text)
            }
        }
    }

    private fun updateStateTextColor() {
        if (inError) {
            stateText.setTextColor(context.resources.getColor(R.color.common_iot_red))
        } else {
            stateText.setTextColor(context.resources.getColor(R.color.black))
        }
    }

    /**
     * The selected cell is the one at index code.length, which is the next empty cell. With six
     * characters no index matches, so the last cell is selected instead. For "123", cells 0 to 2
     * show the digits, cell 3 is selected, and cells 3 to 5 get the talkback prompt. Text longer
     * than six characters leaves every cell unchanged.
     */
    private fun setCodeTextViewSelected(code: String) {
        if (code.length <= codeLength) {
            for (i in 0 until codeLength) {
                if (i < codeLength) {
                    codeTextViews[i]?.isSelected = i == code.length
                    if (code.length == codeLength && i == code.length - 1) {
                        codeTextViews[i]?.isSelected = true
                    }
                }
                if (i < code.length) {
                    codeTextViews[i]?.text = code.substring(i, i + 1)
                    codeTextViews[i]?.contentDescription = code.substring(i, i + 1)
                } else {
                    codeTextViews[i]?.text = ""
                    codeTextViews[i]?.contentDescription = context
                        .getString(R.string.talkback_enter_code)
                }
            }
        }
    }

    /**
     * Does nothing outside the error state, so a message set through setStateText stays visible
     * while the user edits.
     */
    fun clearError() {
        if (inError) {
            inError = false
            updateStateTextColor()
            stateText.visibility = View.GONE
            updateCodeBackground()
        }
    }

    /**
     * Sends a focused accessibility event for the message view so it is reported, then switches
     * every cell to the error background.
     */
    fun showError(errorMsg: String) {
        inError = true
        updateStateTextColor()
        stateText.visibility = View.VISIBLE
        stateText.text = errorMsg
        stateText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        updateCodeBackground()
    }

    fun requestCodeFocus() {
        codeEditText.requestFocus()
    }

    val code: String
        get() = codeEditText.text.toString()

    /**
     * The cells are bound before setCodeTextViewSelected("") runs, so the first cell is selected
     * from the start. That call does not use stateText, so stateText can be assigned after it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        codeTextViews[0] = findViewById(R.id.text_1)
        codeTextViews[0]!!.isEnabled = true
        codeTextViews[1] = findViewById(R.id.text_2)
        codeTextViews[2] = findViewById(R.id.text_3)
        codeTextViews[3] = findViewById(R.id.text_4)
        codeTextViews[4] = findViewById(R.id.text_5)
        codeTextViews[5] = findViewById(R.id.text_6)
        codeEditText = findViewById(R.id.code_edit_text)
        codeEditText.addTextChangedListener(textWatcher)
        codeEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        codeEditText.setOnEditorActionListener(editorActionListener)
        setCodeTextViewSelected("")
        stateText = findViewById(R.id.tv_state)
        emptyView = findViewById(R.id.emptyView)
        emptyView.setOnClickListener(emptyViewClickListener)
    }

    /**
     * Only changes what the cells display. The EditText text is not changed, so code and the
     * completion checks still see the old input.
     */
    fun setDefaultCode(code: String) {
        setCodeTextViewSelected(code)
    }

    fun setOnTextChangeListener(onTextChangeListener: CodeInputCallback) {
        this.onTextChangeListener = onTextChangeListener
    }

    fun setOnViewClickedListener(onViewClickedListener: OnViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener
    }

    /**
     * When the input has no focus, a tap focuses it and moves the cursor to the end so new digits
     * are appended.
     */
    private val emptyViewClickListener = OnClickListener {
        if (!codeEditText.hasFocus()) {
            codeEditText.requestFocus()
            codeEditText.setSelection(codeEditText.text.toString().length)
        }
        onViewClickedListener?.onViewClicked()
    }

    /**
     * Returns false for incomplete input or any action other than Done, which leaves the action
     * unconsumed.
     */
    private val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (code.length != codeLength) {
                return@OnEditorActionListener false
            }

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Hide IME
                ScreenUtils.hideKeyboard(this)
                onTextChangeListener?.onCodeInputCompleted(code)
                true
            } else {
                false
            }
        }

    /**
     * Shows a non-error message. It is ignored while an error is shown, so it cannot overwrite the
     * error text.
     */
    fun setStateText(text: String) {
        if (!inError) {
            stateText.text = text
            stateText.visibility = View.VISIBLE
        }
    }

    interface OnViewClickedListener {
        fun onViewClicked()
    }
}
