/*
 * Runs the quick-setup step where the user names one button of a switch. onViewCreated sets the
 * title and tip for the selected button, loads the stored name into subGViewModel.nickname, and
 * attaches a text watcher. The watcher keeps the latest text in name, holds it near 64 bytes, and
 * enables confirm only while it is non-empty. Confirm saves name through switchViewModel and asks
 * the listener to show the avatar step for the same button.
 */
package com.jaltatia.iot.view.quicksetup.switches.quicksetup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaltatia.iot.Utils.extension.showView
import com.jaltatia.iot.databinding.FragmentSubGSetupNameBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.switches.quicksetup.base.SwitchButton
import com.jaltatia.iot.view.quicksetup.switches.quicksetup.base.SwitchQuickSetupBaseFragment
import com.jaltatia.kasa_android.R

class SwitchQuickSetupNameFragment : SwitchQuickSetupBaseFragment<FragmentSubGSetupNameBinding>() {

    /**
     * Starts from the stored name and is replaced on every edit, so saveSwitchName persists
     * whatever was last typed.
     */
    private var name: CharSequence = ""
    /**
     * Index just past the most recent insertion, which afterTextChanged uses to find the character
     * to drop.
     */
    private var insertEnd = 0

    private val binding: FragmentSubGSetupNameBinding
        get() = mBinding as FragmentSubGSetupNameBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_g_setup_name
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.icon_view -> subGViewModel.postEvent(20002)
            R.id.confirm_button -> {
                saveSwitchName()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        QuickSetupUtils.adjustWindow(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            iconView.setImageResource(2131231898)
            iconView.showView()
            titleText.setText(R.string.switch_qs_name_title)
            tipText.setText(getButtonTitleRes())
            loadSwitchName()
            setupNameWatcher()
        }
    }

    private fun setupNameWatcher() {
        binding.nameEditText.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                name = s
                // Typing three characters at position 5 gives 5 + 3 = 8; a pure deletion (count 0)
                // falls back to the text length.
                insertEnd = if (count > 0) start + count else s.length
            }

            override fun afterTextChanged(s: Editable) {
                // Kotlin's default charset here is UTF-8, so a character such as é counts as two
                // bytes toward the limit.
                val strNumber = s.toString().toByteArray()
                if (strNumber.size > 64) {
                    // Removes only the character just typed (the last one of this edit), so one
                    // oversized paste or multi-byte input may still leave the text above 64 bytes.
                    val end = insertEnd
                    s.delete(end - 1, end)
                    binding.nameEditText.setText(s)
                    // move cursor to where the removed character was
                    binding.nameEditText.setSelection(minOf(end - 1, s.length))
                }
                binding.confirmButton.isEnabled = s.isNotEmpty()
            }
        })
    }

    private fun loadSwitchName() {
        val switchName = switchViewModel.getSwitchName(selectedButton)
        // ifBlank also treats a whitespace-only stored name as missing, so the localized default
        // is used instead.
        name = switchName.ifBlank { getString(R.string.smart_switch) }
        subGViewModel.nickname.set(name.toString())
        // Applies the pending data-binding change now rather than on the next frame.
        binding.executePendingBindings()
    }

    private fun saveSwitchName() {
        // toString copies the current text.
        switchViewModel.setSwitchName(selectedButton, name.toString())
        listener?.showFragment(
            "SwitchQuickSetupAvatarFragment",
            createArguments(selectedButton)
        )
    }

    private fun getButtonTitleRes(): Int {
        // The when expression covers both SwitchButton values, FIRST giving the left-button label
        // and SECOND the right.
        return when (selectedButton) {
            SwitchButton.FIRST -> {
                R.string.switch_qs_left_button
            }

            SwitchButton.SECOND -> {
                R.string.switch_qs_right_button
            }
        }
    }

    companion object
}
