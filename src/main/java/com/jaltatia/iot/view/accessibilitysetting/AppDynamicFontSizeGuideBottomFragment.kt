/*
 * Shows a full-screen bottom sheet that plays two PAG animations from the app assets as a guide to
 * enlarging text. newInstance stores an optional id in the arguments bundle, initView reads it
 * back, routes clicks to this fragment and starts both animations, and onClick dismisses the sheet
 * from the close image.
 */
package com.jaltatia.iot.view.accessibilitysetting

import android.os.Bundle
import android.view.View
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.databinding.FragmentAppDynamicFontSizeGuideBinding
import org.libpag.PAGFile

/**
 * 增大字体大小教程 BottomSheet
 * 通过动画展示增大字体大小的步骤引导
 */
class AppDynamicFontSizeGuideBottomFragment :
    BaseBottomSheetFragment<FragmentAppDynamicFontSizeGuideBinding>(), View.OnClickListener {
    companion object {
        /**
         * The key is put only for a non-null id, but the bundle is attached even when empty, so
         * arguments is set for every sheet made here.
         */
        fun newInstance(deviceIdMD5: String? = null): AppDynamicFontSizeGuideBottomFragment {
            val fragment = AppDynamicFontSizeGuideBottomFragment()
            val args = Bundle()
            if (deviceIdMD5 != null) {
                args.putString("device_id_md5", deviceIdMD5)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var mDeviceIdMD5: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_dynamic_font_size_guide
    }

    /**
     * Opens fully expanded with rounded top corners; skipCollapsed makes a downward drag hide the
     * sheet instead of stopping at a collapsed height.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)
            .cancelable(true)
            .hideable(true)
    }

    override fun initView() {
        // Falls back to an empty string when newInstance got no id.
        mDeviceIdMD5 = arguments?.getString("device_id_md5", "")

        // Data binding routes taps on the layout's clickable views to onClick.
        mBinding.setClickListener(this)

        mBinding.pagIncreaseFontSize.apply {
            composition = PAGFile.Load(context.assets, "accessibility/increase_the_font_size.pag")
            // In PAG a repeat count of 0 loops the animation endlessly.
            setRepeatCount(0)
            play()
        }
        mBinding.pagZoomFeature.apply {
            composition = PAGFile.Load(context.assets, "accessibility/use_the_zoom_feature.pag")
            setRepeatCount(0)
            play()
        }
    }

    private fun setupViews() {
    }

    override fun onClick(v: View?) {
        // Only the close image is handled; any other id is ignored.
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
