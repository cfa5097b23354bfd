/*
 * Shows one login record in a bottom sheet and lets the user open the MFA guide, verify their
 * password or stop trusting the device. show() puts the terminal into the arguments as JSON, and
 * initView reads it back to fill the title, icon and subtitle. The fragment manager and untrust
 * listener passed to show() are kept only in fields and are gone after the system recreates the
 * sheet. The click handlers therefore fall back to the parent fragment manager and to the parent
 * fragment or activity. Every handler dismisses the sheet before doing anything else.
 */
package com.jaltatia.iot.mfa.accountsetting.view.loginactivity

import app.accessibility.ThemeColors
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import appcontext.AppContextHolder
import brand.BrandResources
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.iot.databinding.BottomDialogLoginRecordBinding
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TurnOnOffMfaGuideBottomDialog
import com.jaltatia.iot.kasalogin.KasaCheckUserPasswordActivity
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libcloud.repository.TCAccountRepository
import java.text.SimpleDateFormat
import java.util.Locale
import app.login.presenter.PresenterProvider
import app.support.GsonUtils
import app.dialog.TooManyRequestsDialog

class LoginRecordBottomSheetDialog:
    BaseBottomSheetFragment<BottomDialogLoginRecordBinding>() {

    /**
     * Set in initView, and the untrust handler reads it, so that handler depends on initView
     * having run.
     */
    private lateinit var terminalInfo: TerminalInfo
    /**
     * Assigned only by show(). After recreation it stays uninitialized, which is why the guide
     * handler checks isInitialized.
     */
    private lateinit var supportedFragmentManager: FragmentManager
    /**
     * Kept only in memory, so it is null after recreation and the untrust handler has to look
     * elsewhere.
     */
    private var untrustListener: UntrustDeviceClickListener? = null

    /**
     * Full month name, two-digit day and four-digit year, in the default locale.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
    /**
     * 12-hour clock with an AM/PM marker, picked when the device is not set to 24-hour time.
     */
    private val timeFormat12h = SimpleDateFormat("hh:mm a")
    private val timeFormat24h = SimpleDateFormat("HH:mm")

    /**
     * Gives a default TerminalInfo when there are no arguments or the key is absent; otherwise it
     * parses the JSON written by show().
     */
    private fun getTerminalInfoFromArguments(): TerminalInfo {
        return this.arguments?.let { args ->
            if (args.containsKey(CURRENT_SELECT_TERMINAL_INFO)) {
                return@let GsonUtils.fromJson(args.getString(CURRENT_SELECT_TERMINAL_INFO), TerminalInfo::class.java)
            } else {
                return@let TerminalInfo()
            }
        }
        ?: TerminalInfo()
    }

    override fun initView() {
        val accountRepository = PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(), TCAccountRepository::class.java
        )
        terminalInfo = getTerminalInfoFromArguments()
        val binding = mBinding
        // Stays null when the MFA LiveData holds no value yet, so the layout can tell "unknown"
        // apart from false.
        binding.mfaEnabled = accountRepository.getMfaStatusLiveData().value?.peekContent() as Boolean?
        binding.trusted = terminalInfo.isTerminalBound

        // Does nothing while detached from a context, so the title and button colour are left
        // unset.
        context?.apply {
            // Fills the title from four parts: the terminal name (or an unknown label), the app
            // name, the login date and the login time.
            binding.title.text = getString(
                R.string.login_record_bottom_dialog_title,
                TooManyRequestsDialog.getDisplayOrUnknown(this, terminalInfo.terminalName),
                getString(BrandResources.getAppNameResId()),
                dateFormat.format(terminalInfo.lastLoginTimestamp),
                if (TimeFormatUtils.is24HourFormat(context)) {
                    timeFormat24h.format(terminalInfo.lastLoginTimestamp)
                } else {
                    timeFormat12h.format(terminalInfo.lastLoginTimestamp)
                }
            )
            binding.btnText.setTextColor(
                ContextCompat.getColor(
                this,
                if (ServiceKeys.isProduction()) ThemeColors.getPrimaryColorId(context)
                else R.color.color_3742FA)
            )
        }

        binding.iconImage.setImageResource(
            if (ServiceKeys.isProduction()) R.mipmap.icon_devices_kasa
            else R.mipmap.icon_devices
        )
        // Picks the subtitle by case: MFA on and trusted, MFA on and not trusted, or anything
        // else, including a null status.
        if (accountRepository.getMfaStatusLiveData().value?.peekContent() == true) {
            if (terminalInfo.isTerminalBound) {
                binding.subtitleText.text = getString(
                    R.string.trusted_login_record_with_mfa_enable_bottom_dialog_subtitle,
                    getString(BrandResources.getAppNameResId())
                )
            } else {
                binding.subtitleText.text = getString(
                    R.string.login_record_with_mfa_enable_bottom_dialog_subtitle,
                    getString(BrandResources.getAppNameResId())
                )
            }
        } else {
            binding.subtitleText.text = getString(
                R.string.login_record_with_mfa_disable_bottom_dialog_subtitle
            )
        }

        // Four layout variables take the handlers: the icon dismisses, primary opens the guide,
        // secondary verifies and state untrusts.
        binding.iconClickListener = dismissClickListener
        binding.primaryClickListener = showGuideClickListener
        binding.secondaryClickListener = verifyClickListener
        binding.stateClickListener = untrustClickListener

        // Accessibility reads the title as a heading and reads both btnMain and btnText as
        // buttons.
        binding.title.defaultDelegate().asHeading()
        binding.btnMain.defaultDelegate()
            .withClassName(Button::class.java.name)
        binding.btnText.defaultDelegate()
            .withClassName(Button::class.java.name)
    }

    private val dismissClickListener = View.OnClickListener {
        dismiss()
    }

    /**
     * Dismisses first, then opens the guide on the fragment manager passed to show(), or on the
     * current parent fragment manager when the sheet was recreated by the system.
     */
    private val showGuideClickListener = View.OnClickListener {
        // Reads the manager before dismiss(), so the guide still gets a valid manager once this
        // sheet is gone.
        val manager = if (::supportedFragmentManager.isInitialized) supportedFragmentManager else parentFragmentManager
        dismiss()
        TurnOnOffMfaGuideBottomDialog.show(true, manager)
    }

    private val verifyClickListener = View.OnClickListener {
        // Nothing starts if the sheet is detached, because activity is then null; the sheet is
        // dismissed either way.
        val intent = Intent(activity, KasaCheckUserPasswordActivity::class.java)
        activity?.startActivity(intent)
        dismiss()
    }

    private val untrustClickListener = View.OnClickListener {
        // Looks for a listener in order: the one passed to show(), then the parent fragment, then
        // the activity. If none implements it, the click only dismisses.
        val listener = untrustListener
            ?: parentFragment as? UntrustDeviceClickListener
            ?: activity as? UntrustDeviceClickListener
        dismiss()
        listener?.onUntrustClick(terminalInfo)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottom_dialog_login_record
    }

    /**
     * Implemented by the caller, which receives the terminal shown in this sheet.
     */
    interface UntrustDeviceClickListener {
        fun onUntrustClick(terminalInfo: TerminalInfo)
    }

    companion object {

        private const val CURRENT_SELECT_TERMINAL_INFO = "CURRENT_SELECT_TERMINAL_INFO"

        /**
         * The terminal goes into the arguments as JSON so it survives recreation, while the
         * manager and listener are set as fields; showSingle shows the sheet on the given manager.
         */
        fun show(
            loginTerminalInfo: TerminalInfo,
            untrustDeviceClickListener: UntrustDeviceClickListener,
            fragmentManager: FragmentManager
        ) {
            val data = Bundle().apply {
                putString(CURRENT_SELECT_TERMINAL_INFO, GsonUtils.toJson2(loginTerminalInfo))
            }
            LoginRecordBottomSheetDialog().apply {
                this.supportedFragmentManager = fragmentManager
                arguments = data
                untrustListener = untrustDeviceClickListener
            }.showSingle(fragmentManager)
        }
    }
}
