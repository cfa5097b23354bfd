/*
 * Presents a full-screen bottom sheet urging the user to secure their account with MFA, with three
 * buttons: verify, turn on and exit. Verify starts the password verification screen. Turn on and
 * exit each first show a confirmation dialog that cannot be cancelled, and when confirmed they
 * dismiss the sheet and report RESULT_OK with REQ_CODE_MFA to the target fragment's
 * onActivityResult. The optional MfaCallback, set through setMfaCallback, gets onClose after
 * dismissal on the verify and turn-on paths but not on the exit path.
 */
package com.jaltatia.iot.mfa.home

import android.app.Activity
import android.view.View
import brand.BrandResources
import app.callback6.MfaCallback
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.LayoutSecureAccountWithMfaBinding
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.VerifyPasswordActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import app.accessibility.ThemeColors
import tracking.AccountSecurityTracker

class SecureAccountWithMFADialog :
    BaseBottomSheetFragment<LayoutSecureAccountWithMfaBinding>() {

    /**
     * Null until setMfaCallback is called. Every use goes through ?., so an unset callback just
     * skips the close notification.
     */
    private var mfaCallback: MfaCallback? = null

    private val verifyClickListener = View.OnClickListener {
        onVerifyClick(it)
    }

    /**
     * Tracking and launching the password screen happen only when the fragment is attached to an
     * activity, but the sheet is dismissed and onClose is sent either way.
     */
    private fun onVerifyClick(view: View) {
        activity?.also {
            AccountSecurityTracker.trackMfaGuideConfirmed()
            VerifyPasswordActivity.start(it, true, true)
        }
        dismiss()
        mfaCallback?.onClose()
    }

    private val turnOnClickListener = View.OnClickListener {
        showTurnOnDialog(it)
    }
    private fun showTurnOnDialog(view: View) {
        activity?.also {
            val builder = TPLongMaterialDialogV2.Builder(it)
            val dialog = builder.create()
            // The dialog's only button is the negative action labelled OK. With cancel and outside
            // touch both disabled, the user can close it only by tapping that button, which
            // confirms the turn-on.
            builder.setTitleString(getString(R.string.home_turn_on_mfa_dialog_title))
                .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(context)) { _ ->
                    onTurnOnConfirmed(view)
                }
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
            dialog.show()
        }
    }
    private fun onTurnOnConfirmed(view: View) {
        dismiss()
        mfaCallback?.onClose()
        // Reports success to whichever fragment was set as target, passing the host activity's
        // intent as data. With no target fragment, nothing is reported.
        targetFragment?.onActivityResult(
            REQ_CODE_MFA,
            Activity.RESULT_OK,
            activity?.intent
        )
    }

    private val exitClickListener = View.OnClickListener {
        showExitDialog(it)
    }

    private fun showExitDialog(view: View) {
        activity?.let {
            val builder = TPMaterialDialogV2.Builder(it)
            val dialog = builder.create()
            builder.setTitleString(getString(R.string.exit_recheck_title))
                .setMessageString(getString(R.string.home_turn_on_mfa_dialog_title))
                .setNegativeActionRes(
                    R.string.common_cancel, R.color.common_iot_light_black,
                    null
                )
                .setPositiveActionRes(
                    R.string.quicksetup_plug_exit,
                    ThemeColors.getPrimaryColorId(context)
                ) { onExitConfirmed(it) }.setRadiusAndBottomDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
            dialog.show()
        }
    }

    /**
     * Confirming exit dismisses the sheet and reports the same RESULT_OK and request code to the
     * target fragment as turn-on does, so the target cannot tell the two apart by those values.
     */
    private fun onExitConfirmed(view: View) {
        dismiss()
        targetFragment?.onActivityResult(
            REQ_CODE_MFA,
            Activity.RESULT_OK,
            activity?.intent
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_secure_account_with_mfa
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().fullscreen(true)
    }

    /**
     * The production flag both feeds the binding and picks the lock image, and each of the three
     * texts is formatted with the brand's app name. trackMfaGuideShown fires every time initView
     * runs.
     */
    override fun initView() {
        mBinding.isProduction = ServiceKeys.isProduction()
        mBinding.ivLock.setImageResource(
            if (ServiceKeys.isProduction()) R.mipmap.protect_account_security_kasa
            else R.mipmap.protect_account_security
        )
        mBinding.tvMfaDialogTitle.text = getString(R.string.turn_on_mfa_guide_title, getString(BrandResources.getAppNameResId()))
        mBinding.tvMfaDialogSubtitle1.text = getString(R.string.turn_on_mfa_subtitle_1, getString(BrandResources.getAppNameResId()))
        mBinding.tvMfaDialogSubtitle2.text = getString(R.string.turn_on_mfa_subtitle_2, getString(BrandResources.getAppNameResId()))
        mBinding.btnExit.setOnClickListener(exitClickListener)
        mBinding.btnOk.setOnClickListener(verifyClickListener)
        mBinding.btnTurnOn.setOnClickListener(turnOnClickListener)
        AccountSecurityTracker.trackMfaGuideShown()
    }

    fun setMfaCallback(mfaCallback: MfaCallback) {
        this.mfaCallback = mfaCallback
    }

    companion object {
        private const val REQ_CODE_MFA = 278
    }
}
