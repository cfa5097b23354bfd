/*
 * A bottom sheet that explains how a verification code will be received, by push notification or
 * by email. show() stores the CodeMethod in the fragment arguments, and initView reads it back to
 * fill in the title, subtitle and icon. onResume sets the action button label, and the click
 * listener either dismisses the sheet or opens the app's system settings. Both depend on
 * codeMethod, so initView must run before either of them.
 */
package com.jaltatia.iot.mfa.accountsetting.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import brand.BrandResources
import com.jaltatia.iot.databinding.BottomDialogReceiveCodeMethodBinding
import com.jaltatia.iot.mfa.login.view.CodeMethod
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class CodeMethodBottomDialog : BaseBottomSheetFragment<BottomDialogReceiveCodeMethodBinding>() {
	/**
	 * Set only in initView from the arguments; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var codeMethod: CodeMethod

	/**
	 * Email always just dismisses. Push dismisses only when notifications are enabled. Otherwise
	 * it opens the settings screen and leaves the sheet open.
	 */
	private val actionClickListener = View.OnClickListener { view ->
		if (codeMethod == CodeMethod.EMAIL) {
			dismiss()
		} else if (codeMethod == CodeMethod.PUSH && isNotificationEnabled()) {
			dismiss() // Notifications are already allowed, so there is nothing left to set up.
		} else {
			// Send the user to the app's system settings to allow notifications.
			activity?.let { activity ->
				val intent = Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:${activity.packageName}")
				).apply {
					addCategory(Intent.CATEGORY_DEFAULT)
					// Assigning flags replaces any flags already set rather than adding to them.
					flags = Intent.FLAG_ACTIVITY_NEW_TASK
				}
				// When no activity is attached, the click does nothing.
				startActivity(intent)
			}
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.bottom_dialog_receive_code_method
	}

	override fun initView() {
		// The cast is to a non-null type, so a missing argument throws. The dialog therefore has
		// to be created through show().
		codeMethod = arguments?.getSerializable(KEY_CODE_METHOD) as CodeMethod
		if (codeMethod == CodeMethod.PUSH) {
			with(BrandResources) {
				mBinding.titleText.text = getString(R.string.default_method_push_code, getString(getAppNameResId()))
				mBinding.subtitleText.text =
					getString(R.string.push_code_dialog_subtitle, getString(getAppNameResId()), getString(getAppNameResId()), getString(getAppNameResId()))
				mBinding.middleIcon.setImageResource(
					if (ServiceKeys.isProduction()) R.mipmap.receive_code_kasa else R.mipmap.receive_code_tapo
				)
			}
		} else {
			// Any method other than PUSH gets the email texts and icon.
			mBinding.titleText.text = getString(R.string.alternative_method_email_code)
			mBinding.subtitleText.text = getString(
				R.string.email_code_dialog_subtitle,
				getString(BrandResources.getAppNameResId()),
			)
			mBinding.middleIcon.setImageResource(
				if (ServiceKeys.isProduction()) R.mipmap.receive_code_email_kasa else R.mipmap.receive_code_email
			)
		}
		mBinding.actionClickListener = actionClickListener
		mBinding.actionText.background = AppCompatResources.getDrawable(requireActivity(), R.drawable.tapo_refresh_button_state_selector)
	}

	/**
	 * Runs again when the user comes back from the settings screen, so the label reflects a
	 * permission granted there.
	 */
	override fun onResume() {
		super.onResume()
		if (codeMethod == CodeMethod.EMAIL) {
			mBinding.actionText.text = getString(R.string.share_device_share_device_got_it)
			return
		}

		if (isNotificationEnabled()) {
			mBinding.actionText.text = getString(R.string.share_device_share_device_got_it)
		} else {
			// Matches the click path: with notifications off, the button opens settings instead of
			// dismissing.
			mBinding.actionText.text = getString(R.string.allow_notification)
		}
	}

	private fun isNotificationEnabled(): Boolean {
		activity?.let {
			return NotificationManagerCompat.from(it).areNotificationsEnabled()
		}
		// With no activity attached this reports true, so the push path treats notifications as
		// allowed.
		return true
	}

	companion object {
		private const val KEY_CODE_METHOD = "CODE_METHOD"
		/**
		 * Creates a fresh instance with the method in its arguments, which is what initView reads
		 * back.
		 */
		fun show(codeMethod: CodeMethod, fragmentManager: FragmentManager) {
			val dialog = CodeMethodBottomDialog()
			val bundle = Bundle()
			bundle.putSerializable(KEY_CODE_METHOD, codeMethod)
			dialog.arguments = bundle
			dialog.showSingle(fragmentManager)
		}
	}
}
