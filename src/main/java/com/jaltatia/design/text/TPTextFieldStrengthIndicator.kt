/*
 * A password-strength meter made of an inflated label and a horizontal progress bar whose maximum
 * is fixed at 100. setStrengthScore maps a score into one of five bands, each setting a fixed
 * progress step and its own progress drawable. setStrengthLevel sets the label text and builds the
 * view's accessibility description from it and an optional string resource.
 */
package com.jaltatia.design.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import app.resource3.DrawableIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2

public open class TPTextFieldStrengthIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up in initView; all later calls go through ?. so a missing view is skipped silently.
     */
    private var indicatorText: TextView? = null
    private var indicatorProgressBar: ProgressBar? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, LayoutRes2.tpds_text_field_strength_indicator, this)
        indicatorText = findViewById(IdRes2.indicator_text_tv)
        indicatorProgressBar = findViewById(IdRes2.indicator_progress_bar)
        indicatorProgressBar?.max = 100
    }

    /**
     * 设置indicator的进度，最大值为100
     */
    public open fun setIndicatorProgress(progress: Int) {
        // ProgressBar clamps values outside 0 to the maximum of 100.
        indicatorProgressBar?.progress = progress
    }

    public open fun setIndicatorProgressDrawable(@DrawableRes resId: Int) {
        indicatorProgressBar?.progressDrawable = AppCompatResources.getDrawable(context, resId)
    }

    /**
     * 设置强度的文本和content description
     * @param level 强度文本
     * @param descResId 前面的描述
     */
    public fun setStrengthLevel(level: String?, @StringRes descResId: Int) {
        indicatorText?.text = level
        // With a description resource, the description is its string alone when level is null,
        // otherwise the string, a comma and the level. With resource id 0, the level alone is
        // used.
        if (descResId != 0) {
            contentDescription = if (level == null) context?.getString(descResId) else (context?.getString(descResId) + "," + level)
        } else {
            contentDescription = level
        }
    }

    /**
     * 设置强度的score
     */
    public fun setStrengthScore(score: Int) {
        // Scores map to steps of 20: 35 shows 40 with the weak drawable, any negative score shows
        // 20 with the poor drawable, and 80 or more shows 100 with the max drawable.
        when {
            score < 20 -> {
                setIndicatorProgress(20)
                setIndicatorProgressDrawable(DrawableIds.tpds_tf_indicator_poor)
            }
            score < 40 -> {
                setIndicatorProgress(40)
                setIndicatorProgressDrawable(DrawableIds.tpds_tf_indicator_weak)
            }
            score < 60 -> {
                setIndicatorProgress(60)
                setIndicatorProgressDrawable(DrawableIds.tpds_tf_indicator_medium)
            }
            score < 80 -> {
                setIndicatorProgress(80)
                setIndicatorProgressDrawable(DrawableIds.tpds_tf_indicator_strong)
            }
            else -> {
                setIndicatorProgress(100)
                setIndicatorProgressDrawable(DrawableIds.tpds_tf_indicator_max)
            }
        }
    }
}
