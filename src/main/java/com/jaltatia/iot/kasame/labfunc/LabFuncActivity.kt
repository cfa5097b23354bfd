/*
 * A lab-features screen with a single geofencing entry. onCreate binds the layout, observes the
 * GeofencingSettingViewModel enabled state to show on/off text, asks the view model to refresh,
 * and builds the entry's spoken description. A red "new" dot depends on a preference flag that
 * onResume reads again. Clicking the entry hides the dot and records the flag. It opens
 * GeofencingSettingActivity only when Google Play services are available and shows an unsupported
 * dialog otherwise.
 */
package com.jaltatia.iot.kasame.labfunc

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.common2.AppPreferences
import app.geofencing.GeofencingUtils

import com.jaltatia.iot.databinding.ActivityLabFuncBinding
import com.jaltatia.iot.kasame.geofencing.GeofencingSettingViewModel
import com.jaltatia.iot.kasame.geofencing.GeofencingSettingActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class LabFuncActivity : BaseActivity(), View.OnClickListener {
	private lateinit var mBinding: ActivityLabFuncBinding

	/**
	 * The view model is created lazily, on its first use in observeViewModel, after the activity
	 * exists.
	 */
	private val viewModel by lazy { createViewModel() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lab_func)
		setToolbarTitle(R.string.drawer_lab_func)

		mBinding.itemGeofencing.setOnClickListener(this)

		// The observer is registered before refreshEnabledState so that the refreshed value
		// reaches updateDeviceStatus.
		observeViewModel()

		viewModel.refreshEnabledState()
		// The lambda reads the views each time it runs, so the spoken text follows the current dot
		// visibility and status text. It adds the new-features phrase only while the dot is
		// visible.
		mBinding.itemGeofencing.defaultDelegate().asButton().description {
			joinStrings(
				*arrayOf(
					mBinding.geofencingText.text.toString(),
					getString(R.string.text_beta),
					if (mBinding.viewRedPoint.visibility == View.VISIBLE) getString(R.string.desc_me_new_features) else "",
					mBinding.geofencingStatusText.text.toString())
			)
		}
	}

	override fun onResume() {
		super.onResume()
		updateRedPoint()
	}

	override fun onClick(v: View?) {
		if (v?.id == R.id.item_geofencing) {
			// The dot and the clicked flag are cleared before the Play services check, so they
			// stay cleared even when the unsupported dialog appears instead.
			mBinding.viewRedPoint.visibility = View.GONE
			AppPreferences.setGeofencingClicked()
			if (!GeofencingUtils.isGooglePlayServicesAvailable(this)) {
				GeofencingUtils.showGmsNotSupportedDialog(this)
				return
			}
			gotoActivity(GeofencingSettingActivity::class.java)
		}
	}

	private fun updateRedPoint() {
		mBinding.viewRedPoint.visibility = if (AppPreferences.isGeofencingClicked())
			View.GONE
		else
			View.VISIBLE
	}

	private fun updateDeviceStatus(isOn: Boolean?) {
		// Both null and false show the off text.
		mBinding.geofencingStatusText.text = if (isOn == true) getString(R.string.device_on) else
			getString(
			R.string.device_off)
	}

	private fun createViewModel() =
		ViewModelProvider(this)[GeofencingSettingViewModel::class.java]

	private fun observeViewModel() {
		viewModel.getEnabledState().observe(this) { updateDeviceStatus(it) }
	}

}
