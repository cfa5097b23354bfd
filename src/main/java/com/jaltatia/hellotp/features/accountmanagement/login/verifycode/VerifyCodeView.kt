/*
 * Shows a code typed into one EditText spread across six single-character boxes, with a state or
 * error line below. onFinishInflate looks up the views and attaches CodeTextWatcher. After that,
 * every edit re-runs setCodeTextViewSelected, which writes one character per box and selects the
 * next empty box. The hasError flag lets showError and hideError act only when the state really
 * changes, and it blocks setStateText while an error is shown. The lateinit views are assigned in
 * onFinishInflate, so methods that use them must not run before inflation finishes.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jaltatia.kasa_android.R

class VerifyCodeView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Filled in onFinishInflate and null until then, which is why the loops below skip null
     * entries.
     */
    private val codeTextViews = arrayOfNulls<TextView>(CODE_TEXT_NUM)

    private lateinit var codeEditTextView: EditText
    private lateinit var stateText: TextView
    private lateinit var emptyView: View

    private val textWatcher = CodeTextWatcher()

    /**
     * True from showError until hideError; while set, setStateText is ignored.
     */
    private var hasError = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        val editText1 = findViewById<TextView>(R.id.text_1)
        editText1.setEnabled(true)
        codeTextViews[0] = editText1

        codeTextViews[1] = findViewById(R.id.text_2)
        codeTextViews[2] = findViewById(R.id.text_3)
        codeTextViews[3] = findViewById(R.id.text_4)
        codeTextViews[4] = findViewById(R.id.text_5)
        codeTextViews[5] = findViewById(R.id.text_6)

        codeEditTextView = findViewById<View>(R.id.code_edit_text) as EditText
        // This watcher keeps the six boxes in step with the EditText on every edit.
        codeEditTextView.addTextChangedListener(textWatcher)

        // Renders the empty code, which clears all boxes and selects the first one.
        setCodeTextViewSelected("")

        stateText = findViewById<View>(R.id.tv_state) as TextView
        emptyView = findViewById<View>(R.id.emptyView) as View
    }

    /**
     * Example: "123" fills boxes 0 to 2, selects box 3 and clears boxes 4 and 5. For "123456" no
     * index equals the length, so box 5 is selected by the branch below.
     */
    private fun setCodeTextViewSelected(code: String) {
        val codeLen = code.length
        // A code longer than six characters returns early, so the boxes keep whatever they showed
        // before.
        if (codeLen > CODE_TEXT_NUM) {
            return
        }
        for (i in 0 until CODE_TEXT_NUM) {
            val textView = codeTextViews[i]
            if (textView != null) {
                if (i < CODE_TEXT_NUM) {
                    textView.isSelected = i == codeLen
                    if (codeLen == CODE_TEXT_NUM && i == codeLen - 1) {
                        //editText查看的不是选中状态，只有当6个数字全输入完了以后，手动选中第6个输入框
                        textView.isSelected = true
                    }
                }
                if (i < codeLen) {
                    val singleCode = code.substring(i, i + 1)
                    textView.text = singleCode
                } else {
                    textView.text = ""
                }
            }
        }

    }

    /*
        获取验证码
     */
    val code: String get() {
        // Reads the EditText, not the boxes, so a value shown only through setDefaultCode is not
        // returned here.
        return codeEditTextView.text.toString()
    }

    /**
     * Only redraws the boxes; the EditText is untouched, so the next edit replaces what this
     * showed.
     */
    fun setDefaultCode(code: String) {
        setCodeTextViewSelected(code)
    }

    fun setStateText(text: String) {
        if (hasError) return
        stateText.text = text
        stateText.visibility = View.VISIBLE
    }

    fun showError(errorMsg: String) {
        // A second call while already in error does nothing, so the first message stays.
        if (hasError.not()) {
            hasError = true
            // Must run after hasError is set, because the colour is chosen from the flag.
            updateStateTextColor()
            stateText.visibility = View.VISIBLE
            stateText.text = errorMsg
            updateCodeBackground()
        }
    }

    fun hideError() {
        if (hasError) {
            hasError = false
            updateStateTextColor()
            // GONE also hides any text set earlier through setStateText.
            stateText.visibility = View.GONE
            updateCodeBackground()
        }
    }

    private fun updateStateTextColor() {
        if (hasError) {
            stateText.setTextColor(context.resources.getColor(R.color.text_input_layout_error))
        } else {
            stateText.setTextColor(context.resources.getColor(R.color.black))
        }
    }

    private fun updateCodeBackground() {
        // The error and normal backgrounds are applied to all six boxes together.
        val drawableId = if (hasError) {
            R.drawable.shape_verify_code_text_error
        } else {
            R.drawable.shape_verify_code_text
        }
        for (i in 0 until CODE_TEXT_NUM) {
            val codeTextView = codeTextViews[i]
            codeTextView?.setBackgroundResource(drawableId)
        }
    }

    fun setClickListener(onViewClickListener: OnClickListener) {
        // Only emptyView gets the listener, not the whole view.
        emptyView.setOnClickListener(onViewClickListener)
    }

    /**
     * An inner class, so it can reach codeEditTextView and setCodeTextViewSelected.
     */
    private inner class CodeTextWatcher : TextWatcher {

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            val code = codeEditTextView.text.toString()
            setCodeTextViewSelected(code)
        }
    }

    fun addCodeTextWatcher(textWatcher: TextWatcher) {
        // Adds a listener next to the internal watcher; the internal one still updates the boxes.
        codeEditTextView.addTextChangedListener(textWatcher)
    }

    fun setIMEAction(imeAction: Int) {
        codeEditTextView.imeOptions = imeAction
    }

    fun setEditorActionListener(actionListener: TextView.OnEditorActionListener) {
        codeEditTextView.setOnEditorActionListener(actionListener)
    }

    companion object {

        /**
         * onFinishInflate fills indexes 0 to 5 one by one, so changing this needs matching box
         * lookups there.
         */
        private const val CODE_TEXT_NUM = 6
    }
}
