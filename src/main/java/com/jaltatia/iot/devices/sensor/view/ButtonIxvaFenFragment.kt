/*
 * Shows the button install guide in a bottom sheet whose back image defers to the activity's back
 * handling. When it is hosted as a child, the close button is hidden, which depends on
 * setAsChildFragment being called before initView runs.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentButtonIxvaFenBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class ButtonIxvaFenFragment : BaseBottomSheetFragment<FragmentButtonIxvaFenBinding>(), View.OnClickListener {
    private var asChildFragment = false
    fun setAsChildFragment(asChildFragment: Boolean) {
        this.asChildFragment = asChildFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_button_install_guide
    }

    override fun initView() {
        mBinding.setClickListener(this)
        // Read only once, when the view is built, so changing the flag later has no effect on the
        // close button.
        if (asChildFragment) {
            mBinding.closeButton.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> activity?.onBackPressed()
        }
    }
}
