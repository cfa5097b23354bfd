/*
 * Shows static usage tips for a sensor. When ServiceKeys.isProduction() is true, it swaps the tip
 * image and centres the three tip texts. The close button finishes the screen, and two animation
 * views are each handed to PAGViewFeature with an asset path, one for single-click and one for
 * double-click.
 */
package com.jaltatia.iot.devices.ths.view

import android.os.Bundle
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityThsTipsForUseBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class THSTipsForUseActivity : BaseActivity() {
    lateinit var mBinding: ActivityThsTipsForUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ths_tips_for_use)
        mBinding.lifecycleOwner = this
        if (ServiceKeys.isProduction()) {
            mBinding.ivTips.setImageResource(R.drawable.t315_tips)
            mBinding.tvTip1.gravity = Gravity.CENTER
            mBinding.tvTip2.gravity = Gravity.CENTER
            mBinding.tvTip3.gravity = Gravity.CENTER
        }

        mBinding.btnClose.setOnClickListener {
            finish()
        }

        // The results of createForActivity are not stored, so this activity holds no reference to
        // either feature after onCreate.
        mBinding.pagSingleClick.let {
            PAGViewFeature.createForActivity(this, it, "subg/t315_single_click.pag")
        }

        mBinding.pagDoubleClick.let {
            PAGViewFeature.createForActivity(this, it, "subg/t315_double_click.pag")
        }
    }
}
