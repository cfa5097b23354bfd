/*
 * Shows a bottom sheet with power and patrol schedule options and reports the tapped option to an
 * optional listener before closing. The caller creates it with newInstance, registers a listener
 * with setListener, then shows it. Each option button calls the matching listener method and then
 * dismiss, while cancel only dismisses.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.LayoutIds
import app.resources4.ViewIds

class CameraAddScheduleBottomSheet : BottomSheetDialogFragment() {

    interface Listener {

        fun onPowerSelected()

        fun onPatrolSelected()

    }

    companion object {

        val TAG = CameraAddScheduleBottomSheet::class.java.simpleName

        fun newInstance() = CameraAddScheduleBottomSheet().apply {
            arguments = Bundle()
        }

    }

    /**
     * Kept only as an in-memory field and never restored from arguments or saved state, so a
     * recreated sheet reports to no one until setListener is called again.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_camera_add_schedule_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.button_schedule_power).setOnClickListener {
            listener?.onPowerSelected()
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.button_schedule_patrol).setOnClickListener {
            listener?.onPatrolSelected()
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.button_schedule_cancel).setOnClickListener {
            dismiss()
        }

    }

}
