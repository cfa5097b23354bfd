/*
 * Shows the effective range test tips screen, whose close icon finishes the activity. Production
 * builds swap both tip images, center the title note and both option texts, replace "Kasa" with
 * "Tapo" in the note text and set option 2 from its string resource.
 */
package com.jaltatia.iot.devices.ths.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityThsEffectiveRangeTestBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class THSEffectiveRangeTestActivity : BaseActivity() {
    lateinit var mBinding : ActivityThsEffectiveRangeTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ths_effective_range_test)
        // Lets data-binding expressions in the layout observe LiveData using this activity's
        // lifecycle.
        mBinding.setLifecycleOwner(this)
        mBinding.imgClose.setOnClickListener { onBackClick(it) }

        if (ServiceKeys.isProduction()) {
            mBinding.tip1.setImageResource(R.drawable.ic_t310_tips_1)
            mBinding.tip2.setImageResource(R.drawable.ic_t310_tips_2)
            mBinding.tvTitleNote.setGravity(Gravity.CENTER)
            mBinding.tvOption1.setGravity(Gravity.CENTER)
            mBinding.tvOption2.setGravity(Gravity.CENTER)
            mBinding.tvTitleNote.setText(getString(R.string.ths_effective_range_test_note).replace("Kasa", "Tapo"))
            mBinding.tvOption2.setText(getString(R.string.ths_effective_range_test_option_2))
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }
}
