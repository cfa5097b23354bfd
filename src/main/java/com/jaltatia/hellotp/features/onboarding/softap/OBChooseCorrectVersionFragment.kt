/*
 * Shows a bottom sheet dialog whose bottom button opens a further model-selection screen for the
 * device type given at creation. newInstance stores the AddDeviceViewType's value in the arguments
 * bundle. setupContentView reads it back into a field, wires the close and bottom buttons, and
 * binds the layout. The bottom button turns that field into a device tag and passes it, with the
 * context, to AppNavigator.
 */
package com.jaltatia.hellotp.features.onboarding.softap

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.jaltatia.hellotp.databinding.FragmentObChooseCorrectVersionBinding
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.util.DeviceViewTypes
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

import resources.LayoutIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import navigation.AppNavigator

class OBChooseCorrectVersionFragment : BaseBottomSheetDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = OBChooseCorrectVersionFragment::class.java.simpleName
        fun newInstance(addDeviceViewType: AddDeviceViewType): OBChooseCorrectVersionFragment {
            val bundle = Bundle()
            // The key here must match the key that getAddDeviceViewType checks and reads.
            bundle.putString("EXTRA_ADD_DEVICE_VIEW_TYPE", addDeviceViewType.value)
            return OBChooseCorrectVersionFragment().apply { arguments = bundle }
        }
    }

    /**
     * This stays null until setupContentView runs, and also when the argument is absent or empty.
     * In those cases getDeviceTypeTag receives null.
     */
    private var addDeviceViewType : AddDeviceViewType? = null

    override fun getTheme(): Int {
        return StyleIds.CustomBottomSheetDialog_RoundCorner
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_ob_choose_correct_version
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set before the base class builds the dialog in super.onCreateDialog.
        wrapContent = true
        return super.onCreateDialog(savedInstanceState)
    }

    private fun getAddDeviceViewType(): AddDeviceViewType? {
        arguments?.let {
            if (it.containsKey("EXTRA_ADD_DEVICE_VIEW_TYPE")) {
                // A missing or empty string gives null without calling fromValue, so an argument
                // of "" yields null.
                val addDeviceViewType = it.getString("EXTRA_ADD_DEVICE_VIEW_TYPE") ?: ""
                return if (addDeviceViewType.isNotEmpty()) AddDeviceViewType.fromValue(addDeviceViewType) else null
            }
        }
        return null
    }

    override fun setupContentView(contentView: View?) {
        this.addDeviceViewType = getAddDeviceViewType()
        contentView?.findViewById<View>(ViewIds.btn_bottom)
            ?.setOnClickListener(::onBottomButtonClicked)

        contentView?.findViewById<View>(ViewIds.iv_close)
            ?.setOnClickListener(::onCloseClicked)

        contentView?.findViewById<View>(ViewIds.tv_title)
            ?.defaultDelegate()
            ?.asButton()

        // A binding failure is only printed, so the listeners attached above remain in place.
        try {
            contentView?.let { viewImage ->
                DataBindingUtil.bind<FragmentObChooseCorrectVersionBinding>(viewImage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCloseClicked(view: View) {
        dismissSafely()
    }

    private fun onBottomButtonClicked(view: View) {
        // This uses the value captured in setupContentView, not the arguments as they are at click
        // time.
        val deviceTag = DeviceViewTypes.getDeviceTypeTag(addDeviceViewType)
        AppNavigator.openFurtherSelectModel(context, deviceTag)
    }
}
