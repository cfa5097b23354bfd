/*
 * Shows a single switch for the Linkie On option. The switch starts from the stored preference.
 * Toggling it opens a confirm dialog: confirming shows a loading dialog and asks the view model to
 * save the option, while cancelling flips the switch back. Results return through eventLiveData,
 * where an error reverts the switch and shows a failure tip and success dismisses the loading
 * dialog; enabledLiveData sets the switch directly. The outer row is described to screen readers
 * as a switch, and with TalkBack on, tapping it toggles the inner switch view.
 */
package com.jaltatia.hellotp.features.appsettings.linkieon

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.databinding.ActivityLinkieOnSettingBinding
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import app.common2.AppPreferences
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.accessibility.ThemeColors

class LinkieOnSettingActivity : BaseActivity() {
    /**
     * Created on first use in observeViewModel, after super.onCreate, and kept across
     * configuration changes by ViewModelProvider.
     */
    private val viewModel: LinkieOnSettingViewModel by lazy {
        ViewModelProvider(this).get(LinkieOnSettingViewModel::class.java)
    }
    private lateinit var mBinding: ActivityLinkieOnSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, LayoutRes2.activity_linkie_on_setting)
        // initView and observeViewModel both read mBinding, so they must run after the content
        // view is bound.
        initView()
        observeViewModel()
    }

    private fun initView() {
        mBinding.switchWithProgressView.setEnableState(isFeatureEnabled(), true)
        // The initial state is set before the listener is attached, so it cannot open the confirm
        // dialog.
        mBinding.switchWithProgressView.setOnCheckedChangeListener(checkedChangeListener)
        with(mBinding.switchLinkieOn) {
            defaultDelegate()
                .withClassName(Switch::class.java.name)
                .description { joinStrings(getString(StringIds.title_linkie_on)) }
                .checkedState { mBinding.switchWithProgressView.isEnabled }
            setOnClickListener {
                // The row acts on a tap only when TalkBack is on, flipping the inner switch view;
                // the checked state announced above is read from that same view.
                if (isTalkBackEnabled(context)) {
                    mBinding.switchWithProgressView.setEnableState(
                        !mBinding.switchWithProgressView.isEnabled, false
                    )
                }
            }
        }
    }

    private fun isFeatureEnabled(): Boolean {
        // Any stored value other than 1 reads as disabled.
        return (AppPreferences.getLinkieOnStatusEnabled() == 1)
    }

    private fun observeViewModel() {
        viewModel.eventLiveData.observe(this) { event ->
            val error = event?.getContentIfNotHandled() ?: return@observe
            val isSwitchOn = mBinding.switchWithProgressView.isEnabled
            if (error) {
                // On failure the switch is set to the opposite of its current state, which undoes
                // the user's toggle.
                mBinding.switchWithProgressView.setEnableState(!isSwitchOn, true)
                DialogUtils.showTipRes(this, StringIds.common_operation_failed)
            } else {
                DialogUtils.dismissLoadingDialog()
            }
        }
        viewModel.enabledLiveData.observe(this) { enabled ->
            enabled?.let { mBinding.switchWithProgressView.setEnableState(it, true) }
        }
    }

    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val message = "${getString(StringIds.message_linkie_on)}\n${getString(StringIds.message_linkie_on_2)}"
            TPMaterialDialogV3.Builder(this)
                .setTitle(if (isChecked) StringIds.titile_linkie_on_enable else StringIds.titile_linkie_on_disable)
                .setMessageText(message)
                .setPositiveButtonResStyled(
                    if (isChecked) StringIds.button_still_enable else StringIds.button_still_disable,
                    ThemeColors.getPrimaryColorId(this)
                ) { saveOptionSwitch(isChecked) }
                .setNegativeButtonRes(StringIds.button_cancel, ThemeColors.getSecondaryTextColorId(this)) {
                    // Cancelling restores the state from before the toggle, the inverse of the
                    // requested one.
                    mBinding.switchWithProgressView.setEnableState(!isChecked, true)
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }

    private fun saveOptionSwitch(isChecked: Boolean) {
        DialogUtils.showLoading(this)
        // The boolean is converted to the raw value of OptionSwitch and sent as the home assistant
        // compatibility setting; the outcome arrives later through eventLiveData.
        viewModel.setHomeAssistantCompatibility(OptionSwitch.fromBoolean(isChecked).raw)
    }
}
