/*
 * A full-screen bottom sheet that explains geofencing. initView makes the close button dismiss the
 * sheet. It turns the precise-location phrase inside the second paragraph into a link that opens a
 * web page in WebViewerActivity, and it makes the feedback text open FeedbackActivity. It also
 * sets the spoken descriptions for two numbered lists. Callers open the sheet through the
 * companion show, which hands the new instance to showSingle with the given fragment manager.
 */
package com.jaltatia.iot.kasame.geofencing.dialog

import androidx.fragment.app.FragmentManager

import app.accessibility.setAccessibleText
import app.accessibility.ThemeColors

import com.jaltatia.hellotp.feedback.FeedbackActivity
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.LayoutGeofencingLearnMoreDialogBinding
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class GeofencingLearnMoreDialog :
	BaseBottomSheetFragment<LayoutGeofencingLearnMoreDialogBinding>() {
	override fun getLayoutId(): Int =
		R.layout.layout_geofencing_learn_more_dialog

	override fun initView() {
		mBinding.close.setOnClickListener { dismiss() }
		// The precise-location string is both the format argument of message 2 and the span
		// target, so the clickable range is located inside the already formatted text. That range
		// is drawn in the theme's primary color.
		SpannableTextUtils.setClickableColorText(
			mBinding.text2,
			getString(
				R.string.about_geofencing_message_2,
				getString(R.string.how_to_turn_on_precise_location)
			),
			getString(R.string.how_to_turn_on_precise_location),
			ThemeColors.getPrimaryColor(context)
		) {
			WebViewerActivity.start(
				activity,
				"https://www.vendor.example/support/faq/3576/"
			)
		}
		mBinding.text3.text = getString(R.string.about_geofencing_message_3)
		mBinding.tvFeedback.setOnClickListener {
			FeedbackActivity.start(activity, true)
		}

		setAccessibleText(
			mBinding.tvTitle,
			getString(R.string.geofencing_func_des_title)
		)
		mBinding.tvFeedback.defaultDelegate().asButton()
		// Accessibility: each list item is read with its position in the list
		mBinding.text0.setPositionDescription(
			1,
			4,
			mBinding.text0.text.toString()
		)
		mBinding.text1.setPositionDescription(
			2,
			4,
			mBinding.text1.text.toString()
		)
		// text2 carries the clickable span, and it gets its "3 of 4" wording through the
		// delegate's enabled-state description instead of setPositionDescription, so the count
		// runs on from items 1 and 2 to item 4.
		mBinding.text2.defaultDelegate().withEnabledState {
			getString(R.string.desc_point_text_item_of_total, 3, 4)
		}
		mBinding.text3.setPositionDescription(
			4,
			4,
			mBinding.text3.text.toString()
		)

		// The second list of three items keeps its own count, starting again at 1.
		mBinding.text31.setPositionDescription(
			1,
			3,
			mBinding.text31.text.toString()
		)
		mBinding.text32.setPositionDescription(
			2,
			3,
			mBinding.text32.text.toString()
		)
		mBinding.text33.setPositionDescription(
			3,
			3,
			mBinding.text33.text.toString()
		)
	}

	/**
	 * The sheet fills the screen and cannot be dragged, swiped away or dimmed behind, so the close
	 * button wired in initView is the sheet's own way to dismiss it.
	 */
	override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
		.hideable(false)
		.draggable(false)
		.fullscreen(true)
		.topRoundCorner(false)
		.fullscreen(true)
		.noDim(true)

	companion object {
		fun show(supportedFragmentManager: FragmentManager) {
			val dialog = GeofencingLearnMoreDialog()
			dialog.showSingle(supportedFragmentManager)
		}
	}
}
