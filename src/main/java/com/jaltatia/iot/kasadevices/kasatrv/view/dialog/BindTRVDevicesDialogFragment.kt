/*
 * Bottom sheet offering two actions, binding existing TRVs or adding a new one, each passed to a
 * BindCallback before the sheet dismisses itself. The close icon only dismisses. Device ids arrive
 * through the arguments set in newInstance and are read when the content view is set up.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class BindTRVDevicesDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = BindTRVDevicesDialogFragment::class.java.simpleName

        fun newInstance(deviceIdMD5: String, parentDeviceIdMd5: String): BindTRVDevicesDialogFragment {
            val bundle = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
                putString("parent_device_id_md5", parentDeviceIdMd5)
            }
            return BindTRVDevicesDialogFragment().apply { arguments = bundle }
        }
    }

    private var deviceIdMd5 = ""
    private var parentDeviceIdMd5 = ""
    /**
     * Held only in this instance; when it is null, the action buttons just dismiss.
     */
    private var callback: BindCallback? = null

    fun setCallback(callback: BindCallback?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.fragment_bind_trv_devices

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog_RoundCorner

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog builds the dialog.
        wrapContent = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setupContentView(view: View?) {
        // These keys match the ones written in newInstance; a missing argument leaves the id
        // empty.
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
        parentDeviceIdMd5 = arguments?.getString("parent_device_id_md5") ?: ""

        view?.findViewById<View>(R.id.cl_bind_trvs)?.setOnClickListener { onBindTrvsClicked() }
        view?.findViewById<View>(R.id.cl_add_trv)?.setOnClickListener { onAddTrvClicked() }
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClicked() }

        // Marks the title as a heading for accessibility services.
        view?.findViewById<View>(R.id.tv_title)?.apply { defaultDelegate()?.asHeading() }
    }

    private fun onBindTrvsClicked() {
        callback?.onBindTrvs()
        dismissSafely()
    }

    private fun onAddTrvClicked() {
        callback?.onAddTrv()
        dismissSafely()
    }

    private fun onCloseClicked() {
        dismissSafely()
    }

    /**
     * Implemented by the host to react to the two choices, and supplied through setCallback.
     */
    interface BindCallback {
        fun onBindTrvs()
        fun onAddTrv()
    }
}
