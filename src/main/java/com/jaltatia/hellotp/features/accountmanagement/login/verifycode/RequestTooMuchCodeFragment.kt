/*
 * Shows a fixed layout whose primary button acts like the system Back press, so leaving it goes
 * through the host activity's normal back handling. The companion exposes the simple class name as
 * the tag the fragment is registered under.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.kasa_android.R

class RequestTooMuchCodeFragment : TPFragment() {
    companion object {
        val TAG = RequestTooMuchCodeFragment::class.java.simpleName

        /** The tag the host activity adds this fragment under. */
        fun getFragmentTag(): String = TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_layout_too_much_code_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` requires the layout to contain button_primary. The handler does nothing if the
        // fragment has been detached by the time of the click.
        view.findViewById<TextViewPlus>(R.id.button_primary)!!.setOnClickListener(View.OnClickListener { v: View? ->
            val activity: FragmentActivity = activity ?: return@OnClickListener
            activity.onBackPressed()
        })
    }
}
