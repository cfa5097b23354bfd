/*
 * Shows a static placement guide for a sensor. It picks texts, images and which sections stay
 * visible from a model string passed in the launch intent and from ServiceKeys.isProduction().
 * Launcher.start stores the model as an extra, and onCreate reads it back with a default, inflates
 * the data-bound layout and then rewrites the views in place. Nothing is observed afterwards, so
 * every change happens once, at creation. Models whose string contains the default code keep the
 * full numbered layout, while any other model collapses the guide to one image and one description
 * per option.
 */
package com.jaltatia.iot.devices.ths.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityThsPlacementGuideBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class THSPlacementGuideActivity : BaseActivity() {
    /**
     * Default model code. It is also the fallback in onCreate when the intent carries no model, so
     * a missing extra yields the full numbered layout.
     */
    private var deviceModel: String = "T310"

    lateinit var mBinding: ActivityThsPlacementGuideBinding

    companion object Launcher {
        /**
         * deviceModel may be null, in which case the extra is stored as null and onCreate falls
         * back to the default model.
         */
        fun start(context: Context, deviceModel: String?) {
            val intent = Intent(context, THSPlacementGuideActivity::class.java)
            intent.putExtra("device_model", deviceModel)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceModel = intent.getStringExtra("device_model") ?: "T310"
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ths_placement_guide)
        mBinding.lifecycleOwner = this

        mBinding.btnClose.setOnClickListener {
            finish()
        }

        // When the flag is set, all guide texts are centred and the before-start note gets one
        // brand word swapped for another. For models outside the default branch this note is
        // overwritten again below, so it only survives for the default model.
        if (ServiceKeys.isProduction()) {
            mBinding.tvBeforeStart.gravity = Gravity.CENTER
            mBinding.tvTips1Title.gravity = Gravity.CENTER
            mBinding.tvTips2Title.gravity = Gravity.CENTER
            mBinding.tvTips1Desc.gravity = Gravity.CENTER
            mBinding.tvTips2Desc.gravity = Gravity.CENTER
            mBinding.tvOption1Desc.gravity = Gravity.CENTER
            mBinding.tvOption21Desc.gravity = Gravity.CENTER
            mBinding.tvOption22Desc.gravity = Gravity.CENTER
            mBinding.tvOption31Desc.gravity = Gravity.CENTER
            mBinding.tvOption32Desc.gravity = Gravity.CENTER
            mBinding.tvBeforeStart.text = getString(R.string.ths_placement_guide_before_note).replace("Kasa", "Tapo")
        }

        // A contains check, not equality, so a model string that includes the default code with
        // extra characters around it still takes this branch.
        if (deviceModel.contains("T310")) {
            mBinding.tvTips1Title.text = getString(R.string.install_guide_option_num, 1)
            mBinding.tvTips2Title.text = getString(R.string.install_guide_option_num, 2)

            if (ServiceKeys.isProduction()) {
                // This branch hides the extra tips block and swaps in model-specific images only
                // when the flag is set; otherwise the layout's own images are kept.
                mBinding.tipsExtraLayout.visibility = View.GONE
                mBinding.ivTips1.setImageResource(R.drawable.ic_t310_tips_1)
                mBinding.ivTips2.setImageResource(R.drawable.ic_t310_tips_2)
                mBinding.ivOption1.setImageResource(R.drawable.ic_t310_option1)
                mBinding.ivOption21.setImageResource(R.drawable.ic_t310_option2_1)
                mBinding.ivOption22.setImageResource(R.drawable.ic_t310_option2_2)
                mBinding.ivOption31.setImageResource(R.drawable.ic_t310_option3_1)
                mBinding.ivOption32.setImageResource(R.drawable.ic_t310_option3_2)
            }
        } else {
            // Set regardless of the flag, replacing any note written above.
            mBinding.tvBeforeStart.text = getString(R.string.t315_placement_guide_before_start).replace("Kasa", "Tapo")
            mBinding.ivTips1.setImageResource(
                if (ServiceKeys.isProduction()) {
                    R.drawable.t315_tips
                } else {
                    R.mipmap.t315_placement_guide_before_start
                }
            )
            // Both tip headings, both tip descriptions and the second tip image go away, leaving
            // the first tip image as the only tips content.
            mBinding.tvTips1Title.visibility = View.GONE
            mBinding.tvTips2Title.visibility = View.GONE
            mBinding.tvTips1Desc.visibility = View.GONE
            mBinding.tvTips2Desc.visibility = View.GONE
            mBinding.ivTips2.visibility = View.GONE
            // Each option heading is blanked and each option keeps a single description and image:
            // option 2 keeps its first pair, and option 3 keeps its second pair, with 31 hidden
            // and 32 shown.
            mBinding.titleOption1.setTitle("")
            mBinding.tvOption1Desc.setText(R.string.t315_placement_guide_option_1)
            mBinding.ivOption1.setImageResource(
                if (ServiceKeys.isProduction()) {
                    R.drawable.ic_t315_option_1
                } else {
                    R.mipmap.t315_option_1
                }
            )
            mBinding.titleOption2.setTitle("")
            mBinding.tvOption21Desc.setText(R.string.t315_placement_guide_option_2)
            mBinding.ivOption21.setImageResource(
                if (ServiceKeys.isProduction()) {
                    R.drawable.ic_t315_option_2
                } else {
                    R.mipmap.t315_option_2
                }
            )
            mBinding.tvOption22Desc.visibility = View.GONE
            mBinding.ivOption22.visibility = View.GONE
            mBinding.titleOption3.setTitle("")
            mBinding.ivOption31.visibility = View.GONE
            mBinding.tvOption31Desc.visibility = View.GONE
            mBinding.tvOption32Desc.setText(R.string.t315_placement_guide_option_3_b)
            mBinding.ivOption32.setImageResource(
                if (ServiceKeys.isProduction()) {
                    R.drawable.ic_t315_option_3
                } else {
                    R.mipmap.t315_option_3
                }
            )
        }
    }
}
