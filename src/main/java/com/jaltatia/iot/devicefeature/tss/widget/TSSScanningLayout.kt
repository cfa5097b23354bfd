/*
 * A frame layout that inflates the TSS scanning binding into itself and keeps references to its
 * circular progress bar, hint text and count text; its only setup is colouring the progress bar
 * from a colour resource.
 */
package com.jaltatia.iot.devicefeature.tss.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.LayoutTssScanningBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar

class TSSScanningLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout during
     * construction.
     */
    private val binding: LayoutTssScanningBinding =
        LayoutTssScanningBinding.inflate(LayoutInflater.from(context), this, true)
    private val circleProgressBar: TPCircleProgressBar = binding.circleProgressBar
    private val hintView: TextView = binding.tvHint
    private val countView: TextView = binding.tvCount

    init {
        circleProgressBar.setProgressBarColor(
            ContextCompat.getColor(
                context,
                R.color.color_3D1D2529
            )
        )
    }
}
