/*
 * Lets the user edit a name in a full-screen bottom sheet and passes the result to a SaveListener.
 * show stores the starting name and the listener before calling showSingle, so initView can fill
 * the field from text. After that, each edit rewrites text through afterTextChanged and turns
 * confirmText on or off. The back click dismisses the sheet and hides the soft keyboard, while the
 * save click only calls the listener with the current text.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentCommonRenameBottomBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

/**
 * initView passes mMaxLength to etName.setMaxLength, and create defaults it to 64.
 */
class CommonRenameBottomFragment(private val mMaxLength: Int) :
    BaseBottomSheetFragment<FragmentCommonRenameBottomBinding>(), View.OnClickListener,
    TextWatcher {

    private var saveListener: SaveListener? = null
    /**
     * Holds the current name. show seeds it, and every edit replaces it. It stays null only if
     * show received null and nothing has been typed.
     */
    private var text: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_rename_bottom
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .skipCollapsed(true)
            .fullscreen(true)
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun initView() {
        mBinding.apply {
            lifecycleOwner = this@CommonRenameBottomFragment
            setClickListener(this@CommonRenameBottomFragment)
            etName.apply {
                setMaxLength(mMaxLength)
                // The text is set before the watcher is attached, so this fill never reaches
                // afterTextChanged, and confirmText's enabled state is set directly afterwards
                // instead. For example, with initName null the field is empty and confirmText
                // starts disabled.
                setText(this@CommonRenameBottomFragment.text ?: "")
                addTextWatcher(this@CommonRenameBottomFragment)
            }
            confirmText.isEnabled = text.isNullOrEmpty().not()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_rename_back -> {
                dismissAllowingStateLoss()
            }

            R.id.tv_rename_save -> {
                // A null text skips the callback. A field edited down to nothing leaves text as an
                // empty string, which is still passed to onSave. The sheet stays open after
                // saving.
                text?.let {
                    saveListener?.onSave(it)
                }
            }
        }
    }

    /**
     * The keyboard is hidden after the super call on every dismissAllowingStateLoss, including the
     * one from the back click.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
    }

    fun show(fm: FragmentManager, saveCustomCleanListener: SaveListener?, initName: String?) {
        this.text = initName
        this.saveListener = saveCustomCleanListener
        showSingle(fm)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        text = s?.toString() ?: ""
        mBinding.confirmText.isEnabled = s.isNullOrEmpty().not()
    }

    interface SaveListener {
        fun onSave(name: String)
    }

    companion object {
        fun create(maxLength: Int = 64): CommonRenameBottomFragment {
            return CommonRenameBottomFragment(maxLength)
        }
    }
}
