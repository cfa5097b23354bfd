/*
 * A bottom sheet that lets the user pick one of four action types. Tapping a row passes the
 * matching LormeLorType to the registered listener and then closes the sheet. The cancel row, a
 * back press and a tap outside the sheet all record a "canceled" analytics event instead, and none
 * of them reach the listener.
 */
package com.jaltatia.hellotp.features.obvotec.manage.create

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.ModuleResources.ViewIds
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2
import com.jaltatia.kasa_android.R

class LormeLorCreateDialog : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = LormeLorCreateDialog::class.java.simpleName

        /**
         * The listener is kept only in a field and is not saved in the fragment arguments, so a
         * copy the system recreates has no listener.
         */
        fun newInstance(listener: Listener): LormeLorCreateDialog {
            val dialog = LormeLorCreateDialog()
            dialog.listener = listener
            return dialog
        }

    }

    /**
     * When this is null, row taps still dismiss the sheet but report nothing.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onActionSelected(actionType: LormeLorType)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_create_smart_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // By the time onViewCreated runs, this.view is the inflated layout. If an id is missing,
        // the safe call leaves that row without a click handler.
        this.view?.findViewById<LinearLayout>(ViewIds.motion_sensing_smart_action_layout)?.setOnClickListener {
            listener?.onActionSelected(LormeLorType.MOTION_SENSING)
            dismiss()
        }

        this.view?.findViewById<LinearLayout>(ViewIds.control_with_switch_layout)?.setOnClickListener {
            listener?.onActionSelected(LormeLorType.CONTROL_WITH_SWITCH)

            dismiss()
        }

        this.view?.findViewById<LinearLayout>(ViewIds.schedule_a_scene_layout)?.setOnClickListener {
            listener?.onActionSelected(LormeLorType.SCHEDULE_SCENE)

            dismiss()
        }

        this.view?.findViewById<LinearLayout>(ViewIds.auto_off_layout)?.setOnClickListener {
            listener?.onActionSelected(LormeLorType.AUTO_OFF_TIMER)

            dismiss()
        }

        // DialogFragment.dismiss does not call onCancel, so this row tracks the cancel event
        // itself and the event is recorded only once.
        this.view?.findViewById<LinearLayout>(ViewIds.cancel_layout)?.setOnClickListener {
            AnalyticsTracker2.trackEvent("canceled", null, null)
            dismiss()
        }
    }

    /**
     * Runs on a back press or a tap outside the sheet, not when dismiss is called from code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AnalyticsTracker2.trackEvent("canceled", null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
