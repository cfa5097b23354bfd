/*
 * Presents a scan in progress as a FrameLayout holding a spinning circular progress bar, a hint
 * and a device count. Callers drive it in order: startScanning spins the bar and hides the count,
 * setCount shows a number during the scan, and stopScanning or clearCount hide the count again.
 */
package com.jaltatia.iot.devicefeature.autodiscovery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.LayoutSimpleScanningBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar

/**
 * 自定义简单扫描界面：展示设备个数
 */
class SimpleScanningLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout this FrameLayout's child, so no separate
     * addView call is needed.
     */
    private val binding =  LayoutSimpleScanningBinding.inflate(LayoutInflater.from(context), this, true)

    private val root: View = binding.root

    // 扫描进度条
    private val progressBar: TPCircleProgressBar = binding.circleProgressBar

    // 扫描提示
    private val hintView: TextView = binding.tvHint

    // 设备计数
    private val countView: TextView = binding.tvCount

    init {
        // The progress bar color is set once here, so every scan uses the same color.
        progressBar.setProgressBarColor(ContextCompat.getColor(context, R.color.color_3D1D2529))
    }

    /**
     * 开始扫描
     */
    fun startScanning() {
        progressBar.startProgress()
        // A count left from an earlier scan is hidden, but its text stays until setCount or
        // clearCount replaces it.
        countView.visibility = GONE
    }

    /**
     * 结束扫描
     */
    fun stopScanning() {
        // Only the count is hidden here; the hint keeps whatever text the layout gave it.
        progressBar.stopProgress()
        countView.visibility = GONE
    }

    /**
     * 设置设备数量
     */
    fun setCount(count: Int) {
        countView.text = count.toString()
        countView.visibility = View.VISIBLE
    }

    /**
     * 清空数量
     */
    fun clearCount() {
        // Unlike stopScanning, this also clears the text, so a later reveal cannot show a stale
        // number.
        countView.text = ""
        countView.visibility = View.GONE
    }

}
