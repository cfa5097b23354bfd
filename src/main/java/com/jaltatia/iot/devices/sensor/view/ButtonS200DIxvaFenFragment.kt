/*
 * Shows an install guide for an S200D button, either on its own or embedded in another fragment,
 * where it hides its guide image. The embedding flag must be set before the view is built, and
 * onCreate reads the country from the "Arg.Specs" argument.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.FragmentButtonS200dIxvaFenBinding
import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class ButtonS200DIxvaFenFragment : BaseBottomSheetFragment<FragmentButtonS200dIxvaFenBinding>(), View.OnClickListener {
    private var asChildFragment: Boolean = false

    private var country = EnumCountry.EU

    fun setAsChildFragment(asChildFragment: Boolean) {
        this.asChildFragment = asChildFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_button_s200d_install_guide
    }

    override fun initView() {
        mBinding.setClickListener(this)
        if (asChildFragment) {
            mBinding.ivGuideImage.isVisible = false
        }
    }

    /**
     * Only img_back reacts, passing a back press to the host activity; other clicks do nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            activity?.onBackPressed()
        }
    }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        country = EnumCountry.fromSpecs(arguments?.getString("Arg.Specs"), country)
    }
}
